/*
 * Draws an "add" tile for the book shelf: a tappable bordered image over two blank text lines,
 * which invokes the caller's callback when tapped.
 */
package com.kt.novel.ui.main.book_shelf

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.kt.lib_base.ext.clickableWithoutIndication
import com.kt.novel.R

@Composable
fun AddItem(
    callBack: () -> Unit,
){
    // The fixed 229.dp height is the space that the weighted Spacer below divides up.
    Column(
        modifier = Modifier
            .height(229.dp)
            .padding(vertical = 12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Tapping the image runs callBack with no ripple. The clip comes before border and
        // background in the modifier chain, so both are drawn inside the 8.dp rounded corners.
        Image(
            painter = painterResource(id = R.drawable.ic_add_circle),
            contentDescription = "",
            contentScale = ContentScale.Inside,
            modifier = Modifier
                .clickableWithoutIndication { callBack() }
                .width(100.dp)
                .height(133.dp)
                .clip(RoundedCornerShape(8.dp))
                .border(0.5.dp,colorResource(R.color.black_e6),RoundedCornerShape(8.dp))
                .background(Color.White)
        )
        // A single space still lays out a line at 15.sp, reserving vertical room without showing
        // any text.
        Text(
            text = " ",
            color = colorResource(id = R.color.black_1a),
            overflow = TextOverflow.Ellipsis,
            fontSize = 15.sp,
            lineHeight = 15.sp,
            maxLines = 2,
        )
        // Takes all height left over in the column, which pushes the following 12.sp line to the
        // bottom edge.
        Spacer(modifier = Modifier.weight(1f))
        Text(
            text = " ",
            color = colorResource(id = R.color.black_80),
            overflow = TextOverflow.Ellipsis,
            fontSize = 12.sp,
            lineHeight = 12.sp,
            maxLines = 1,
        )

    }
}
