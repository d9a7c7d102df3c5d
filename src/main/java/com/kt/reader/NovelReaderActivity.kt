/*
 * Shows one book in a page-turning reader. The launching intent supplies a Book. Its chapter list
 * is fetched over the network and merged into the local chapter database, and chapter texts are
 * fetched when the page loader asks for them. Network results arrive on other threads and database
 * work runs on the IO dispatcher. Work that drives the PageLoader is posted back through mHandler
 * onto the main looper. onCreate must read the intent before building the loader, and the loader
 * must exist before listeners are attached.
 */
package com.kt.reader

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.KeyEvent
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.kt.lib_base.BaseComposeActivity
import com.kt.lib_base.utils.LogUtil
import com.kt.lib_net.model.book.Book
import com.kt.lib_net.model.book.BookChaptersBean
import com.kt.reader.module.bean.ReadSettingManager
import com.kt.reader.page.PageLoader
import com.kt.reader.page.PageView
import com.kt.reader.reader_http.BookManager
import com.kt.reader.reader_http.http.ApiService
import com.kt.reader.reader_http.http.BookChaptersResult
import com.kt.reader.reader_http.http.RetrofitUtil
import com.kt.reader.reader_http.http.RxCallBack
import com.kt.reader.utils.BrightnessUtils
import com.kt.reader.utils.StringUtils
import com.kt.reader.utils.SystemBarUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class NovelReaderActivity : BaseComposeActivity() {

    companion object {
        const val EXTRA_COLL_BOOK = "extra_coll_book"
        const val EXTRA_IS_COLLECTED = "extra_is_collected"
        /**
         * Message codes sent to mHandler. WHAT_CHAPTER reopens the current chapter and WHAT_UI
         * refreshes the loader's chapter list.
         */
        private const val WHAT_CATEGORY = 1
        private const val WHAT_CHAPTER = 2
        private const val WHAT_UI = 3


        // 打开书籍阅读页：collBook 要打开的书籍，isCollected 是否收藏
        fun startActivity(context: Context, collBook: Book, isCollected: Boolean) {
            // FLAG_ACTIVITY_NEW_TASK lets callers pass a non-activity context. The Book travels as
            // a Serializable extra and is read back in initData.
            context.startActivity(
                Intent(context, NovelReaderActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .putExtra(EXTRA_IS_COLLECTED, isCollected)
                    .putExtra(EXTRA_COLL_BOOK, collBook)
            )
        }

    }

    private var isRegistered = false
    private var isFullScreen = ReadSettingManager.getInstance().isFullScreen

    // 打开的书籍
    private var mCollBook: Book? = null

    // 页面加载器
    var mPageLoader: PageLoader? = null

    // 是否处于夜间模式
    private var isNightMode = false

    // 是否是收藏标签打开的
    private var isCollected = false
    private var mPvPage: PageView? = null
    /**
     * Copied from the book in initData. It is the argument to the chapter-list request and, as a
     * string, the database key for cached chapters.
     */
    internal var mBookId = 0

    /**
     * Built with the no-argument Handler constructor while the activity is constructed on the main
     * thread, so it is bound to the main looper. Callbacks running on IO or network threads post
     * here so the PageLoader calls they trigger run on the main thread.
     */
    internal val mHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                WHAT_CHAPTER ->
                    // 打开当前章节
                    mPageLoader!!.openChapter()

                WHAT_UI -> {
                    mPageLoader?.refreshChapterList()

                }

            }
        }
    }

    /**
     * Requests the chapter list on a new thread and receives the result on the main thread. It
     * then merges the list into the database on the IO dispatcher and posts WHAT_UI. If the
     * request fails, cached chapters are still shown. With an empty cache and a failed request,
     * nothing is posted.
     */
    private fun getData() {
        RetrofitUtil.getInstance(1).create(ApiService::class.java).getChapters(mBookId).subscribeOn(
            Schedulers.newThread()
        )
            .observeOn(AndroidSchedulers.mainThread()).subscribe(object :
                RxCallBack<BookChaptersResult>() {
                override fun onSubscribe(d: Disposable) {
                }

                override fun onSuccess(result: BookChaptersResult?) {
                    val list = result!!.list
                    CoroutineScope(this@NovelReaderActivity.coroutineContext).launch {
                        //将章节数据缓存到数据库中
                        val localBookChapters =
                            BookManager.db.chapterDao().getById(mBookId.toString())
                        // With an empty cache the whole list is stored. A null list leaves the
                        // cache empty and sends no refresh.
                        if (localBookChapters.isEmpty()) {
                            list?.let {
                                BookManager.db.chapterDao().insertAll(it)
                                mHandler.sendEmptyMessage(WHAT_UI)
                            }
                        } else {
                            // Only the tail beyond the cached count is inserted, which relies on
                            // the remote list keeping cached chapters at the same positions. For
                            // example, 10 cached and 15 fetched inserts indices 10 to 14. An equal
                            // or shorter remote list inserts nothing but still refreshes.
                            if (list != null && list.size > localBookChapters.size) {
                                val subList = list.subList(localBookChapters.size, list.size)
                                BookManager.db.chapterDao().insertAll(subList)
                                mHandler.sendEmptyMessage(WHAT_UI)
                            } else {
                                mHandler.sendEmptyMessage(WHAT_UI)
                            }
                        }
                    }

                }

                override fun onFailure(e: Throwable) {
                    CoroutineScope(this@NovelReaderActivity.coroutineContext).launch {
                        val localBookChapters =
                            BookManager.db.chapterDao().getById(mBookId.toString())
                        if (localBookChapters.isEmpty().not()) {
                            mHandler.sendEmptyMessage(WHAT_UI)
                        }
                    }
                }

                override fun complete() {
                }
            })
    }


    /**
     * Fetches one chapter's text asynchronously, using bean.chapter_link as the request path. On
     * success the text is copied into the loader's chapter with the same chapter_num, stored on
     * the bean and saved to the database. An unsuccessful response is ignored and a failure is
     * only logged, so the chapter keeps no content.
     */
    private fun getContent(bean: BookChaptersBean) {
        RetrofitUtil.getInstance2("https://chapters.example")
            .create(ApiService::class.java)
            .getContent(bean.chapter_link).enqueue(object : Callback<ResponseBody> {
                override fun onResponse(
                    call: Call<ResponseBody>,
                    response: Response<ResponseBody>
                ) {
                    if (response.isSuccessful) {
                        // A missing body becomes an empty string, so an empty chapter is still
                        // saved.
                        val con = response.body()?.string().orEmpty()
                        mPageLoader?.chapterCategory?.forEach {
                            if (it.chapter_num == bean.chapter_num) {
                                it.content = con
                            }
                        }
                        bean.content = con
                        // lifecycleScope ties the save to this activity's lifecycle, and the IO
                        // context keeps the insert off the main thread. The status check runs back
                        // on Main, so the chapter is reopened only while the loader is still
                        // waiting in the loading state.
                        lifecycleScope.launch(this@NovelReaderActivity.coroutineContext) {
                            BookManager.db.chapterDao().insert(bean)
                            //保存完后再调用一次章节（页面状态 1：加载中）
                            withContext(Dispatchers.Main) {
                                if (mPageLoader!!.pageStatus == PageLoader.STATUS_LOADING) {
                                    mHandler.sendEmptyMessage(WHAT_CHAPTER)
                                }
                            }
                        }
                    }
                }

                override fun onFailure(call: Call<ResponseBody>, e: Throwable) {
                    e.printStackTrace()
                }
            })
    }


    /**
     * Obtained through ViewModelProvider in onCreate, so it is scoped to this activity.
     */
    protected lateinit var mViewModel: ReaderViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(R.layout.activity_novel_reader)
        hideSystemBar()
        mViewModel = ViewModelProvider(this)[ReaderViewModel::class.java]


        //获取页面加载器
        mPvPage = findViewById<View>(R.id.pageView) as PageView

        // initData reads the Book that initWidget hands to the page loader, and the listener
        // attached below needs the loader that initWidget creates.
        initData()
        initWidget()
        getData()
        mPageLoader!!.setOnPageChangeListener(object : PageLoader.OnPageChangeListener {
            override fun onChapterChange(pos: Int) {

            }

            // Receives the chapters the loader needs text for. Each one is fetched separately and
            // may finish in any order. Each reopens the chapter through getContent once its text
            // is saved.
            override fun requestChapters(requestChapters: MutableList<BookChaptersBean>) {
                requestChapters.size.run {
                    for (i in 0 until this) {
                        getContent(requestChapters[i])
                    }
                }
                mHandler.sendEmptyMessage(WHAT_CATEGORY)
            }

            override fun onCategoryFinish(chapters: MutableList<BookChaptersBean>) {
                chapters.forEach {
                    // Names are rewritten in place on the same bean objects the loader passed in.
                    it.chapter_name = StringUtils.convertCC(it.chapter_name)
                }
            }

            override fun onPageCountChange(count: Int) {

            }

            override fun onPageChange(pos: Int) {

            }
        })

        LogUtil.e("page", "翻页")
        mPvPage?.setTouchListener(object : PageView.TouchListener {
            override fun onTouch(): Boolean {
                return false
            }

            override fun center() {

            }

            override fun prePage() {
            }

            override fun nextPage() {

            }

            override
            fun cancel() {

            }

        })
    }

    /**
     * This runs before initData; isFullScreen already holds the saved setting from construction.
     */
    private fun hideSystemBar() {
        SystemBarUtils.hideStableStatusBar(this)
        if (isFullScreen) {
            SystemBarUtils.hideStableNavBar(this)
        }
    }


    /**
     * The book extra is required: if it is absent, the cast to non-null Book throws during
     * onCreate. isFullScreen is re-read here, after hideSystemBar has already used the value from
     * construction.
     */
    protected fun initData() {

        mCollBook = intent?.getSerializableExtra(EXTRA_COLL_BOOK) as Book
        isCollected = intent.getBooleanExtra(EXTRA_IS_COLLECTED, false)
        isNightMode = ReadSettingManager.getInstance().isNightMode
        isFullScreen = ReadSettingManager.getInstance().isFullScreen
        mBookId = mCollBook!!.id
    }

    protected fun initWidget() {
        // Later uses of mPageLoader expect the instance assigned here for the opened book.
        mPageLoader = mPvPage!!.getPageLoader(mCollBook)

        // Automatic brightness restores the default level; otherwise the saved brightness value is
        // applied to this activity.
        if (ReadSettingManager.getInstance().isBrightnessAuto) {
            BrightnessUtils.setDefaultBrightness(this)
        } else {
            BrightnessUtils.setBrightness(
                this,
                ReadSettingManager.getInstance().brightness
            )
        }

    }

    /**
     * Each access returns Dispatchers.IO. It serves as the context for the database coroutines, so
     * DAO calls run off the main thread.
     */
    val coroutineContext: CoroutineContext
        get() = Dispatchers.IO

    override fun onPause() {
        super.onPause()
        // Reading progress is saved only for books opened as collected.
        if (isCollected) {
            mPageLoader!!.saveRecord()
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // Pending chapter and category messages are dropped so that none of them runs after the
        // loader is closed and cleared below.
        mHandler.removeMessages(WHAT_CATEGORY)

        mHandler.removeMessages(WHAT_CHAPTER)

        mPageLoader!!.closeBook()
        mPageLoader = null

    }


    override
    fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // 音量键翻页设置
        val volumePage = ReadSettingManager.getInstance().isVolumeTurnPage
        // When volume-key paging is enabled, volume down and up turn pages, and the loader's
        // result is returned as the handled flag. Otherwise the keys fall through to default
        // handling.
        return when (keyCode) {
            KeyEvent.KEYCODE_VOLUME_DOWN -> if (volumePage) {
                mPageLoader!!.skipToNextPage()
            } else {
                super.onKeyDown(keyCode, event)
            }

            KeyEvent.KEYCODE_VOLUME_UP -> if (volumePage) {
                mPageLoader!!.skipToPrePage()
            } else {
                super.onKeyDown(keyCode, event)
            }

            else -> super.onKeyDown(keyCode, event)
        }
    }

}
