/*
 * Keeps the list footer as a stored composable lambda with a LazyItemScope receiver, so it fits
 * the content parameter of a lazy list item. It draws one line of centered grey 13sp text across
 * the full width.
 */
package com.kt.novel.ui.main.mine.read_record

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.kt.novel.R

/**
 * 阅读记录列表底部的“已经到底了”提示项。
 */
internal object ComposableSingletonsReadRecordPageKt {

    internal var footer: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = "-已经到底了-", 
            modifier = Modifier.fillMaxWidth(), 
            color = colorResource(R.color.black_666), 
            fontSize = 13.sp, 
            textAlign = TextAlign.Center
        )
    }
}
