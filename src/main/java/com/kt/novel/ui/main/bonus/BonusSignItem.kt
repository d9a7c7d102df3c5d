/*
 * Renders a white rounded card for a seven-day check-in strip: a title line, then a horizontal
 * lazy row with one cell per entry of a hard-coded list. Each cell's colours, icon and label
 * depend on its signType (1, 2, 3 or 4). Only a tap on a type 2 cell calls signSuccessCallBack.
 * The list and the progress text are built inside the composable, so the caller can change nothing
 * that is drawn.
 */
package com.kt.novel.ui.main.bonus

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.kt.lib_base.ext.clickableWithoutIndication
import com.kt.lib_base.widget.VSpacer
import com.kt.novel.R

/**
 * @Description:  签到
 */
@Composable
fun BonusSignItem(signSuccessCallBack: () -> Unit) {
    // The list is rebuilt on every recomposition. Its position is the day, so index 0 is labelled
    // day 1.
    val list = listOf(
        BonusSignDataBean(1, 88),
        BonusSignDataBean(1, 108),
        BonusSignDataBean(2, 128),
        BonusSignDataBean(3, 168),
        BonusSignDataBean(3, 198),
        BonusSignDataBean(3, 208),
        BonusSignDataBean(4, 300),
    )
    Column(
        Modifier
            .padding(horizontal = 15.dp)
            .fillMaxWidth()
            .background(
                color = Color.White,
                shape = RoundedCornerShape(8.dp)
            )
            .padding(start = 12.dp, top = 18.dp, end = 12.dp, bottom = 15.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {
        // title
        Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
            Text(
                text = "连续签到7天，开大额宝箱",
                color = colorResource(R.color.black_1a),
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                lineHeight = 16.sp
            )
            // The weighted spacer takes all leftover width, which pushes the progress text to the
            // right edge of the card.
            Spacer(Modifier.weight(1f))
            // The progress count is a fixed literal and is not worked out from the list.
            Text(
                text = "已签到2/7天",
                color = colorResource(R.color.black_999),
                fontSize = 14.sp,
                lineHeight = 14.sp
            )
        }
        VSpacer(15.dp)
        LazyRow(
            horizontalArrangement = Arrangement.spacedBy(7.dp)
        ) {
            // Items are produced by index, so the lambda's it is both the list index and the
            // zero-based day.
            items(list.count()) {
                // The seven cells fill the row exactly: the screen width minus both margins
                // (30dp), both inner paddings (24dp) and six 7dp gaps, divided by 7. On a 360dp
                // screen, (360 - 30 - 24 - 42) / 7 ≈ 37.7dp. The 7 and the six gaps are fixed and
                // do not follow list.count().
                val itemWidth = (LocalConfiguration.current.screenWidthDp.dp - (15.dp * 2) - (12.dp * 2) - ((7.dp * 6))) / 7
                val gradientColors = listOf(Color(0xFFFED03F), Color(0xFFFEE95C))
                Column(
                    Modifier.clickableWithoutIndication {
                        // Taps on cells of any other type do nothing here.
                        if (list[it].signType ==2){
                            signSuccessCallBack.invoke()
                        }
                    },
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                )
                {
                    // Type 2 gets the yellow gradient. Otherwise type 1 gets the grey fill, and
                    // types 3 and 4 both fall through to the light yellow fill.
                    val modifier = if (list[it].signType == 2) Modifier
                        .height(52.dp)
                        .width(itemWidth)
                        .background(
                            Brush.linearGradient(gradientColors),
                            RoundedCornerShape(4.dp)
                        )
                    else Modifier
                        .height(52.dp)
                        .width(itemWidth)
                        .background(
                            color = colorResource(
                                if (list[it].signType == 1) R.color.black_f1f5f8 else R.color.light_yellow_FFF6E5
                            ),
                            shape = RoundedCornerShape(4.dp)
                        )
                    Column(
                        modifier,
                        verticalArrangement = androidx.compose.foundation.layout.Arrangement.Center,
                        horizontalAlignment = androidx.compose.ui.Alignment.CenterHorizontally
                    )
                    {
                        // For every type except 4, the cell stacks a coin icon, a 5dp gap and the
                        // amount. Type 1 uses the grey coin and types 2 and 3 use the yellow one.
                        if (list[it].signType != 4){
                            Image(
                                painterResource(if (list[it].signType == 1) R.drawable.ic_bonus_money_gray else R.drawable.ic_bonus_money_yellow),
                                "",
                                Modifier.size(18.dp)
                            )
                        }
                        if (list[it].signType != 4){
                            VSpacer(5.dp)
                        }
                        if (list[it].signType != 4){
                            // The amount text is grey for type 1, white on the type 2 gradient,
                            // and yellow for type 3.
                            Text(
                                text = "${list[it].money}",
                                color = colorResource(
                                    if (list[it].signType == 1) R.color.black_999 else if (list[it].signType == 2) R.color.white else R.color.yellow_F4AD15
                                ),
                                fontSize = 11.sp
                            )
                        }
                        // Type 4 shows a larger 26dp box image in place of the coin and the
                        // amount.
                        if (list[it].signType == 4){
                            Image(
                                painterResource(R.drawable.ic_bonus_blue_box_m),
                                "",
                                Modifier.size(26.dp)
                            )
                        }
                    }
                    // This adds an 8dp gap between the coloured box and the day or sign label
                    // under it.
                    VSpacer(8.dp)
                    // Cells other than type 2 are labelled with their day, counting from 1.
                    Text(
                        text = if (list[it].signType == 2) "签到" else "${it + 1} 天",
                        color = colorResource(
                            if (list[it].signType == 1) R.color.black_ccc else if (list[it].signType == 2) R.color.yellow_F4AD15 else R.color.black_80
                        ),
                        fontSize = 11.sp,
                        lineHeight = 11.sp
                    )
                }
            }
        }
    }
}
