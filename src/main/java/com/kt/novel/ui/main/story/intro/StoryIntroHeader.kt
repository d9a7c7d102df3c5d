/*
 * Draws the header row of a book's intro screen: a fixed-size cover loaded from the book's picture
 * URL on the left, with title, author, and category plus word count stacked beside it. Every value
 * comes from the one Book passed in, and the composable keeps no state of its own.
 */
package com.kt.novel.ui.main.story.intro

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil.compose.AsyncImage

import com.kt.lib_base.widget.HSpacer
import com.kt.lib_net.model.book.Book
import com.kt.novel.R

@Composable
fun StoryIntroHeader(
    item: Book
) {
    Row(modifier = Modifier
        .fillMaxWidth()
        .background(Color.White)
        .padding(horizontal = 15.dp, vertical = 6.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top) {
        // Clip and border share the same 8dp shape so the border follows the rounded corners.
        // FillBounds stretches the image to exactly 102x136dp, ignoring its aspect ratio.
        AsyncImage(
            model = item.pic_url,
            contentDescription = "",
            modifier = Modifier
                .height(136.dp)
                .width(102.dp)
                .clip(RoundedCornerShape(8.dp))
                .border(0.5.dp, colorResource(R.color.black_e6), RoundedCornerShape(8.dp)),
            contentScale = ContentScale.FillBounds
        )
        HSpacer(space = 10.dp)
        // The height matches the cover's 136dp, so SpaceAround spreads the three texts over the
        // cover's height, less 3dp at top and bottom.
        Column(modifier = Modifier
            .height(136.dp)
            .padding(
                top = 3.dp, bottom = 3.dp
            ),
            verticalArrangement = Arrangement.SpaceAround,
            horizontalAlignment = Alignment.Start) {
            // The title is capped at two lines with an ellipsis. Line height equals font size so
            // both lines stay tight within the column.
            Text(
                text = item.book_name,
                color = colorResource(R.color.black_1a),
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
                lineHeight = 18.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )
            // No maxLines is set here, so a long author name wraps.
            Text(
                text = item.author_name,
                color = colorResource(R.color.black_666),
                fontSize = 14.sp,
                lineHeight = 14.sp
            )
            // The word count passes through calculateNum before the suffix is appended.
            Text(
                text = "${item.category_name} · ${calculateNum(item.word_count)}字",
                color = colorResource(R.color.black_666),
                fontSize = 14.sp,
                lineHeight = 14.sp
            )
        }
    }
}
