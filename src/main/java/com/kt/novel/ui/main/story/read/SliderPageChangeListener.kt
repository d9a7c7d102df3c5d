/*
 * Forwards page loader events to the reading screen. A chapter change moves the slider state to
 * that chapter index, and chapter requests go to the view model's getContentFromUrl.
 */
package com.kt.novel.ui.main.story.read

import androidx.compose.runtime.MutableState
import com.kt.lib_net.model.book.BookChaptersBean
import com.kt.reader.page.PageLoader

class SliderPageChangeListener(private val sliderPosition: MutableState<Float>, private val vm: StoryReadModel) : PageLoader.OnPageChangeListener {
    override fun onChapterChange(pos: Int) {
        // The slider state holds a Float, so chapter 7 becomes 7.0f.
        sliderPosition.value = pos.toFloat()
    }

    override fun requestChapters(requestChapters: List<BookChaptersBean>) {
        vm.getContentFromUrl(requestChapters)
    }

    /**
     * Catalog, page count and page position events are ignored.
     */
    override fun onCategoryFinish(chapters: List<BookChaptersBean>) {}
    override fun onPageCountChange(count: Int) {}
    override fun onPageChange(pos: Int) {}
}
