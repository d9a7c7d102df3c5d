/*
 * Shows a white card with two tab titles, a link to the rankings screen and a grid of books for
 * the selected tab. The selected index lives in remembered state, and each tap on a title changes
 * it. The change causes recomposition, which rebuilds the book list from that entry of partOne and
 * redraws the grid. The book list must hold at least two entries, since both titles are read by
 * fixed index.
 */
package com.kt.novel.ui.main.book_mall.gender

import androidx.compose.foundation.layout.ExperimentalLayoutApi
import android.content.Intent
import android.util.Log
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowColumn
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.kt.lib_base.black_1a
import com.kt.lib_base.black_666
import com.kt.lib_base.white
import com.kt.lib_base.ext.clickableWithoutIndication
import com.kt.lib_base.widget.HSpacer
import com.kt.lib_net.model.book.BookListBean
import com.kt.lib_net.model.book.PartOne
import com.kt.novel.R
import com.kt.novel.ui.main.book_mall.StoryHorizontalGridItem
import com.kt.novel.ui.main.book_mall.rank.RankListActivity

// Two switchable tabs (first two entries of partOne) above a grid of the selected tab's books
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun RecommendOrPopularItem(partOne: List<PartOne>) {
    val context = LocalContext.current
    // Holds 0 or 1 and picks which partOne entry is shown. It survives recomposition through
    // remember but starts again at 0 when the composable leaves the tree.
    var recommendOrPopular by remember { mutableStateOf(0) }
    // Rebuilt on every recomposition as a new list filled from the selected entry, so switching
    // tabs swaps the whole grid content.
    val list = ArrayList<BookListBean>()
    // Indexing by the selected value throws if partOne has fewer entries than that index plus one.
    list.addAll(partOne[recommendOrPopular].list)
    Log.e("recommend", "3")
    Column(
        modifier = Modifier
            .clip(RoundedCornerShape(6.dp))
            .padding(bottom = 10.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Header row: the two tab titles on the left and the rankings link with its arrow on the
        // right.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(colorResource(white))
                .padding(start = 15.dp, end = 15.dp, top = 18.dp, bottom = 5.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // Tapping sets the index to 0. The selected title is drawn darker and at 18sp, the
            // other at 16sp.
            Text(
                modifier = Modifier.clickableWithoutIndication { recommendOrPopular = 0 },
                text = partOne[0].name,
                color = if (recommendOrPopular == 0) colorResource(black_1a) else colorResource(
                    black_666
                ),
                fontSize = if (recommendOrPopular == 0) 18.sp else 16.sp,
                fontWeight = FontWeight.Bold
            )
            HSpacer(16.dp)
            // Same styling rule as the first title, keyed to index 1.
            Text(
                modifier = Modifier.clickableWithoutIndication { recommendOrPopular = 1 },
                text = partOne[1].name,
                color = if (recommendOrPopular == 1) colorResource(black_1a) else colorResource(
                    black_666
                ),
                fontSize = if (recommendOrPopular == 1) 18.sp else 16.sp,
                fontWeight = FontWeight.Bold
            )
            // The weighted spacer takes all spare width, pushing the link and arrow to the row's
            // right edge.
            Spacer(Modifier.weight(1.0f))
            Text(
                modifier = Modifier.clickableWithoutIndication {
                    // Opens the rankings screen with no extras, from the composable's context.
                    context.startActivity(
                        Intent(
                            context,
                            RankListActivity::class.java
                        )
                    )
                },
                text = "完整榜单",
                color = colorResource(black_1a),
                fontSize = 12.sp
            )
            HSpacer(5.dp)
            // Decorative arrow with an empty content description, so accessibility services skip
            // it.
            Image(
                painter = painterResource(R.drawable.ic_arrow_next),
                contentDescription = "",
                modifier = Modifier
                    .width(5.5.dp)
                    .height(10.dp)
            )
        }
        // Items fill downward, four per column, then start a new column. For example, eight books
        // make two columns of four, which SpaceBetween pushes to the left and right edges.
        FlowColumn(
            modifier = Modifier
                .fillMaxWidth()
                .background(colorResource(white))
                .padding(start = 15.dp, end = 15.dp, top = 13.dp, bottom = 15.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            maxItemsInEachColumn = 4
        ) {
            // Uses the full screen width from the configuration, not the width of the parent
            // layout.
            val screenWidth = LocalConfiguration.current.screenWidthDp.dp
            // Subtracts 80dp in total from the screen width and halves the rest. On a 360dp screen
            // each card is (360 − 80) / 2 = 140dp, so two columns fit side by side.
            val cardWidth = (screenWidth - 30.dp - 30.dp - 20.dp) / 2
            // The position in the list is passed along with each book.
            list.forEachIndexed { index, bookListStoryHorizontalGridBean ->
                Box(modifier = Modifier.width(cardWidth)) {
                    StoryHorizontalGridItem(
                        index,
                        bookListStoryHorizontalGridBean
                    )
                }
            }
        }
    }
}
