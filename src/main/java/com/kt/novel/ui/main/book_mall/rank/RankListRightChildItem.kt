/*
 * Builds one row of a ranking list from a BookListBean: a rank number, a fixed-size cover image,
 * then the book name above a tag and word-count line. The zero-based index sets both the shown
 * rank (index + 1) and its color. Tapping anywhere on the row opens StoryIntroActivity, passing
 * the book's id under the "bookId" extra.
 */
package com.kt.novel.ui.main.book_mall.rank

import android.content.Intent
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.background
import androidx.compose.foundation.border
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
import com.kt.lib_net.model.book.BookListBean
import com.kt.novel.R
import com.kt.novel.ui.main.story.intro.calculateNum
import com.kt.novel.ui.main.story.intro.StoryIntroActivity

/**
 * index defaults to 0, so a caller that omits it gets the rank "1" in the first highlight color.
 */
@Composable
fun RankListRightChildItem(index: Int = 0, bookListBean: BookListBean) {
    // The context is read here during composition because the click lambda runs later, outside
    // composition, where LocalContext cannot be read.
    val context = LocalContext.current
    // clickableWithoutIndication comes first in the chain, so the tap area covers the whole row,
    // including the 3dp end padding added after it.
    Row(
        modifier = Modifier
            .clickableWithoutIndication {
                context.startActivity(
                    Intent(
                        context, StoryIntroActivity::class.java
                    ).putExtra("bookId", bookListBean.id)
                )
            }
            .background(colorResource(id = white))
            .padding(end = 3.dp)
            .clip(RoundedCornerShape(6.dp)),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The top three ranks get highlight colors
        val colorId = when (index) {
            // For example, index 0 shows "1" in red, and index 3 falls to the else branch and
            // shows "4" in black_1a.
            0 -> R.color.red_FF4C4C
            1 -> R.color.yellow_FF884C
            2 -> R.color.yellow_FFB54C
            else -> black_1a
        }

        // The rank is set to TextAlign.End, but it takes only its own width, so numbers of
        // different widths push the cover sideways.
        Text(
            text = "${(index + 1)}",
            color = colorResource(id = colorId),
            fontSize = 15.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.End
        )

        HSpacer(15.dp)

        // The cover is fixed at 48x64dp with FillBounds, so covers of another aspect ratio are
        // stretched rather than cropped; the rounded border is drawn over the clipped image.
        AsyncImage(
            model = bookListBean.pic_url,
            contentDescription = "",
            modifier = Modifier
                .width(48.dp)
                .height(64.dp)
                .clip(RoundedCornerShape(6.dp))
                .background(color = colorResource(id = white))
                .border(
                    width = 0.5.dp, colorResource(id = black_e6),
                    RoundedCornerShape(6.dp)
                ),
            contentScale = ContentScale.FillBounds
        )
        HSpacer(10.dp)

        // The column height matches the cover's 64dp, so SpaceEvenly spreads the name and info
        // lines within the cover height.
        Column(modifier = Modifier.height(64.dp), verticalArrangement = Arrangement.SpaceEvenly, horizontalAlignment = Alignment.Start) {
            // Long names wrap to at most two lines and then end in an ellipsis.
            Text(
                text = bookListBean.book_name,
                modifier = Modifier,
                color = colorResource(id = black_1a),
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )

            // A non-empty tag gives "tag  · N字", where N is calculateNum(word_count). An empty tag
            // swaps the dot for a space, so the line starts with blank space before the count.
            Text(
                text = "${bookListBean.tag_name}  ${if (bookListBean.tag_name.isNotEmpty())
                            '\u00b7'
                        else
                            ' '} ${calculateNum(bookListBean.word_count)}字",
                color = colorResource(id = black_80),
                fontSize = 12.sp,
                lineHeight = 12.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
    }
}
