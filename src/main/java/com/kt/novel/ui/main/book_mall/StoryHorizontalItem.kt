/*
 * Draws one book as a narrow card: a 60 by 80 dp cover, a bold title of up to two lines, and one
 * caption line, all 60 dp wide. Tapping anywhere on the card starts StoryIntroActivity and passes
 * the book's id under the "bookId" extra. The type argument decides only the caption: 1 shows the
 * score, and any other value shows the tag name.
 */
package com.kt.novel.ui.main.book_mall

import android.content.Intent
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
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
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.kt.lib_base.black_1a
import com.kt.lib_base.black_80
import com.kt.lib_base.black_e6
import com.kt.lib_base.ext.clickableWithoutIndication
import com.kt.lib_base.white
import com.kt.lib_base.widget.VSpacer
import com.kt.lib_net.model.book.BookListBean
import com.kt.novel.R
import com.kt.novel.ui.main.story.intro.StoryIntroActivity

/**
 * @param item 书籍数据
 * @param index 位置（未使用）
 * @param type 0 ： 显示标签 1 :显示评分
 */
@Composable
fun StoryHorizontalItem(item: BookListBean,index: Int =0, type: Int =0) {
    // The context is captured during composition so that the click lambda can use it later to
    // start the activity.
    val context = LocalContext.current
    Column(
        modifier = Modifier
            .clickableWithoutIndication {
                // The click starts a new screen with no visual press feedback and passes item.id,
                // not the index.
                context.startActivity(
                    Intent(
                        context,
                        StoryIntroActivity::class.java
                    ).putExtra("bookId", item.id)
                )
            }
            .fillMaxSize()
            .background(colorResource(white)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The image is clipped to 6 dp rounded corners and then bordered with the same shape, so
        // the 0.5 dp outline follows the curve. FillBounds stretches any picture to exactly 60 by
        // 80 dp and ignores its aspect ratio.
        AsyncImage(
            model = item.pic_url, contentDescription = "",
            modifier = Modifier
                .width(60.dp)
                .height(80.dp)
                .clip(RoundedCornerShape(6.dp))
                .background(colorResource(white))
                .border(0.5.dp, colorResource(black_e6), RoundedCornerShape(6.dp)),
            contentScale = ContentScale.FillBounds
        )

        VSpacer(5.dp)
        // The fixed 39 dp height keeps the caption at the same place on every card, whether the
        // title takes one line or two. A longer title is cut with an ellipsis after the second
        // line.
        Text(
            text = item.book_name,
            modifier = Modifier
                .height(39.dp)
                .width(60.dp),
            color = colorResource(black_1a),
            fontSize = 13.sp,
            fontWeight = FontWeight.Bold,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2
        )

        VSpacer(5.dp)
        // When type is 1, the caption shows score in red_FF374B and bold. Any other value,
        // including the default 0 or 2, shows tag_name in black_80 and medium weight.
        Text(
            text = if (type == 1) item.score else item.tag_name,
            modifier = Modifier
                .width(60.dp),
            color = colorResource(if(type == 1) R.color.red_FF374B else  black_80),
            fontSize = 12.sp,
            fontWeight = if (type == 1) FontWeight.Bold else FontWeight.Medium,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}
