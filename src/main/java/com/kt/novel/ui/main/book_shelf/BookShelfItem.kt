/*
 * Draws one bookshelf grid cell for a BookShelfListBean: a cover image with optional overlays,
 * then the title and category stacked in a fixed-height column. The parent owns the mode and
 * selection state and passes them in as isManager and isChecked. In normal mode a tap opens the
 * reader. In manager mode a tap or the checkbox reports the toggled selection through
 * onCheckedChange, and a long press always goes to onLongClickCallback.
 */
package com.kt.novel.ui.main.book_shelf

import android.content.Intent
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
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
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.kt.lib_base.ext.combinedClickableWithoutIndication
import com.kt.lib_base.widget.VSpacer
import com.kt.lib_net.model.book.BookShelfListBean
import com.kt.novel.R
import com.kt.novel.ui.main.story.read.StoryReadActivity
import com.kt.novel.widget.CheckBoxWithIcon

@Composable
fun BookShelfItem(
    bookInfoBean: BookShelfListBean,
    isLast: Boolean = false,
    isManager: Boolean = false,
    isChecked: Boolean = false,
    onLongClickCallback: () -> Unit,
    onCheckedChange: (Boolean) -> Unit
) {
    // The context is read here during composition because the click lambdas below are not
    // composable and cannot read LocalContext themselves.
    val context = LocalContext.current
    // The height is fixed at 229dp with 12dp of vertical padding on each side, so every cell lines
    // up in the grid whatever the title length. Taps give no ripple, and the long press fires in
    // both modes.
    Column(
        modifier = Modifier
            .combinedClickableWithoutIndication(
                onLongClick = {
                    onLongClickCallback.invoke()
                },
                onClick = {
                    if (!isManager) {
                        // A null book makes the tap do nothing. The book goes through the Serializable
                        // overload of putExtra, so the reader gets the book under the "book" key.
                        if (bookInfoBean.book != null) {
                            context.startActivity(
                                Intent(context, StoryReadActivity::class.java)
                                    .putExtra("book", bookInfoBean.book)
                            )
                        }
                    } else {
                        // The item keeps no selection state of its own, so it sends the negation
                        // of the isChecked it received and waits for the parent to recompose it.
                        onCheckedChange.invoke(!isChecked)
                    }
                }
            )
            .height(229.dp)
            .padding(vertical = 12.dp),
        verticalArrangement = Arrangement.Top,
        // 水平靠左
        horizontalAlignment = Alignment.Start
    ) {
        Box(
            contentAlignment = Alignment.BottomEnd
        ) {
            // A null book or pic_url gives an empty string as the model. Clipping comes before the
            // border so the image corners are rounded under the 0.5dp outline. FillBounds
            // stretches the picture to 100x133dp without keeping its aspect ratio.
            AsyncImage(
                model = bookInfoBean.book?.pic_url ?: "",
                contentDescription = "",
                modifier = Modifier
                    .width(100.dp)
                    .height(133.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .border(
                        width = 0.5.dp,
                        color = colorResource(id = R.color.black_e6),
                        shape = RoundedCornerShape(8.dp)
                    ),
                contentScale = ContentScale.FillBounds
            )
            // The label overrides the box's BottomEnd alignment to sit at the top-left corner. It
            // is inset 0.5dp to stay inside the border, and its top-start and bottom-end corners
            // are rounded.
            if (isLast) {
                Text(
                    modifier = Modifier
                        .padding(start = 0.5.dp, top = 0.5.dp)
                        .background(
                            color = colorResource(id = R.color.theme),
                            shape = RoundedCornerShape(topStart = 8.dp, bottomEnd = 8.dp)
                        )
                        .align(Alignment.TopStart)
                        .padding(horizontal = 3.5.dp),
                    text = "\u4e0a\u6b21\u9605\u8bfb",
                    color = colorResource(id = R.color.black_f1f5f8),
                    fontSize = 11.sp
                )
            }
            // This wrapper keeps the box's BottomEnd alignment, so the checkbox sits 6dp in from
            // the cover's bottom-right corner.
            if (isManager) {
                Box(
                    modifier = Modifier.padding(6.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    CheckBoxWithIcon(clicked = isChecked, onClick = onCheckedChange)
                }
            }
        }

        VSpacer(space = 10.dp)

        Text(
            text = bookInfoBean.book?.book_name ?: "",
            color = colorResource(id = R.color.black_1a),
            fontSize = 15.sp,
            fontWeight = FontWeight.Bold,
            lineHeight = 18.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2
        )

        // The weighted spacer takes up whatever height the one- or two-line title leaves, which
        // pins the category line to the bottom of the fixed-height cell.
        Spacer(modifier = Modifier.weight(1f))

        Text(
            text = bookInfoBean.book?.category_name ?: "",
            color = colorResource(id = R.color.black_80),
            fontSize = 12.sp,
            lineHeight = 16.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}
