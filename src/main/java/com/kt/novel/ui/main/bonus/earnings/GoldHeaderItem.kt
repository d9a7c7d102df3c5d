/*
 * Draws a gold-coin earnings card in Compose: a 162dp gradient image with a column laid over it
 * that shows the coin balance, its cash estimate, a withdraw button, today's and total earnings,
 * and the exchange rate. Every figure is a fixed string literal; the composable takes no
 * parameters and holds no state. The only behaviour is that tapping the button opens
 * WithdrawActivity.
 */
package com.kt.novel.ui.main.bonus.earnings

import android.content.Intent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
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
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.kt.lib_base.ext.clickableWithoutIndication
import com.kt.lib_base.widget.HSpacer
import com.kt.lib_base.widget.VSpacer
import com.kt.novel.R
import com.kt.novel.ui.main.bonus.withdraw.WithdrawActivity

@Composable
fun GoldHeaderItem() {
    // LocalContext can only be read in composable scope, so it is read here and captured by the
    // click lambda below, which runs outside composition.
    val context = LocalContext.current

    // Box draws its children in order, so the Column is painted over the image.
    Box {
        Image(
            painter = painterResource(id = R.drawable.bg_bouns_my_earnings_gradient),
            contentDescription = "",
            modifier = Modifier
                .fillMaxWidth()
                .height(162.dp)
        )

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(colorResource(id = R.color.red_FF374B), RoundedCornerShape(8.dp)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            VSpacer(33.dp)
            Text(
                text = "我的金币",
                modifier = Modifier
                    .padding(horizontal = 18.dp),
                color = Color.White,
                fontSize = 12.sp,
                lineHeight = 12.sp
            )
            // This Box is as tall as its tallest child: the 52dp Row rather than the 30dp button.
            // BottomEnd therefore puts the button at the right edge, level with the bottom of the
            // balance row.
            Box(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 18.dp)
            ) {
                Row(
                    modifier = Modifier.height(52.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // The Row aligns children to the top, so the 15dp top padding pushes the large
                    // balance down while the cash tag beside it stays at the row's top edge.
                    Text(
                    text = "17465",
                    modifier = Modifier
                        .padding(top =15.dp ),
                    color = colorResource(id = R.color.white),
                    fontSize = 30.sp,
                    fontWeight = FontWeight.ExtraBold
                )
                    HSpacer(7.5.dp)
                    // The literal values agree with the rate text below: 17465 / 10000 = 1.7465,
                    // shown as about 1.74. Nothing here derives one from the other.
                    Text(
                        text = "约1.74元",
                        modifier = Modifier
                            .background(Color.White, RoundedCornerShape(topStart = 11.dp, topEnd = 10.dp, bottomEnd = 10.dp, bottomStart = 0.dp))
                            .padding(horizontal = 6.dp,vertical = 0.dp)
                        ,
                        color = colorResource(id = R.color.yellow_F26224),
                        fontSize = 12.sp
                    )

                }
                Box(
                    modifier = Modifier.align(Alignment.BottomEnd)
                        .background(Color.White, RoundedCornerShape(15.dp))
                        .height(30.dp).width(72.dp).clickableWithoutIndication {
                            // The explicit Intent names WithdrawActivity directly, so no intent
                            // resolution is involved.
                            context.startActivity(
                                Intent(
                                    context,
                                    WithdrawActivity::class.java
                                )
                            )
                        },
                    contentAlignment = Alignment.Center
                ) {
                    Text(text = "去提现", color =  colorResource(id = R.color.yellow_F26224), fontSize = 12.sp)

                }


            }
            VSpacer(10.dp)
            Text(
                text = "今日收益 888   累计收益21864",
                modifier = Modifier.padding(horizontal = 18.dp),
                color = Color.White,
                fontSize = 12.sp,
                lineHeight = 12.sp
            )
            VSpacer(15.dp)
            // background comes before padding in the chain, so the tint fills the full width while
            // the text inside is inset by 18dp.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(40.dp)
                    .background(colorResource(id = R.color.white_opacity_15))
                    .padding(horizontal = 18.dp),
                contentAlignment = Alignment.CenterStart
            ) {
                Text(
                    text ="汇率：10000金币=1元",
                    color = Color.White,
                    fontSize = 12.sp,
                    lineHeight = 12.sp
                )
            }
        }
    }
}
