/*
 * Builds the profile tab: user fields and dialog flags are read from MMKV into remembered Compose
 * state, and shortcut tiles open other activities. Two listeners are registered in the onCreate
 * callback with the activity as owner. One observes the login view model's init LiveData: it
 * decides whether to show the upgrade dialog or a toast, then clears the value. The other takes
 * the "login" event-bus message and refreshes the user fields. Tapping "检查更新" only sends the
 * request through getInitData, and the answer comes back through that observer. FunctionItem draws
 * one tile sized from the screen width.
 */
package com.kt.novel.ui.main.mine

import android.content.Intent
import android.util.Log
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.kt.lib_base.event_bus_data.LoginMessageBean
import com.kt.lib_base.ext.clickableWithoutIndication
import com.kt.lib_base.utils.AppManager
import com.kt.lib_base.utils.EventBusUtil
import com.kt.lib_base.utils.MMKVUtils
import com.kt.lib_base.widget.HSpacer
import com.kt.lib_base.widget.VSpacer
import com.kt.lib_net.ToastUtil
import com.kt.lib_net.model.login.InitDataResult
import com.kt.lib_net.model.login.VersionData
import com.kt.novel.R
import com.kt.novel.ui.login.LoginViewModel
import com.kt.novel.ui.login.dialog.AppUpgradeDialog
import com.kt.novel.ui.main.MainActivity
import com.kt.novel.ui.main.mine.feedback.SearchBookFeedbackActivity
import com.kt.novel.ui.main.mine.help.QuestionHelpActivity
import com.kt.novel.ui.main.mine.read_prefer.ReadPreferActivity
import com.kt.novel.ui.main.mine.read_record.ReadRecordActivity
import com.kt.novel.ui.main.mine.set.SetActivity
import com.kt.novel.ui.young.YoungModeSetActivity
import com.kt.novel.ui.young.dialog.YoungModeDialog
import com.kt.novel.widget.LifecycleEffect

@Composable
fun MinePage(activity: MainActivity) {
    val context = LocalContext.current
    // The young-mode prompt starts visible only when neither "young_mode_tips" nor "young_mode" is
    // stored as true, so saving the tips flag in the dialog callback below keeps it hidden on
    // later visits.
    var isShowYoungMode by remember {
        mutableStateOf(
            !MMKVUtils.getInstance().readBoolean("young_mode_tips")
                    &&
                    !MMKVUtils.getInstance().readBoolean("young_mode")
        )
    }
    var isChecked by remember { mutableStateOf(MMKVUtils.getInstance().readBoolean("dark_mode")) }
    // These three values are read once per composition lifetime; afterwards they change only
    // through the "login" event handler, whose assignments recompose UserInfoItem.
    var nickName by remember { mutableStateOf(MMKVUtils.getInstance().read("nickName")) }
    var userId by remember { mutableStateOf(MMKVUtils.getInstance().readInt("userId")) }
    var userProfile by remember { mutableStateOf(MMKVUtils.getInstance().read("avatar")) }
    var isShowUpgradeDialog by remember { mutableStateOf(false) }
    // The tile names double as action keys: the when blocks below match on these exact strings, so
    // renaming a label here means renaming its branch too.
    val list = listOf(
        FunctionDataBean(painterResource(id = R.drawable.ic_mine_read_record), "阅读记录"),
        FunctionDataBean(painterResource(id = R.drawable.ic_mine_feedback), "找书反馈"),
        FunctionDataBean(painterResource(id = R.drawable.ic_mine_preference), "阅读偏好")
    )
    val moreFunctionList = listOf(
        FunctionDataBean(
            painterResource(id = R.drawable.ic_mine_help),
            "问题帮助",
        ),
        FunctionDataBean(painterResource(id = R.drawable.ic_mine_update), "检查更新")
    )
    val nightTheme = mutableStateOf(LocalConfiguration.current.uiMode)
    val loginViewModel: LoginViewModel = viewModel()
    // Kept across recompositions so the upgrade dialog still has the version data
    var initDataResult: InitDataResult? by remember { mutableStateOf(null) }

    // Both registrations use the activity as owner, so they last as long as the activity does; the
    // observer is removed separately when this page leaves composition.
    LifecycleEffect(
        onCreate = {
            loginViewModel.initLiveData.observe(activity) {
                // Null is the cleared state written below, so a null delivery means no pending
                // answer and is skipped.
                if (it != null) {
                    initDataResult = it
                    // versionData is null when no version is offered. Any new_version that differs from the installed
                    // version name counts as new, because the strings are compared for equality
                    // and not ordered; an older server value also shows the dialog.
                    val isNewVersion = initDataResult?.versionData?.new_version != null &&
                            AppManager.getAppVersionName(context) != initDataResult?.versionData?.new_version
                    if (isNewVersion) {
                        // The flag becomes true only in this branch; it goes back to false only
                        // through the dialog's dismiss callback.
                        isShowUpgradeDialog = isNewVersion
                    } else {
                        ToastUtil.toast("已经是最新版本")
                    }
                    // LiveData replays its last value to each new observer, so without this reset
                    // a returning tab would show the same upgrade dialog or toast again without
                    // any request.
                    loginViewModel.initLiveData.value = null
                }

            }

            EventBusUtil.getMessage("login", {
                Log.e("======minePage", "isRefersh000")
                // The "login" message must carry a LoginMessageBean; any other payload type makes
                // this cast throw.
                val loginMessage = it as LoginMessageBean
                userId = loginMessage.userId
                userProfile = loginMessage.avatar
                nickName = loginMessage.nickName

            }, activity)
        },
        onStop = {}
    )
    // Only the page on screen observes: leaving the tab drops its observer, which would otherwise
    // take the next answer into a page no longer shown.
    DisposableEffect(Unit) { onDispose { loginViewModel.initLiveData.removeObservers(activity) } }

    Box(modifier = Modifier.background(colorResource(id = R.color.black_f1f5f8))) {
        // 渐变色
        Image(
            painter = painterResource(id = R.drawable.bg_gradient),
            contentDescription = "",
            modifier = Modifier
                .fillMaxWidth()
                .height(160.dp),
            contentScale = ContentScale.FillBounds
        )

        Column(modifier = Modifier.padding(horizontal = 15.dp)) {
            // With End arrangement, the 20dp spacer and the settings icon sit at the right edge,
            // followed by a 15dp gap.
            Row(modifier = Modifier.padding(top = 43.dp).fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                HSpacer(space = 20.dp)
                Image(
                    painter = painterResource(id = R.drawable.ic_mine_set),
                    contentDescription = "",
                    modifier = Modifier
                        .clickableWithoutIndication {
                            context.startActivity(
                                Intent(
                                    context, SetActivity::class.java
                                )
                            )
                        }
                        .height(22.dp)
                        .width(22.dp)
                )
                HSpacer(space = 15.dp)
            }

            UserInfoItem(nickName, userId, userProfile)
            VSpacer(space = 20.dp)

            // This card and the one below share the same 15dp inner padding, which FunctionItem's
            // width formula counts on.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(10.dp))
                    .background(Color.White)
                    .padding(horizontal = 15.dp)
            ) {
                VSpacer(space = 15.dp)
                Text(
                    text = "常用功能",
                    color = colorResource(id = R.color.black_1a),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold
                )
                VSpacer(space = 4.dp)
                Row {
                    list.forEach {
                        FunctionItem(it) {
                            // Branches are chosen by the tile's displayed name; a name with no
                            // branch does nothing on tap.
                            when (it.name) {
                                "阅读记录" -> {
                                    context.startActivity(Intent(context, ReadRecordActivity::class.java))
                                }

                                "找书反馈" -> {
                                    context.startActivity(
                                        Intent(
                                            context,
                                            SearchBookFeedbackActivity::class.java
                                        )
                                    )
                                }

                                "阅读偏好" -> {
                                    context.startActivity(Intent(context, ReadPreferActivity::class.java))
                                }
                            }
                        }
                    }
                }
            }

            VSpacer(space = 10.dp)

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(10.dp))
                    .background(Color.White)
                    .padding(horizontal = 15.dp)
            ) {
                VSpacer(space = 15.dp)
                Text(
                    text = "更多功能",
                    color = colorResource(id = R.color.black_1a),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold
                )
                VSpacer(space = 4.dp)
                Row {
                    moreFunctionList.forEach {
                        FunctionItem(it) {
                            when (it.name) {
                                "问题帮助" -> {
                                    context.startActivity(
                                        Intent(
                                            context, QuestionHelpActivity::class.java
                                        )
                                    )
                                }

                                "检查更新" -> {
                                    // Passing the installed version name starts the check; the
                                    // result arrives later in the initLiveData observer, which
                                    // then shows either the dialog or the "already latest" toast.
                                    loginViewModel.getInitData(AppManager.getAppVersionName(context))
                                }
                            }
                        }
                    }
                }
            }
        }

        // The callback always hides the prompt first. Code 2 opens young-mode setup, and code 3
        // stores the tips flag so the prompt stays hidden from then on. Any other code hides it
        // only until the remembered state is rebuilt, after which the MMKV check shows it again.
        YoungModeDialog(isShow = isShowYoungMode) {
            isShowYoungMode = false
            if (it == 2) {
                context.startActivity(Intent(context, YoungModeSetActivity::class.java))
            } else if (it == 3) {
                MMKVUtils.getInstance().save("young_mode_tips", true)
            }
        }

        // versionData is not null here, because the flag is set only after versionData.new_version
        // was checked to be non-null.
        if (isShowUpgradeDialog) {
            AppUpgradeDialog(
                activity,
                isShowUpgradeDialog,
                initDataResult?.versionData!!
            ) {
                // The dismiss callback clears the flag, which removes the dialog from composition
                // on the next pass.
                isShowUpgradeDialog = false
            }
        }
    }

}

/**
 * Draws one clickable tile: a 22dp icon above a 12sp label, with its width taken from the screen
 * width instead of the parent. The name also serves as the icon's content description. The
 * callback runs on tap with no ripple.
 */
@Composable
fun FunctionItem(item: FunctionDataBean, callBack: () -> Unit) {
    Column(
        modifier = Modifier
            .clickableWithoutIndication { callBack.invoke() }
            .width(((LocalConfiguration.current.screenWidthDp - 60) / 4).dp)
            .background(Color.White)
            .padding(vertical = 12.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = item.painter,
            contentDescription = item.name,
            modifier = Modifier
                .width(22.dp)
                .height(22.dp)
        )
        VSpacer(space = 12.dp)
        Text(text = item.name, color = colorResource(id = R.color.black_80), fontSize = 12.sp)
    }
}
