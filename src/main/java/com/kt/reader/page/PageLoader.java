/*
 * Drives the reader's page display. The constructor restores the saved position and the font and
 * style settings. refreshChapterList loads the catalogue off the main thread, and openChapter lays
 * out the current chapter once prepareDisplay has given a size. draw paints one page, and the skip
 * methods move page or chapter and notify the listener. All position state is shared between these
 * paths, and closeBook makes pending work return early.
 */
package com.kt.reader.page;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.kt.lib_base.utils.MMKVUtils;
import com.kt.lib_net.model.book.Book;
import com.kt.lib_net.model.book.BookChaptersBean;
import com.kt.reader.reader_http.BookManager;
import com.kt.reader.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * 把章节正文按 PageView 的大小和字号排成页。目录和正文都来自本地库（t_chapter_done 的
 * BookChaptersBean.content）；缺正文时通过 requestChapters 请求，调用方写回 content 并存库后再调 openChapter()。
 * 状态变化都在主线程进行，openChapter 和 refreshChapterList 可在任意线程调用。
 */
public class PageLoader {
    /**
     * draw shows a loading tip for any status other than STATUS_FINISH.
     */
    public static final int STATUS_LOADING = 1;
    public static final int STATUS_FINISH = 2;

    /**
     * The callbacks fired from openChapter and refreshChapterList run on the main thread.
     * onChapterChange, and onPageChange from toPage, run on whichever thread called the skip
     * method.
     */
    public interface OnPageChangeListener {
        /**
         * pos is an index into the sorted chapter list, not a chapter number.
         */
        void onChapterChange(int pos);

        /** 这些章节还没有正文 */
        void requestChapters(List<BookChaptersBean> requestChapters);

        void onCategoryFinish(List<BookChaptersBean> chapters);

        void onPageCountChange(int count);

        void onPageChange(int pos);
    }

    /** 一页：若干行，前 titleLines 行是章节名；以 "\n" 结尾的行是段落的最后一行 */
    static class TxtPage {
        final List<String> lines = new ArrayList<>();
        int titleLines;
    }

    private final PageView mPageView;
    private final Book mBook;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTitlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mMarginW = ScreenUtils.dpToPx(16);
    private final int mMarginH = ScreenUtils.dpToPx(28);
    private OnPageChangeListener mListener;
    private PageStyle mPageStyle;
    private List<BookChaptersBean> mChapterList = new ArrayList<>();
    /**
     * Pages of the current chapter only, rebuilt on every openChapter; empty while loading.
     */
    List<TxtPage> mPages = new ArrayList<>();
    /**
     * Index into mChapterList. saveRecord stores it as historyChapterNum and the constructor reads
     * it back.
     */
    private int mChapterPos;
    private int mPagePos;
    /**
     * Set when stepping back across a chapter boundary, and consumed by the next successful layout
     * so the previous chapter opens at its end.
     */
    private boolean mToLastPage;
    private int mPageStatus = STATUS_LOADING;
    /**
     * Position whose content has already been requested, so repeated openChapter calls from
     * resizing or font changes do not re-request it; -1 means none.
     */
    private int mRequestedPos = -1;
    /**
     * Width and height stay 0 until prepareDisplay, and openChapter skips layout while either is
     * 0.
     */
    private int mWidth;
    private int mHeight;
    private float mLineSpace;
    private float mParaSpace;
    private boolean isClose;

    PageLoader(PageView pageView, Book book) {
        mPageView = pageView;
        mBook = book;
        // 从上次的阅读记录开始
        if (book != null) {
            mChapterPos = book.getHistoryChapterNum();
            mPagePos = book.getLastReadPosition();
        }
        mTitlePaint.setTypeface(Typeface.DEFAULT_BOLD);
        // 字号（sp）和背景沿用阅读设置里存的值
        MMKVUtils kv = MMKVUtils.Companion.getInstance();
        // A stored 0 is taken as unset and falls back to 14sp.
        int sp = kv.readInt("read_font_size");
        setPaintSize(ScreenUtils.spToPx(sp == 0 ? 14 : sp));
        int bg = kv.readInt("read_background");
        PageStyle[] styles = PageStyle.values();
        // An out-of-range stored index, such as -1, falls back to BG_0.
        applyStyle(bg >= 0 && bg < styles.length ? styles[bg] : PageStyle.BG_0);
    }

    public List<BookChaptersBean> getChapterCategory() {
        return mChapterList;
    }

    public int getChapterPos() {
        return mChapterPos;
    }

    public int getPageStatus() {
        return mPageStatus;
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        mListener = listener;
    }

    /** 从本地库重新读取目录，再打开当前章节 */
    public void refreshChapterList() {
        if (mBook == null || isClose) {
            return;
        }
        new Thread(() -> {
            // Copied into a new list so sorting does not touch the list the DAO returned.
            List<BookChaptersBean> list = new ArrayList<>(
                    BookManager.INSTANCE.getDb().chapterDao().getById(String.valueOf(mBook.getId())));
            // Sorting by chapter_num makes list positions follow reading order, whatever order the
            // database returns.
            list.sort(Comparator.comparingInt(BookChaptersBean::getChapter_num));
            runOnMain(() -> {
                if (isClose) {
                    return;
                }
                mChapterList = list;
                // Cleared because reloaded rows may still lack content, which lets the current
                // chapter be requested again.
                mRequestedPos = -1;
                if (mListener != null) {
                    mListener.onCategoryFinish(list);
                }
                openChapter();
            });
        }).start();
    }

    /** 排版并显示当前章节；没有正文时请求它并显示加载中 */
    public void openChapter() {
        runOnMain(() -> {
            if (isClose) {
                return;
            }
            // Starts from empty and loading, so a missing body or a missing size leaves the
            // loading tip on screen.
            mPages = new ArrayList<>();
            mPageStatus = STATUS_LOADING;
            if (!mChapterList.isEmpty()) {
                // A saved position beyond the list is pulled in: position 50 with 30 chapters
                // becomes 29.
                mChapterPos = clamp(mChapterPos, mChapterList.size());
                BookChaptersBean chapter = mChapterList.get(mChapterPos);
                if (TextUtils.isEmpty(chapter.getContent())) {
                    // Asks only once per position until toChapter or refreshChapterList resets
                    // mRequestedPos.
                    if (mRequestedPos != mChapterPos && mListener != null) {
                        mRequestedPos = mChapterPos;
                        List<BookChaptersBean> request = new ArrayList<>();
                        request.add(chapter);
                        mListener.requestChapters(request);
                    }
                } else if (mWidth > 0 && mHeight > 0) {
                    mPages = layoutPages(chapter);
                    // Going back opens the last page; otherwise the saved page is clamped, so page
                    // 9 of a chapter now laid out as 6 pages becomes 5.
                    mPagePos = mToLastPage ? mPages.size() - 1 : clamp(mPagePos, mPages.size());
                    mToLastPage = false;
                    mPageStatus = STATUS_FINISH;
                    if (mListener != null) {
                        mListener.onPageCountChange(mPages.size());
                        mListener.onPageChange(mPagePos);
                    }
                }
            }
            mPageView.invalidate();
        });
    }

    public void skipToChapter(int pos) {
        // With no catalogue yet the position is kept as given, and openChapter clamps it once the
        // list arrives.
        toChapter(mChapterList.isEmpty() ? pos : clamp(pos, mChapterList.size()), false);
    }

    public boolean skipPreChapter() {
        if (mChapterPos <= 0) {
            return false;
        }
        toChapter(mChapterPos - 1, false);
        return true;
    }

    public boolean skipNextChapter() {
        if (mChapterPos + 1 >= mChapterList.size()) {
            return false;
        }
        toChapter(mChapterPos + 1, false);
        return true;
    }

    /** 下一页，本章已到最后一页时进入下一章；没有可翻的页时返回 false */
    public boolean skipToNextPage() {
        // While the chapter is still loading, page turns fall through to whole-chapter moves.
        if (mPageStatus == STATUS_FINISH && mPagePos + 1 < mPages.size()) {
            toPage(mPagePos + 1);
            return true;
        }
        return skipNextChapter();
    }

    /** 上一页，本章第一页时进入上一章的最后一页 */
    public boolean skipToPrePage() {
        if (mPageStatus == STATUS_FINISH && mPagePos > 0) {
            toPage(mPagePos - 1);
            return true;
        }
        if (mChapterPos <= 0) {
            return false;
        }
        // lastPage true makes the previous chapter open on its final page.
        toChapter(mChapterPos - 1, true);
        return true;
    }

    public void setPageStyle(PageStyle pageStyle) {
        // Style changes only colours, so a redraw is enough and no relayout is needed.
        applyStyle(pageStyle);
        mPageView.invalidate();
    }

    /** textSize 单位 px，改后重新排版 */
    public void setTextSize(int textSize) {
        setPaintSize(textSize);
        openChapter();
    }

    /** 阅读进度（章节序号、章节号、页码）写入书籍并存入本地库 */
    public void saveRecord() {
        if (mBook == null || mChapterList.isEmpty()) {
            return;
        }
        int pos = clamp(mChapterPos, mChapterList.size());
        // historyChapterNum gets the list position and historyChapterId gets the chapter number.
        mBook.setHistoryChapterNum(pos);
        mBook.setHistoryChapterId(mChapterList.get(pos).getChapter_num());
        mBook.setLastReadPosition(mPagePos);
        mBook.setLastReadTime(System.currentTimeMillis());
        // The insert runs on its own thread, after the fields above have been set on the caller's
        // thread.
        new Thread(() -> BookManager.INSTANCE.getDb().bookDao().insert(mBook)).start();
    }

    public void closeBook() {
        // Main-thread work already posted checks isClose and returns, so a closed loader does not
        // lay out or call back.
        isClose = true;
        mListener = null;
        mChapterList = new ArrayList<>();
        mPages = new ArrayList<>();
    }

    void prepareDisplay(int width, int height) {
        mWidth = width;
        mHeight = height;
        // A new size changes line breaks and page breaks, so the chapter is laid out again.
        openChapter();
    }

    void draw(Canvas canvas) {
        canvas.drawColor(mPageStyle.getBgColor());
        if (mPageStatus != STATUS_FINISH) {
            String tip = "正在拼命加载中...";
            canvas.drawText(tip, (mWidth - mTextPaint.measureText(tip)) / 2, mHeight / 2f, mTextPaint);
            return;
        }
        // mPagePos is inside mPages here, because openChapter clamps it and toPage is only given
        // positions inside the list.
        TxtPage page = mPages.get(mPagePos);
        // Each line first adds its text size to y, so y is that line's baseline when it is drawn.
        float y = mMarginH;
        for (int i = 0; i < page.lines.size(); i++) {
            boolean title = i < page.titleLines;
            Paint paint = title ? mTitlePaint : mTextPaint;
            String line = page.lines.get(i);
            // The trailing "\n" only marks a paragraph end. It is stripped before drawing, and
            // paragraph spacing follows instead of line spacing.
            boolean paraEnd = line.endsWith("\n");
            if (paraEnd) {
                line = line.substring(0, line.length() - 1);
            }
            y += paint.getTextSize();
            float x = title ? (mWidth - paint.measureText(line)) / 2 : mMarginW;
            canvas.drawText(line, x, y, paint);
            y += paraEnd ? mParaSpace : mLineSpace;
        }
    }

    /** 章节名在第一页居中，正文每段首行缩进两格，按可见宽度折行、可见高度分页 */
    private List<TxtPage> layoutPages(BookChaptersBean chapter) {
        List<String> paras = new ArrayList<>();
        // The chapter name becomes paragraph 0 and is laid out with the title paint.
        paras.add(chapter.getChapter_name().trim());
        for (String p : chapter.getContent().split("\n")) {
            // Strips leading and trailing whitespace, including the full-width space U+3000, so
            // every paragraph gets the same indent.
            p = p.replaceAll("^[\\s\u3000]+|[\\s\u3000]+$", "");
            if (!p.isEmpty()) {
                paras.add("\u3000\u3000" + p);
            }
        }
        float visibleW = mWidth - 2f * mMarginW;
        float visibleH = mHeight - 2f * mMarginH;
        List<TxtPage> pages = new ArrayList<>();
        TxtPage page = new TxtPage();
        float used = 0;
        for (int i = 0; i < paras.size(); i++) {
            Paint paint = i == 0 ? mTitlePaint : mTextPaint;
            String para = paras.get(i);
            while (!para.isEmpty()) {
                // A new page starts only when the next line would not fit and the current page
                // already has a line, so an oversized line still lands on some page.
                if (used + paint.getTextSize() > visibleH && !page.lines.isEmpty()) {
                    pages.add(page);
                    page = new TxtPage();
                    used = 0;
                }
                // breakText counts the characters that fit the visible width; the minimum of 1
                // keeps the loop moving even when not one character fits.
                int n = Math.max(1, paint.breakText(para, true, visibleW, null));
                boolean end = n >= para.length();
                page.lines.add(end ? para + "\n" : para.substring(0, n));
                if (i == 0) {
                    page.titleLines++;
                }
                // With a 40px body font, a mid-paragraph line uses 60px (40 + 20) and a
                // paragraph's last line uses 80px (40 + 40).
                used += paint.getTextSize() + (end ? mParaSpace : mLineSpace);
                para = para.substring(n);
            }
        }
        // The last page is always added, so the result is never empty, even for a blank chapter.
        pages.add(page);
        return pages;
    }

    private void toChapter(int pos, boolean lastPage) {
        mChapterPos = pos;
        mPagePos = 0;
        mToLastPage = lastPage;
        // Cleared so the new chapter's missing content is requested.
        mRequestedPos = -1;
        if (mListener != null) {
            mListener.onChapterChange(pos);
        }
        openChapter();
    }

    private void toPage(int pos) {
        mPagePos = pos;
        if (mListener != null) {
            mListener.onPageChange(pos);
        }
        mPageView.invalidate();
    }

    private void applyStyle(PageStyle pageStyle) {
        mPageStyle = pageStyle;
        mTextPaint.setColor(pageStyle.getFontColor());
        mTitlePaint.setColor(pageStyle.getFontColor());
    }

    private void setPaintSize(int textSize) {
        mTextPaint.setTextSize(textSize);
        // A 40px body gives a 50px title, 20px line spacing and 40px paragraph spacing.
        mTitlePaint.setTextSize(textSize * 1.25f);
        mLineSpace = textSize / 2f;
        mParaSpace = textSize;
    }

    private void runOnMain(Runnable r) {
        // On the main thread the work runs inline, so its state changes are visible as soon as the
        // call returns.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            mMainHandler.post(r);
        }
    }

    private static int clamp(int pos, int size) {
        // Keeps pos within 0..size-1: clamp(7, 5) gives 4. For size 0 it gives 0, which is why
        // callers check for an empty list first.
        return Math.max(0, Math.min(pos, size - 1));
    }
}
