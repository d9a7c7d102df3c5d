/*
 * Shows a small centered panel announcing a sign-in reward: a coin image, the amount "+180" and a
 * caption, stacked in a dark rounded box 118 dp wide. It extends BoxScope, so it can only be
 * called inside a Box, whose bounds it centers in. All content is fixed, so nothing is passed in
 * or returned.
 */
package com.kt.novel.ui.main.bonus.dialog

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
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
import com.kt.lib_base.widget.VSpacer
import com.kt.novel.R

@Composable
fun BoxScope.SignSuccessDialog() {
    // The order matters: width and centering come first, then the background, which fills exactly
    // that 118 dp width with 12 dp rounded corners; the height follows the content.
    Column(
        modifier = Modifier
            .width(118.dp)
            .align(Alignment.Center)
            .background(
                color = colorResource(id = R.color.black_80_opacity_90),
                shape = RoundedCornerShape(12.dp)
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        Image(
            painter = painterResource(id = R.drawable.ic_bonus_money_two),
            contentDescription = "",
            modifier = Modifier
                .height(58.dp)
                .width(50.dp)
        )

        // lineHeight equals fontSize, so each text line is only as tall as its glyphs, which keeps
        // the vertical spacing under the control of the VSpacer calls.
        Text(
            text = "+180",
            color = Color.White,
            fontSize = 18.sp,
            fontWeight = FontWeight.ExtraBold,
            lineHeight = 18.sp
        )

        VSpacer(space = 5.dp)

        Text(text = "签到成功奖励", color = Color.White, fontSize = 13.sp, lineHeight = 13.sp)

        // The column has no padding, so this spacer is the only bottom margin; at the top the
        // image sits directly against the panel edge.
        VSpacer(space = 15.dp)
    }
}
