/*
 * Shows a header row for the bookshelf: a stored reading time on the left, split into hour and
 * minute boxes, and two icon buttons on the right. The reading time is read from MMKV under the
 * key "read_time" and turned into hour and minute strings by TimeUtils. The search icon opens
 * SearchActivity and the read-record icon opens ReadRecordActivity, both through the local
 * Context. Nothing here observes the stored value, so the figure is read again only when this
 * composable recomposes.
 */
package com.kt.novel.ui.main.book_shelf

import android.content.Intent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.kt.lib_base.ext.clickableWithoutIndication
import com.kt.lib_base.utils.MMKVUtils
import com.kt.lib_base.utils.TimeUtils
import com.kt.lib_base.widget.HSpacer
import com.kt.novel.R
import com.kt.novel.ui.main.book_mall.search.SearchActivity
import com.kt.novel.ui.main.mine.read_record.ReadRecordActivity

@Composable
fun BookShelfHeaderItem() {
    val context = LocalContext.current
    // A missing key gives MMKV's default long, which is then formatted like any other value.
    val readTime = MMKVUtils.getInstance().readLong("read_time")
    // The hour and minutes fields may be null, and the two Text calls below show "00" in that
    // case.
    val timeBean = TimeUtils().readTime(readTime)
    // Items sit on the row's bottom edge so the label images line up with the bottom of the number
    // boxes, except for the two icons that override this with CenterVertically.
    Row(
        modifier = Modifier
            .padding(horizontal = 15.dp),
        verticalAlignment = Alignment.Bottom,
        horizontalArrangement = Arrangement.Start
    ) {
        Image(
            modifier = Modifier
                .width(15.dp)
                .height(29.dp),
            painter = painterResource(id = R.drawable.ic_book_shelf_read),
            contentDescription = ""
        )
        HSpacer(space = 6.dp)
        Box(modifier = Modifier
            .width(30.dp)
            .height(26.dp)
            .background(
                color = colorResource(id = R.color.black_f1f5f8),
                RoundedCornerShape(3.dp)
            ), contentAlignment = Alignment.Center) {
            // The box has a fixed 30dp width, so a long hour string at 18sp may not fit inside it.
            Text(
                modifier = Modifier,
                text = timeBean.hour ?: "00",
                color = colorResource(id = R.color.black_1a),
                fontSize = 18.sp,
                fontWeight = FontWeight.ExtraBold,
            )
        }
        HSpacer(space = 6.dp)
        Image(
            modifier = Modifier
                .width(24.dp)
                .height(12.dp),
            painter = painterResource(id = R.drawable.ic_book_shelf_hour),
            contentDescription = ""
        )
        HSpacer(space = 6.dp)
        Box(modifier = Modifier
            .width(30.dp)
            .height(26.dp)
            .background(
                color = colorResource(id = R.color.black_f1f5f8),
                RoundedCornerShape(3.dp)
            ), contentAlignment = Alignment.Center ) {
            // This mirrors the hour box, with the same size, colours and "00" fallback, but shows
            // the minutes field.
            Text(
                modifier = Modifier,
                text = timeBean.minutes ?: "00",
                color = colorResource(id = R.color.black_1a),
                fontSize = 18.sp,
                fontWeight = FontWeight.ExtraBold,
            )
        }
        HSpacer(space = 6.dp)
        Image(
            modifier = Modifier
                .width(24.dp)
                .height(12.dp),
            painter = painterResource(id = R.drawable.ic_book_shelf_minutes),
            contentDescription = ""
        )
        // The weighted spacer takes up the free width, which pushes the search and read-record
        // icons to the far end of the row.
        Spacer(modifier = Modifier.weight(1F))
        Image(
            modifier = Modifier
                .clickableWithoutIndication {
                    // Each tap starts a new SearchActivity with a plain Intent and no extras.
                    context.startActivity(Intent(context, SearchActivity::class.java))
                }
                .height(22.dp)
                .width(22.dp)
                .align(Alignment.CenterVertically),
            painter = painterResource(id = com.kt.lib_base.R.drawable.ic_search_black),
            contentDescription = ""
        )
        HSpacer(space = 20.dp)
        Image(
            modifier = Modifier
                .clickableWithoutIndication {
                    // This opens the reading-record screen the same way, with a plain Intent built
                    // from the composition's Context.
                    context.startActivity(Intent(context, ReadRecordActivity::class.java))
                }
                .height(22.dp)
                .width(22.dp)
                .align(Alignment.CenterVertically),
            painter = painterResource(id = R.drawable.ic_mine_read_record),
            contentDescription = ""
        )
    }
}
