/*
 * Fills a lazy grid with one tappable card per entry in withdrawList, applied by invoking it with
 * the grid's LazyGridScope. The chosen card is tracked only by its position in the shared
 * selectIndex state. Tapping writes the index there, and because every colour check reads
 * selectIndex.value, Compose recomposes the cards so the one at that index shows the red
 * highlight. Each card can show a tag badge in its top-left corner, then the amount with a yuan
 * suffix and an optional info line.
 */
package com.kt.novel.ui.main.bonus.withdraw

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.kt.lib_base.ext.clickableWithoutIndication
import com.kt.lib_base.widget.VSpacer
import com.kt.novel.R

/**
 * 提现金额列表的item
 */
class WithDrawPageItems(
    val withdrawList: List<WithDrawTypeBean>,
    val selectIndex: MutableState<Int>
) : (LazyGridScope) -> Unit {
    override fun invoke(scope: LazyGridScope) {
        //金额集合
        scope.items(withdrawList.size) { index ->
            Box(
                modifier = Modifier
                    .clickableWithoutIndication {
                        // Stores the position rather than the bean; if the list shrinks below a
                        // stored index, no card matches and none is highlighted.
                        selectIndex.value = index
                    }
                    .height(75.dp)
                    .background(
                        if (index == selectIndex.value) colorResource(R.color.red_FFF2F4) else colorResource(
                            R.color.black_f8
                        ),
                        RoundedCornerShape(6.dp)
                    )
                    .border(
                        width = 0.5.dp,
                        color = if (index == selectIndex.value) colorResource(R.color.red_FF374B) else colorResource(
                            R.color.black_f8
                        ),
                        RoundedCornerShape(6.dp),
                    ),
                contentAlignment = Alignment.TopStart,
            ) {
                // Looked up by index inside the item lambda; items(withdrawList.size) keeps index
                // within 0 until size, so the lookup stays in range.
                val item = withdrawList[index]
                //item的标签
                if (item.tag.isNotEmpty()) {
                    // The badge is drawn only for a non-empty tag. It sits at TopStart, while the
                    // amount column below fills and centres over the whole card, so both overlap
                    // in the same Box.
                    Box(
                        Modifier
                            .padding(3.dp)
                            .height(16.dp)
                            .background(
                                colorResource(R.color.red_FFE8EA),
                                RoundedCornerShape(4.dp)
                            )
                            .padding(horizontal = 3.dp),
                        contentAlignment = Alignment.TopStart,
                    ) {
                        Text(
                            text = item.tag,
                            modifier = Modifier,
                            color = colorResource(id = R.color.red_FF374B),
                            fontSize = 11.sp,
                            lineHeight = 11.sp
                        )
                    }
                }
                Column(
                    modifier = Modifier.fillMaxSize()
                        .align(Alignment.Center), verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Pushes the centred text down 6dp when a badge is present, so the amount
                    // clears the 16dp badge and its 3dp outer padding.
                    if (item.tag.isNotEmpty()) {
                        VSpacer(6.dp)
                    }
                    // Colour priority: a selected card is red; otherwise a non-empty info gives
                    // dark text and an empty info gives light grey, so an unselected item with
                    // info "" shows its amount in black_ccc.
                    Text(
                        text = item.money + "元",
                        color = if (index == selectIndex.value) colorResource(R.color.red_FF374B) else if (item.info.isNotEmpty()) colorResource(
                            R.color.black_1a
                        ) else colorResource(R.color.black_ccc),
                        fontSize = 18.sp,
                    )
                    // With an empty info the second line is left out entirely, so such cards show
                    // only the vertically centred amount.
                    if (item.info.isNotEmpty()) {
                        Text(
                            text = item.info,
                            color = if (index == selectIndex.value) colorResource(R.color.red_FF374B) else colorResource(
                                R.color.black_999
                            ),
                            fontSize = 11.sp
                        )
                    }
                }
            }
        }
    }
}
