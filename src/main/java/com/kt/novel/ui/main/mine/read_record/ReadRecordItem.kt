/*
 * Renders one reading-history row with the book cover, title, chapters read and last-read time,
 * plus a trailing control chosen by type. With type 0 the row opens StoryReadActivity with the
 * Book under the "book" extra. The trailing button either does the same or calls
 * onCheckedChange(true), depending on in_bookshelf. Any other type makes the row a selection item,
 * where a tap anywhere toggles the selection and a CheckBoxWithIcon shows it. The item keeps no
 * state of its own, so the caller owns isChecked and must recompose with the new value.
 */
package com.kt.novel.ui.main.mine.read_record

import android.content.Intent
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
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
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.kt.lib_base.ext.clickableWithoutIndication
import com.kt.lib_base.utils.DateFormatUtil
import com.kt.lib_base.widget.HSpacer
import com.kt.lib_base.widget.VSpacer
import com.kt.lib_net.model.book.Book
import com.kt.novel.R
import com.kt.novel.ui.main.story.read.StoryReadActivity
import com.kt.novel.widget.CheckBoxWithIcon

/**
 * type 0 is the browse mode and every other value is the selection mode. onCheckedChange therefore
 * carries two meanings: an add-to-shelf request in browse mode and a selection change otherwise.
 */
@Composable
fun ReadRecordItem(
    readRecordBean: Book,
    type: Int = 0,
    isChecked: Boolean = false,
    onCheckedChange: (Boolean) -> Unit
) {
    val context = LocalContext.current
    Row(
        modifier = Modifier
            .clickableWithoutIndication {
                // In browse mode a tap on the row never reaches onCheckedChange; it only launches
                // the reader with this Book.
                if (type == 0) {
                    context.startActivity(
                        Intent(
                            context,
                            StoryReadActivity::class.java
                        ).putExtra(
                            "book", readRecordBean
                        )
                    )
                } else {
                    // Sends the negation of the isChecked the caller passed in. If the caller does
                    // not feed the new value back, repeated taps keep sending the same value.
                    onCheckedChange(!isChecked)
                }
            }
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // 书籍封面
        AsyncImage(
            model = readRecordBean.pic_url,
            contentDescription = "",
            modifier = Modifier
                .clip(shape = RoundedCornerShape(6.dp))
                .height(80.dp)
                .width(60.dp)
                .border(
                    width = 0.5.dp, color = colorResource(id = R.color.black_e6),
                    shape = RoundedCornerShape(6.dp)
                ),
            contentScale = ContentScale.FillBounds
        )
        // Gap between the cover and the text column.
        HSpacer(space = 10.dp)
        // The fixed 80dp height matches the cover, so the weighted Spacer below has room to push
        // the time to the bottom edge. weight(1f) gives the column whatever width is left after
        // the cover, the spacers and the trailing control.
        Column(
            modifier = Modifier
                .height(80.dp)
                .weight(1f)
                .padding(vertical = 3.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // A null book_name shows as blank. One line with an ellipsis keeps a long title from
            // wrapping into the rows below.
            Text(
                text = readRecordBean.book_name ?: "",
                color = colorResource(id = R.color.black_1a),
                lineHeight = 15.sp,
                fontSize = 15.sp,
                fontWeight = FontWeight.Bold,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
            // Fixed gap between the title and the chapter count.
            VSpacer(space = 12.dp)
            Text(
                text = "已阅读 ${readRecordBean.historyChapterNum} 章",
                color = colorResource(id = R.color.black_80),
                fontSize = 12.sp,
                lineHeight = 12.sp
            )
            // 将时间推向最底部
            Spacer(modifier = Modifier.weight(1f))
            // The formatting of lastReadTime is left entirely to DateFormatUtil.
            Text(
                text = DateFormatUtil.getFormatString(readRecordBean.lastReadTime),
                color = colorResource(id = R.color.black_80),
                fontSize = 12.sp,
                lineHeight = 12.sp
            )
        }
        // Keeps the trailing control 20dp away from the text column.
        HSpacer(space = 20.dp)
        // 加入书架
        if (type == 0) {
            // Compose lets the innermost clickable consume the tap, so pressing this button does
            // not also fire the row's click. When in_bookshelf is 1 the button shows "继续阅读" on a
            // light background with theme-coloured text; any other value gives the theme
            // background with light text.
            Text(
                modifier = Modifier
                    .clickableWithoutIndication {
                        // Only the value 1 counts as already shelved. For example, a value of 0
                        // falls to the else branch.
                        if (readRecordBean.in_bookshelf == 1) {
                            context.startActivity(
                                Intent(
                                    context,
                                    StoryReadActivity::class.java
                                ).putExtra(
                                    "book", readRecordBean
                                )
                            )
                        } else {
                            // This is the only place browse mode calls onCheckedChange, and it
                            // always passes true.
                            onCheckedChange(true)
                        }
                    }
                    .width(75.dp)
                    .height(30.dp)
                    .background(
                        color = colorResource(
                            id =
                                if (readRecordBean.in_bookshelf == 1) R.color.black_f1f5f8 else R.color.theme
                        ),
                        shape = RoundedCornerShape(15.dp)
                    ),
                text = if (readRecordBean.in_bookshelf == 1) "继续阅读" else "加入书架",
                lineHeight = 30.sp,
                color = colorResource(id = if (readRecordBean.in_bookshelf == 1) R.color.theme else R.color.black_f1f5f8),
                fontSize = 13.sp,
                textAlign = TextAlign.Center
            )
        } else {
            // The checkbox reports through the same callback as a row tap, so both paths update
            // the same caller-held state.
            CheckBoxWithIcon(
                clicked = isChecked,
                unSelectImage = painterResource(id = R.drawable.cb_un_hollow),
                onClick = onCheckedChange
            )
        }
    }
}
