/*
 * Renders a phone-number and SMS-code login screen in Compose, keeping all input and UI flags in
 * remembered state. The phone and code fields update their states through length-capped change
 * handlers. The send-code text starts a 60-second countdown whose ticks rewrite its own label, and
 * that label also guards against restarting the countdown. The login row checks the three inputs
 * in order before passing phone and code to LoginViewModel.login, while the WeChat logo hands
 * control back through the caller's callback. Two dialogs are shown by boolean flags that their
 * own callbacks reset to false.
 */
package com.kt.novel.ui.login

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel

import com.kt.lib_base.ext.clickableWithoutIndication
import com.kt.lib_base.ext.countDownCoroutines
import com.kt.lib_base.widget.BaseTextField
import com.kt.lib_base.widget.BasicScaffold
import com.kt.lib_base.widget.HSpacer
import com.kt.lib_base.widget.InputType
import com.kt.lib_base.widget.VSpacer
import com.kt.lib_net.ToastUtil
import com.kt.novel.R
import com.kt.novel.ui.login.dialog.CannotReceiveCodeDialog
import com.kt.novel.ui.login.dialog.PrivacyPolicyDialog
import com.kt.novel.widget.CheckBoxWithIcon

/**
 * Preview entry that renders the page with a no-op callback, so tapping the WeChat logo in the
 * preview has no effect.
 */
@Preview
@Composable
fun PreviewD() {
    CodeLoginPage { }
}

/*
* 验证码登录
* */
@Composable
fun CodeLoginPage(
    callback: () -> Unit
) {
    // Compose cancels this scope when CodeLoginPage leaves composition, and it is passed to the
    // countdown so ticking runs inside that lifetime.
    val coroutineScope = rememberCoroutineScope()
    // viewModel() returns the instance held by the nearest ViewModelStoreOwner, so this page
    // shares its LoginViewModel with any other composable under the same owner.
    val vm = viewModel<LoginViewModel>()
    // Holds the latest tick value from the countdown; nothing reads it except the label built in
    // onTick.
    val count = remember { mutableStateOf(60) }
    // The label is both display text and state. Equality with the idle text means no countdown is
    // running, which the send button's click handler and colour both test.
    val sendCodeBtnContent = remember { mutableStateOf("发送验证码") }

    // Each tick overwrites the label with the remaining seconds, so it no longer equals the idle
    // text until onFinish restores it. For example, a tick of 42 gives "42 s后重新发送".
    fun countDown() {
        countDownCoroutines(
            60,
            coroutineScope,
            onTick = {
                count.value = it
                sendCodeBtnContent.value = "${count.value} s后重新发送"
            },
            onFinish = {
                sendCodeBtnContent.value = "发送验证码"
            }
        )
    }

    BasicScaffold(
        topBar = {}
    ) {
        // These states are remembered inside the scaffold's content lambda, so they live as long
        // as that content stays in composition.
        val phoneNum = remember { mutableStateOf("") }
        val verifyCode = remember { mutableStateOf("") }

        // The agreement checkbox value; the login click refuses to proceed while it is false, and
        // the login background stays grey.
        val checkStatus = remember { mutableStateOf(false) }

        // Visibility flag for CannotReceiveCodeDialog, set by the "收不到验证码？" text and cleared by
        // the dialog's callback.
        val showCannotReceiveCode = remember { mutableStateOf(false) }

        // Visibility flag for PrivacyPolicyDialog, set by tapping the privacy-policy text.
        val showPrivacyDialog = remember { mutableStateOf(false) }

        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.White)
                .padding(horizontal = 44.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            VSpacer(space = 100.dp)
            Image(
                painter = painterResource(id = R.drawable.ic_login_app_logo),
                contentDescription = "",
                modifier = Modifier
                    .width(width = 144.dp)
                    .height(height = 44.dp)
            )
            VSpacer(space = 58.dp)
            BaseTextField(
                modifier = Modifier,
                value = phoneNum.value,
                horizontalPadding = 0.dp,
                hint = "输入手机号",
                hintTextSize = 16.sp,
                enabled = true,
                singleLine = true,
                paddingStart = 0.dp,
                inputType = InputType.Number(),
                onValueChange = {
                    if (it.length <= 11) {
                        // An edit longer than 11 characters is dropped whole, not truncated.
                        // Pasting 12 digits leaves the previous value unchanged.
                        phoneNum.value = it
                    }
                }
            )
            HorizontalDivider(
                modifier = Modifier.padding(vertical = 15.dp),
                thickness = 1.dp,
                color = colorResource(id = R.color.black_eee)
            )
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(height = 36.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Weight 1f lets the code field take the row width left over after the divider and
                // the send-code label.
                BaseTextField(
                    modifier = Modifier.weight(weight = 1f),
                    value = verifyCode.value,
                    horizontalPadding = 0.dp,
                    hint = "输入验证码",
                    hintTextSize = 16.sp,
                    enabled = true,
                    singleLine = true,
                    paddingStart = 0.dp,
                    inputType = InputType.Number(),
                    onValueChange = {
                        if (it.length <= 6) {
                            // Same all-or-nothing cap as the phone field, here at 6 characters.
                            verifyCode.value = it
                        }
                    }
                )
                VerticalDivider(
                    modifier = Modifier
                        .height(height = 18.dp)
                        .padding(horizontal = 12.dp),
                    thickness = 1.dp,
                    color = colorResource(id = R.color.black_eee)
                )

                Text(
                    text = sendCodeBtnContent.value,
                    modifier = Modifier.clickableWithoutIndication {
                        // Both conditions must hold. With a 10-digit number, or while the label
                        // shows a countdown, the tap is ignored. The colour below uses the
                        // identical test, so the label is theme-coloured exactly when it is
                        // tappable.
                        if (phoneNum.value.length == 11 && sendCodeBtnContent.value == "发送验证码") {
                            countDown()
                        }
                    },
                    color = colorResource(
                        id = if (phoneNum.value.length == 11 && sendCodeBtnContent.value == "发送验证码")
                            R.color.theme
                        else
                            R.color.black_999
                    ),
                    fontSize = 16.sp,
                )

            }
            HorizontalDivider(
                modifier = Modifier.padding(vertical = 15.dp),
                thickness = 1.dp,
                color = colorResource(id = R.color.black_eee)
            )
            VSpacer(space = 20.dp)
            //协议
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The checkbox reports its new state through onClick, and that value is copied
                // into checkStatus, which then drives the `clicked` parameter.
                CheckBoxWithIcon(
                    selectImage = painterResource(id = R.drawable.cb_selected_square_blue),
                    unSelectImage = painterResource(id = R.drawable.cb_un_square_hollow),
                    imageWidth = 18.dp,
                    imageHeight = 18.dp,
                    clicked = checkStatus.value,
                    onClick = {
                        checkStatus.value = it
                    }
                )
                HSpacer(space = 9.dp)
                Text(
                    text = "阅读并同意",
                    color = colorResource(id = R.color.black_999),
                    fontSize = 11.sp
                )
                Text(
                    text = "「用户协议」",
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
                        // Only this part of the agreement line opens a dialog; the other texts in
                        // the row have no click handler.
                        showPrivacyDialog.value = true
                    },
                    color = colorResource(id = R.color.black_666),
                    fontSize = 11.sp
                )
            }
            VSpacer(space = 30.dp)
            Box(
                modifier = Modifier.fillMaxWidth()
            ) {
                Text(
                    text = "收不到验证码？",
                    modifier = Modifier
                        .align(alignment = Alignment.CenterEnd)
                        .clickableWithoutIndication {
                            // Opens the dialog; it closes only when its callback clears the flag.
                            showCannotReceiveCode.value = true
                        },
                    color = colorResource(id = R.color.black_999),
                    fontSize = 14.sp
                )
            }
            VSpacer(space = 40.dp)
            //登录按钮
            Row(
                modifier = Modifier
                    .clickableWithoutIndication {
                        // Checks run in a fixed order and stop at the first failure with a toast:
                        // empty phone, then empty code, then unchecked agreement. The background
                        // below tests the same three conditions, so the button turns
                        // theme-coloured only when all of them pass. For example, with phone and
                        // code filled but the box unchecked, it stays black_d5 and a tap shows the
                        // agreement toast.
                        if (phoneNum.value.isEmpty()) {
                            ToastUtil.toast("请输入手机号")
                            return@clickableWithoutIndication
                        }
                        if (verifyCode.value.isEmpty()) {
                            ToastUtil.toast("请输入验证码")
                            return@clickableWithoutIndication
                        }
                        if (!checkStatus.value) {
                            ToastUtil.toast("请阅读并同意用户协议和隐私政策")
                            return@clickableWithoutIndication
                        }
                        // The answer reaches the login observer that the WeChat page registered on this activity.
                        vm.login(phoneNum.value, verifyCode.value, "")
                    }
                    .fillMaxWidth()
                    .height(height = 44.dp)
                    .background(
                        color = colorResource(
                            id = if (phoneNum.value.isNotEmpty() && verifyCode.value.isNotEmpty() && checkStatus.value)
                                R.color.theme
                            else
                                R.color.black_d5
                        ),
                        shape = RoundedCornerShape(22.dp)
                    ),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The label stays white in both states; only the row background signals readiness.
                Text(
                    text = "登录",
                    color = colorResource(id = R.color.white),
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold
                )
            }
            // Weight 1f inside the full-height Column absorbs the remaining space, pushing the
            // WeChat block to the bottom.
            Spacer(modifier = Modifier.weight(weight = 1f))
            //底部logo
            Box(
                contentAlignment = Alignment.TopCenter
            ) {
                // The clickable modifier comes before size and padding, so the whole 51dp box,
                // including the 21dp top padding, responds to taps. The padding shifts the logo
                // down beneath the badge drawn over it.
                Image(
                    painter = painterResource(id = R.drawable.ic_login_wechat_logo),
                    contentDescription = "",
                    modifier = Modifier
                        .clickableWithoutIndication { callback() }
                        .size(size = 51.dp)
                        .padding(top = 21.dp)
                )
                // Drawn second in a TopCenter Box, so this badge sits on top of the upper edge of
                // the WeChat logo.
                Image(
                    painter = painterResource(id = R.drawable.ic_login_last_login),
                    contentDescription = "",
                    modifier = Modifier
                        .width(width = 74.dp)
                        .height(height = 31.dp)
                )
            }
            VSpacer(space = 11.dp)
            Text(
                text = "微信",
                color = colorResource(id = R.color.black_666),
                fontSize = 11.sp,
            )
            VSpacer(space = 30.dp)
        }

        // The dialogs are composed after the Column but inside the scaffold content, and each
        // receives its visibility flag on every recomposition.
        CannotReceiveCodeDialog(
            isShow = showCannotReceiveCode.value,
            callback = {
                showCannotReceiveCode.value = false
            }
        )

        PrivacyPolicyDialog(
            isShow = showPrivacyDialog.value,
            callBack = {
                showPrivacyDialog.value = false
            }
        )
    }
}
