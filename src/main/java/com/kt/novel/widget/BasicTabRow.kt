/*
 * Draws a horizontally scrollable row of text tabs with no divider and no indicator, so the
 * selected tab is shown only by its label's color, size and weight. The caller owns
 * selectedTabIndex and is expected to update it from onTabClick. The row itself keeps only a list
 * of per-tab widths, one slot per tab, which each label fills in when it is laid out.
 */
package com.kt.novel.widget

import androidx.compose.material.Tab
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.kt.lib_base.getBlack_1a
import com.kt.lib_base.getBlack_f1f5f8_black0e
import com.kt.lib_base.getThemeColor

@Composable
fun BasicTabRow(
    modifier: Modifier = Modifier,
    tabs: List<String>,
    selectedTabIndex: Int,
    selectedTextColor: Color = colorResource(getThemeColor()),
    unSelectedTextColor: Color = colorResource(getBlack_1a()),
    onTabClick: (Int) -> Unit,
) {
    val density = LocalDensity.current
    // The list is rebuilt with one 0.dp slot per tab whenever the tab count changes, which keeps
    // the index writes in onTextLayout in range. If the labels change but the count does not, the
    // old widths stay.
    val tabWidths = remember(tabs.size) { mutableStateListOf<Dp>().apply {
                    repeat(tabs.size) { add(0.dp) }
                }
    }
    val mThemeColor = colorResource(getThemeColor())
    // The empty divider and indicator lambdas draw nothing, and zero edge padding places the first
    // tab flush with the start of the row.
    ScrollableTabRow(
        selectedTabIndex = selectedTabIndex,
        modifier = modifier,
        containerColor = Color.Transparent,
        contentColor = mThemeColor,
        //修订每个item中间的间隔
        edgePadding = 0.dp,
        divider = {

        },
        indicator = {

        }
    ) {
        tabs.forEachIndexed { index, txt ->
            val mUnSelectedTxtColor = colorResource(getBlack_f1f5f8_black0e())
            val mSelectedTxtColor = colorResource(getBlack_f1f5f8_black0e())
            // Selection is a plain index comparison, so an index outside 0 until tabs.size leaves
            // every tab unselected.
            val isSelected = selectedTabIndex == index
            // The label passes its own color, so the content colors given to Tab do not set the
            // text color.
            Tab(
                selected = isSelected,
                onClick = {
                    onTabClick.invoke(index)
                },
                text = {
                    Text(
                        text = txt,
                        color = if (selectedTabIndex == index) {
                            selectedTextColor
                        } else {
                            unSelectedTextColor
                        },
                        fontSize = if (selectedTabIndex == index) {
                            // A selected label grows from 16.sp to 20.sp, so its measured width
                            // changes whenever the selection moves.
                            20.sp
                        } else {
                            16.sp
                        },
                        fontWeight = if (selectedTabIndex == index) {
                            FontWeight.Bold
                        } else {
                            // On each layout pass, the label's pixel width is converted to dp
                            // through density and stored in that tab's slot.
                            FontWeight.Medium
                        },
                        onTextLayout = {
                            tabWidths[index] = with(density) { it.size.width.toDp() }
                        }
                    )
                },
                selectedContentColor = mSelectedTxtColor,
                unselectedContentColor = mUnSelectedTxtColor,
            )
        }
    }
}
