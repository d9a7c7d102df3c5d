/*
 * Lays out search terms as wrapping, pill-shaped chips and reports which one was tapped. Only the
 * first 20 terms are drawn. A tap passes that term's index in testList to callBack. The text color
 * depends on title: a title equal to the default value gets one color and any other title gets the
 * other.
 */
package com.kt.novel.ui.main.book_mall.search

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.kt.lib_base.getBlack_1a
import com.kt.lib_base.getBlack_80
import com.kt.lib_base.getBlack_f1f5f8_black0e
import com.kt.lib_base.ext.clickableWithoutIndication

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun SearchHistoryItem(title:String = "历史搜索",testList:List<String>, callBack: (Int) -> Unit){

    // Chips wrap onto new lines when the row is full, with a 10dp gap both between chips and
    // between lines.
    FlowRow(horizontalArrangement = Arrangement.spacedBy(10.dp),verticalArrangement = Arrangement.spacedBy(10.dp)){
        // The loop keeps each term's original position, so the index sent to callBack can be used
        // directly to look up the tapped string in testList.
        testList.forEachIndexed {index,text->
            // Only the first 20 entries are shown
            if(index<20){
                // The click is applied before the size, background and padding, so the whole chip
                // including its padding can be tapped. A 28dp height with a 14dp corner radius
                // makes both ends fully round. The background comes before the padding, so the
                // pill also covers the 11dp side padding.
                Text(text = text,
                    modifier = Modifier.clickableWithoutIndication{callBack.invoke(index)}.height(28.dp).background(color = colorResource(id = getBlack_f1f5f8_black0e()), shape = RoundedCornerShape(14.dp))
                        .padding(horizontal = 11.dp),
                    color = colorResource(id = if(title=="历史搜索")getBlack_80() else getBlack_1a()),
                    fontSize = 14.sp,
                    lineHeight = 28.sp)
            }
        }
    }
}
