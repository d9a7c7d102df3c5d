/*
 * Draws one book in a vertical list as a tappable row, with the cover on the left and a text
 * column on the right. The text column holds the title and score, a description of up to two
 * lines, and a line with the tag and word count. A null book draws nothing. Tapping the row opens
 * StoryIntroActivity and passes the book's id under the "bookId" extra.
 */
package com.kt.novel.ui.main.book_mall

import android.content.Intent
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
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.kt.lib_base.black_1a
import com.kt.lib_base.black_80
import com.kt.lib_base.black_e6
import com.kt.lib_base.ext.clickableWithoutIndication
import com.kt.lib_base.white
import com.kt.lib_base.widget.HSpacer
import com.kt.lib_base.widget.VSpacer
import com.kt.lib_net.model.book.BookListBean
import com.kt.novel.R
import com.kt.novel.ui.main.story.intro.StoryIntroActivity
import com.kt.novel.ui.main.story.intro.calculateNum

@Composable
fun StoryVerticalItem(index: Int=0, bookItem: BookListBean?=null) {
    // The context is read here, during composition, because the click lambda runs later, outside
    // composition, where LocalContext.current cannot be read.
    val mContext = LocalContext.current

    // With a null bookItem nothing is emitted, so the item takes no space in the list.
    bookItem?.let {
        // Modifier order matters here. The click area and the background cover the whole padded
        // row, and the background rounds only the bottom corners. The clip comes after the
        // padding, so it acts only on the content inside it.
        Row(modifier = Modifier
            .clickableWithoutIndication {
                mContext.startActivity(
                    Intent(mContext, StoryIntroActivity::class.java)
                        .putExtra("bookId", it.id)
                )
            }
            .background(
                colorResource(id = white),
                RoundedCornerShape(0.dp, 0.dp, 6.dp, 6.dp)
            )
            .padding(horizontal = 15.dp, vertical = 13.dp)
            .clip(RoundedCornerShape(6.dp)),
            verticalAlignment = Alignment.CenterVertically) {
            // FillBounds stretches the cover to exactly 70 by 93 dp, whatever its aspect ratio.
            // The clip and the border share the 6 dp corner, so the border follows the clipped
            // edge.
            AsyncImage(
                model = it.pic_url,
                contentDescription = "",
                modifier = Modifier
                    .width(70.dp)
                    .height(93.dp)
                    .clip(RoundedCornerShape(6.dp))
                    .background(color = colorResource(id = white))
                    .border(0.5.dp, color = colorResource(id = black_e6), RoundedCornerShape(6.dp)),
                contentScale = ContentScale.FillBounds
            )

            HSpacer(10.dp)
            // The column is fixed at the cover's 93 dp height, so the text block lines up with the
            // cover top and bottom.
            Column(modifier = Modifier
                .height(93.dp)
                .padding(horizontal = 0.dp, vertical = 3.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start) {

                Row(modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.Top) {
                    // With weight(1f) the title gets only the width left after the score, so a
                    // long title is cut with an ellipsis while the score is always shown in full.
                    Text(modifier = Modifier.weight(1f),
                        text = it.book_name,
                        color = colorResource(id = black_1a),
                        fontSize = 15.sp,
                        fontWeight = FontWeight.Bold,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1)

                    HSpacer(10.dp)
                    Text(text = it.score,
                        color = colorResource(id = R.color.red_FF374B),
                        fontSize = 15.sp,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.End)
                }
                VSpacer(8.dp)
                // weight(1f) gives the description all the height left after the title row, the 8
                // dp spacer and the last line. This pins the tag line to the bottom of the column.
                Text(modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
                    text = it.book_desc,
                    color = colorResource(id = black_80),
                    fontSize = 12.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2)

                // A non-empty tag is followed by a middle dot; an empty tag leaves only spaces.
                // The line ends with calculateNum(word_count) and the suffix 字.
                Text(modifier = Modifier.fillMaxWidth(),
                    text = "${it.tag_name}  ${if (it.tag_name.length>0){'·'} else{' '}} ${calculateNum(it.word_count)}字",
                    color = colorResource(id = black_80),
                    fontSize = 12.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1)
            }
        }
    }
}
