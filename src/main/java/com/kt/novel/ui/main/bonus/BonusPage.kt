package com.kt.novel.ui.main.bonus

import androidx.compose.runtime.Composable
import com.kt.lib_base.widget.BasicScaffold

/**
 * 页面
 */
@Composable
fun BonusPage() {

    BasicScaffold(
        topBar = { }
    ) {

    }


}
