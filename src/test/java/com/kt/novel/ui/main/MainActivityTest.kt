/*
 * Launches MainActivity against the stub server and clicks three bottom tabs. After each click it
 * waits up to ten seconds for a text from the chosen page.
 */
package com.kt.novel.ui.main

import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.kt.novel.TestBackend
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    init {
        // Runs before the rule launches MainActivity, so the stub serves its first requests.
        TestBackend.server
    }

    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    /**
     * The substring match lets a fixed prefix such as the bookshelf count line match whatever
     * number follows it.
     */
    private fun shows(text: String) =
        compose.waitUntil(10_000) { compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun tabsSwitchPages() {
        compose.onNodeWithText("分类").performClick()
        shows("男生")
        compose.onNodeWithText("我的").performClick()
        shows("阅读记录")
        compose.onNodeWithText("书架").performClick()
        shows("您的书架共")
    }
}
