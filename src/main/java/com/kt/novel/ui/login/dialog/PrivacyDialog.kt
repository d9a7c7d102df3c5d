/*
 * Shows a modal consent dialog for the privacy policy and reports the user's answer through one
 * callback. The caller decides visibility with isShow, and nothing is composed while it is false.
 * Only the agree text reports true. Dismissing the dialog or tapping the decline text reports
 * false. The composable holds no state, so the dialog stays up until the caller responds by
 * setting isShow to false.
 */
package com.kt.novel.ui.login.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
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
import com.kt.novel.ui.main.story.intro.SpannableText

@Composable
fun PrivacyPolicyDialog(isShow: Boolean = true, callBack: (agree: Boolean) -> Unit) {
    if (isShow) {
        // Back press and outside taps dismiss a Compose Dialog by default, and both are treated as
        // a refusal here.
        Dialog(onDismissRequest = { callBack(false) }) {
            // The fixed 268dp width keeps the card size independent of the text. The rounded white
            // background draws the card itself.
            Column(
                modifier = Modifier
                    .width(268.dp)
                    .background(Color.White, RoundedCornerShape(10.dp)), // 设置弹窗背景
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                VSpacer(15.dp)

                // 标题
                Text(
                    text = "用户须知",
                    color = colorResource(id = R.color.black_1a),
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold
                )

                // 隐私政策内容
                VSpacer(15.dp)
                // This takes no arguments, so the text it shows is set inside SpannableText.
                SpannableText()

                // 隐私政策说明文本
                VSpacer(15.dp)
                Text(
                    text = "如您同意此政策，请点击“同意并继续”开始使用我们的产品和服务，我们尽全力保护您的个人信息安全。",
                    modifier = Modifier.padding(horizontal = 15.dp),
                    color = colorResource(id = R.color.black_666),
                    fontSize = 14.sp
                )

                // 同意按钮
                VSpacer(20.dp)
                // The Row only paints the 135x36 themed pill and centres the label in it. The
                // click handler is attached to the inner Text.
                Row(
                    modifier = Modifier
                        .width(135.dp)
                        .height(36.dp)
                        .background(
                            colorResource(id = R.color.theme), // 设置按钮的背景颜色
                            RoundedCornerShape(24.dp)
                        ),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = "同意并继续",
                        modifier = Modifier.clickableWithoutIndication {
                            // This is the only path in the dialog that reports agreement.
                            callBack(true)
                        },
                        color = colorResource(id = R.color.white),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold
                    )
                }

                // 不同意按钮
                VSpacer(10.dp)
                // Decline reports the same false value as dismissal, so callers cannot tell the
                // two apart.
                Text(
                    text = "不同意",
                    modifier = Modifier.clickableWithoutIndication { callBack(false) },
                    color = colorResource(id = R.color.black_999),
                    fontSize = 14.sp
                )
                // This spacing balances the 15dp top gap above the title.
                VSpacer(15.dp)
            }
        }
    }
}
