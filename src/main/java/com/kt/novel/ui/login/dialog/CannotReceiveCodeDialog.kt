/*
 * Shows a modal card explaining why a verification code may not arrive, with one confirm button.
 * Visibility belongs to the caller: both a dismiss request and a tap on the button invoke
 * callback, and the dialog stays on screen until the caller passes isShow as false.
 */
package com.kt.novel.ui.login.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog

import com.kt.lib_base.ext.clickableWithoutIndication
import com.kt.lib_base.widget.VSpacer
import com.kt.novel.R

/**
 * class desc: 收不到验证码？
 */

@Composable
fun CannotReceiveCodeDialog(isShow: Boolean = true, callback: () -> Unit) {
    // With isShow false nothing is composed, so the Dialog disappears on the next recomposition;
    // the default true shows it whenever the function is composed.
    if (isShow) {
        // A back press or a tap outside the card calls callback here; the dialog never hides
        // itself.
        Dialog(onDismissRequest = callback) {
            Column(modifier = Modifier
                .width(268.dp)
                .background(Color.White, RoundedCornerShape(10.dp)),
                horizontalAlignment = Alignment.CenterHorizontally) {
                VSpacer(15.dp)
                Text(text = "收不到验证码?",
                    color = colorResource(id = R.color.black_1a),
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold)

                VSpacer(15.dp)
                // The four tips are joined with explicit newlines, and the 22dp horizontal padding
                // keeps them inside the 268dp-wide card.
                Text(text = "1.检查手机号码是否输入正确 \n" +
                        "2.检查手机是否停机 \n" +
                        "3.等待60秒后重新获取验证码 \n" +
                        "4.使用微信登录",
                    modifier = Modifier.padding(horizontal = 22.dp),
                    color = colorResource(id = R.color.black_333),
                    fontSize = 16.sp)

                VSpacer(20.dp)
                // The confirm row runs the same callback as dismissal, so the caller cannot tell a
                // confirm from a dismiss; the 18dp corner radius is half the 36dp height, which
                // gives fully rounded ends.
                Row(modifier = Modifier.clickableWithoutIndication(callback) .width(163.dp) .height(36.dp) .background(colorResource(id = R.color.theme), RoundedCornerShape(18.dp)),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically) {
                    Text(text = "确定",
                        color = colorResource(id = R.color.white),
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Bold)
                }

                VSpacer(23.dp)
            }
        }
    }
}
