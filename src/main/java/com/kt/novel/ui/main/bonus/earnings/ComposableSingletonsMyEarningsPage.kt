/*
 * Builds the earnings page as composable lambdas stored in one object. body creates a fixed list
 * of five GoldRecordDataBean values and renders a LazyColumn that places header first, then one
 * GoldRecordItem per record, then footer. header and footer are declared before body, so they are
 * initialized by the time body uses them as item content.
 */
package com.kt.novel.ui.main.bonus.earnings

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.kt.lib_base.widget.VSpacer
import com.kt.novel.R

/**
 * Object properties are initialized once, so every caller gets the same lambda instances rather
 * than new ones on each recomposition.
 */
object ComposableSingletonsMyEarningsPageKt {

    // Header of the earnings list: gold summary and section title
    internal val header: @Composable LazyItemScope.() -> Unit = {
        GoldHeaderItem()

        VSpacer(space = 29.dp)

        Text(
            text = "金币记录",
            modifier = Modifier.fillMaxWidth(),
            color = colorResource(id = R.color.black_1a),
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold,
            lineHeight = 18.sp
        )

        VSpacer(space = 20.dp)
    }

    // Footer shown after the last record
    internal val footer: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = "已加载全部记录",
            color = colorResource(id = R.color.black_999),
            fontSize = 12.sp
        )
    }

    /**
     * datas is declared inside the lambda without remember, so the list is rebuilt on every
     * composition of body; the records are constant, which keeps the output the same each time.
     */
    internal val body: @Composable BoxScope.() -> Unit = {
        val datas = listOf(
            GoldRecordDataBean("看视频赚金币", time = "2024-06-01 13:00", money = 888),
            GoldRecordDataBean("微信提现1元", time = "2024-06-01 12:00", 1000, isIncome = false),
            GoldRecordDataBean("开宝箱", time = "2024-06-3 11:00", 888, ),
            GoldRecordDataBean("抽奖奖励", time = "2024-06-01 10:00", 888),
            GoldRecordDataBean("微信提现1元", time = "2024-06-01 09:00", 1000, isIncome = false),
        )

        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.White)
                .padding(horizontal = 15.dp),
            contentPadding = PaddingValues(top = 6.dp, bottom = 16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // header is a single lazy item, so the gold summary and the section title scroll away
            // together with the records.
            item(content = header)

            // count plus an index lookup maps positions 0 to 4 onto the five records; with no key
            // given, items are identified by position, so reordering datas changes which record
            // each slot shows.
            items(
                count = datas.size,
                itemContent = { index ->
                    GoldRecordItem(datas[index])
                }
            )

            // footer is always added after the last record, whatever the list holds, and is never
            // shown conditionally.
            item(content = footer)
        }
    }
}
