/*
 * Draws the reading screen's action bar: a row of two tappable columns, each an 18dp icon above a
 * 12sp label, one for the catalog and one for settings. Taps are not handled here; each column
 * only passes a fixed integer code to callBack for the caller to act on.
 */
package com.kt.novel.ui.main.story.read

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.kt.lib_base.ext.clickableWithoutIndication
import com.kt.lib_base.widget.VSpacer

import com.kt.novel.R

/**
 * callBack is called once per tap with the code of the tapped column, 0 or 4.
 */
@Composable
fun StoryReadActionItem(callBack: (type: Int) -> Unit) {
    // SpaceEvenly spreads the two columns evenly across the width left after the 38dp side
    // padding.
    Row(
        modifier = Modifier
            .padding(horizontal = 38.dp, vertical = 15.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.Top
    ) {
        Column(horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center,
            modifier = Modifier.clickableWithoutIndication {
                // Code 0 marks the catalog column; handlers must use this exact value.
                callBack.invoke(0)
            }) {
            Image(
                painter = painterResource(R.drawable.ic_read_catalog),
                contentDescription = "",
                modifier = Modifier.size(18.dp)
            )
            // Keeps a 5dp gap between the icon and its label.
            VSpacer(5.dp)
            Text(text = "目录", color = colorResource(R.color.black_1a), fontSize = 12.sp)

        }
        Column(horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center,
            modifier = Modifier.clickableWithoutIndication {
                // Code 4 marks settings; the codes are not consecutive, so a handler must match 4,
                // not 1.
                callBack.invoke(4)
            }) {
            Image(
                painter = painterResource(R.drawable.ic_read_set),
                contentDescription = "",
                modifier = Modifier.size(18.dp)
            )
            VSpacer(5.dp)
            Text(text = "设置", color = colorResource(R.color.black_1a), fontSize = 12.sp)

        }
    }
}
