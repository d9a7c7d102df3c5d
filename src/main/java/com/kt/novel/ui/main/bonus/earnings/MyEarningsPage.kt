/*
 * Earnings page: a scaffold whose app bar closes the hosting Activity, with its body from
 * ComposableSingletonsMyEarningsPageKt.
 */
package com.kt.novel.ui.main.bonus.earnings

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import com.kt.lib_base.widget.BasicAppBar
import com.kt.lib_base.widget.BasicScaffold

/**
 * 我的收益：the gold header and the gold records.
 */
@Composable
fun MyEarningsPage() {
    val context = LocalContext.current
    // The cast requires the composition's context to be an Activity.
    BasicScaffold(topBar = { BasicAppBar(title = "我的收益", onNavigationClick = { (context as Activity).finish() }) }) {
        ComposableSingletonsMyEarningsPageKt.body(this)
    }
}
