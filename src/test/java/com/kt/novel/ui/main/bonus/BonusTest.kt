/*
 * Opens the bonus tab of MainActivity against the stub and checks the sign-in section. It then
 * drives the sign-in success dialog on a hand-controlled clock. Finally it follows the gold link
 * to the earnings page and on to withdrawal, launching each recorded intent by hand because
 * Robolectric only records starts.
 */
package com.kt.novel.ui.main.bonus

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import com.kt.novel.TestBackend
import com.kt.novel.ui.main.MainActivity
import com.kt.novel.ui.main.bonus.earnings.MyEarningsActivity
import com.kt.novel.ui.main.bonus.withdraw.WithdrawActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BonusTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    @Test
    fun signShowsThenHidesItsDialogAndGoldOpensEarningsThenWithdraw() {
        TestBackend.server
        // The activity is captured so its shadow can report the next started intent.
        lateinit var host: MainActivity
        ActivityScenario.launch(MainActivity::class.java).onActivity { host = it }
        rule.onNodeWithText("福利").performClick()
        rule.onNodeWithText("我的金币").assertExists()
        rule.onNodeWithText("连续签到7天，开大额宝箱").assertExists()
        // The days count from the first to the seventh.
        rule.onNodeWithText("1 天").assertExists()
        rule.onNodeWithText("7 天").assertExists()

        // With autoAdvance off, the dialog's timed dismissal runs only when the test moves the
        // clock.
        rule.mainClock.autoAdvance = false
        rule.onNodeWithText("签到").performClick()
        // One frame is enough to compose the dialog after the click.
        rule.mainClock.advanceTimeByFrame()
        rule.onNodeWithText("签到成功奖励").assertExists()
        // The dialog is expected to be gone within 2,100 ms of clock time.
        rule.mainClock.advanceTimeBy(2_100)
        rule.onNodeWithText("签到成功奖励").assertDoesNotExist()
        // Turned back on so the following clicks and waits advance time normally.
        rule.mainClock.autoAdvance = true

        rule.onNodeWithText("查看/提现").performClick()
        val earnings = shadowOf(host).nextStartedActivity
        assertEquals(MyEarningsActivity::class.java.name, earnings.component?.className)
        lateinit var page: MyEarningsActivity
        // The recorded intent is launched so the page gets its extras.
        ActivityScenario.launch<MyEarningsActivity>(earnings).onActivity { page = it }
        rule.onNodeWithText("看视频赚金币").assertExists()
        rule.onNodeWithText("去提现").performClick()
        val withdraw = shadowOf(page).nextStartedActivity
        assertEquals(WithdrawActivity::class.java.name, withdraw.component?.className)
        // Launched the same way; the amount checked below comes from the stub's data.
        ActivityScenario.launch<WithdrawActivity>(withdraw)
        rule.onNodeWithText("0.3元").assertExists()
    }
}
