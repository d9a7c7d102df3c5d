/*
 * Shows the young-mode settings screen and switches that mode on or off. The current flag is read
 * from the MMKV key "young_mode" into Compose state. The button sends a logged-out user to login
 * and otherwise opens the password dialog. The entered password goes to YoungModeViewModel, which
 * sets a password when the mode is off and verifies it when the mode is on. The answer comes back
 * through two LiveData observed with the activity as owner; the observer flips the flag, saves it
 * and starts the home screen for the new mode.
 */
package com.kt.novel.ui.young

import android.app.Activity
import android.content.Intent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.kt.lib_base.BaseComposeActivity
import com.kt.lib_base.ext.clickableWithoutIndication
import com.kt.lib_base.utils.MMKVUtils
import com.kt.lib_base.widget.BasicAppBar
import com.kt.lib_base.widget.BasicScaffold
import com.kt.lib_base.widget.VSpacer
import com.kt.novel.R
import com.kt.novel.ui.login.LoginActivity
import com.kt.novel.ui.main.MainActivity
import com.kt.novel.ui.young.dialog.YoungModePwdDialog

@Composable
fun YoungModeSetPage(activity: BaseComposeActivity) {
    val context = LocalContext.current
    // remember keeps this value across recompositions, so the stored flag is read only when the
    // page enters composition; later writes to storage reach the UI only through the observer
    // below.
    var youngModeState = remember {
        mutableStateOf(
            MMKVUtils.getInstance().readBoolean(
                "young_mode"
            )
        )
    }

    // viewModel() takes this from the nearest ViewModelStoreOwner, so it and its LiveData values
    // can outlive this composable, which is why the observer clears each answer.
    val viewModel: YoungModeViewModel = viewModel()
    val isShowPwd = remember { mutableStateOf(false) }

    // The key never changes, so the observers are registered once per entry into composition. They
    // are bound to the activity's lifecycle, not to the composition, so leaving the composition
    // does not remove them.
    LaunchedEffect(key1 = null) {
        // A password was set or verified: toggle young mode, persist it and switch to the matching
        // home screen
        for (pwdLiveData in listOf(viewModel.setPwdLiveData, viewModel.verifyPwdLiveData)) pwdLiveData.observe(activity) {
            // Null is the cleared state written on the next line. Setting the value dispatches
            // again to active observers, and this check keeps that reset from toggling a second
            // time.
            if (it == null) return@observe
            // Taken once: a recreated page's observer must not toggle again on the kept answer.
            pwdLiveData.value = null
            // The new state comes from the current flag, not from the answer's contents. For
            // example, with the flag false, a set-password answer makes it true, saves true and
            // starts YoungModeActivity.
            youngModeState.value = !youngModeState.value
            MMKVUtils.getInstance().save("young_mode", youngModeState.value)
            if (youngModeState.value)
                context.startActivity(Intent(context, YoungModeActivity::class.java))
            else
                context.startActivity(Intent(context, MainActivity::class.java))
        }

    }

    BasicScaffold(
        topBar = {
            BasicAppBar(
                title = "",
                onNavigationClick = {
                    (context as Activity).finish()
                })
        },
        content = {
            Column(
                Modifier
                    .fillMaxSize()
                    .background(Color.White),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {

                VSpacer(42.dp)
                Image(
                    painter = painterResource(id = R.drawable.ic_young_umbrella_logo),
                    contentDescription = "",
                    modifier = Modifier
                        .width(88.dp)
                        .height(81.dp)
                )

                VSpacer(25.dp)
                Text(
                    "· 在青少年模式中，我们精选了一批教育类、知识类内容呈现在首页。\n\n" +
                            "· 开启青少年模式后，将自动为你开启时间锁，时间锁默认设置为45分钟；单次阅读时长超过触发时间，需退出后重新打开才能继续使用。\n\n" +
                            "· 开启青少年模式需先设置四位密码，用于关闭青少年模式。忘记密码可联系客服申请重置。",
                    Modifier.padding(horizontal = 31.dp),
                    color = colorResource(id = R.color.black_333), fontSize = 14.sp
                )

                // Weight 1 takes the column's leftover height, which pushes the button to the
                // bottom above the final 60dp gap.
                Spacer(modifier = Modifier.weight(1f))

                Row(
                    Modifier
                        .clickableWithoutIndication {
                            // Not logged in: go to login instead of asking for a password
                            if (MMKVUtils.getInstance().read("token").isNullOrEmpty()) {
                                context.startActivity(Intent(context, LoginActivity::class.java))
                                return@clickableWithoutIndication
                            }
                            // Only shows the dialog; the view model is called from the dialog's
                            // callback further down.
                            isShowPwd.value = true
                        }
                        .width(255.dp)
                        .height(40.dp)
                        .background(
                            if (youngModeState.value) colorResource(id = R.color.red_FF4C73) else colorResource(
                                id = R.color.theme
                            ), RoundedCornerShape(22.dp)
                        ),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The label and the red or theme background both read youngModeState, so they
                    // change together when the observer flips it.
                    Text(
                        if (youngModeState.value) "关闭青少年模式" else "开启青少年模式",
                        color = colorResource(id = R.color.white),
                        fontSize = 15.sp
                    )
                }

                VSpacer(60.dp)

                // The callback always hides the dialog. An empty string means no password was
                // entered, so no request is sent. Turning the mode on sets the password, turning it
                // off verifies it, and the toggle happens only when the answer emits.
                YoungModePwdDialog(isShowPwd.value) {
                    isShowPwd.value = false
                    if (it.isNotEmpty()) {
                        // The branch is picked from the flag at the moment of submit. When the
                        // mode is on, the password is verified; when it is off, a new password is
                        // set.
                        if (youngModeState.value) viewModel.verifyYoungModePwd(it) else viewModel.setYoungModePwd(it)
                    }
                }
            }

        })
}
