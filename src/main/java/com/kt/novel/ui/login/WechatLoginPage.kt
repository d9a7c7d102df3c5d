/*
 * Renders the WeChat login screen and carries a WeChat sign-in through to a stored session. The
 * agreement checkbox gates the green login button: when it is unticked, the button opens the
 * privacy dialog instead of starting WeChat. The WeChat authorization code arrives through the
 * shared LoginViewModel.wxCode LiveData, which triggers vm.login. The server's answer on
 * loginLiveData is saved to MMKV and broadcast on the event bus under "login", and then the host
 * activity is finished. The phone-number link at the bottom only calls callBack, leaving
 * navigation to the caller.
 */
package com.kt.novel.ui.login

import android.app.Activity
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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.kt.lib_base.constant.LoginType
import com.kt.lib_base.event_bus_data.LoginMessageBean
import com.kt.lib_base.ext.clickableWithoutIndication
import com.kt.lib_base.utils.EventBusUtil
import com.kt.lib_base.utils.MMKVUtils
import com.kt.lib_base.widget.BasicScaffold
import com.kt.lib_base.widget.HSpacer
import com.kt.lib_base.widget.VSpacer
import com.kt.lib_net.ToastUtil
import com.kt.novel.R
import com.kt.novel.ui.login.dialog.PrivacyPolicyDialog
import com.kt.novel.ui.web.KtWebViewActivity
import com.kt.novel.utils.WXUtils
import com.kt.novel.widget.CheckBoxWithIcon
import com.kt.novel.widget.LifecycleEffect

@Composable
fun WechatLoginPage(activity: LoginActivity, callBack: () -> Unit) {
    // vm sends the login request, and its loginLiveData carries the server response that is
    // observed below.
    val vm = viewModel<LoginViewModel>()
    val context = LocalContext.current
    BasicScaffold(topBar = {}) {
        // Whether the agreement checkbox is ticked. It uses remember, not rememberSaveable, so the
        // value survives recomposition but resets when the activity is recreated.
        var checkStatus by remember {
            mutableStateOf(false)
        }

        // 隐私政策对话框
        var isShowPrivacyDialog by remember {
            // Set to true when login is tapped before agreeing, and set back to false by the
            // dialog callback at the end.
            mutableStateOf(false)
        }
        val context = LocalContext.current
        // On every resume, wxCode is cleared to null. Both observers ignore null, so a code left
        // over in the shared LiveData is not sent to vm.login again.
        LifecycleEffect(
            onResume = {
                LoginViewModel.wxCode.postValue(null)
            }
        )
        // Both observers use the activity as lifecycle owner, so LiveData delivers to them only
        // while it is started and removes them when it is destroyed.
        LifecycleEffect(
            onCreate = {
                LoginViewModel.wxCode.observe(activity) {
                    if (it != null) {
                        // The code is passed as the second argument with an empty first argument
                        // and the WX login type.
                        vm.login("", it, LoginType.WX.value)
                    }
                }
                vm.loginLiveData.observe(activity) {
                    if (it != null) {
                        // The token is stored as token_type, a space, then access_token; for
                        // example, "Bearer" and "abc" are saved as "Bearer abc".
                        MMKVUtils.getInstance().save("token", "${it.token_type} ${it.access_token}")
                        MMKVUtils.getInstance().save("userId", it.id)
                        MMKVUtils.getInstance().save("userName", it.username)
                        MMKVUtils.getInstance().save("nickName", it.nickname)
                        MMKVUtils.getInstance().save("mobile", it.mobile)
                        MMKVUtils.getInstance().save("avatar", it.avatar)
                        MMKVUtils.getInstance().save("open_id", it.openid)
                        // This records that the last successful login used WeChat.
                        MMKVUtils.getInstance().save("lastLoginType", LoginType.WX.value)
                        val bean = LoginMessageBean(it.nickname, it.id, it.avatar)
                        // Subscribers receive the nickname, id and avatar under the "login" key
                        // before this screen closes. The cast on the next line requires the
                        // composition context to be an Activity.
                        EventBusUtil.post("login", bean)
                        (context as Activity).finish()
                    }
                }
            }
        )

        // The column fills the screen from the top, and the weighted spacer near the end pushes
        // the phone-login link to the bottom.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier
                .fillMaxSize()
                .background(Color.White)
        ) {
            VSpacer(space = 100.dp)

            Image(
                painter = painterResource(id = R.drawable.ic_login_app_logo),
                "",
                modifier = Modifier
                    .width(144.dp)
                    .height(44.dp)
            )

            VSpacer(space = 160.dp)

            // Modifier order matters here. The click handler comes before padding, so the 44dp
            // side margins are also tappable. The background comes after padding, so the pill is
            // drawn inset by 44dp on each side. A corner radius of 22dp on a 44dp height makes
            // both ends fully round.
            Row(
                modifier = Modifier
                    .clickableWithoutIndication {
                        // Unticked shows the dialog; ticked with WeChat present starts WeChat
                        // login; ticked without WeChat shows a toast.
                        if (checkStatus) {
                            if (WXUtils.isWeChatAvailable(context)) {
                                WXUtils.wxLogin()
                            } else {
                                ToastUtil.toast("用户没有安装微信")
                            }
                        } else {
                            isShowPrivacyDialog = true
                        }
                    }
                    .padding(horizontal = 44.dp)
                    .fillMaxWidth()
                    .height(44.dp)
                    .background(
                        color = Color(0xFF0ABC64),
                        shape = RoundedCornerShape(22.dp)
                    ),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(id = R.drawable.ic_login_wechat_s),
                    "",
                    modifier = Modifier
                        .width(25.dp)
                        .height(20.dp)
                )
                HSpacer(space = 3.dp)
                Text(
                    text = "登录",
                    color = colorResource(id = R.color.white),
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                )
            }
            VSpacer(space = 20.dp)
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The checkbox draws the selected or unselected painter from checkStatus, and its
                // callback writes the new value back into that state.
                CheckBoxWithIcon(
                    clicked = checkStatus,
                    selectImage = painterResource(id = R.drawable.cb_select_circle_green),
                    unSelectImage = painterResource(id = R.drawable.cb_un_hollow),
                    imageWidth = 18.dp,
                    imageHeight = 18.dp
                ) {
                    checkStatus = it
                }
                HSpacer(space = 9.dp)
                Text(
                    text = "阅读并同意",
                    color = colorResource(id = R.color.black_999),
                    fontSize = 11.sp
                )
                Text(
                    text = "「用户协议」",
                    modifier = Modifier.clickableWithoutIndication {
                        // This opens the web page with a title and a URL read from MMKV under
                        // "user_agreement", which must have been saved there earlier.
                        context.startActivity(
                            Intent(context, KtWebViewActivity().javaClass)
                                .putExtra("title", "用户协议")
                                .putExtra(
                                    "url",
                                    MMKVUtils.getInstance().read("user_agreement")
                                )
                        )
                    },
                    color = colorResource(id = R.color.black_666),
                    fontSize = 11.sp
                )
                Text(
                    text = "和",
                    color = colorResource(id = R.color.black_999),
                    fontSize = 11.sp
                )
                Text(
                    text = "「隐私政策」",
                    modifier = Modifier.clickableWithoutIndication {
                        // The same as the agreement link, but it reads the URL stored under
                        // "privacy_policy".
                        context.startActivity(
                            Intent(context, KtWebViewActivity().javaClass)
                                .putExtra("title", "隐私政策")
                                .putExtra(
                                    "url",
                                    MMKVUtils.getInstance().read("privacy_policy")
                                )
                        )
                    },
                    color = colorResource(id = R.color.black_666),
                    fontSize = 11.sp
                )
            }

            Spacer(Modifier.weight(1f))
            // Tapping this only calls callBack; the parent decides how to show phone-number login.
            Text(text = "手机号登录", modifier = Modifier.clickableWithoutIndication { callBack() }, color = colorResource(id = R.color.black_666), fontSize = 14.sp)
            VSpacer(space = 30.dp)
        }
        // The dialog's visibility follows isShowPrivacyDialog. The callback always hides the
        // dialog, and only a true result ticks the checkbox and starts WeChat login directly.
        PrivacyPolicyDialog(isShowPrivacyDialog) {
            isShowPrivacyDialog = false
            if (it) {
                checkStatus = true
                WXUtils.wxLogin()
            }
        }
    }
}
