/*
 * Draws a row of four icon-and-label entries, and each entry opens a different screen when tapped.
 * The entries come from a list of TypeBean that is rebuilt on every composition, with painters
 * loaded from drawable resources. A tap is routed by the entry's position in that list, not by its
 * label. Positions 1 and 2 both open ClassifyDetailActivity, and only the "title" extra tells them
 * apart.
 */
package com.kt.novel.ui.main.book_mall.gender

import android.content.Intent
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.kt.lib_base.black_1a
import com.kt.lib_base.white
import com.kt.lib_base.ext.clickableWithoutIndication
import com.kt.lib_base.widget.VSpacer
import com.kt.novel.R
import com.kt.novel.ui.main.book_mall.rank.RankListActivity
import com.kt.novel.ui.main.classify.ClassifyActivity
import com.kt.novel.ui.main.classify.detail.ClassifyDetailActivity

@Composable
fun TypeItem() {
    // Captured by the click lambdas below so they can start activities.
    val context = LocalContext.current
    // The order of these entries matters: the index-based when below depends on it, so moving or
    // inserting an entry changes which screen each tap opens.
    val list = listOf(
        TypeBean("榜单", painterResource(id = R.drawable.ic_circle_rank_list)),
        TypeBean("新书", painterResource(id = R.drawable.ic_circle_new_book)),
        TypeBean("完结", painterResource(id = R.drawable.ic_circle_finish)),
        TypeBean("分类", painterResource(id = R.drawable.ic_circle_classify)),
    )
    // The first padding comes before the clip, so it leaves a 10dp gap below the white rounded
    // card. SpaceBetween places the first and last entries against the 20dp inner insets.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 10.dp)
            .height(80.dp)
            .clip(RoundedCornerShape(6.dp))
            .background(colorResource(id = white))
            .padding(horizontal = 20.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        list.forEachIndexed { index, bean ->
            Column(
                modifier = Modifier
                    .clickableWithoutIndication {
                        // Index 3, and any entry added after it, falls to else and opens
                        // ClassifyActivity.
                        when (index) {
                            0 -> context.startActivity(Intent(context, RankListActivity::class.java))
                            // The extra holds the same text as this entry's label, so changing one
                            // without the other makes them differ.
                            1 -> context.startActivity(Intent(context, ClassifyDetailActivity::class.java).putExtra("title", "新书"))
                            2 -> context.startActivity(Intent(context, ClassifyDetailActivity::class.java).putExtra("title", "完结"))
                            else -> context.startActivity(Intent(context, ClassifyActivity::class.java))
                        }
                    },
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The icon is drawn in a fixed 50 by 34 dp box, whatever size the drawable has.
                Image(
                    painter = bean.icon,
                    contentDescription = "",
                    modifier = Modifier
                        .height(34.dp)
                        .width(50.dp),
                )
                VSpacer(7.dp)
                Text(
                    text = bean.name,
                    color = colorResource(id = black_1a),
                    fontSize = 12.sp
                )
            }
        }
    }
}
