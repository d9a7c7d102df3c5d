/*
 * Shows a start/stop countdown screen driven by one shared CountdownState. MyApp remembers that
 * state and passes it to CountdownTimer inside BasicScaffold, with a finish callback that clears
 * isRunning. CountdownTimer turns each change of isRunning into a startCountdown or
 * cancelCountdown call, shows countdownText in a read-only field, and lets the button or the
 * keyboard Done action change isRunning. A second effect watches timeInMillis and calls onFinish
 * once it reaches zero or below.
 */
package com.kt.novel.ui.login

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Button
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import com.kt.lib_base.widget.BasicScaffold

@Composable
fun MyApp() {
    // remember keeps the same CountdownState instance across recompositions; without it each
    // recomposition would build a new instance in place of the one the timer is working on.
    val countdownState = remember { CountdownState() }

    BasicScaffold(
        content = {
            CountdownTimer(
                countdownState = countdownState,
                onFinish = {
                    // Handle countdown completion
                    countdownState.isRunning = false
                }
            )
        }
    )
}


@Composable
fun CountdownTimer(
    countdownState: CountdownState,
    onFinish: () -> Unit
) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    val coroutineScope = rememberCoroutineScope()

    // Start the countdown when the state indicates it should be running
    LaunchedEffect(countdownState.isRunning) {
        // The effect is keyed on isRunning, so each flip cancels the previous effect's coroutine
        // and runs this block again with the new value.
        if (countdownState.isRunning) {
            countdownState.startCountdown()
        } else {
            countdownState.cancelCountdown()
        }
    }

    // UI representation of the countdown timer
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(16.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Display remaining time
        BasicTextField(
            value = countdownState.countdownText,
            onValueChange = { /* No text input for this field */ },
            modifier = Modifier.fillMaxWidth(),
            textStyle = MaterialTheme.typography.h4.copy(color = Color.Black),
            keyboardOptions = KeyboardOptions.Default.copy(
                imeAction = ImeAction.Done
            ),
            keyboardActions = KeyboardActions(
                onDone = { countdownState.isRunning = false }
            )
        )

        Spacer(modifier = Modifier.height(16.dp))

        // Start/Stop button
        Button(
            onClick = {
                countdownState.isRunning = !countdownState.isRunning
            }
        ) {
            Text(if (countdownState.isRunning) "Stop" else "Start")
        }
    }

    // Cancel the countdown when the running state changes or the timer leaves composition
    DisposableEffect(countdownState.isRunning) {
        // Compose runs onDispose before the effect restarts for a new key, so every isRunning
        // change, as well as leaving composition, calls cancelCountdown.
        onDispose {
            countdownState.cancelCountdown()
        }
    }

    // Handle timer completion
    DisposableEffect(countdownState.timeInMillis) {
        // This runs again whenever timeInMillis changes; for example, a move from 1000 to 0 fires
        // onFinish once, and a value already at or below zero on first composition fires it at
        // once.
        if (countdownState.timeInMillis <= 0) {
            onFinish()
        }
        onDispose {}
    }
}
