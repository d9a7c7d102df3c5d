/*
 * Draws a scaffold whose app bar shows the given title and whose back action closes the hosting
 * activity, above a full-size white list of ten StoryVerticalItem rows.
 */
package com.kt.novel.ui.main.book_mall.recommend

import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import com.kt.lib_base.white
import com.kt.lib_base.widget.BasicAppBar
import com.kt.lib_base.widget.BasicScaffold
import com.kt.novel.ui.main.book_mall.StoryVerticalItem

@Composable
fun FinishRecommendAllPage(name: String) {
    // Captured here so the app bar's back action can reach the activity and finish it.
    val context = LocalContext.current
    BasicScaffold(
        topBar = {
            BasicAppBar(
                title = name
            ) {
                (context as Activity).finish()
            }
        }
    ){
        LazyColumn (
            modifier = Modifier
                .fillMaxSize()
                .background(colorResource(white))
        ){
            // Adds ten separate list items, one per index from 0 to 9, each passing its index to
            // StoryVerticalItem.
            for (i in 0 until 10) {
                item {
                    StoryVerticalItem(i)
                }
            }
        }
    }
}
