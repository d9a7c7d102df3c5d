/*
 * Renders a book's intro card as a white column with a bold heading, the book description, a
 * horizontal row of tag chips, a thin divider and a tappable catalog row. The comma-separated
 * tag_name of the Book is turned into a local list on every recomposition, and the LazyRow reads
 * chips from that list by index. Tapping the catalog row calls the caller's callback without a
 * ripple. The row shows chapterName when one is passed and otherwise falls back to the book's last
 * chapter name.
 */
package com.kt.novel.ui.main.story.intro

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.kt.lib_base.ext.clickableWithoutIndication
import com.kt.lib_base.widget.HSpacer
import com.kt.lib_base.widget.VSpacer
import com.kt.lib_net.model.book.Book
import com.kt.novel.R

@Composable
fun StoryIntroCatalog(item: Book, chapterName: String?, callback: () ->Unit) {
    val tags = item.tag_name
    // 标签列表
    val list = mutableListOf<String>()
    // 类型标签解析
    if (tags.isNotEmpty()) {
        if (tags.contains(",")) {
            list.apply {
                clear()
                // Split pieces are added as they are, so any spaces around the commas stay in the
                // chip text.
                addAll(tags.split(","))
            }
        } else {
            list.apply {
                clear()
                add(tags)
            }
        }
    }

    Column(modifier = Modifier
        .background(color = Color.White)
        .padding(start = 18.dp, end = 18.dp, top = 18.dp, bottom = 18.dp)
    ) {
        Text(
            "简介",
            color = colorResource(R.color.black_1a),
            fontSize = 18.sp,
            lineHeight = 18.sp,
            fontWeight = FontWeight.Bold
        )

        VSpacer(20.dp)

        ExpandableText(item.book_desc)

        LazyRow(
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            modifier = Modifier.padding(start = 0.dp, top = 18.dp, end = 0.dp, bottom = 18.dp)
        ) {
            // Items are looked up by index in the list, and each chip's 28.sp line height matches
            // its 28.dp height so the text sits in a single line.
            items(
                list.size
            ) { index ->
                Text(
                    list[index],
                    modifier = Modifier
                        .height(28.dp)
                        .background(
                            color = colorResource(R.color.black_f1f5f8),
                            shape = RoundedCornerShape(14.dp)
                        )
                        .padding(start = 11.dp, end = 11.dp),
                    color = colorResource(R.color.black_80),
                    fontSize = 14.sp,
                    lineHeight = 28.sp,
                )
            }
        }

        HorizontalDivider(
            modifier = Modifier.background(Color.White),
            thickness = 0.5.dp,
            color = colorResource(R.color.black_eee)
        )

        // The click modifier comes after the padding, so the padded area is tappable too.
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .padding(start = 0.dp, top = 18.dp, end = 0.dp, bottom = 0.dp)
                .clickableWithoutIndication { callback() }
        ) {
            Text(
                "目录",
                color = colorResource(R.color.black_1a),
                fontSize = 18.sp,
                lineHeight = 18.sp,
                fontWeight = FontWeight.Bold
            )
            HSpacer(space = 11.dp)

            // The weighted spacer takes all the free width, which pushes the chapter name and the
            // arrow to the right edge.
            Spacer(
                Modifier
                    .weight(1f)
            )
            // Only null triggers the fallback; an empty chapterName is shown as blank text.
            Text(
                chapterName ?: item.last_chapter_name,
                color = colorResource(R.color.black_80),
                fontSize = 14.sp,
                lineHeight = 14.sp,
            )
            HSpacer(space = 8.dp)
            Image(
                painter = painterResource(id = R.drawable.ic_next_gray),
                contentDescription = "", modifier = Modifier
                    .width(8.dp)
                    .height(14.dp)
            )
        }
    }
}
