/*
 * Shows body text cut to four lines with an ellipsis, and each tap switches between that and the
 * full text. The flag is kept in remembered state, so it survives recomposition but starts
 * collapsed again when the text re-enters composition.
 */
package com.kt.novel.ui.main.story.intro

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp

import com.kt.lib_base.R as LibBaseR
import com.kt.novel.R

@Composable
fun ExpandableText(text: String) {
    // Starts collapsed, and changing it makes the text recompose with the new line limit.
    var expanded by remember { mutableStateOf(false) }
    Box(modifier = Modifier,contentAlignment = Alignment.TopStart) {
        // The click offset is ignored, so a tap anywhere on the text toggles it. Int.MAX_VALUE
        // removes the line limit instead of choosing a fixed count.
        ClickableText(
            text = AnnotatedString(text),
            modifier = Modifier,
            style = TextStyle(color = colorResource(R.color.black_333), fontSize = 15.sp, fontFamily = FontFamily(Font(LibBaseR.font.misans_medium)),lineHeight = 24.sp),
            overflow = TextOverflow.Ellipsis,
            maxLines = if (!expanded) 4 else Int.MAX_VALUE,
            onClick = { expanded = !expanded }
        )
    }
}
