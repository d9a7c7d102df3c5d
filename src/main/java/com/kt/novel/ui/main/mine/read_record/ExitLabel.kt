/*
 * Supplies a composable row slot that draws the "退出" text label. Tapping it calls the callback
 * with false, and the label holds no state of its own.
 */
package com.kt.novel.ui.main.mine.read_record

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.sp

import com.kt.lib_base.ext.clickableWithoutIndication
import com.kt.novel.R

class ExitLabel(
    private val callBack: (Boolean) -> Unit
) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(scope: RowScope) {
        Text(
            text = "退出",
            modifier = Modifier
                .clickableWithoutIndication {
                    callBack(false)
                },
            color = colorResource(id = R.color.black_1a),
            fontSize = 15.sp
        )
    }

}
