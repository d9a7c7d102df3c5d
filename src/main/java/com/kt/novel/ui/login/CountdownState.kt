/*
 * Holds observable countdown state for a Compose screen. A coroutine removes one second from the
 * remaining time each second and rewrites the mm:ss text.
 */
package com.kt.novel.ui.login

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class CountdownState {
    var isRunning by mutableStateOf(false)
    var timeInMillis by mutableStateOf(60000L)
    var countdownText by mutableStateOf("01:00")
    private var countdownJob: Job? = null

    /**
     * The caller must set isRunning to true first, or the loop ends at once. Each pass subtracts
     * before it waits, so 60000 becomes 59000 and "00:59" shows immediately.
     */
    fun startCountdown() {
        countdownJob?.cancel()
        countdownJob = CoroutineScope(Dispatchers.Default).launch {
            while (timeInMillis > 0 && isRunning) {
                timeInMillis -= 1000
                updateCountdownText()
                delay(1000)
            }
        }
    }

    fun cancelCountdown() {
        countdownJob?.cancel()
    }

    private fun updateCountdownText() {
        // For 59000: 59 / 60 gives 0 minutes and 59 % 60 gives 59 seconds, producing "00:59".
        val minutes = timeInMillis / 1000 / 60
        val seconds = (timeInMillis / 1000) % 60
        countdownText = String.format("%02d:%02d", minutes, seconds)
    }
}
