/*
 * Draws a verification-code input as a row of square cells by giving BaseVerificationCodeTextField
 * a lambda that draws one cell from the cell count, that cell's index and the code typed so far.
 * Each cell compares its index with the code's length to decide whether it is filled, being typed,
 * or pending. From that state it picks its border values, text color and content. A coroutine in
 * each cell flips a flag every second so the typing cell's cursor blinks.
 */
package com.kt.novel.widget

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.kt.novel.R
import kotlinx.coroutines.delay

@Composable
fun VerificationCodeTextField(
    modifier: Modifier = Modifier,
    onVerify: (String) -> Unit = {}
) {
    val baseSize = 158

    BaseVerificationCodeTextField(
        onVerify = onVerify
    ) { length, index, code ->
        val number = (baseSize / length)

        val size = number.dp

        val fontSize = 18.sp

        // With code "12", cells 0 and 1 are ENTERED, cell 2 is INPUTTING and later cells are
        // PENDING, so once every cell is filled none shows a cursor.
        val state = when {
            index < code.length -> CodeState.ENTERED
            index == code.length -> CodeState.INPUTTING
            else -> CodeState.PENDING
        }

        val borderColor = when (state) {
            CodeState.ENTERED -> Color(0xFF466EFF)
            CodeState.INPUTTING -> Color.White
            CodeState.PENDING -> Color(0xFFF5F5F5)
        }

        // Each state has a distinct width, so this value also serves as the state key below.
        val borderWidth = when (state) {
            CodeState.ENTERED -> 3.dp
            CodeState.INPUTTING -> 6.dp
            CodeState.PENDING -> 0.dp
        }

        val textColor = when (state) {
            CodeState.ENTERED -> colorResource(id = R.color.black_1a)
            CodeState.INPUTTING -> colorResource(id = R.color.black_e6)
            CodeState.PENDING -> colorResource(id = R.color.black_e6)
        }

        var visible by remember {
            mutableStateOf(true)
        }

        // Cursor blink period in milliseconds
        val blinkInterval = 1000L

        // The key is constant, so the loop runs for as long as the cell is composed, in every
        // cell. It first flips true to false at once, so the cursor starts hidden.
        LaunchedEffect(key1 = blinkInterval) {
            while (true) {
                visible = !visible
                delay(blinkInterval)
            }
        }

        // A state change alters the key, so Compose rebuilds the Box instead of updating it in
        // place.
        key(borderWidth) {
            Box(
                modifier = Modifier
                    .size(size),
                contentAlignment = Alignment.Center
            ) {
                when(state) {
                    CodeState.ENTERED -> Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        // Indexing is in range because ENTERED means index < code.length.
                        Text(
                            text = code[index].toString(),
                            color = textColor,
                            fontSize = fontSize,
                            fontWeight = FontWeight.Bold,
                            textAlign = TextAlign.Center
                        )
                    }
                    CodeState.INPUTTING -> {
                        if (visible) {
                            Text(
                                text = "|",
                                color = textColor,
                                fontSize = fontSize,
                                textAlign = TextAlign.Center
                            )
                        }
                    }
                    CodeState.PENDING -> {
                    }
                }

                // Aligned to the bottom of the Box, the divider underlines the cell in every
                // state.
                Divider(
                    modifier = Modifier.align(Alignment.BottomCenter),
                    color = colorResource(id = R.color.black_e6),
                )
            }
        }
    }
}
