/*
 * Takes teenager mode through one round trip under Robolectric: on with a password from the
 * setting screen, still on after a recreate, refused with a wrong password and turned off with the
 * right one. Progress is read from the stored young_mode flag and from the activities recorded on
 * the application's shadow.
 */
package com.kt.novel.ui.young

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.kt.lib_base.utils.MMKVUtils
import com.kt.novel.TestBackend
import com.kt.novel.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class YoungModeTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private val app get() = ApplicationProvider.getApplicationContext<android.app.Application>()

    private fun enterPassword(pwd: String) {
        // Waits up to five seconds for an editable text node, types the whole password into it and
        // lets Compose settle.
        compose.waitUntil(5_000) { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(hasSetTextAction()).performTextInput(pwd)
        compose.waitForIdle()
    }

    @Test
    fun teenModeOnThenOffWithWrongAndRightPassword() {
        TestBackend.server
        TestBackend.login("13900000001")

        val setPage = ActivityScenario.launch(YoungModeSetActivity::class.java)
        compose.onNodeWithText("开启青少年模式").performClick()
        enterPassword("1234")
        TestBackend.waitFor { MMKVUtils.getInstance().readBoolean("young_mode") }
        // nextStartedActivity also takes the intent off the shadow's queue, which lets the null
        // check after the recreate show that nothing new was started.
        assertEquals(YoungModeActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        // Turning the phone keeps the mode on and opens nothing more.
        setPage.recreate()
        compose.waitForIdle()
        assertTrue(MMKVUtils.getInstance().readBoolean("young_mode"))
        assertEquals(null, shadowOf(app).nextStartedActivity)

        setPage.close()
        ActivityScenario.launch(YoungModeActivity::class.java)
        compose.onNodeWithText("关闭青少年模式").performClick()
        enterPassword("0000")
        // The wrong password must leave the mode on, so the test waits for the input to go, pauses
        // briefly and drains the main looper before reading the flag.
        TestBackend.waitFor { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isEmpty() }
        Thread.sleep(300)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertTrue(MMKVUtils.getInstance().readBoolean("young_mode"))

        compose.onNodeWithText("关闭青少年模式").performClick()
        enterPassword("1234")
        TestBackend.waitFor { !MMKVUtils.getInstance().readBoolean("young_mode") }
        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }
}
