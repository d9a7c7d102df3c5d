/*
 * Builds the settings screen as one composable: a personalised-recommendation toggle, a list of
 * setting rows that open other screens, a logout row and a footer. Its UI state is held in
 * remember-ed values, and youngMode is reread from MMKV on resume so the youth-mode label follows
 * changes made on another screen. Logout and account cancellation go through LoginViewModel. A tap
 * calls logout(), or signOut() once SignOutEnsureDialog confirms, and the LiveData observers
 * registered in onCreate then react to a non-null answer by showing a toast and running clearData.
 * The activity parameter is used only as the LifecycleOwner for those two observers.
 */
package com.kt.novel.ui.main.mine.set

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.kt.lib_base.event_bus_data.LoginMessageBean
import com.kt.lib_base.ext.clickableWithoutIndication
import com.kt.lib_base.utils.EventBusUtil
import com.kt.lib_base.utils.MMKVUtils
import com.kt.lib_base.widget.BasicAppBar
import com.kt.lib_base.widget.BasicScaffold
import com.kt.lib_base.widget.HSpacer
import com.kt.lib_base.widget.VSpacer
import com.kt.lib_net.ToastUtil
import com.kt.novel.R
import com.kt.novel.ui.login.LoginActivity
import com.kt.novel.ui.login.LoginViewModel
import com.kt.novel.ui.web.KtWebViewActivity
import com.kt.novel.ui.young.YoungModeSetActivity
import com.kt.novel.widget.CheckBoxWithIcon
import com.kt.novel.widget.LifecycleEffect

@Composable
fun SetPage(activity: SetActivity) {
    val context = LocalContext.current
    // Local toggle state for the recommendation switch. It starts true whenever the composable
    // enters composition, and nothing here writes it to storage.
    var signTipsSwitch by remember {
        mutableStateOf(true)
    }

    var showTipsDialog by remember {
        mutableStateOf(false)
    }

    // Drives SignOutEnsureDialog. Only the 注销账号 row sets it to true, and only when a token exists;
    // the dialog's close callback sets it back to false.
    var showEnsureDialog by remember {
        mutableStateOf(false)
    }

    // Read from MMKV on first composition and again on each resume, so the label below picks up a
    // change made in YoungModeSetActivity.
    var youngMode by remember {
        mutableStateOf(MMKVUtils.getInstance().readBoolean("young_mode"))
    }

    // Rebuilt on every recomposition. List order is the display order of the rows. Titles double
    // as keys for the click branches and the status text below, so renaming a title means changing
    // those string matches too.
    val setList = listOf(
        SetItemBean("青少年模式", false),
        SetItemBean("用户协议"),
        SetItemBean("隐私政策"),
        SetItemBean("注销账号", false),
    )

    // viewModel() scopes the instance to the nearest ViewModelStoreOwner, so the same
    // LoginViewModel survives recomposition and is the one whose LiveData the observers below
    // watch.
    val vm = viewModel<LoginViewModel>()

    // Clears the stored login info, notifies listeners and closes the page
    fun clearData(context: Context){
        // Each login field is overwritten with an empty string or 0 rather than removed. The
        // logout row below checks only that token is non-empty, so this empty token is what hides
        // it.
        MMKVUtils.getInstance().save("token", "")
        MMKVUtils.getInstance().save("userId", 0)
        MMKVUtils.getInstance().save("userName", "")
        MMKVUtils.getInstance().save("nickName", "")
        MMKVUtils.getInstance().save("mobile", "")
        MMKVUtils.getInstance().save("avatar", "")
        MMKVUtils.getInstance().save("open_id", "")
        // Subscribers on the "login" channel receive the same empty and zero values that were just
        // stored.
        val userMessageBean = LoginMessageBean("", 0, "")
        EventBusUtil.post("login", userMessageBean)
        (context as Activity).finish()
    }

    // The back arrow finishes the hosting activity. The context from LocalContext has to be an
    // Activity for this cast to succeed.
    BasicScaffold(topBar = {
        BasicAppBar(title = "设置", onNavigationClick = { (context as Activity).finish() })
    }) {

        // LiveData delivers to both observers only while the activity passed as owner is at least
        // started, and it drops them when that activity is destroyed.
        LifecycleEffect(onCreate = {
            vm.logoutLiveData.observe(activity){
                // A null value is ignored. Any non-null answer is treated as success and triggers
                // the toast and the local wipe.
                it?.let {
                    ToastUtil.toast("退出登录成功")
                    clearData(context)
                }
            }
            // The account is cleared locally only after the server's answer.
            vm.signOutLiveData.observe(activity){
                it?.let {
                    ToastUtil.toast("注销成功")
                    clearData(context)
                }
            }

        }, onResume = { youngMode = MMKVUtils.getInstance().readBoolean("young_mode") })

        // The column scrolls vertically, so the footer stays reachable on short screens.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(colorResource(id = R.color.black_f1f5f8))
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start

        ) {

            HorizontalDivider(thickness = 0.5.dp, color = colorResource(id = R.color.black_eee))

            //个性化推荐
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(55.dp)
                    .background(Color.White)
                    .padding(start = 15.dp, end = 30.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {

                Text(
                    text = "个性化推荐",
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    color = colorResource(id = R.color.black_1a)
                )
                // The weighted Spacer takes all remaining width, which pushes the switch to the
                // end of the row.
                Spacer(modifier = Modifier.weight(1f))
                // The checkbox reports its new checked value through onClick. That value is stored
                // back into signTipsSwitch so the icon follows it.
                CheckBoxWithIcon(
                    selectImage = painterResource(id = R.drawable.ic_swith_open),
                    unSelectImage = painterResource(id = R.drawable.ic_switch_close),
                    imageWidth = 36.dp,
                    imageHeight = 22.dp,
                    clicked = signTipsSwitch,
                    onClick = {
                        signTipsSwitch = it
                    }
                )
            }

            VSpacer(space = 8.dp)

            // Each item produces one full-width clickable row. The status text and the click
            // action are both chosen by matching the title against fixed strings.
            setList.forEach {
                val title = it.title
                // Example: with young_mode true, the youth-mode row shows 已开启, otherwise 未开启. 注销账号
                // always shows 已授权, and the other rows show an empty string.
                var status = if (title == "青少年模式") {
                    if (youngMode) "已开启" else "未开启"
                } else if (title == "注销账号") {
                    "已授权"
                } else {
                    ""
                }
                Row(
                    modifier = Modifier
                        .clickableWithoutIndication {
                            when (title) {
                                "青少年模式" -> {
                                    // Opens the youth-mode screen. When the user comes back,
                                    // onResume rereads young_mode, so the status label updates
                                    // without any result being passed back.
                                    context.startActivity(
                                        Intent(
                                            context,
                                            YoungModeSetActivity::class.java
                                        )
                                    )
                                }

                                "隐私设置" -> {}
                                "用户协议" -> {
                                    // The URL is read from the MMKV key user_agreement at click
                                    // time and passed to the web screen as an extra, together with
                                    // the title. The 隐私政策 branch follows the same pattern with the
                                    // privacy_policy key.
                                    context.startActivity(
                                        Intent(context, KtWebViewActivity()::class.java)
                                            .putExtra("title", "用户协议")
                                            .putExtra("url", MMKVUtils.getInstance().read("user_agreement"))
                                    )
                                }

                                "隐私政策" -> {
                                    context.startActivity(
                                        Intent(context, KtWebViewActivity()::class.java)
                                            .putExtra("title", "隐私政策")
                                            .putExtra("url", MMKVUtils.getInstance().read("privacy_policy"))
                                    )
                                }

                                "隐私政策概要" -> {}
                                "账号绑定管理" -> {}
                                "第三方信息共享清单" -> {}
                                "个人信息收集清单" -> {}
                                "隐私协议更新提示" -> {}
                                "注销账号" ->{
                                    // Cancelling the account needs a logged-in user. A non-empty
                                    // token opens the confirm dialog, while a null or empty token
                                    // sends the user to LoginActivity instead.
                                    var token = MMKVUtils.getInstance().read("token")
                                    if (!token.isNullOrEmpty()){
                                        showEnsureDialog = true
                                    }else{
                                        context.startActivity(
                                            Intent(
                                                context,
                                                LoginActivity()::class.java
                                            )
                                        )
                                    }

                                }
                                "安全中心" -> {}
                            }
                        }
                        .fillMaxWidth()
                        .height(55.dp)
                        .background(Color.White)
                        .padding(start = 15.dp, end = 15.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {

                    Text(
                        text = title,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold,
                        color = colorResource(id = R.color.black_1a)
                    )
                    Spacer(modifier = Modifier.weight(1f))
                    Text(
                        text = status,
                        color = colorResource(id = R.color.black_666),
                        fontSize = 12.sp
                    )
                    HSpacer(space = 10.dp)
                    // A fixed-size arrow drawn with FillBounds. Its content description is empty.
                    Image(
                        painter = painterResource(id = R.drawable.ic_arrow_next),
                        contentDescription = "",
                        modifier = Modifier
                            .width(6.dp)
                            .height(10.dp),
                        contentScale = ContentScale.FillBounds,
                    )


                }
            }

            VSpacer(space = 8.dp)

            //退出登录
            var token = MMKVUtils.getInstance().read("token")
            // The token is read from MMKV during composition, which is not Compose state. So this
            // row appears or disappears only when the page recomposes for some other reason; after
            // logout, clearData closes the page anyway.
            if (!token.isNullOrEmpty()){
                Row(
                    modifier = Modifier
                        .clickableWithoutIndication {
                            // Starts the logout request. The result comes back through
                            // logoutLiveData, whose observer shows the toast, clears the stored
                            // data and closes the page.
                            vm.logout()
                        }
                        .fillMaxWidth()
                        .height(55.dp)
                        .background(Color.White)
                        .padding(start = 15.dp, end = 15.dp),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {

                    Text(
                        text = "退出登录",
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold,
                        color = colorResource(id = R.color.red_FF4D4D)
                    )
                }
            }


            VSpacer(space = 28.dp)

            // A fixed footer text, centred across the full width, with 28dp of space above it and
            // 18dp below.
            Text(
                text = "备案号:豫ICP备2023019340号-7A",
                modifier = Modifier.fillMaxWidth(),
                color = colorResource(id = R.color.black_80),
                fontSize = 12.sp,
                textAlign = TextAlign.Center
            )
            VSpacer(space = 18.dp)
        }

        // Once the user confirms, signOut() is called; its answer clears the data (observer above).
        SignOutEnsureDialog(show = showEnsureDialog, close = {
            showEnsureDialog = false
            if (it){
                vm.signOut()
            }
        })


    }
}

/**
 * The preview constructs SetActivity directly and passes it in, so the composable can render in
 * the IDE preview.
 */
@Preview(showBackground = true, showSystemUi = true)
@Composable
fun previewSet() {
    SetPage(SetActivity())
}
