package com.kt.novel.widget

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.text.input.KeyboardType

/**
 * A row of length cells over one hidden text field that takes digits only; content draws each
 * cell from the length, the cell's index and the code typed so far. onVerify gets the code once
 * all cells are filled.
 */
@Composable
fun BaseVerificationCodeTextField(
    length: Int = 4,
    onVerify: (String) -> Unit,
    content: @Composable (length: Int, index: Int, code: String) -> Unit
) {
    var code by remember { mutableStateOf("") }
    BasicTextField(
        value = code,
        onValueChange = { value ->
            code = value.filter { it.isDigit() }.take(length)
            if (code.length == length) {
                onVerify(code)
            }
        },
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
        decorationBox = {
            Row(horizontalArrangement = Arrangement.SpaceBetween) {
                repeat(length) { index -> content(length, index, code) }
            }
        }
    )
}
