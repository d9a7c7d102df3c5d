/*
 * Draws a section header with a bold title on the left and an optional delete icon on the right
 * edge. The icon appears only when isShowDelete is true. Tapping it invokes callBack if one was
 * given and otherwise does nothing, so a caller can show the icon without handling taps.
 */
package com.kt.novel.ui.main.book_mall.search

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.kt.lib_base.getBlack_1a
import com.kt.lib_base.ext.clickableWithoutIndication
import com.kt.novel.R

@Composable
fun SearchHistoryItemHeader(title:String,isShowDelete:Boolean = false,callBack:(() -> Unit)? = null){
    // The 25dp top and 15dp bottom padding space the header away from the content above it and the
    // chips below it.
    Row(
        Modifier.padding(top = 25.dp,bottom=15.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ){
        Text(text = title,
            color = colorResource(id = getBlack_1a()),
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold
        )
        // The weighted spacer takes all leftover width, which pushes the icon to the far right.
        // Without it, the icon would sit right after the title.
        Spacer(modifier = Modifier.weight(1f))
        if(isShowDelete){
            // The icon has an empty content description. The click is set before the size, so the
            // tap area is exactly the 18dp square.
            Image(painter = painterResource(id = R.drawable.ic_delete_black),"",modifier = Modifier.clickableWithoutIndication{callBack?.invoke()}.height(18.dp).width(18.dp))
        }
    }
}
