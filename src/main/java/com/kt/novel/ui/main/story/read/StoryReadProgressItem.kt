/*
 * Draws a 48dp reading-progress bar with a previous-chapter icon, a themed slider and a
 * next-chapter icon. The slider writes straight into the caller's MutableState, so the caller sees
 * the new position on recomposition. Taps are reported through callBack as 1 (the row, which
 * includes the previous icon) or 2 (the next icon).
 */
package com.kt.novel.ui.main.story.read

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Slider
import androidx.compose.material.SliderDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.kt.lib_base.ext.clickableWithoutIndication
import com.kt.lib_base.widget.HSpacer
import com.kt.novel.R

@Composable
fun StoryReadProgressItem(
    sliderPosition: MutableState<Float>, maxNum: Float, callBack: (Int) -> Unit
) {
    // The click handler sits on the whole Row, so taps on the left icon, the spacers or the
    // padding all send 1. The left Image has no click handler of its own.
    Row(
        modifier = Modifier
            .clickableWithoutIndication { callBack(1) }
            .fillMaxWidth()
            .height(48.dp)
            .padding(horizontal = 38.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(id = R.drawable.ic_read_previous_chapter),
            contentDescription = "",
            modifier = Modifier
                .height(18.dp)
                .width(16.dp)
        )
        HSpacer(22.dp)
        // Dragging only updates the shared state and fires no callback, so the caller must read
        // sliderPosition to act on it. The value runs from 0 to maxNum, and weight(1f) gives the
        // slider whatever width is left after the 32dp of icons and 44dp of spacers.
        Slider(
            value = sliderPosition.value,
            onValueChange = { sliderPosition.value = it },
            modifier = Modifier.weight(1f),
            valueRange = 0f..maxNum,
            colors = SliderDefaults.colors(
                thumbColor = colorResource(id = R.color.theme),
                activeTrackColor = colorResource(id = R.color.theme),
                inactiveTrackColor = colorResource(id = R.color.black_f5)
            )
        )
        HSpacer(22.dp)
        // This icon has its own click handler, which sends 2 for the next chapter.
        Image(
            painter = painterResource(id = R.drawable.ic_read_next_chapter),
            contentDescription = "",
            modifier = Modifier
                .clickableWithoutIndication { callBack(2) }
                .height(18.dp)
                .width(16.dp)
        )
    }
}
