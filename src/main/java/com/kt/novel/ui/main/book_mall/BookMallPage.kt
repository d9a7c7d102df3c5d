/*
 * Shows the book mall screen: a gradient backdrop, a header, and a tab row linked to a horizontal
 * pager whose pages come from the view model's tab list. On first composition it sets the loading
 * flag and asks the view model for the tab types. A LiveData observer, active while the page is
 * composed, clears the flag and copies the delivered list into two remembered lists. The tab row,
 * the pager and the pager's page count all read those lists.
 */
package com.kt.novel.ui.main.book_mall

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Observer
import androidx.lifecycle.viewmodel.compose.viewModel
import com.kt.lib_base.getDarkMode
import com.kt.lib_base.getBlack_f1f5f8_black0e
import com.kt.lib_base.widget.VSpacer
import com.kt.lib_base.widget.WithLoadingBox
import com.kt.lib_net.model.book.BookMallTabBean
import com.kt.novel.R
import com.kt.novel.ui.main.MainActivity
import com.kt.novel.ui.main.book_mall.gender.BookMallFemalePage
import com.kt.novel.ui.main.book_mall.recommend.BookMallRecommendPage
import com.kt.novel.widget.BasicTabRow
import kotlinx.coroutines.launch

@Composable
fun BookMallPage(
    activity: MainActivity,
) {
    var isLoading by remember {
        mutableStateOf(false)
    }
    // Plain lists are not Compose state, so the redraw that shows new tabs comes from the
    // isLoading write made in the same observer callback.
    val tabs = remember { ArrayList<BookMallTabBean>() }
    val tabNameList = remember { ArrayList<String>() }
    // The page count is a lambda read on demand, so it follows tabs.size and is 0 until data
    // arrives.
    val pagerState = rememberPagerState(pageCount = { tabs.size })
    // derivedStateOf lets readers of selectedTabIndex recompose only when the pager's current page
    // actually changes.
    val selectedTabIndex = remember {
        derivedStateOf { pagerState.currentPage }
    }
    val scope = rememberCoroutineScope()
    val vm : BookMallViewModel= viewModel()
    val bookMallTypeLiveData = vm.bookMallTypeLiveData
    // Loading ends on every emission, but the tab lists are replaced only when the value is
    // non-null. One observer while the page is composed.
    DisposableEffect(Unit) {
        val observer = Observer<List<BookMallTabBean>> {
            isLoading=false
            if(it!=null){
                tabs.clear()
                tabNameList.clear()
                tabs.addAll(it)
                for(item in tabs){
                    tabNameList.add(item.name)
                }
            }
        }
        // The activity is the lifecycle owner, so delivery also depends on the activity's
        // lifecycle; the observer is removed on dispose.
        bookMallTypeLiveData.observe(activity, observer)
        onDispose { bookMallTypeLiveData.removeObserver(observer) }
    }
    // The constant key makes this run once each time the page enters composition, not on every
    // recomposition.
    LaunchedEffect(null) {
        isLoading=true
        vm.getBookMallType()
    }
    WithLoadingBox(isLoading = isLoading,
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(id = getBlack_f1f5f8_black0e()))
            .padding(
                start = 0.dp,
                top = 0.dp,
                end = 0.dp,
                bottom = 0.5.dp
            )) {
        //渐变背景
        Image(painterResource(if(getDarkMode()) R.drawable.bg_gradient_dark else R.drawable.bg_gradient),
            contentDescription = "",
            modifier= Modifier
                .fillMaxWidth()
                .height(160.dp),
            contentScale = ContentScale.FillBounds)
        Column(modifier = Modifier
                .fillMaxSize(),
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top) {
            // 16.dp times 2.125 gives a 34.dp top gap.
            VSpacer(16.dp*2.125f)
            //header view
            BookMallHeaderView()
            //Tab组
            if(tabNameList.size>0){
            // A tap scrolls the pager without animation; the pager's new current page then flows
            // back through selectedTabIndex to highlight the tab.
            BasicTabRow(
                tabs = tabNameList, selectedTabIndex = selectedTabIndex.value
                ){
                //切换到对应的页面
                    index->
                scope.launch {
                    pagerState.scrollToPage(index)
                }
            }
            }

            //滑动页面
            if(tabNameList.size>0)
            // weight(1f) gives the pager whatever height the column has left under the header and
            // tabs.
            HorizontalPager (state = pagerState,
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
                ){
                // Indices 1 and 2 get the gender page, and every other index gets the recommend
                // page; with four tabs, pages 0 and 3 are recommend pages. Both pages receive the
                // index.
                when(it){
                    1,2->{
                        BookMallFemalePage(activity = activity, tabIndex = it)
                    }
                    else->{
                        BookMallRecommendPage(activity = activity, tabIndex = it)
                    }
                }
            }

        }
    }

}
