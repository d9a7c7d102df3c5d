/*
 * Draws one book cell for a grid: a cover scaled from the given width, a title clipped to two
 * lines, and a bottom line that shows either the tag or the score, depending on `type`. Tapping
 * anywhere in the cell starts StoryIntroActivity for that book.
 */
package com.kt.novel.ui.main.book_mall

import android.content.Intent
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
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
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.kt.lib_base.widget.VSpacer
import com.kt.lib_base.ext.clickableWithoutIndication
import com.kt.lib_base.black_1a
import com.kt.lib_base.black_80
import com.kt.lib_base.black_e6
import com.kt.lib_base.white
import com.kt.lib_net.model.book.BookListBean
import com.kt.novel.R
import com.kt.novel.ui.main.story.intro.StoryIntroActivity

@Composable
fun StoryGridItem(item: BookListBean, itemSize: Dp, type: Int = 0) {
    val context = LocalContext.current

    // The click handler sits on the whole Column, so the cover, the title and the bottom line all
    // lead to the same screen.
    Column(
        modifier = Modifier
            .clickableWithoutIndication {
                // The book's `id` is passed under the "bookId" extra key, so any screen reading it
                // must use that exact key.
                context.startActivity(
                    Intent(
                        context,
                        StoryIntroActivity::class.java
                    ).putExtra("bookId", item.id)
                )
            }
            .fillMaxSize()
            .background(colorResource(id = white)), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // This keeps the cover at a 70:93 width-to-height ratio. For example, an itemSize of 70.dp
        // gives 93.dp, and 100.dp gives about 132.9dp.
        val picHeight = 93 * itemSize / 70
        // `Crop` fills the full width-by-height box, so covers whose shape differs lose their
        // edges instead of being letterboxed.
        AsyncImage(
            model = item.pic_url, contentDescription = "",
            modifier = Modifier
                .width(itemSize)
                .height(picHeight)
                .clip(RoundedCornerShape(6.dp))
                .border(
                    width = 0.5.dp,
                    color = colorResource(id = black_e6),
                    shape = RoundedCornerShape(6.dp)
                ),
            contentScale = ContentScale.Crop
        )
        VSpacer(5.dp)
        // The fixed 39.dp height keeps every cell the same height, whether the title takes one
        // line or is cut off with an ellipsis at two.
        Text(
            text = item.book_name,
            modifier = Modifier
                .height(39.dp)
                .fillMaxWidth(),
            color = colorResource(id = black_1a),
            fontSize = 13.sp,
            fontWeight = FontWeight.Bold,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
        )
        VSpacer(5.dp)
        // type 1 shows the score highlighted instead of the tag
        val text = if (type == 1) "${item.score} 分" else item.tag_name
        // Any `type` other than 1, including the default 0, gets the medium-weight tag style.
        val weight = if (type == 1) FontWeight.Bold else FontWeight.Medium
        // The red colour comes from this app's resources, while black_80 comes from the shared
        // base library.
        val colorId = if (type == 1) R.color.red_FF374B else black_80
        Text(
            text = text,
            modifier = Modifier.fillMaxWidth(),
            color = colorResource(id = colorId),
            fontSize = 12.sp,
            fontWeight = weight
        )
    }
}
