/*
 * Shows a book list screen filtered by category, word count, status, type and work direction, with
 * each filter value and each tag or book list held as remembered Compose state. The page passes
 * all of that state to an init effect and to a lazy column builder. getData reads the current
 * filter values, asks the view model for a matching book list, and refills every list from each
 * response before scrolling to the selected category. The small helpers below it write or read
 * single filter values.
 */
package com.kt.novel.ui.main.classify.detail

import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.Observer
import androidx.lifecycle.viewmodel.compose.viewModel
import com.kt.lib_base.widget.BasicAppBar
import com.kt.lib_base.widget.BasicScaffold
import com.kt.lib_net.model.book.BookListBean
import com.kt.lib_net.model.book.TagBean
import com.kt.novel.ui.main.classify.ClassifyViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
fun ClassifyDetailPage(
    activity: ClassifyDetailActivity,
    title: String,
    id: Int,
    sortId: Int
) {
    // The back action casts this context to Activity, so the page must be composed inside an
    // Activity context or the click throws.
    val context = LocalContext.current
    BasicScaffold(topBar = {
        BasicAppBar(
            title = title,
            onNavigationClick = {
                (context as Activity).finish()
            }
        )
    }) {
        // With no key or owner given, viewModel returns the instance scoped to the nearest view
        // model store owner, so recompositions reuse the same model.
        val model = viewModel<ClassifyViewModel>()
        val lazyListState = rememberLazyListState()


        // categoryId starts at id but is separate state, so the selection can change while the
        // original id is still passed to the init effect.
        val categoryId = remember { mutableStateOf(id) }
        // The starting filters depend on the title: "新书" sets typeId to 2 and "完结" sets bookStatus
        // to 1; any other title starts at 0 and -1.
        val typeId = remember { mutableStateOf(if (title == "新书") 2 else 0) }
        val bookStatus = remember { mutableStateOf(if (title == "完结") 1 else -1) }
        // Paging starts at 1.
        val page = remember { mutableStateOf(1) }
        val wordCount = remember { mutableStateOf(0) }
        // A workDirection of -1 is sent to the request as null by getData.
        val workDirection = remember { mutableStateOf(sortId) }

        val categoryList = remember { mutableStateListOf<TagBean>() }
        val wordCountList = remember { mutableStateListOf<TagBean>() }
        val bookStatusList = remember { mutableStateListOf<TagBean>() }
        val typeList = remember { mutableStateListOf<TagBean>() }
        val bookList = remember { mutableStateListOf<BookListBean>() }

        val scope = rememberCoroutineScope()

        // A constant key of null makes the effect run once when the page enters composition, not
        // on every recomposition. ClassifyDetailInitEffect returns a function that is invoked
        // immediately.
        LaunchedEffect(key1 = null) {
            ClassifyDetailInitEffect(
                id,
                categoryId,
                model,
                activity,
                page,
                bookStatus,
                typeId,
                wordCount,
                workDirection,
                categoryList,
                wordCountList,
                bookStatusList,
                typeList,
                bookList,
                scope,
                lazyListState
            )()
        }



        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.White)
        ) {
            // The builder returns a function that is applied to this LazyListScope receiver to
            // emit the rows.
            ClassifyDetailPageLazyColumn(
                bookList,
                lazyListState,
                categoryList,
                categoryId,
                scope,
                model,
                activity,
                page,
                bookStatus,
                typeId,
                wordCount,
                workDirection,
                wordCountList,
                bookStatusList,
                typeList
            )(this)
        }
    }
}


fun getData(
    model: ClassifyViewModel,
    activity: ClassifyDetailActivity,
    page: MutableState<Int>,
    bookStatus: MutableState<Int>,
    categoryId: MutableState<Int>,
    typeId: MutableState<Int>,
    wordCount: MutableState<Int>,
    workDirection: MutableState<Int>,
    categoryList: SnapshotStateList<TagBean>,
    wordCountList: SnapshotStateList<TagBean>,
    bookStatusList: SnapshotStateList<TagBean>,
    typeList: SnapshotStateList<TagBean>,
    bookList: SnapshotStateList<BookListBean>,
    scope: CoroutineScope,
    lazyListState: LazyListState
) {
    // For example, with workDirection at -1 the request gets null, and with 3 it gets 3.
    val result = model.getClassifyBookList(
        bookStatus.value,
        categoryId.value,
        page.value,
        typeId.value,
        wordCount.value,
        if (workDirection.value == -1) null else workDirection.value
    )
    // The activity is the lifecycle owner, so updates arrive only while it is active. Each call to
    // getData attaches one more observer to the LiveData it gets back.
    result.observe(activity, Observer { data ->
        if (data != null) {
            // Each list is cleared before it is filled, so it always mirrors the latest response.
            // Loading page 2 leaves bookList with only page 2 rows.
            categoryList.clear()
            categoryList.addAll(data.category)
            wordCountList.clear()
            wordCountList.addAll(data.word_count)
            bookStatusList.clear()
            bookStatusList.addAll(data.book_status)
            typeList.clear()
            typeList.addAll(data.type)
            bookList.clear()
            bookList.addAll(data.list.rows)
            // The scroll is launched only after categoryList is refilled, so the lookup for the
            // selected category sees the new tags.
            scope.launch {
                scrollToCategory(categoryList, lazyListState, categoryId)
            }
        }
    })
}

/**
 * Writing this state triggers recomposition of any reader; no request is made here.
 */
fun updateCategoryId(categoryId: MutableState<Int>, id: Int) {
    categoryId.value = id
}

fun updateWordCount(wordCount: MutableState<Int>, id: Int) {
    wordCount.value = id
}

/**
 * Reads the current value without changing it.
 */
fun readCategoryId(categoryId: MutableState<Int>) = categoryId.value
