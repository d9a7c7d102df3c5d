/*
 * Draws a full-screen loading overlay: a box filling all available space centers a 100 dp rounded,
 * translucent black card that stacks an orange round-capped spinner above white loading text, with
 * VSpacer calls between them.
 */
package com.kt.lib_base.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.unit.dp

@Composable
fun LoadingWidget(){
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        // The card is clipped before the background is drawn, so the 40%-opaque black fill takes
        // the 10 dp rounded corners; swapping the two modifiers would paint square corners.
        Column(
            modifier = Modifier
                .size(100.dp)
                .clip(RoundedCornerShape(10.dp))
                .background(Color.Black.copy(alpha = 0.4f)),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The spacers (15, 15 and 10 dp) plus the spinner and text must fit the fixed 100 dp
            // height; anything taller is cut off by the clip.
            VSpacer(15.dp)
            CircularProgressIndicator(
                color = Color(0xFFFF8A00),
                strokeCap = StrokeCap.Round
            )
            VSpacer(15.dp)
            Text(
                text = "正在加载...",
                color = Color.White
            )
            VSpacer(10.dp)
        }
    }
}
