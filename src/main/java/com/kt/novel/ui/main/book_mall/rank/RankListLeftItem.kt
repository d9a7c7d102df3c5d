/*
 * Shows rank tag names in a fixed-width vertical list and reports taps by index. The selected
 * index lives in remembered local state, starting at 0, so the first tag is highlighted before any
 * tap. The caller hears of changes only through the callback and cannot set the selection.
 */
package com.kt.novel.ui.main.book_mall.rank

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.kt.lib_base.black_1a
import com.kt.lib_base.black_80
import com.kt.lib_base.ext.clickableWithoutIndication
import com.kt.lib_net.model.book.TagBean

@Composable
fun RankListLeftItem(leftTagList: List<TagBean>, callBack: (Int) -> Unit) {
    // Index of the currently highlighted tag
    val selectIndex = remember { mutableStateOf(0) }
    LazyColumn(
        modifier = Modifier.width(90.dp),
        contentPadding = PaddingValues(15.dp),
        verticalArrangement = Arrangement.spacedBy(48.dp)
    ) {
        // Items are created by count, and each index serves both to look up the tag and to compare
        // with the selection; an empty list shows nothing.
        items(leftTagList.size) { index ->
            Text(
                text = leftTagList[index].name,
                modifier = Modifier.clickableWithoutIndication {
                    // Setting the state first causes recomposition, so colors swap: the tapped row
                    // turns black_1a and the rest turn black_80.
                    selectIndex.value = index
                    // This runs even when the tapped tag is already selected.
                    callBack.invoke(index)
                },
                fontWeight = FontWeight.Bold,
                fontSize = 14.sp,
                lineHeight = 14.sp,
                color = colorResource(id = if (selectIndex.value == index) black_1a else black_80),
            )
        }
    }
}
