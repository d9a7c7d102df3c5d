/*
 * Shows a fixed-width column of five category tags. Tapping a tag passes its position to the
 * callback. The highlighted tag is taken from a LazyListState that the caller supplies, and this
 * column never scrolls that state itself.
 */
package com.kt.novel.ui.main.classify

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.kt.lib_base.ext.clickableWithoutIndication
import com.kt.novel.R

/**
 * The default scroll state is not attached to any list, so its first visible index stays 0 and the
 * first tag stays highlighted.
 */
@Composable
fun ClassifyLeftItem(scrollState: LazyListState = rememberLazyListState(), callBack: (Int) -> Unit) {
    val leftTagList = listOf<String>("热门", "题材", "情节", "角色", "风格")
    // The highlighted tag follows the first visible item of the given scroll state
    val selectIndex = remember {
        // derivedStateOf makes readers recompose only when the index changes, not on every scroll
        // pixel.
        derivedStateOf {
            scrollState.firstVisibleItemIndex
        }
    }
    LazyColumn(
        modifier = Modifier.width(70.dp),
        contentPadding = PaddingValues(15.dp),
        verticalArrangement = Arrangement.spacedBy(48.dp)
    ) {
        // The item index is both the callback value and the value compared for highlighting. For
        // example, a first visible index of 2 highlights the third tag. An index of 5 or more
        // highlights none.
        items(leftTagList.size) { index ->
            Text(
                text = leftTagList[index],
                modifier = Modifier.clickableWithoutIndication { callBack(index) },
                color = colorResource(id = if (selectIndex.value == index) R.color.black_1a else R.color.black_80),
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                lineHeight = 14.sp,
            )
        }
    }
}
