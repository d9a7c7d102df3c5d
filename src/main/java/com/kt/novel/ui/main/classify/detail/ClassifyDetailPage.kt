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
    val context = LocalContext.current
    BasicScaffold(topBar = {
        BasicAppBar(
            title = title,
            onNavigationClick = {
                (context as Activity).finish()
            }
        )
    }) {
        val model = viewModel<ClassifyViewModel>()
        val lazyListState = rememberLazyListState()


        // Holds the current tag as state, starting from id, so later selections do not change the
        // parameter.
        val id2 = remember { mutableStateOf(id) }
        // The starting filters depend on the title: "新书" sets labelId1 to 2 and "完结" sets labelId2
        // to 1; any other title starts at 0 and -1.
        val labelId1 = remember { mutableStateOf(if (title == "新书") 2 else 0) }
        val labelId2 = remember { mutableStateOf(if (title == "完结") 1 else -1) }
        val type = remember { mutableStateOf(1) }
        val wordCount = remember { mutableStateOf(0) }
        val order = remember { mutableStateOf(sortId) }

        val listData1 = remember { mutableStateListOf<TagBean>() }
        val listData2 = remember { mutableStateListOf<TagBean>() }
        val listData3 = remember { mutableStateListOf<TagBean>() }
        val listData4 = remember { mutableStateListOf<TagBean>() }
        val listBookData = remember { mutableStateListOf<BookListBean>() }

        val scope = rememberCoroutineScope()

        // A constant key runs this effect once, on first composition; later recompositions do not
        // reload.
        LaunchedEffect(key1 = null) {
            ClassifyDetailInitEffect(
                id,
                id2,
                model,
                activity,
                type,
                labelId2,
                labelId1,
                wordCount,
                order,
                listData1,
                listData2,
                listData3,
                listData4,
                listBookData,
                scope,
                lazyListState
            )()
        }



        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.White)
        ) {
            ClassifyDetailPageLazyColumn(
                listBookData,
                lazyListState,
                listData1,
                id2,
                scope,
                model,
                activity,
                type,
                labelId2,
                labelId1,
                wordCount,
                order,
                listData2,
                listData3,
                listData4
            )(this)
        }
    }
}


fun getData(
    model: ClassifyViewModel,
    activity: ClassifyDetailActivity,
    tagId: MutableState<Int>,
    pageKey: MutableState<Int>,
    labelId: MutableState<Int>,
    wordsCount: MutableState<Int>,
    type: MutableState<Int>,
    order: MutableState<Int>,
    listData1: SnapshotStateList<TagBean>,
    listData2: SnapshotStateList<TagBean>,
    listData3: SnapshotStateList<TagBean>,
    listData4: SnapshotStateList<TagBean>,
    listBookData: SnapshotStateList<BookListBean>,
    scope: CoroutineScope,
    lazyListState: LazyListState
) {
    // The state values are read once here, so a later filter change needs another call.
    val id = tagId.value
    val key = pageKey.value
    val labelIdValue = labelId.value
    val wordsCountValue = wordsCount.value
    val result = model.getClassifyBookList(
        key,
        labelIdValue,
        id,
        wordsCountValue,
        type.value,
        if (order.value == -1) null else order.value
    )
    // Each call registers a new observer tied to the activity's lifecycle, and a null result
    // leaves every list unchanged.
    result.observe(activity, Observer { data ->
        if (data != null) {
            // Each list is cleared before refilling, so a response replaces the shown filters and
            // books instead of appending to them.
            listData1.clear()
            listData1.addAll(data.category)
            listData2.clear()
            listData2.addAll(data.word_count)
            listData3.clear()
            listData3.addAll(data.book_status)
            listData4.clear()
            listData4.addAll(data.type)
            listBookData.clear()
            listBookData.addAll(data.list.rows)
            // Runs in the composition's scope, so it is cancelled once the page leaves
            // composition.
            scope.launch {
                scrollToCategory(listData1, lazyListState, labelId)
            }
        }
    })
}

fun updateCategoryId(categoryId: MutableState<Int>, id: Int) {
    categoryId.value = id
}

fun updateWordCount(wordCount: MutableState<Int>, id: Int) {
    wordCount.value = id
}

fun readCategoryId(categoryId: MutableState<Int>) = categoryId.value
