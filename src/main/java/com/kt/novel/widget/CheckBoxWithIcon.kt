/*
 * Draws a circular, fixed-size toggle that shows one of two painters according to a flag held by
 * the caller. It keeps no state of its own: a tap only reports the inverted flag, so the caller
 * must pass that value back as clicked before the image switches.
 */
package com.kt.novel.widget

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.kt.novel.R

@Composable
fun CheckBoxWithIcon(
    modifier: Modifier = Modifier,
    selectImage: Painter = painterResource(id = R.drawable.cb_select),
    unSelectImage: Painter = painterResource(id = R.drawable.cb_un),
    imageWidth: Dp = 22.dp,
    imageHeight: Dp = 22.dp,
    clicked: Boolean = false,
    onClick: (Boolean) -> Unit,
) {
    IconButton(
        onClick = { onClick(!clicked) },
        modifier = modifier
            .width(imageWidth)
            .height(imageHeight)
            .clip(shape = CircleShape)
    ) {
        Image(
            painter = if (clicked) selectImage else unSelectImage,
            contentDescription = null
        )
    }

}
