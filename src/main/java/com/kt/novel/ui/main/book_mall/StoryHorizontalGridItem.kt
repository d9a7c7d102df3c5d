/*
 * Draws one ranked entry of a horizontally laid out book list as a Compose row holding a cover
 * image, a rank number and a column with title and author. The caller passes the zero-based
 * position and the book bean, and the position drives both the shown rank and its colour. Tapping
 * anywhere in the row starts StoryIntroActivity with the book's id under the "bookId" extra.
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
import com.kt.novel.ui.main.story.intro.StoryIntroActivity

@Composable
fun StoryHorizontalGridItem(index: Int = 0, bean: BookListBean? = null) {
    val context = LocalContext.current
    // A null bean renders nothing at all, so the defaults of both parameters yield an empty
    // composable.
    bean?.let {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
            modifier = Modifier
                .fillMaxWidth()
                .clickableWithoutIndication {
                    // The context is captured from LocalContext during composition and used later
                    // inside the click lambda.
                    context.startActivity(
                        Intent(
                            context,
                            StoryIntroActivity::class.java
                        ).putExtra("bookId", it.id)
                    )
                }
        ) {
            // The cover is fixed at 42 by 56 dp and ContentScale.FillBounds stretches the image to
            // exactly that size, so covers with another aspect ratio are distorted rather than
            // cropped. Clipping comes before the background and border, which keeps the white fill
            // inside the rounded corners.
            AsyncImage(
                model = it.pic_url, contentDescription = "", modifier = Modifier
                    .width(42.dp)
                    .height(56.dp)
                    .clip(RoundedCornerShape(5.dp))
                    .background(colorResource(white))
                    .border(0.5.dp, colorResource(black_e6), RoundedCornerShape(5.dp)),
                contentScale = ContentScale.FillBounds,
            )
            HSpacer(10.dp)
            // The rank shown is one-based: index 0 displays "1" and index 9 displays "10".
            Text(
                text = (index + 1).toString(),
                // The first three ranks get highlight colours
                color = colorResource(
                    when (index) {
                        // For example, index 3 falls to the else branch and its rank "4" is drawn
                        // in black_1a like the title.
                        0 -> R.color.red_FF4C4C
                        1 -> R.color.yellow_FF884C
                        2 -> R.color.yellow_FFB54C
                        else -> black_1a
                    }
                ),
                fontSize = 15.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.End
            )
            HSpacer(5.dp)
            // The column's height equals the cover's 56 dp, so the text block lines up with the
            // image.
            Column(
                modifier = Modifier.height(56.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // weight(1f) gives the title all height the author line leaves over, which keeps
                // the author at the bottom of the column even when the title is one line.
                Text(
                    text = it.book_name,
                    color = colorResource(black_1a),
                    fontSize = 13.sp,
                    fontWeight = FontWeight.Bold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    modifier = Modifier.weight(1f)
                )
                Text(
                    text = it.author_name,
                    color = colorResource(black_80),
                    fontSize = 12.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            }
        }
    }
}
