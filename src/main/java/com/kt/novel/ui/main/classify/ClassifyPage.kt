/*
 * Builds a category screen whose body is a horizontal pager with one page per entry in a two-item
 * tab list, preceded by a header and an optional back arrow. The same pager state goes to both the
 * header and the pager, so they share the current page.
 */
package com.kt.novel.ui.main.classify

import android.app.Activity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.kt.lib_base.BaseComposeActivity
import com.kt.lib_base.ext.clickableWithoutIndication
import com.kt.lib_base.widget.BasicScaffold
import com.kt.lib_base.widget.VSpacer
import com.kt.novel.R

@Composable
fun ClassifyPage(activity: BaseComposeActivity, isShowBackNav: Boolean = false) {
    BasicScaffold(topBar = { } ){
        val context = LocalContext.current
        val tabs = listOf("男生", "女生")
        // The page count comes from tabs.size, so there are two pages (indices 0 and 1); adding a
        // label adds a page.
        val pagerState = rememberPagerState{tabs.size}
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier
                .background(colorResource(id = R.color.black_f1f5f8))
                .padding(top = 40.dp)
        ) {
            Box {
                if (isShowBackNav) {
                    Image(
                        painter = painterResource(id = com.kt.lib_base.R.drawable.ic_back_black),
                        contentDescription = "search",
                        modifier = Modifier
                            .clickableWithoutIndication { (context as Activity).finish() }
                            .padding(start = 15.dp)
                            .width(9.dp)
                            .height(16.dp)
                            .align(Alignment.CenterStart)
                    )
                }
                // Receives the same pagerState the pager below uses.
                ClassifyHeaderItem(pagerState)
            }
            VSpacer(5.dp)
            // weight(1f) gives the pager all Column height left after the header and spacer.
            HorizontalPager(
                pagerState,
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
            ) {
                // it is the page index, 0 or 1 with the current tabs.
                classifyItemPage(activity, it)
            }
        }
    }


}
