/*
 * Draws a fixed-height red card showing the user's gold-coin balance, with an image next to the
 * title and a "查看/提现" link that opens MyEarningsActivity. BonusGoldItem takes no parameters and
 * holds no state: the coin count and the yuan amount are fixed text in the layout. The only
 * behaviour is the tap handler on the link, which starts MyEarningsActivity.
 */
package com.kt.novel.ui.main.bonus

import android.content.Intent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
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
import com.kt.novel.ui.main.bonus.earnings.MyEarningsActivity

@Composable
fun BonusGoldItem() {
    // The context is read here, during composition, because a CompositionLocal cannot be read
    // inside the non-composable click lambda that uses it below.
    val context = LocalContext.current
    // The modifier order matters: the first padding leaves a 15dp outer margin, the background
    // then fills the remaining width at 100dp high, and the last padding insets the content 15dp
    // inside the red area.
    Column(
        modifier = Modifier
            .padding(horizontal = 15.dp)
            .height(100.dp)
            .fillMaxWidth()
            .background(color = colorResource(R.color.red_FF4C4C), shape = RoundedCornerShape(8.dp))
            .padding(horizontal = 15.dp),
        verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.Start
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                "我的金币",
                color = colorResource(id = R.color.white),
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold
            )
            HSpacer(3.dp)
            Image(
                painter = painterResource(R.drawable.ic_bonus_wechat_withdraw),
                contentDescription = "",
                modifier = Modifier
                    .width(75.dp)
                    .height(18.dp)
            )
        }
        VSpacer(10.dp)
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Bottom alignment lines the 15sp amount up with the bottom of the 30sp number instead
            // of centring it.
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Bottom
            ) {
                // Setting lineHeight equal to fontSize trims extra vertical space, so bottom
                // alignment with the amount text stays tight.
                Text(
                    "17000", color = colorResource(id = R.color.white),
                    fontSize = 30.sp, fontWeight = FontWeight.ExtraBold,
                    lineHeight = 30.sp
                )
                // The 3dp bottom padding lifts the smaller text slightly to sit visually level
                // with the large digits.
                Text(
                    "≈1.74元", modifier = Modifier.padding(bottom = 3.dp),
                    color = colorResource(id = R.color.white),
                    fontSize = 15.sp,
                )
            }
            // The weighted spacer takes all leftover width, pushing the link and arrow to the
            // card's right edge.
            Spacer(modifier = Modifier.weight(1f))
            // Only this text is clickable; the arrow image after it has no click handler.
            Text(
                "查看/提现",
                modifier = Modifier.clickableWithoutIndication {
                    context.startActivity(
                        Intent(
                            context,
                            MyEarningsActivity::class.java
                        )
                    )
                },
                color = colorResource(id = R.color.white),
                fontSize = 12.sp
            )
            HSpacer(5.dp)
            Image(
                painter = painterResource(R.drawable.ic_arrow_next_white),
                contentDescription = "",
                modifier = Modifier
                    .height(10.dp)
                    .width(5.dp)
            )
        }
    }
}
