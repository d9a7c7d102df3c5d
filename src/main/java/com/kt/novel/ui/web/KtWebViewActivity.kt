/*
 * Shows a web page under an app bar, taking the title and address from the launching intent's
 * "title" and "url" extras. The activity hands those extras to ContentPage, which hosts
 * WebViewPage and lets back presses walk the page history before closing the activity.
 */
package com.kt.novel.ui.web

import android.app.Activity
import android.os.Bundle
import androidx.activity.compose.setContent
import android.webkit.WebSettings
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.kt.lib_base.BaseComposeActivity
import com.kt.lib_base.widget.BasicAppBar
import com.kt.lib_base.widget.BasicScaffold

@Composable
fun ContentPage(title: String, url: String) {
  // The context is later cast to Activity to finish it, so this composable must be hosted by an
  // Activity.
  val context = LocalContext.current

  BasicScaffold(
    topBar = {
      BasicAppBar(
        title = title,
        onNavigationClick = { (context as Activity).finish() },
      )
    },
    content = {
      var webViewProgress by remember { mutableStateOf(-1) }
      Box(contentAlignment = Alignment.TopStart) {
        // Back presses go back in the WebView history while it has an earlier page, and finish the
        // activity only once none remains.
        WebViewPage(
          modifier = Modifier.fillMaxSize(),
          url = url,
          onBackPressed = { if (it != null && it.canGoBack()) it.goBack() else (context as Activity).finish() },
          progress = { webViewProgress = it },
          settings = {
            it?.run {
              javaScriptEnabled = true
              useWideViewPort = true
              loadWithOverviewMode = true
              javaScriptCanOpenWindowsAutomatically = true
              // LOAD_NO_CACHE makes every load go to the network instead of using cached
              // responses.
              cacheMode = WebSettings.LOAD_NO_CACHE
            }
          },
          onReceivedError = {},
        )
      }
    },
  )
}

class KtWebViewActivity : BaseComposeActivity() {
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Missing extras fall back to empty strings, so ContentPage never receives null.
    setContent { ContentPage(intent.getStringExtra("title") ?: "", intent.getStringExtra("url") ?: "") }
  }
}
