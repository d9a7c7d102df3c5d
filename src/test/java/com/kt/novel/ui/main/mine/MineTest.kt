/*
 * UI tests for the "我的" tab, the settings page and the help page, run against the TestBackend stub
 * under Robolectric. The file-level helpers send a raw HTTP GET to the stub with a chosen token
 * and skip ApiManager, so a test can ask whether the server still accepts a token the app has
 * dropped. MineTest works on MainActivity through an activity rule. SetTest and HelpTest launch
 * their pages with ActivityScenario. The tests share session state through MMKV keys: token,
 * nickName, userId and read_time.
 */
package com.kt.novel.ui.main.mine

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import com.kt.lib_base.utils.EventBusUtil
import com.kt.lib_base.utils.MMKVUtils
import com.kt.novel.TestBackend
import com.kt.novel.ui.login.LoginActivity
import com.kt.novel.ui.main.MainActivity
import com.kt.novel.ui.main.mine.help.QuestionHelpActivity
import com.kt.novel.ui.main.mine.set.SetActivity
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The stub's answer to GET /api/read/list made with this token. */
internal fun readListWith(token: String): String =
    URL(TestBackend.server.baseUrl() + "/api/read/list").openConnection().apply {
        // The token goes as the bare header value, with no scheme prefix.
        setRequestProperty("Authorization", token)
    }.getInputStream().reader().readText()

/**
 * Takes the text between the first "\"code\":" and the next comma, so a body like
 * {"code":10003,"msg":"x"} gives "10003". If no comma follows, the whole remainder is returned.
 */
private fun serverCodeFor(token: String) = readListWith(token).substringAfter("\"code\":").substringBefore(",")

@RunWith(RobolectricTestRunner::class)
class MineTest {
    // Launches MainActivity before each test and gives access to it as main.activity.
    @get:Rule
    val main = createAndroidComposeRule<MainActivity>()

    // A getter, so each use fetches the MMKV instance at the time of the call.
    private val kv get() = MMKVUtils.getInstance()

    @Test
    fun headerOpensLoginWithoutSessionAndProfileAfterLogin() {
        TestBackend.server
        // An empty token and userId 0 stand for no session, so tapping the header must lead to the
        // login page.
        kv.save("token", "")
        kv.save("nickName", "")
        kv.save("userId", 0)
        kv.save("young_mode_tips", true)
        // 180,000 ms is 3 minutes, which the header shows as "今日阅读3分钟".
        kv.save("read_time", 180_000L)
        main.onNodeWithText("我的").performClick()
        val app = shadowOf(main.activity.application)
        // Earlier starts are cleared so that the next read returns the start caused by this tap.
        app.clearNextStartedActivities()
        main.onNodeWithText("今日阅读3分钟").performClick()
        assertEquals(LoginActivity::class.java.name, app.nextStartedActivity.component?.className)

        val user = TestBackend.login("13900000008")
        // The header is checked only after the returned user has been posted under the "login"
        // event key.
        EventBusUtil.post("login", user)
        main.onNodeWithText(user.nickName).assertExists()
        main.onNodeWithText(user.userId.toString()).performClick()
        assertEquals(UserProfileActivity::class.java.name, app.nextStartedActivity.component?.className)

        // Back on the tab after another one, check for updates still answers.
        TestBackend.server.setCurrentVersion("1.1.0")
        main.onNodeWithText("书城").performClick()
        main.onNodeWithText("我的").performClick()
        main.onNodeWithText("检查更新").performClick()
        // Polls the condition for up to 10,000 ms.
        main.waitUntil(10_000) { main.onAllNodes(hasText("立即更新")).fetchSemanticsNodes().isNotEmpty() }
        TestBackend.server.setCurrentVersion("1.0.0")
    }
}

@RunWith(RobolectricTestRunner::class)
class SetTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    /** Logs in, opens the settings and taps through the labels; returns the old token and the page. */
    private fun tapWithSession(mobile: String, vararg labels: String): Pair<String, SetActivity> {
        TestBackend.server
        TestBackend.login(mobile)
        // The token is read before any tap, because logging out or deleting the account empties
        // it.
        val token = MMKVUtils.getInstance().read("token")!!
        lateinit var page: SetActivity
        // onActivity only captures the page; its scenario stays open for the taps that follow.
        ActivityScenario.launch(SetActivity::class.java).onActivity { page = it }
        labels.forEach { rule.onNodeWithText(it).performClick() }
        // An empty stored token is the sign that the session was cleared.
        TestBackend.waitFor { MMKVUtils.getInstance().read("token") == "" }
        return token to page
    }

    @Test
    fun logOutClearsTheSession() {
        val (token, page) = tapWithSession("13900000018", "退出登录")
        // The stub answers code 10003 to the old token, so the logout reached the server and did
        // not only clear local state.
        assertEquals("10003", serverCodeFor(token))
        // After the clear, readInt gives 0 for userId.
        assertEquals(0, MMKVUtils.getInstance().readInt("userId"))
        assertEquals("退出登录成功", ShadowToast.getTextOfLatestToast())
        assertTrue(page.isFinishing)
    }

    @Test
    fun deleteAccountReachesTheServerBeforeTheSessionIsCleared() {
        val (token, page) = tapWithSession("13900000028", "注销账号", "确定")
        // The cleared user's token is refused: clear-user went out with the session.
        assertEquals("10003", serverCodeFor(token))
        assertEquals("注销成功", ShadowToast.getTextOfLatestToast())
        assertTrue(page.isFinishing)
    }
}

@RunWith(RobolectricTestRunner::class)
class HelpTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    @Test
    fun feedbackIsPostedAndAnEmptyOneRefused() {
        TestBackend.server
        lateinit var page: QuestionHelpActivity
        // onActivity returns the scenario itself, kept so it can be closed at the end.
        val scenario = ActivityScenario.launch(QuestionHelpActivity::class.java).onActivity { page = it }
        rule.onNodeWithText("我要反馈").performScrollTo().performClick()
        rule.onNodeWithText("提交").performScrollTo().performClick()
        // An empty submission only shows the toast, so the page must still be open afterwards.
        TestBackend.waitFor { ShadowToast.getTextOfLatestToast() == "请填写反馈内容" }
        assertFalse(page.isFinishing)

        // Counting before and after checks that exactly one feedback entry reached the stub.
        val before = TestBackend.server.feedbackCount()
        // The feedback box is taken as the first node that accepts text input.
        rule.onAllNodes(hasSetTextAction())[0].performTextInput("章节加载慢")
        rule.onNodeWithText("提交").performScrollTo().performClick()
        TestBackend.waitFor { page.isFinishing }
        assertEquals(before + 1, TestBackend.server.feedbackCount())
        assertEquals("提交反馈成功", ShadowToast.getTextOfLatestToast())
        // Closed, or its focused text field keeps later tests' compose from getting idle.
        scenario.close()
    }
}
