/*
 * Compose building blocks for showing the state of a paged list. EmptyPage and ErrorPage fill the
 * whole screen and pass any tap to the caller's onClick. LoadLoadingItem, LoadSucceedItem and
 * LoadErrorItem are footer rows for a list. Only LoadErrorItem touches paging state, by calling
 * retry on the LazyPagingItems it is given. The footer rows use the shared theme color.
 */
package com.kt.novel.widget

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.paging.compose.LazyPagingItems

import com.kt.lib_base.R
import com.kt.lib_base.ext.clickableWithoutIndication
import com.kt.novel.R as NovelR

/**
 * 空布局
 */
@Composable
fun EmptyPage(msg: String, onClick: () -> Unit) {
    // The column fills the screen and the whole of it is tappable without a ripple.
    // horizontalAlignment is Start, so each child centers itself with its own align modifier.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .clickableWithoutIndication {
                onClick.invoke()
            },
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start,
    ) {
        // When msg equals the loading text, no image or text is drawn, which leaves a blank screen
        // that can still be tapped. Any other message shows the empty-data image above the text.
        if (msg != "加载中") {
            Image(
                painter = painterResource(NovelR.drawable.ic_empty_data),
                contentDescription = null,
                modifier = Modifier.align(Alignment.CenterHorizontally)
            )
            Spacer(modifier = Modifier.height(10.dp))

            Text(
                text = msg,
                modifier = Modifier.align(Alignment.CenterHorizontally),
                color = colorResource(id = com.kt.lib_base.R.color.black_999),
                fontSize = 16.sp,
            )
        }
    }
}

/**
 * 错误页面
 */
@Composable
fun ErrorPage(msg: String, onClick: () -> Unit) {
    // Laid out like EmptyPage: the full screen passes taps to onClick and each child centers
    // itself, but here the content is always drawn.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .clickableWithoutIndication {
                onClick.invoke()
            },
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start,
    ) {
        // A 100dp warning icon tinted in the theme color, the same color as the message below it.
        Icon(
            imageVector = Icons.Default.Warning,
            modifier = Modifier
                .size(100.dp)
                .align(Alignment.CenterHorizontally),
            tint = colorResource(id = R.color.theme),
            contentDescription = null
        )

        Spacer(modifier = Modifier.height(10.dp))

        Text(
            text = msg,
            modifier = Modifier.align(Alignment.CenterHorizontally),
            color = colorResource(id = R.color.theme),
        )
    }
}

/**
 * 加载中
 */
@Composable
fun LoadLoadingItem() {
    // The row is 30dp for the indicator plus 5dp padding above and below, giving 40dp. That
    // matches the fixed 40dp height of the other footer items.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(horizontal = 0.dp, vertical = 5.dp),
        contentAlignment = Alignment.Center
    ) {
        CircularProgressIndicator(
            modifier = Modifier.size(30.dp),
            color = colorResource(id = R.color.theme),
            strokeWidth = 3.dp
        )
    }
}

/**
 * 加载完成
 */
@Composable
fun LoadSucceedItem() {
    // A fixed 40dp height keeps this footer the same size as the loading and error rows.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(40.dp),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = "加载完成",
            color = colorResource(id = R.color.theme),
        )
    }
}

/**
 * 加载错误
 */
@Composable
fun <T : Any> LoadErrorItem(collectAsLazyPagingItems: LazyPagingItems<T>) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(40.dp)
            .clickableWithoutIndication {
                // Tapping anywhere on the 40dp row calls retry on the paging items, asking Paging
                // to repeat the load that failed.
                collectAsLazyPagingItems.retry()
            },
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = "点击重试",
            color = colorResource(id = R.color.theme),
        )
    }
}
