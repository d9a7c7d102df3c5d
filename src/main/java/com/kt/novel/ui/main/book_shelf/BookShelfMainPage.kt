/*
 * Shows the bookshelf tab: a three-column grid of shelved books, an add tile and a count footer
 * over a gradient header image. Each book-list result from the view model's LiveData is copied by
 * an observer into a snapshot state list, which recomposes the grid. Page 1 is requested from the
 * composable body and again on lifecycle create and resume.
 */
package com.kt.novel.ui.main.book_shelf

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Observer
import androidx.lifecycle.viewmodel.compose.viewModel

import com.kt.lib_base.widget.VSpacer
import com.kt.lib_net.model.book.BookShelfListBean
import com.kt.lib_net.model.book.BookShelfListResult
import com.kt.novel.R
import com.kt.novel.ui.main.MainActivity
import com.kt.novel.widget.LifecycleEffect

@Composable
fun BookShelfMainPage(
    activity: MainActivity,
    model: BookShelfViewModel = viewModel(),
    onLongClickCallback:()->Unit,
    callBack:()->Unit
) {

    // This sits in the composable body, so it runs on every recomposition of this page, not only
    // once.
    model.getBookList(1)
    // remember keeps one list across recompositions, and because it is a snapshot list, any change
    // to it recomposes the grid that reads it.
    val bookList = remember{ mutableStateListOf<BookShelfListBean>() }
    // This starts at 0 because the list is empty when first remembered, and only the observer
    // updates it afterwards.
    var count by remember{ mutableStateOf(bookList.size) }

    // One observer while the page is composed.
    DisposableEffect(Unit) {
        // A null result is ignored, so the shelf keeps showing the previous list.
        val observer = Observer<BookShelfListResult?> {
            it?.let {
                // Clearing before adding replaces the shelf instead of appending to it, so
                // repeated page-1 loads do not duplicate books.
                bookList.clear()
                bookList.addAll(it.list)
                // The reader starts from the book's progress, kept as ReadRecordPage keeps it:
                // pre_content_id is the chapter_num, historyChapterNum its index.
                for (row in it.list) {
                    row.book?.historyChapterId = row.pre_content_id
                    // For example, pre_content_id 5 gives index 4, and pre_content_id 0 gives 0
                    // rather than -1.
                    row.book?.historyChapterNum = (row.pre_content_id - 1).coerceAtLeast(0)
                }
                count = bookList.size
            }

        }
        // The activity is the lifecycle owner, so the observer gets updates only while the
        // activity is at least started. onDispose removes it when this page leaves composition,
        // even if the activity stays alive.
        model.bookShelfListLiveData.observe(activity, observer)
        onDispose { model.bookShelfListLiveData.removeObserver(observer) }
    }
    LifecycleEffect(
        onResume = {
            // Asked again on each return, so changes made in the shelf manager show.
            model.getBookList(1)
        },
        onCreate = {
            model.getBookList(1)
        }
    )

    Box(modifier = Modifier.background(colorResource(id = R.color.black_f1f5f8)),
        contentAlignment = Alignment.TopStart
    ) {

        Image(
            painter = painterResource(id = R.drawable.bg_gradient),
            contentDescription = "",
            modifier = Modifier
                .fillMaxWidth()
                .height(160.dp),
            contentScale = ContentScale.FillBounds
        )

        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            VSpacer(space = 39.dp)
            BookShelfHeaderItem()
            VSpacer(space = 5.dp)

            // The grid holds the books first, then the add tile in the next free cell, then the
            // footer on its own full row.
            LazyVerticalGrid(
                columns = GridCells.Fixed(3),
                contentPadding = PaddingValues(15.dp),
                horizontalArrangement = Arrangement.spacedBy(22.5.dp),
                content = {
                    items(bookList.size) { index ->
                        BookShelfItem(bookList[index],false, onLongClickCallback = { onLongClickCallback() }) {

                        }
                    }

                    item {
                        AddItem(callBack = { callBack() })
                    }

                    item(span = { GridItemSpan(3) }) {
                        // count always matches bookList.size after each observed result.
                        Text(text = "- 您的书架共 $count 本书 -",
                            modifier = Modifier.fillMaxWidth(),
                            color = colorResource(id = R.color.black_666),
                            fontSize = 13.sp,
                            textAlign = TextAlign.Center)
                    }
                }
            )
        }

    }

}
