/*
 * Draws a rounded search bar: a text field, a short vertical divider and a "搜索" label in one row.
 * A tap anywhere on the row starts SearchActivity. Input is kept trimmed in remembered state.
 * Focus is requested once when the bar first enters composition and is cleared on the keyboard's
 * done action. The field is disabled by default (`enabled = false`).
 */
package com.kt.novel.widget

import android.content.Intent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.kt.lib_base.getBlack_1a
import com.kt.lib_base.getBlack_e6
import com.kt.lib_base.getWhite
import com.kt.lib_base.ext.clickableWithoutIndication
import com.kt.lib_base.widget.BaseTextField
import com.kt.lib_base.widget.HDivider
import com.kt.novel.ui.main.book_mall.search.SearchActivity

/**
 * <pre>
 *     @desc   : 搜索UI
 * </pre>
 */
@Composable
fun SearchView(
    backgroundColor: Color = colorResource(id = getWhite()),
    enabled: Boolean = false,
) {
    val mContext = LocalContext.current
    // Wrapped in `remember`, so the typed text survives recomposition; it starts empty, and the
    // hint is what shows then.
    val keyword = remember { mutableStateOf("") }
    val textFocusRequester = FocusRequester()
    val localFocusManager = LocalFocusManager.current

    // Keyed on `Unit`, this effect runs only when the bar enters composition, not on each
    // recomposition, so focus is requested once per appearance.
    LaunchedEffect(key1 = Unit) {
        textFocusRequester.requestFocus()
    }

    // The click handler comes before `clip` and `background`, and it covers the whole row,
    // including the label.
    Row(
        modifier = Modifier
            .clickableWithoutIndication {
                mContext.startActivity(Intent(mContext, SearchActivity::class.java))
            }
            .clip(RoundedCornerShape(20.dp))
            .background(backgroundColor),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // `weight(1f)` gives the field all width left after the divider and label. `onValueChange`
        // trims every edit, so typing "ab " stores "ab" and a trailing space cannot be kept.
        BaseTextField(
            value = keyword.value,
            hint = "从斗罗开始逆天成神",
            height = 40.dp,
            borderShape = RoundedCornerShape(20.dp),
            modifier = Modifier.weight(1f),
            focusRequester = textFocusRequester,
            onDone = {
                localFocusManager.clearFocus()
            },
            onValueChange = {
                keyword.value = it.trim()
                keyword.value.length
            },
            enabled = enabled
        )
        // The divider is 18dp tall inside a 40dp field row and is vertically centred by the row's
        // alignment.
        VerticalDivider(
            modifier = Modifier.height(18.dp),
            thickness = 0.5.dp,
            color = colorResource(id = getBlack_e6())
        )
        HDivider(10.dp)
        Text(
            text = "搜索",
            color = colorResource(id = getBlack_1a()),
            fontSize = 15.sp,
        )
        HDivider(10.dp)
    }
}
