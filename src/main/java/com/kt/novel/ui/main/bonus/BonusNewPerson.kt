/*
 * Draws a fixed card for a new-user reward offer: a bold heading above a row that pairs the
 * offer's text block with a rounded, theme-colored pill holding a call-to-action label. It takes
 * no arguments and reads no state, so every string, size and color is constant and each
 * recomposition looks the same. The outer Column stacks the heading over the row, and inside the
 * row a weighted spacer keeps the text on the left and the pill on the right.
 */
package com.kt.novel.ui.main.bonus

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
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
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.kt.lib_base.widget.HSpacer
import com.kt.lib_base.widget.VSpacer
import com.kt.novel.R

@Composable
fun BonusNewPerson() {
    // Modifier order matters here: the first padding sits outside the white background as a 15dp
    // side margin, and the second falls inside it, insetting the content 15dp sideways and 18dp
    // vertically from the rounded edges.
    Column(
        modifier = Modifier
            .padding(horizontal = 15.dp)
            .fillMaxWidth()
            .background(
                color = Color.White,
                shape = RoundedCornerShape(8.dp)
            )
            .padding(horizontal = 15.dp, vertical = 18.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            "新人福利",
            color = colorResource(id = R.color.black_1a),
            fontWeight = FontWeight.Bold,
            fontSize = 16.sp,
            lineHeight = 16.sp,
        )
        VSpacer(18.dp)
        // CenterVertically lines the 30dp pill up with the middle of the two-line text column
        // beside it.
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start,
            ) {
                // The offer title, the red-packet image and the red amount share one line and are
                // centered vertically, so the 16sp text, the 16dp-tall image and the 14sp text
                // line up.
                Row(
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        "提现1元到微信",
                        color = colorResource(id = R.color.black_1a),
                        fontWeight = FontWeight.Bold,
                        fontSize = 16.sp,
                        lineHeight = 16.sp,
                    )

                    HSpacer(5.dp)

                    Image(
                        painter = painterResource(id = R.drawable.ic_bonus_red_packet),
                        modifier = Modifier
                            .width(13.dp)
                            .height(16.dp),
                        contentDescription = ""
                    )

                    HSpacer(6.dp)

                    Text(
                        "1元",
                        color = colorResource(id = R.color.red_FF374B),
                        fontWeight = FontWeight.Bold,
                        fontSize = 14.sp,
                    )
                }

                VSpacer(10.dp)

                // The caption has a 12sp line height to match its font size, which keeps its
                // spacing under the title line tight.
                Text(
                    "今日阅读5分钟，即可提现1元",
                    color = colorResource(id = R.color.black_80),
                    lineHeight = 12.sp,
                    fontSize = 12.sp
                )
            }

            // This weighted spacer takes whatever width is left after the text column and the 75dp
            // pill, which pushes the pill to the row's right edge; when the text is wide enough to
            // fill the row, the spacer shrinks to zero.
            Spacer(Modifier.weight(1f))

            // A 15dp corner radius on a 30dp-high box makes both ends fully round, and
            // Alignment.Center places the label in the middle of the fixed 75 by 30dp area.
            Box(
                modifier = Modifier
                    .width(75.dp)
                    .height(30.dp)
                    .background(colorResource(id = R.color.theme), RoundedCornerShape(15.dp)),
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    "去加书架",
                    color = colorResource(id = R.color.white),
                    fontWeight = FontWeight.Bold,
                    fontSize = 13.sp,
                    textAlign = TextAlign.Center,
                )
            }
        }
    }
}
