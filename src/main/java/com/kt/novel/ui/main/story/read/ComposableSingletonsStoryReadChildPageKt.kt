/*
 * Holds composable lambdas as fields of one object, so each is created once, when the object is
 * first used, and then shared by every caller. lambda1 draws nothing. lambda2 draws a small
 * tappable label. lambda3 starts out as the file-level empty BoxScope lambda below.
 */
package com.kt.novel.ui.main.story.read

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.kt.lib_base.ext.clickableWithoutIndication
import com.kt.novel.R

@Suppress("UNUSED")
internal object ComposableSingletonsStoryReadChildPageKt {

    @JvmField
    var lambda1: @Composable() () -> Unit = {

    }

    /**
     * Draws white 12sp text reading "加入书架" ("Add to bookshelf") on the theme colour inside a 12dp
     * rounded shape. The click modifier comes first, so its area covers the whole coloured shape.
     * Background is applied before padding, so the 11dp by 6dp padding sits inside the colour.
     */
    @JvmField
    var lambda2: @Composable() RowScope.() -> Unit = {
        Text(
            modifier = Modifier
                .clickableWithoutIndication {

                }
                .background(
                    color = colorResource(id = R.color.theme),
                    shape = RoundedCornerShape(12.dp)
                )
                .padding(horizontal = 11.dp, vertical = 6.dp),
            text = "加入书架",
            color = colorResource(id = R.color.white),
            textAlign = TextAlign.Center,
            fontSize = 12.sp,
            lineHeight = 12.sp
        )
    }

    /**
     * Starts as the same lambda instance as the top-level value below. Because the field is a var,
     * reassigning it later does not change that top-level value.
     */
    @JvmField
    var lambda3: @Composable() BoxScope.() -> Unit = ComposableSingletonsStoryReadChildPage3
}

/**
 * Shared BoxScope content that renders nothing.
 */
internal val ComposableSingletonsStoryReadChildPage3: @Composable BoxScope.() -> Unit = {}
