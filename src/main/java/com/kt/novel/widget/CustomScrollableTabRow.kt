/*
 * Draws a horizontally scrollable row of text tabs with no indicator or divider. The selected
 * label is drawn in the theme color at 20.sp bold, and the others at 16.sp medium. As each tab's
 * text lays out, its width is written into a per-tab Dp state list. The customTabIndicatorOffset
 * modifier takes a tab position and a target width, then animates an indicator's width and x
 * offset so that it sits centred under that tab.
 */
package com.kt.novel.widget

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Tab
import androidx.compose.material.TabPosition
import androidx.compose.material.ScrollableTabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.debugInspectorInfo
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.kt.novel.R

@Composable
fun CustomScrollableTabRow(
    tabs: List<String>,
    selectedTabIndex: Int,
    onTabClick: (Int) -> Unit
) {
    val density = LocalDensity.current
    // Measured text width of each tab, filled in from the text layout
    val tabWidths = remember(tabs.size) {
        val widths = mutableStateListOf<Dp>()
        for (i in tabs.indices) {
            widths.add(0.dp)
        }
        widths
    }
    val themeColor = colorResource(id = R.color.theme)
    ScrollableTabRow(
        selectedTabIndex = selectedTabIndex,
        backgroundColor = Color.Transparent,
        contentColor = themeColor,
        edgePadding = 0.dp,
        indicator = { },
        divider = { }
    ) {

        tabs.forEachIndexed { index, title ->
            val selectedContentColor = colorResource(id = R.color.black_f1f5f8)
            val unselectedContentColor = colorResource(id = R.color.black_f1f5f8)
            Tab(
                selected = selectedTabIndex == index,
                onClick = remember(onTabClick, index) { { onTabClick.invoke(index) } },
                text = {
                    Text(
                        text = title,
                        color = colorResource(if (selectedTabIndex == index) R.color.theme else R.color.black_1a),
                        fontSize = if (selectedTabIndex == index) 20.sp else 16.sp,
                        fontWeight = if (selectedTabIndex == index) FontWeight.Bold else FontWeight.Medium,
                        onTextLayout = remember(tabWidths, index, density) {
                            {
                                // Converts the laid-out text's pixel width to Dp with the current
                                // density, e.g. 120 px at density 3 gives 40.dp. Writing into the
                                // snapshot list notifies any composition that reads it.
                                tabWidths[index] = density.run { it.size.width.toDp() }
                            }
                        }
                    )
                },
                selectedContentColor = selectedContentColor,
                unselectedContentColor = unselectedContentColor
            )
        }
    }
}

fun Modifier.customTabIndicatorOffset(
    currentTabPosition: TabPosition,
    tabWidth: Dp
) = composed(
    inspectorInfo = debugInspectorInfo {
        name = "customTabIndicatorOffset"
        value = currentTabPosition
    }
) {
    // Whenever tabWidth changes, the indicator width animates to it over 250 ms with FastOutSlowIn
    // easing.
    val currentTabWidth by animateDpAsState(
        targetValue = tabWidth,
        animationSpec = tween(
            durationMillis = 250,
            easing = FastOutSlowInEasing
        ), label = ""
    )
    // Centres the indicator inside the tab. For example, left 100.dp, right 180.dp and width 40.dp
    // give (280 − 40) / 2 = 120.dp, leaving 20.dp on each side.
    val indicatorOffset by animateDpAsState(
        targetValue = (currentTabPosition.left + currentTabPosition.right - tabWidth) / 2,
        animationSpec = tween(
            durationMillis = 250,
            easing = FastOutSlowInEasing
        ), label = ""
    )
    // Filling the width and then wrapping to BottomStart pins the indicator to the bottom-left, so
    // the x offset counts from the row's left edge.
    fillMaxWidth()
        .wrapContentSize(Alignment.BottomStart)
        .offset(x = indicatorOffset)
        .width(currentTabWidth)
}
