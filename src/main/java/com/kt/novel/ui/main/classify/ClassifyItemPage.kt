package com.kt.novel.ui.main.classify

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.lifecycle.Observer
import androidx.lifecycle.viewmodel.compose.viewModel
import com.kt.lib_base.BaseComposeActivity
import com.kt.lib_net.model.book.TagBean
import com.kt.novel.R

@Composable
fun classifyItemPage(
    activity: BaseComposeActivity,
    typeId: Int
) {
    val lazyListState = rememberLazyListState()
    var coroutineScope = rememberCoroutineScope()
    // One view model a page: while both pages are composed, each shows its own tags, not the last
    // answer of either.
    val model: ClassifyViewModel = viewModel(key = "classify_$typeId")
    // Kept across recompositions, so the observer's writes recompose ClassifyRightItem.
    val tagList = remember {
        mutableStateListOf<TagBean>()
    }
    // The constant key runs this once when the page enters composition, so a later typeId does not
    // restart it. The observer follows the activity's lifecycle and is removed when the page
    // leaves composition.
    DisposableEffect(null) {
        val liveData = model.getClassifyTypeList(typeId)
        val observer = Observer<List<TagBean>> {
            // A null emission keeps the current tags. Otherwise the list is replaced, so it holds
            // only the latest emission.
            it?.let { flowData ->
                tagList.clear()
                tagList.addAll(flowData)
            }
        }
        liveData.observe(activity, observer)
        onDispose { liveData.removeObserver(observer) }
    }
    Row(
        modifier = Modifier
            .fillMaxSize()
            .background(color = colorResource(id = R.color.black_f1f5f8)),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        ClassifyRightItem(lazyListState,tagList, typeId)
    }
}
