/*
 * Embeds a WebView built once by AndroidView's factory. The factory applies the caller's settings,
 * hooks error and progress callbacks, then loads url. The view is kept in state so the back
 * handler can pass it on.
 */
package com.kt.novel.ui.web

import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView

/**
 * A WebView loading url: back goes to onBackPressed with the WebView, progress reports the
 * loading percentage, settings configures the WebView's settings once, and load errors go to
 * onReceivedError.
 */
@Composable
fun WebViewPage(
    modifier: Modifier = Modifier,
    url: String,
    onBackPressed: (WebView?) -> Unit,
    progress: (Int) -> Unit,
    settings: (WebSettings?) -> Unit,
    onReceivedError: (WebResourceError?) -> Unit,
) {
    // Null until the factory has run, so onBackPressed may receive null on a very early back
    // press.
    var webView by remember { mutableStateOf<WebView?>(null) }
    // Takes over every system back press while composed; onBackPressed must go back in history or
    // close the screen itself.
    BackHandler { onBackPressed(webView) }
    // The factory runs only when the view is created, and there is no update block, so a later
    // change to url is not loaded.
    AndroidView(modifier = modifier, factory = { context ->
        WebView(context).apply {
            // Settings are applied before loadUrl, so they already hold for the first page load.
            settings(this.settings)
            webViewClient = object : WebViewClient() {
                // Only this WebResourceError overload is overridden; the system delivers it on API
                // 23 and later.
                override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                    onReceivedError(error)
                }
            }
            webChromeClient = object : WebChromeClient() {
                override fun onProgressChanged(view: WebView?, newProgress: Int) {
                    progress(newProgress)
                }
            }
            loadUrl(url)
            webView = this
        }
    })
}
