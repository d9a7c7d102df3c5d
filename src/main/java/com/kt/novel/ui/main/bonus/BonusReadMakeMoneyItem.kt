/*
 * Builds a static card for reading rewards: a title, a heading row with a coin total and a
 * button-shaped box, a hint strip, and a horizontal strip of six reward steps. Every label, amount
 * and step state is hard-coded in the composable, so nothing here reads real progress. The only
 * way out is getGoldCallback, which runs only when the step marked isCurrent is tapped. Card
 * widths come from the screen width at composition time.
 */
package com.kt.novel.ui.main.bonus

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.GenericShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.kt.lib_base.ext.clickableWithoutIndication
import com.kt.lib_base.widget.HSpacer
import com.kt.lib_base.widget.VSpacer
import com.kt.novel.R

//阅读赚钱
@Composable
fun BonusReadMakeMoneyItem(
    getGoldCallback:()->Unit
){
    // The list is rebuilt on every recomposition, and its order is the order the steps appear left
    // to right. Exactly one entry sets isCurrent, and the two before it set isGet, so the strip
    // shows two claimed steps, one claimable step and three future steps.
    val signList = listOf(
        BonusMakeMoneyDataBean("30秒",126,isGet = true),
        BonusMakeMoneyDataBean("2分钟",178,isGet = true),
        BonusMakeMoneyDataBean("5分钟",270,isCurrent = true),
        BonusMakeMoneyDataBean("10分钟",320),
        BonusMakeMoneyDataBean("30分钟",985),
        BonusMakeMoneyDataBean("60分钟",1168),
    )
    // The outer 15 dp padding is applied before the white rounded background, so it acts as a
    // margin. The second padding insets the content inside the card.
    Column(
        modifier = Modifier
            .padding(horizontal = 15.dp)
            .fillMaxWidth()
            .background(Color.White, RoundedCornerShape(8.dp))
            .padding(horizontal = 15.dp, vertical = 18.dp)
    ) {
        Text(
            text = "阅读小说",
            color = colorResource(R.color.black_1a),
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            lineHeight = 16.sp,
        )
        VSpacer(18.dp)
        Row (verticalAlignment = Alignment.CenterVertically){
            Column (verticalArrangement = Arrangement.Center){
                Row (verticalAlignment = Alignment.CenterVertically){
                    Text(
                        text = "阅读小说赚金币",
                        color = colorResource(R.color.black_1a),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold,
                        lineHeight = 16.sp,
                    )
                    HSpacer(5.dp)
                    Image(
                        painter = painterResource(R.drawable.ic_bonus_money_yellow),
                        contentDescription = "",
                        modifier = Modifier.size(15.dp)
                    )
                    HSpacer(6.dp)
                    Text(
                        text = "7173",
                        color = colorResource(R.color.yellow_F4AD15),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold,
                    )
                    Text(
                        text = "最高",
                        color = colorResource(R.color.yellow_F4AD15),
                        fontSize = 9.sp,
                    )
                }
                VSpacer(10.dp)
                Text(
                    text = "今日最高可赚7173金币",
                    color = colorResource(R.color.black_80),
                    fontSize = 12.sp,
                    lineHeight = 12.sp,
                )
            }
            // The weighted spacer takes all leftover width, which pushes the pill box to the right
            // edge of the row.
            Spacer(modifier = Modifier.weight(1f))
            // The box has no click handler, so tapping this pill does nothing; only the current
            // step card reacts to taps.
            Box(
                modifier = Modifier
                    .width(75.dp)
                    .height(30.dp)
                    .background(
                        colorResource(R.color.theme_opacity_10),
                        RoundedCornerShape(15.dp)
                    ),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = "去阅读",
                    color = colorResource(R.color.theme),
                    fontSize = 13.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center
                )
            }
        }
        VSpacer(18.dp)
        // The hint strip has a fixed 43 dp height with centred-start text, so text longer than one
        // line would be clipped or crowded.
        Box (
            modifier = Modifier
                .fillMaxWidth()
                .height(43.dp)
                .background(
                    colorResource(R.color.light_yellow_FFF6E5),
                    RoundedCornerShape(4.dp)
                )
                .padding(horizontal = 12.dp),
            contentAlignment = Alignment.CenterStart
        ){
            Text(
                text = "再阅读30秒可赚126金币",
                color = colorResource(R.color.black_3E1A00),
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold,
            )
        }
        // The bottom content padding of 10 dp gives space under the cards, and the 7 dp spacing
        // sets the gaps that the width formula below subtracts.
        LazyRow(
            contentPadding = PaddingValues(start = 5.dp, end = 5.dp, bottom = 10.dp),
            horizontalArrangement = Arrangement.spacedBy(7.dp),
        ) {
            items(signList.size){index->
                val screenWidth = LocalConfiguration.current.screenWidthDp
                // The 105 dp subtracted equals the outer padding (15+15), the inner padding
                // (15+15), the content padding (5+5) and five 7 dp gaps, so six cards fill the
                // row. For example, a 360 dp screen gives (360 − 105) / 6 = 42.5 dp per card. The
                // divisor stays 6 whatever the list size is.
                val itemWidth = (screenWidth - 30 - 40 - 35) / 6f
                val bean = signList[index]
                // Downward-pointing triangle marker above the item
                val shape = GenericShape { size, _ ->
                    moveTo(0f, 0f)
                    // The path runs from top-left to top-right and then to the bottom centre, so
                    // the triangle's point faces down toward the card below it.
                    lineTo(size.width, 0f)
                    lineTo(size.width / 2, size.height)
                    close()
                }
                Column (
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ){
                    // The current step gets a triangle filled with the same colour as the cards,
                    // which marks it as the active step.
                    if (bean.isCurrent){
                        Surface(
                            modifier = Modifier
                                .width(14.dp)
                                .height(7.dp),
                            shape = shape,
                            color = colorResource(R.color.light_yellow_FFF6E5),
                        ){}
                    }
                    // Other steps get a plain Surface of the same 14 × 7 dp size, so every card
                    // starts at the same height whether or not it has a marker.
                    if (!bean.isCurrent){
                        Surface(
                            modifier = Modifier
                                .width(14.dp)
                                .height(7.dp),
                        ){}
                    }
                    VSpacer(3.dp)
                    // The click lambda is remembered with bean and getGoldCallback as keys, so it
                    // is only rebuilt when one of them changes. Every card is clickable without a
                    // ripple, but only the current card does anything.
                    Column (
                        modifier = Modifier
                            .clickableWithoutIndication(
                                remember(bean, getGoldCallback) {
                                    {
                                        // On any other card a tap runs this lambda and returns
                                        // without side effects.
                                        if (bean.isCurrent){
                                            getGoldCallback()
                                        }
                                    }
                                }
                            )
                            .width(itemWidth.dp)
                            .background(
                                colorResource(R.color.light_yellow_FFF6E5),
                                RoundedCornerShape(4.dp)
                            )
                            .padding(vertical = 6.dp),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ){
                        Text(
                            text = "${bean.money}",
                            color = colorResource(R.color.yellow_F4AD15),
                            fontSize = 11.sp,
                        )
                        VSpacer(5.dp)
                        Image(
                            painter = painterResource(R.drawable.ic_bonus_money_yellow),
                            contentDescription = "",
                            modifier = Modifier.size(18.dp)
                        )
                        VSpacer(5.dp)
                        // The current card shows a white pill with the claim label in place of a
                        // time label.
                        if (bean.isCurrent){
                            Text(
                                text = "领取",
                                modifier = Modifier
                                    .background(Color.White, RoundedCornerShape(6.dp))
                                    .padding(horizontal = 7.dp),
                                color = colorResource(R.color.yellow_F4AD15),
                                fontSize = 10.sp,
                            )
                        }
                        if (!bean.isCurrent){
                            // Cards with isGet show the claimed text. The others show their time
                            // string, such as "10分钟" for the fourth step.
                            val text = if (bean.isGet) "已领取" else bean.time
                            Text(
                                text = text,
                                color = colorResource(R.color.black_80),
                                fontSize = 11.sp,
                            )
                        }
                    }
                }
            }
        }
    }
}
