package com.kt.reader

import android.content.Context
import com.kt.lib_base.application.BaseApplication
import com.kt.lib_base.application.IComponentApplication
import com.kt.reader.reader_http.http.RetrofitUtil
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient

/**
 * The reader module's start, run by BaseApplication from ModuleConfig before MMKV and EventBusUtil
 * are ready, so it uses neither.
 */
class ReaderApp : IComponentApplication {
    override fun onCreate(application: BaseApplication) {
        appContext = application.applicationContext
        RetrofitUtil.initRetrofit(
            OkHttpClient.Builder()
                .connectTimeout(12, TimeUnit.SECONDS)
                .readTimeout(12, TimeUnit.SECONDS)
                .build()
        )
    }

    companion object {
        @JvmStatic
        lateinit var appContext: Context
    }
}
