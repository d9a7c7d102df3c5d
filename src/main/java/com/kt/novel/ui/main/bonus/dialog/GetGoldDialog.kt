/*
 * Shows a modal reward dialog: a pale card with a heading, a fixed gold amount and a confirm
 * button, with a coin image over its top edge and a close icon below it. Every tap goes to one
 * callback as an integer code. Code 1 means the confirm button was tapped, and code 2 means the
 * dialog was dismissed or the close icon was tapped. Whether the dialog appears depends only on
 * isShow, so the caller must hold that state and change it in response to the codes.
 */
package com.kt.novel.ui.main.bonus.dialog

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import com.kt.lib_base.ext.clickableWithoutIndication
import com.kt.lib_base.widget.HSpacer
import com.kt.lib_base.widget.VSpacer
import com.kt.novel.R

@Composable
fun GetGoldDialog(isShow: Boolean = true, onTapEvent: (Int) -> Unit) {
    // When isShow is false nothing is composed, so the dialog never hides itself; the caller must
    // recompose with false.
    if (isShow) {
        // A back press or a tap outside reports code 2, the same as the close icon, so the caller
        // cannot tell these apart.
        Dialog(onDismissRequest = {
            onTapEvent(2)
        }) {
            // Children are stacked here: the card sets the size of the Box, and the image and
            // close icon are aligned over it.
            Box(contentAlignment = Alignment.TopStart) {
                Column(
                    modifier = Modifier
                        .run {
                            // Padding comes before background, so the coloured card starts 100dp
                            // down and ends 56dp above the Box bottom. That leaves room for the
                            // 176dp coin image to cover the card's top 76dp and for the 30dp close
                            // icon to sit in the bottom gap.
                            padding(top = 100.dp, bottom = 56.dp)
                        }
                        .width(281.dp)
                        .background(colorResource(id = R.color.red_FFF6E5), RoundedCornerShape(10.dp)),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Pushes the heading 60dp into the card, below most of the overlapping image.
                    VSpacer(space = 60.dp)

                    Text(
                        "恭喜获得",
                        color = colorResource(id = R.color.black_1a),
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Bold,
                        lineHeight = 18.sp,
                    )

                    VSpacer(space = 30.dp)

                    // Bottom alignment lines up the small unit label with the bottom of the large
                    // number.
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Bottom
                    ) {
                        // The amount is a fixed literal, not a parameter.
                        Text(
                            "178",
                            color = colorResource(id = R.color.red_FF374B),
                            fontSize = 50.sp,
                            fontWeight = FontWeight.Bold,
                            lineHeight = 50.sp,
                        )
                        HSpacer(space = 10.dp)
                        Text(
                            "金币",
                            color = colorResource(id = R.color.red_FF374B),
                            fontSize = 13.sp,
                            fontWeight = FontWeight.Bold,
                            lineHeight = 13.sp,
                        )
                    }

                    // The click handler comes before padding, so the tap area includes the 30dp
                    // margin on every side. The visible 44dp pill sits inside a 104dp-tall tap
                    // region as wide as the card.
                    Box(
                        modifier = Modifier
                            .clickableWithoutIndication {
                                onTapEvent(1)
                            }
                            .padding(30.dp)
                            .height(44.dp)
                            .fillMaxWidth()
                            .align(Alignment.CenterHorizontally)
                            .background(colorResource(id = R.color.theme), RoundedCornerShape(22.dp)),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            "开心收下",
                            color = Color.White,
                            fontSize = 18.sp,
                            fontWeight = FontWeight.Bold,
                            lineHeight = 18.sp,
                        )
                    }
                }

                // Aligned to the top of the Box, over the card's 100dp top padding.
                Image(
                    painterResource(id = R.drawable.ic_bonus_money_many),
                    contentDescription = "",
                    modifier = Modifier
                        .height(176.dp)
                        .width(152.dp)
                        .align(Alignment.TopCenter)
                )

                // BottomCenter places the 30dp icon in the card's 56dp bottom padding, below the
                // card; tapping it reports code 2.
                Image(
                    painterResource(id = R.drawable.ic_close_white),
                    contentDescription = "",
                    modifier = Modifier
                        .clickableWithoutIndication {
                            onTapEvent(2)
                        }
                        .size(30.dp)
                        .align(Alignment.BottomCenter)
                )
            }
        }
    }
}
