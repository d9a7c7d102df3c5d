/*
 * Builds the full-screen novel reading screen: a native page view hosted through AndroidView, with
 * tap zones and menus layered over it in one Box. The page view's PageLoader lives in shared state
 * that the AndroidView update block fills. The lifecycle callbacks, menus and settings all reach
 * the loader through that state, and most of them skip it while it is null. A chapter-position
 * state ties the progress slider, the saved history chapter and the loader together, because the
 * update block jumps to that chapter whenever it differs from the loader's. Font size and
 * background are read from MMKV on entry and written back from the settings panel, while each
 * pause saves the reading record and adds the elapsed reading time.
 */
package com.kt.novel.ui.main.story.read

import com.kt.reader.reader_http.BookManager
import androidx.compose.runtime.setValue
import androidx.compose.runtime.getValue
import android.app.Activity
import android.os.SystemClock
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.viewmodel.compose.viewModel
import com.kt.lib_base.ext.clickableWithoutIndication
import com.kt.lib_base.utils.MMKVUtils
import com.kt.lib_base.widget.BasicAppBar
import com.kt.lib_base.widget.BasicScaffold
import com.kt.lib_net.model.book.Book
import com.kt.novel.R
import com.kt.novel.ui.main.mine.read_record.ReadRecordViewModel
import com.kt.novel.ui.main.story.widget.rememberPTQBookPageViewConfig
import com.kt.novel.ui.main.story.widget.rememberPTQBookPageViewState
import com.kt.novel.widget.LifecycleEffect
import com.kt.reader.page.PageLoader
import com.kt.reader.page.PageStyle
import com.kt.reader.page.PageView
import com.kt.reader.utils.ScreenUtils
import com.kt.reader.utils.SystemBarUtils

/**
 * Entry composable for the reading screen: wraps the reader in the app scaffold inside a full-size
 * Box, so the reader's overlays can align themselves against the whole screen.
 */
@Composable
fun StoryReadPage(activity: StoryReadActivity, book: Book?) {
    BasicScaffold {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
            PTQView(activity, book)
        }
    }
}

/**
 * Holds all reader state and draws the page view, then the tap zones and menus in that order, so
 * later children sit on top of earlier ones.
 */
@Composable
private fun BoxScope.PTQView(activity: StoryReadActivity, book: Book?) {
    val viewModel = viewModel<StoryReadModel>();
    val readRecordViewModel = viewModel<ReadRecordViewModel>()
    val coroutineScope = rememberCoroutineScope()
    val screenHeightDp = LocalConfiguration.current.screenHeightDp.dp
    val screenWidthDp = LocalConfiguration.current.screenWidthDp.dp
    val ctx = LocalContext.current

    val pageViewState = rememberPTQBookPageViewState(100, 0)
    val pageViewConfig = rememberPTQBookPageViewConfig(
        backgroundColor = Color(0xFFF5F5F5),
        fontSize = 20,
        fontColor = Color(0xFFFFAA22),
        textSize = 14.sp
    )
    val floatValues = remember { mutableStateOf(arrayOf(0f, 0f,0f,0f)) }
    val flag = remember{ mutableStateOf( false) };
    var   screenHeight = with(LocalDensity.current){ LocalConfiguration.current.screenHeightDp.dp.toPx() };

    var   screenWidth = with(LocalDensity.current){ LocalConfiguration.current.screenWidthDp.dp.toPx() };
    // Null until the AndroidView update block asks the page view for its loader, and set back to
    // null by onDestroy; most uses check it first, while onDestroy relies on it being set.
    var mPageLoader= remember {
        mutableStateOf<PageLoader?>(null)
    }

    // A value of -1 means there is no target chapter yet, so the update block leaves the loader
    // alone; onCreate replaces it with the book's history chapter, and the slider writes new
    // chapter indexes into it.
    var sliderPosition= remember {
        mutableStateOf(-1f)
    }

    var isShowMenu= remember {
        mutableStateOf( false);
    }
    var isShowSetMenu= remember {
        mutableStateOf( false);
    }
    var isShowCatalogMenu= remember {
        mutableStateOf(false);
    }
    // Starts at 20 and is changed only by the two edge tap strips below, by one per tap.
    var story_content= remember {
        mutableStateOf(
            20
        )
    }
    // A stored value of 0 counts as unset: 14 is saved and used; otherwise the stored size is
    // used. This runs on every recomposition, but font_size_mu keeps only the value from the first
    // one.
    val font_size = MMKVUtils.getInstance().readInt("read_font_size")
    var font_size_int=0
    if (font_size==0){
        var story_content_int=14
        MMKVUtils.getInstance().save("read_font_size",story_content_int)
        font_size_int=story_content_int
    }else{
        font_size_int=font_size
    }

    var font_size_mu= remember {
        mutableStateOf(
            font_size_int
        )
    }
    // Background index 0 to 4 selects the matching PageStyle, and any other stored value, such as
    // 7, falls back to BG_0; the settings callback uses the same mapping.
    val read_background = MMKVUtils.getInstance().readInt("read_background")


    val pageStyle = when (read_background) {
        0 -> PageStyle.BG_0
        1 -> PageStyle.BG_1
        2 -> PageStyle.BG_2
        3 -> PageStyle.BG_3
        4 -> PageStyle.BG_4
        else -> PageStyle.BG_0
    }
    var read_bg= remember {
        mutableStateOf(
            pageStyle
        )
    }
    val context = LocalContext.current;

    var flag2= remember {
        mutableStateOf<Boolean>(false)
    }

    // Rebuilt on each recomposition, but it reads and writes only remembered state, so every
    // instance sees the same menu flags.
    val touchListener: PageView.TouchListener = object : PageView.TouchListener {
        // Flips the top and bottom menus, showing the system bars as they open and hiding them as
        // they close; the cast requires the composition's context to be an Activity.
        override fun center(): Unit {
            // 显示状态栏
            val isVisible =  !isShowMenu.value // 控制状态栏是否显示
            isShowMenu.value=isVisible;
            if (isShowMenu.value){
                showSystemBar(ctx as Activity);
            }else{
                hideSystemBar(ctx as Activity);
            }

        }

        override fun nextPage(): Unit {


        }

        override fun prePage(): Unit {

        }

        override fun cancel(): Unit {

        }

        // Returns false while the menus are shown and true otherwise; the page view receives this
        // listener through setTouchListener.
        override fun onTouch(): Boolean {
            if (isShowMenu.value){
                return  false
            }
            return true
        }
    };
    // Elapsed time is measured with elapsedRealtime, which is not moved by wall-clock changes.
    // Each resume sets this mark; onPause adds the span since it to the stored "read_time" total in
    // milliseconds. For example, a resume at 10000, a pause at 70000 and a stored 120000 save 180000.
    var startTime by remember { mutableStateOf(0L) }
    // Requires a non-null book. It moves the slider target to the saved history chapter and
    // requests the chapter list. It then registers both LiveData observers with the activity as
    // lifecycle owner, handing them the loader state, and starts the reading timer.
    val onCreate = {
        sliderPosition.value= book!!.historyChapterNum.toFloat();
        // 获取小说  章节列表信息
        viewModel.bookChapters(book?.id!!);
        viewModel.mBookChaptersBeans.observe(activity,ChapterListObserver(mPageLoader = mPageLoader))
        viewModel.bookChaptersLiveData.observe(activity,BookChapterObserver(book, mPageLoader))
        startTime = SystemClock.elapsedRealtime()
    }
    // Saves the loader's position when a loader exists. It sends a read record only when the
    // stored token is non-empty and the book is non-null. It then adds the time since the last
    // create or resume to the read_time total.
    val onPause = {
        if (mPageLoader.value != null) {
            // 保存记录
            mPageLoader.value!!.saveRecord()
        }
        val token = MMKVUtils.getInstance().read("token")
        if (token!=null&&token.isNotEmpty()){
            if (book!=null){
                readRecordViewModel.addReadRecord(book.id,book.historyChapterId,NoOpBooleanCallback)
            }
        }

        val endTime = SystemClock.elapsedRealtime()
        var read_time = endTime - startTime
        read_time += MMKVUtils.getInstance().readLong("read_time")
        MMKVUtils.getInstance().save("read_time", read_time)
    }
    // Keyed on the MutableState holder, whose identity does not change, so the same lambda is kept
    // across recompositions and still reads the current loader. It expects a loader to exist,
    // closes its book and clears the state.
    val onDestroy = remember(mPageLoader) {
        {
            mPageLoader.value!!.closeBook()
            mPageLoader.value = null

            Unit
        }
    }
    // Resume resets the timer mark, so time spent paused is not counted toward read_time.
    LifecycleEffect(onCreate = onCreate, onResume = { startTime = SystemClock.elapsedRealtime() }, onPause = onPause, onDestroy = onDestroy)

    // AndroidView reruns update whenever state read inside it changes. Moving sliderPosition or
    // replacing the loader therefore reattaches the listeners and, when the loader's chapter
    // differs from the target, jumps to it. For example, a target of 5.0 with the loader on
    // chapter 3 calls skipToChapter(5).
    AndroidView(
        factory = PageViewFactory,
        update =
       { pageView ->
            pageView.setTouchListener(touchListener);
            mPageLoader.value = pageView.getPageLoader(book)
            if (sliderPosition.value!=-1f){
                if (mPageLoader.value!=null){

                    // Comparing as floats means the slider target is truncated only when the jump
                    // is made, so a target such as 5.0 matches chapter 5 and causes no jump.
                    if (mPageLoader.value!!.chapterPos.toFloat()!=sliderPosition.value){
                        mPageLoader.value?.skipToChapter(sliderPosition.value.toInt())
                    }
                }
            }
            if (mPageLoader.value != null) {
                mPageLoader.value?.setOnPageChangeListener(
                    SliderPageChangeListener(sliderPosition,viewModel)
                )
            }
        }

    )


    // Full-screen catcher drawn before the menus so they stay above it: a tap that lands on it
    // closes the menus through center() and closes the settings panel.
    if (isShowMenu.value){
        Box(
            modifier = Modifier
                .fillMaxSize()
                .clickableWithoutIndication {
                    touchListener.center()
                    isShowSetMenu.value = false
                }
        ) {
        }
    }


    //顶部menu
    if (isShowMenu.value){
        // Top bar, 80dp tall, pinned to the top edge while the menus are open.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(80.dp)
                .background(Color.Yellow)
                .align(Alignment.TopCenter),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Back finishes the activity. The bookshelf button's label and colours follow whether
            // in_bookshelf is 0.
            BasicAppBar(title = "",
                onNavigationClick = { (context as Activity).finish() },
                rightActions = {
                    Text(
                        text = if (book?.in_bookshelf == 0)  "加入书架" else  "已在书架",
                        modifier = Modifier
                            .clickableWithoutIndication {
                                // The callback receives the new status: 1 means the book was added
                                // and any other value means it was removed. It updates the book
                                // object, shows the matching message and passes the status to
                                // BookManager.
                                viewModel.setInShelfStatus(book!!.id, callBack = {
                                    book.in_bookshelf = it
                                    val msg = if (it.equals(1)) "加入书架成功" else "移除书架成功"
                                    MessageBox.showSuccess(context, msg)
                                    BookManager.setInBookshelfStatus(book.id, it)
                                })
                            }
                            .background(
                                color = colorResource(id = if (book?.in_bookshelf == 0)  R.color.theme else  R.color.black_f1f5f8),
                                shape = RoundedCornerShape(12.dp)
                            )
                            .padding(horizontal = 11.dp, vertical = 6.dp),//设置整体的padding
                        color = colorResource(id = if (book?.in_bookshelf == 0)  R.color.white else  R.color.black_999),
                        fontSize = 12.sp,
                        textAlign = TextAlign.Center,//水平居中对齐
                        lineHeight = 12.sp
                    )
                })
        }
    }
   // A 100dp square in the middle of the screen that toggles the menus on each tap, whether or not
   // they are open, and always closes the settings panel.
   Text(
        text = "",
        modifier = Modifier
            .size(100.dp)
            .align(Alignment.Center)
            .clickableWithoutIndication {
                touchListener.center()
                isShowSetMenu.value = false
            },
    )
    // Left strip, 100dp wide: tapping its centred text closes both menus and lowers story_content
    // by one.
    Box(
        modifier = Modifier
            .fillMaxHeight()
            .width(100.dp)
            .align(Alignment.CenterStart),){
        Text(text = " ", modifier = Modifier
            .align(Alignment.Center)
            .clickableWithoutIndication {
                isShowMenu.value = false
                isShowSetMenu.value = false
                story_content.value=story_content.value-1
            }, textAlign = TextAlign.Center,)

    }
    // Right strip, mirroring the left one, raises story_content by one.
    Box(
        modifier = Modifier
            .fillMaxHeight()
            .width(100.dp)
            .align(Alignment.CenterEnd),){
        Text(text = " ", modifier = Modifier
            .align(Alignment.Center)
            .clickableWithoutIndication {
                isShowMenu.value = false
                isShowSetMenu.value = false
                story_content.value=story_content.value+1
            }, textAlign = TextAlign.Center,)

    }



    // Bottom menu with the chapter progress slider and the action buttons; it is shown together
    // with the top bar.
    if (isShowMenu.value){
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.White)
                .align(Alignment.BottomCenter),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The last chapter index sets the slider range, so book must be non-null while the
            // menu is shown. Index 1 goes to the previous chapter, 2 to the next, and any other
            // index is ignored.
            StoryReadProgressItem(sliderPosition,(book!!.chapter_count - 1).toFloat(), callBack = remember(mPageLoader) {
                { index ->
                    when(index) {
                        1 -> {
                            mPageLoader.value?.skipPreChapter()
                        }
                        2 -> {
                            mPageLoader.value?.skipNextChapter()
                        }
                        else -> {
                        }
                    }
                }
            })

            // Action index 0 opens the chapter catalog, indexes 1 to 3 do nothing, and any other
            // index opens the settings panel.
            StoryReadActionItem(
                callBack = remember(isShowCatalogMenu, isShowSetMenu) {
                    { index ->
                        when(index) {
                            0 -> {
                                isShowCatalogMenu.value = true
                            }
                            1 -> {
                            }
                            2 -> {
                            }
                            3 -> {
                            }
                            else -> {
                                isShowSetMenu.value = true
                            }
                        }
                    }
                }
            )
        }
    }

    // Settings panel, drawn after the bottom menu so it covers it at the bottom edge.
    if (isShowSetMenu.value) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.White)
                .align(Alignment.BottomCenter)
        ) {
            // The keys are the same state holders on every recomposition, so the lambda is built
            // once. It stores the chosen size and background, maps the background as on entry, and
            // applies both to a live loader, converting the size from sp to pixels.
            StoryReadSetItem(activity, callBack = remember(font_size_mu, read_bg, mPageLoader) {
                { fontSize, background ->
                    font_size_mu.value = fontSize
                    MMKVUtils.getInstance().save("read_font_size", font_size_mu.value)
                    MMKVUtils.getInstance().save("read_background", background)
                    read_bg.value = when (background) {
                        0 -> PageStyle.BG_0
                        1 -> PageStyle.BG_1
                        2 -> PageStyle.BG_2
                        3 -> PageStyle.BG_3
                        4 -> PageStyle.BG_4
                        else -> PageStyle.BG_0
                    }
                    if (mPageLoader.value != null) {
                        mPageLoader.value?.setPageStyle(read_bg.value)
                        mPageLoader.value?.setTextSize(ScreenUtils.spToPx(font_size_mu.value))
                    }
                }
            })
        }
    }
    //菜单栏
    if (isShowCatalogMenu.value){
        // Chapter catalog over a dimmed full-width background, with the chapter list at the right
        // edge.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(colorResource(id = R.color.black_opacity_60))
                .align(Alignment.CenterEnd),
            contentAlignment = Alignment.CenterEnd,
        ) {
            // 深色背景
            val screenWidthDpLocal = LocalConfiguration.current.screenWidthDp.dp
            // The width left of the 250dp chapter panel; on a 360dp wide screen this strip is
            // 110dp. Tapping it closes the catalog, and center() then flips the menu flag and the
            // system bars with it.
            val virtualBoxWidth = screenWidthDpLocal - 250.dp
            Text(text = "", modifier = Modifier
                .clickableWithoutIndication {
                    isShowCatalogMenu.value = false
                    touchListener.center()
                    isShowSetMenu.value = false
                }
                .fillMaxHeight()
                .width(virtualBoxWidth)
                .align(Alignment.CenterStart),)
            // Without a loader, both the chapter list and the current position are passed as null.
            val chapters=if (mPageLoader.value!=null){
                mPageLoader.value!!.chapterCategory
            }else{
                null
            }
            val chapterPos=if (mPageLoader.value!=null){
                mPageLoader.value!!.chapterPos
            }else{
                null
            }



            // Jumps only when the picked chapter differs from the loader's current one, then
            // closes the catalog and flips the menus as the dismiss strip does.
            StoryReadRightMenuPage(chapters,chapterPos,
                callback = remember(mPageLoader, isShowCatalogMenu, isShowMenu, isShowSetMenu) {
                    { chapterIndex ->
                        if (!(mPageLoader.value?.chapterPos == chapterIndex)) {
                            mPageLoader.value?.skipToChapter(chapterIndex)
                        }
                        isShowCatalogMenu.value = false
                        touchListener.center()
                        isShowSetMenu.value = false
                    }
                }
            )

        }

    }

}

/**
 * Shows the status bar and navigation bar when the menus open.
 */
private fun showSystemBar(activity: Activity) {
    SystemBarUtils.showUnStableStatusBar(activity)
    SystemBarUtils.showUnStableNavBar(activity)
}

/**
 * Hides both bars again when the menus close, so reading continues full screen.
 */
private fun hideSystemBar(activity: Activity) {
    SystemBarUtils.hideStableStatusBar(activity)
    SystemBarUtils.hideStableNavBar(activity)
}
