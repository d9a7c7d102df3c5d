/*
 * Downloads an APK over HTTP on a background thread into a local file whose location depends on
 * the Android version, reports percentage through a LiveData, then hands the file to the system
 * package installer. downFile picks the target path, streams the response into it in 1 KB chunks
 * and posts messages to a Handler; message 2 calls update on the Handler's thread, message 3 shows
 * a network-failure toast. The file field is shared between the worker thread and update, so
 * update only works after downFile has assigned it.
 */
package com.kt.novel.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.Message
import android.util.Log
import androidx.core.content.FileProvider
import androidx.lifecycle.MutableLiveData
import com.kt.lib_net.ToastUtil
import java.io.BufferedInputStream
import java.io.File
import java.io.FileOutputStream
import java.lang.ref.WeakReference
import java.net.HttpURLConnection
import java.net.URL

/**
 * APP更新,下载
 */
class  AppUpdateUtils(val mActivity: Context,var progressLiveData: MutableLiveData<Float>){
    private lateinit var  file :File
    /**
     * Server-reported size in bytes; HttpURLConnection gives -1 when the response carries no
     * length.
     */
    private var mContentLength = 0L
    private var size = 0
    /**
     * Bytes written so far; a value above zero also selects the append branch when downFile runs
     * again.
     */
    private var progress = 0
    /**
     * Offset added to progress when computing the percentage.
     */
    private var downloadLength = 0L
    /**
     * Handler() with no Looper binds to the Looper of the thread that builds this object, so
     * construct it on a thread that has one, such as the main thread.
     */
    private var mHandler :Handler=MyHandler(this)


    companion object {
        private class MyHandler(val appUpdateUtils: AppUpdateUtils) : Handler() {

            /**
             * update is reached through this weak reference, so the callback is skipped once the
             * target has been collected.
             */
            private val activityWeakReference: WeakReference<AppUpdateUtils> =
                WeakReference(appUpdateUtils)

            override fun handleMessage(msg: Message) {
                when (msg.what) {
                    2 -> {
                        activityWeakReference.get()?.update()
                    }
                    3 -> {
                        //下载中断
                        ToastUtil.toast("网络异常，下载中断，请重试！")
                    }
                }
            }
        }

    }



    fun downFile(url:String) {
       object : Thread() {
            override fun run() {
                try {
                    val httpConnection = URL(url).openConnection() as HttpURLConnection
                    httpConnection.connect()
                    // Below Android Q the APK goes to a fixed path under shared external storage;
                    // from Q on it goes to the app-specific downloads directory, or internal
                    // filesDir when external storage is unavailable.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                        var filesRoot =
                            Environment.getExternalStorageDirectory().toString() + File.separator + "novel" + File.separator + "Download/novel.apk"
                        file = File(filesRoot) //判断文件是否存在
                        if (!file.exists()) {
                            if (file.parentFile?.exists()==false){
                                file.parentFile?.mkdirs()
                                downloadLength = file.length() //记录下载了多少内容
                            }
                            file.createNewFile()
                        }
                    } else {
                        try {
                            var filesRoot =
                                "${mActivity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) ?: mActivity.filesDir}/novel"
                            val firstFile = File(filesRoot)
                            if (firstFile.exists()) {
                                val path = "$firstFile/novel.apk"
                                file = File(path)
                            } else {
                                //创建父文件目录
                                if (firstFile.mkdir()) {
                                    //创建文件目录中的文件
                                    val path = "$firstFile/novel.apk"
                                    file = File(path)
                                }
                            }
                        } catch (e: Exception) {

                        }
                    }
                    val `is` = httpConnection.inputStream
                    val bis = BufferedInputStream(`is`)
                    mContentLength = httpConnection.contentLength.toLong() //请求网络地址,获取文件在服务器上的存储大小
                    val fos: FileOutputStream//断点下载：在本地存储中找出本地文件，判断与已下在的文件大小是否一直，如果没有下载，就开始断点续传，否则开始下载
                    // Append only when a partial file exists, an earlier run wrote bytes, and its
                    // size differs from the server's.
                    if (file.exists() && progress > 0 && file.length() != mContentLength) { //判断本地文件是否存在,而且progress>0表示下载过 ,同时判断文件大小与缓存大小是否一致
                        fos = FileOutputStream(file.absolutePath, true)
                        var skipped = 0L
                        // Discards as many stream bytes as the local file already holds, so
                        // appended data continues where it stopped; the loop ends early if skip
                        // returns zero or less.
                        while (skipped < file.length()) skipped += bis.skip(file.length() - skipped).takeIf { it > 0 } ?: break
                    } else {
                        fos = FileOutputStream(file.absolutePath)
                        progress = 0
                        size = 0
                    }
                    val buf = ByteArray(1024)
                    try {
                        // size holds the count from the last read, so only the filled part of buf
                        // is written.
                        while (bis.read(buf).also { size = it } != -1) {
                            fos.write(buf, 0, size)
                            progress += size
                            // Without a known length (-1 or 0) no percentage can be shown.
                            if (mContentLength <= 0) continue
                            // Example: progress 512000, downloadLength 0, length 1024000 gives
                            // 51200000 / 1024000 = 50, posted as 50.0; the arithmetic is in Long.
                            var percent=((progress+downloadLength) * 100 / mContentLength)
                            Log.e("======upgrade=","progress=$percent.toFloat()")
                            progressLiveData.postValue(percent.toFloat())
                            mHandler.sendEmptyMessage(1)
                        }
                    } finally {
                        fos.close()
                        bis.close()
                        httpConnection.disconnect()
                    }
                    // Sent only after the streams are closed, so the installer sees a complete
                    // file.
                    mHandler.sendEmptyMessage(2)
                } catch (e: Exception) {
                    e.printStackTrace()
                    //下载中断
                    mHandler.sendEmptyMessage(3)
                }
            }
        }.start()
    }

    /**
     * Runs on the Handler's thread after a finished download; does nothing if the file is missing.
     */
    fun update() {
        val intent = Intent(Intent.ACTION_VIEW)
        if (file.exists()) {
            val data: Uri
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                //es7.0及以上的版本对共享文件的访问加以限制，需要通过FileProvider的方式进行访问
                data = FileProvider.getUriForFile(
                    mActivity,
                    "com.kt.novel.fileProvider",
                    file
                )
                // Lets the installer activity open the content URI this intent carries.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            } else {
                // Below Android N a plain file URI is passed instead of a FileProvider URI.
                data = Uri.fromFile(file)
            }
            intent.setDataAndType(data, "application/vnd.android.package-archive")
            mActivity.startActivity(intent)
        }
    }
}
