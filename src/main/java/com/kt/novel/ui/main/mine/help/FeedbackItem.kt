/*
 * Shows a list of option strings as rounded chips that wrap onto new rows, and lets the user
 * select one at a time. The selected index lives in remembered local state that starts at -1, so
 * no chip is highlighted until the first tap. Each tap updates that state, which changes the
 * chip's background and text colors, and then reports the index to the caller.
 */
package com.kt.novel.ui.main.mine.help

import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.kt.lib_base.ext.clickableWithoutIndication
import com.kt.novel.R

/**
 * Selection is stored as a list position rather than as text, so if testList is reordered the
 * remembered index may highlight a different option.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun FeedbackItem(
    testList: List<String> = emptyList<String>(),
    callBack: (Int) -> Unit,
) {
    // 选中的问题
    var selectItem by remember { mutableStateOf(-1) }
    // Rows fill left to right and wrap when width runs out, with 15dp gaps between chips and
    // between rows.
    FlowRow(
        horizontalArrangement = Arrangement.spacedBy(15.dp),
        verticalArrangement = Arrangement.spacedBy(15.dp)
    ) {
        testList.forEachIndexed { index, text ->
            Box(
                modifier = Modifier
                    .height(32.dp)
                    .background(
                        color = colorResource(
                            if (selectItem == index) {
                                R.color.theme_opacity_10
                            } else R.color.black_f1f5f8
                        ), shape = RoundedCornerShape(16.dp)
                    )
                    .clickableWithoutIndication {
                        // Tapping the already selected chip keeps it selected and still calls
                        // callBack again with the same index.
                        selectItem = index
                        callBack.invoke(index)
                    }
                    .padding(horizontal = 12.dp),
                contentAlignment = Alignment.Center
            ) {
                // The text color uses the same selectItem check as the background, so both switch
                // together on each tap.
                Text(
                    text = text,
                    color = colorResource(
                        if (selectItem == index) R.color.theme
                        else R.color.black_1a
                    ),
                    fontSize = 13.sp
                )
            }
        }
    }
}
