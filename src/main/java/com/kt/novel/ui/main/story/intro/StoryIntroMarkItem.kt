/*
 * Renders a white, full-width summary bar for a Book with three groups laid out left to right: the
 * score (labelled 评分, rating) with a row of star icons, the audience count (人气, popularity) and
 * the visit count (在读, reading). Numbers are formatted by calculateStar and calculateNum. When
 * calculateNum's text contains 万, the number and that unit are drawn as separate, smaller-styled
 * texts.
 */
package com.kt.novel.ui.main.story.intro

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.kt.lib_base.widget.HSpacer
import com.kt.lib_base.widget.VSpacer
import com.kt.lib_net.model.book.Book
import com.kt.novel.R

@Composable
fun StoryIntroMarkItem(item: Book) {
    // fillMaxWidth matters here: the two weighted Spacers below can only share out width if the
    // Row has a fixed width to fill.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)
            .padding(horizontal = 15.dp, vertical = 16.dp),
        verticalAlignment = Alignment.Top
    ) {
        Column {
            Text(
                text = item.score.toString(),
                color = colorResource(id = R.color.black_1a),
                fontSize = 18.sp,
                fontWeight = FontWeight.ExtraBold
            )
            VSpacer(space = 5.dp)
            Text(
                text = "评分",
                color = colorResource(id = R.color.black_80),
                fontSize = 12.sp,
                fontWeight = FontWeight.Medium
            )
        }

        HSpacer(10.dp)
        LazyRow(
            modifier = Modifier.padding(top = 3.dp),
            horizontalArrangement = Arrangement.spacedBy(2.dp),
        ) {
            // The star list is rebuilt from the score's string form on every recomposition. The
            // row shows exactly as many icons as calculateStar returns.
            val starts = calculateStar(item.score.toString())
            items(starts.size) { index ->
                // Star type: 0 = empty, 1 = half, otherwise full
                Image(
                    painter = if (starts[index].type == 0)
                        painterResource(id = R.drawable.ic_star_gray)
                    else if (starts[index].type == 1)
                        painterResource(id = R.drawable.ic_star_half_yellow)
                    else
                        painterResource(id = R.drawable.ic_star_yellow),
                    contentDescription = "",
                    modifier = Modifier.size(15.dp),
                    contentScale = ContentScale.FillBounds
                )
            }
        }

        // This Spacer and the one before the visit-count column have equal weight 1f, so they
        // split the leftover width evenly. That places the audience column midway between the
        // stars and the right-hand column.
        Spacer(modifier = Modifier.weight(1f))

        Column {
            Row(
                verticalAlignment = Alignment.Bottom
            ) {
                // If the formatted text contains 万, the last character is dropped on the basis
                // that 万 ends the string. For example, "1.2万" shows "1.2" large, with "万" beside
                // it in 12sp.
                val audioCount = calculateNum(item.audience_count).toString()
                Text(
                    text = if (audioCount.contains("万"))
                        audioCount.substring(0, audioCount.length - 1)
                    else
                        audioCount,
                    color = colorResource(id = R.color.black_1a),
                    fontSize = 18.sp,
                    fontWeight = FontWeight.ExtraBold
                )
                HSpacer(space = 5.dp)
                // Without 万, no unit text follows, but the 5dp HSpacer above is still laid out.
                if (audioCount.contains("万"))
                    Text(text = "万",
                        color = colorResource(id = R.color.black_1a),
                        fontSize = 12.sp
                    )
            }
            VSpacer(space = 5.dp)
            Text(
                text = "人气",
                color = colorResource(id = R.color.black_80),
                fontSize = 12.sp,
                fontWeight = FontWeight.Medium
            )
        }

        // This is the second equal-weight Spacer. Together with the end padding below, it keeps
        // the visit-count column 25dp in from the right edge.
        Spacer(modifier = Modifier.weight(1f))

        Column(
            modifier = Modifier.padding(end = 25.dp)
        ) {
            Row(
                verticalAlignment = Alignment.Bottom
            ) {
                // visit_count follows the same 万 splitting as the audience count above.
                val followCount = calculateNum(item.visit_count).toString()
                Text(
                    text = if (followCount.contains("万"))
                        followCount.substring(0, followCount.length - 1) else followCount,
                    color = colorResource(id = R.color.black_1a),
                    fontSize = 18.sp,
                    fontWeight = FontWeight.ExtraBold
                )
                HSpacer(space = 5.dp)
                // Unlike the audience column, a unit always appears here: 万人 when the value is in
                // 万, otherwise 人. So "3500" reads as "3500 人".
                Text(text = if (followCount.contains("万")) "万人" else "人",
                    color = colorResource(id = R.color.black_1a),
                    fontSize = 12.sp
                )
            }
            VSpacer(space = 5.dp)
            Text(
                text = "在读",
                color = colorResource(id = R.color.black_80),
                fontSize = 12.sp,
                fontWeight = FontWeight.Medium
            )
        }
    }
}
