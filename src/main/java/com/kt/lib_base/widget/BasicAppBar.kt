/*
 * Draws a flat, fixed-height top bar whose back icon, optional action slots and title all sit in
 * one Box, each pinned by alignment, so they overlap rather than share width. A null slot lambda
 * means that slot is not composed. The back icon appears only when a click handler is passed. Its
 * default image is chosen from darkMode whenever the defaults are evaluated.
 */
package com.kt.lib_base.widget

import androidx.compose.foundation.Image
import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.TopAppBar
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.kt.lib_base.R
import com.kt.lib_base.black_1a
import com.kt.lib_base.darkMode
import com.kt.lib_base.white
import com.kt.lib_base.ext.clickableWithoutIndication

/**
 * With the default contentPadding, 32 of the 80 dp bar height go above the content, which leaves
 * at most 48 dp for the icon, slots and title.
 */
@Composable
fun BasicAppBar(
    modifier: Modifier = Modifier,
    title: String,
    fontSize: Int = 18,
    backgroundColor: Color = colorResource(id = white),
    contentColor: Color = colorResource(id = black_1a),
    contentPadding: PaddingValues = PaddingValues(start =10.dp, top = 32.dp, end = 10.dp, bottom = 0.dp),
    backIcon: Painter = painterResource(id = if (darkMode) R.drawable.ic_back_white else R.drawable.ic_back_black),
    leftActions: (@Composable RowScope.() -> Unit) ?= null,
    centerActions: (@Composable RowScope.() -> Unit) ?= null,
    rightActions: (@Composable RowScope.() -> Unit) ?= null,
    onNavigationClick: (() -> Unit) ?= null
) {
    // The 80 dp height is appended after the caller's modifier, so a height the caller sets
    // earlier in the chain constrains it and wins. Elevation 0 removes the bar's shadow.
    TopAppBar(
        modifier = modifier
            .height(80.dp),
        backgroundColor = backgroundColor,
        contentColor = contentColor,
        elevation = 0.dp,
    ) {
        // Box draws its children in order, so later children land on top. The title is drawn over
        // the back icon and the left and center slots, and the right slot is drawn over the title.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(contentPadding),
            contentAlignment = Alignment.Center
        ) {
            // 头部的返回按钮
            if (onNavigationClick != null){
                // The icon and the left slot are both aligned to CenterStart, so passing both
                // makes them overlap.
                Image(
                    painter = backIcon,
                    contentDescription = null,
                    modifier = Modifier
                        .clickableWithoutIndication(onClick = { onNavigationClick() })
                        .height(40.dp)
                        .padding(horizontal = 10.dp)
                        .align(Alignment.CenterStart)
                )
            }
            // 左侧扩展
            if (leftActions != null){
                // The Row wraps its content width, and its 10 dp horizontal padding adds to the
                // contentPadding inset.
                Row(
                    modifier = Modifier
                        .wrapContentWidth()
                        .fillMaxHeight()
                        .padding(horizontal = 10.dp)
                        .align(Alignment.CenterStart),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    leftActions()
                }
            }
            if (centerActions != null){
                // The padding is uneven (40 start, 50 end), so the wrapped content sits 5 dp left
                // of true center. For content 100 dp wide, the Row is 190 dp wide, and the
                // content's midpoint is at half the box width + (40 + 50 − 95) = center − 5 dp.
                Row(
                    modifier = Modifier
                        .wrapContentWidth()
                        .fillMaxHeight()
                        .padding(start = 40.dp, end = 50.dp)
                        .align(Alignment.Center),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    centerActions()
                }
            }
            // 标题
            Text(
                text = title,
                modifier = Modifier
                    .padding(horizontal = 20.dp)
                    .basicMarquee(), // 跑马灯效果 文本超出滚动
                color = contentColor,
                fontSize = fontSize.sp,
                fontWeight = FontWeight.Bold,
                maxLines = 1
            )
            // 右侧扩展
            if (rightActions != null){
                // This Row has no padding of its own, so its content touches the end inset that
                // contentPadding sets (10 dp by default).
                Row(
                    modifier = Modifier
                        .wrapContentWidth()
                        .fillMaxHeight()
                        .align(Alignment.CenterEnd),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The RowScope receiver lets callers use Row-only modifiers such as weight or
                    // align inside this slot.
                    rightActions()
                }
            }
        }
    }
}
