/*
 * Shows a modal notice about young mode and reports every user action to the caller through one
 * callback with an integer code: 1 when the dialog is dismissed, 2 for the setup link and 3 for
 * the confirm button. The composable keeps no state of its own, so visibility is owned by the
 * caller through isShow.
 */
package com.kt.novel.ui.young.dialog

import androidx.compose.foundation.Image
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
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import com.kt.lib_base.ext.clickableWithoutIndication
import com.kt.lib_base.widget.HSpacer
import com.kt.lib_base.widget.VSpacer
import com.kt.novel.R

/**
 * 青少年模式保护弹窗
 */
@Composable
fun YoungModeDialog(
    isShow: Boolean,
    callback: (Int) -> Unit
) {
    // When isShow is false nothing is composed, so the caller must set isShow to false inside the
    // callback or the dialog stays on screen after any of the three actions.
    if (isShow) {
        // Code 1 covers dismissal by back press or an outside tap; it is distinct from code 3, so
        // the caller can tell dismissing apart from acknowledging.
        Dialog(onDismissRequest = {
            callback(1)
        }) {
            // A fixed 268dp card with a white background and 10dp rounded corners; the children
            // are centred horizontally and stacked from the top.
            Column(
                modifier = Modifier
                    .width(268.dp)
                    .background(Color.White, RoundedCornerShape(10.dp)),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Image(
                    painter = painterResource(id = R.drawable.bg_yong_umbrella),
                    "",
                    modifier = Modifier
                        .width(269.dp)
                        .height(110.dp)
                )
                VSpacer(15.dp)
                Text(
                    text = "为呵护未成年人健康成长，示例书城特别推出青少年模式，该模式下部分功能无法正常使用，请监护人主动选择并设置监护密码。",
                    modifier = Modifier.padding(horizontal = 20.dp),
                    color = colorResource(id = R.color.black_333),
                    fontSize = 14.sp
                )
                VSpacer(15.dp)
                // The click modifier sits on the Row, so the tap target is the text, the 6dp gap
                // and the arrow together.
                Row(
                    modifier = Modifier.clickableWithoutIndication {
                        callback(2)
                    },
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = "设置青少年模式",
                        color = colorResource(id = R.color.theme),
                        fontSize = 14.sp
                    )
                    HSpacer(6.dp)
                    Image(
                        painter = painterResource(id = R.drawable.ic_arrow_next_blue),
                        "",
                        modifier = Modifier
                            .width(6.dp)
                            .height(10.dp)
                    )
                }
                VSpacer(20.dp)
                // The click modifier comes before the size modifiers, yet its hit area is still
                // the full 188 by 40dp pill. The 20dp corner radius is half of the 40dp height,
                // which gives the button fully rounded ends.
                Row(
                    modifier = Modifier
                        .clickableWithoutIndication {
                            callback(3)
                        }
                        .width(188.dp)
                        .height(40.dp)
                        .background(
                            colorResource(id = R.color.theme),
                            RoundedCornerShape(20.dp)
                        ),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = "我知道了",
                        color = colorResource(id = R.color.white),
                        fontSize = 15.sp
                    )
                }
                // This bottom gap is larger than the 15dp and 20dp gaps above it, so the button
                // does not sit at the card's edge.
                VSpacer(25.dp)
            }
        }
    }
}
