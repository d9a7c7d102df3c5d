/*
 * Draws a search bar: a rounded row holding one single-line text field bound to a
 * MutableState<String> the caller owns. Each edit is written into that state and reported through
 * callBack, so the caller can both read and reset the text. The field asks for focus once, and the
 * keyboard's Done action clears focus.
 */
package com.kt.novel.ui.main.book_mall.search

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.kt.lib_base.white
import com.kt.lib_base.widget.BaseTextField

/**
 * backgroundColor only fills the text field; the row behind it always uses the white resource.
 */
@Composable
fun SearchItem(
    backgroundColor: Color = colorResource(id = white),
    enabled: Boolean = true,
    searchContent: MutableState<String>,
    callBack: (content: String) -> Unit) {
    val context = LocalContext.current
    // remember has no keys, so the MutableState passed on the first composition is kept; a
    // different instance passed later is not picked up.
    val textFieldState = remember{ mutableStateOf(searchContent) }
    // textFieldValue is the caller's MutableState itself, so the field shows any value the caller
    // writes.
    var textFieldValue by textFieldState
    val requester = FocusRequester()
    val manager = LocalFocusManager.current


    // Focus the search field when it first appears
    LaunchedEffect(Unit) {
        requester.requestFocus()
    }
    // The 20.dp row clip frames the field's own 16.5.dp border.
    Row(modifier = Modifier.clip(RoundedCornerShape(20.dp)).background(colorResource(id = white)), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically){
        // Leading spaces are trimmed before the input is stored and passed to callBack. Because the
        // field shows the stored value, they never stay; a space after a word stays, so "ab cd"
        // can be typed.
        BaseTextField(borderShape = RoundedCornerShape(16.5.dp), modifier = Modifier.weight(1f), height = 33.dp, solidColor = backgroundColor, hint = "从斗罗开始逆天成神", focusRequester = requester, enabled = enabled, onDone = { manager.clearFocus() }, onValueChange = {
            textFieldValue.value = it.trimStart()
            callBack(textFieldValue.value)
        }, singleLine = true, value = textFieldValue.value)
    }
}
