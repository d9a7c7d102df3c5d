/*
 * Withdrawal screen: an Activity that lays out a fixed list of amounts in a three-column grid
 * under an app bar. The selected index lives in Compose state passed to WithDrawPageItems, and the
 * back action comes from WithDrawPageFinish.
 */
package com.kt.novel.ui.main.bonus.withdraw

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp
import com.kt.lib_base.BaseComposeActivity
import com.kt.lib_base.widget.BasicAppBar
import com.kt.lib_base.widget.BasicScaffold

/**
 * 提现金额：money in yuan, tag the corner label, info the line under the amount.
 */
data class WithDrawTypeBean(val money: String, val tag: String = "", val info: String = "")

/**
 * 提现：the amounts to choose from; back closes the page.
 */
class WithdrawActivity : BaseComposeActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called after super.onCreate, so the window draws behind the system bars.
        enableEdgeToEdge()
        // Built once per onCreate, outside setContent, so recomposition reuses the same list; only
        // the first entry carries a tag and info.
        val withdrawList = listOf(
            WithDrawTypeBean("0.3", "新人专享", "仅限1次"),
            WithDrawTypeBean("1"),
            WithDrawTypeBean("5"),
            WithDrawTypeBean("10"),
            WithDrawTypeBean("20"),
            WithDrawTypeBean("50"),
        )
        setContent {
            // Starts at 0, the first amount; remember keeps the choice across recompositions,
            // though not across Activity recreation.
            val selectIndex = remember { mutableStateOf(0) }
            BasicScaffold(topBar = { BasicAppBar(title = "提现", onNavigationClick = WithDrawPageFinish(this)) }) {
                LazyVerticalGrid(
                    columns = GridCells.Fixed(3),
                    contentPadding = PaddingValues(15.dp),
                    horizontalArrangement = Arrangement.spacedBy(10.dp),
                    verticalArrangement = Arrangement.spacedBy(10.dp),
                    content = WithDrawPageItems(withdrawList, selectIndex)
                )
            }
        }
    }
}
