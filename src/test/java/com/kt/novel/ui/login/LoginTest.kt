/*
 * Drives LoginActivity against the stub server, waiting each time for the activity to finish as
 * the sign that login is done. One test delivers a login reply through the WeChat SDK's own
 * messaging, builds WXEntryActivity from the recorded intent and checks the saved session. The
 * other walks the phone form: the empty-field toast, the agreement toast, ticking the agreement
 * box found by its position, and the login.
 */
package com.kt.novel.ui.login

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import com.kt.lib_base.utils.MMKVUtils
import com.kt.novel.TestBackend
import com.kt.novel.wxapi.WXEntryActivity
import com.tencent.mm.opensdk.channel.MMessageActV2
import com.tencent.mm.opensdk.modelmsg.SendAuth
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class LoginTest {
    /**
     * The init block runs when the test instance is built, before the rule launches LoginActivity,
     * so the stub is up for its first requests.
     */
    init {
        TestBackend.server
    }

    @get:Rule
    val compose = createAndroidComposeRule<LoginActivity>()
    /**
     * A getter, so each use fetches the application of the running test.
     */
    private val app get() = ApplicationProvider.getApplicationContext<android.app.Application>()

    /** WeChat's reply, sent the way the WeChat app sends it, reaches WXEntryActivity. */
    @Test
    fun wechatReplyThroughWXEntryActivitySavesTheSession() {
        // MMessageActV2.send starts an intent for targetPkgName. Robolectric records it instead of
        // running it, and the line after the bundle picks it up.
        MMessageActV2.send(app, MMessageActV2.Args().apply {
            targetPkgName = app.packageName
            token = "com.tencent.mm.openapi.token"
            bundle = android.os.Bundle().also {
                // errCode 0 is the SDK's success code. The auth code is what the app hands on to
                // log in.
                SendAuth.Resp().apply { code = "wx-code-1"; errCode = 0 }.toBundle(it)
                it.putString("wx_token_key", "com.tencent.mm.openapi.token")
            }
        })
        // Only create runs, and that is where the reply is handled. The login finishes
        // asynchronously, so the test waits on the login page.
        Robolectric.buildActivity(WXEntryActivity::class.java, shadowOf(app).nextStartedActivity).create()
        TestBackend.waitFor { compose.activity.isFinishing }
        // The token is expected to be saved as the token type plus the access token, with a type
        // of Bearer.
        assertTrue(MMKVUtils.getInstance().read("token")!!.startsWith("Bearer "))
        assertEquals("wx", MMKVUtils.getInstance().read("lastLoginType"))
        assertTrue(MMKVUtils.getInstance().readInt("userId") > 0)
    }

    /** The phone page's checks toast in order; with phone, code and agreement it logs in. */
    @Test
    fun phoneLoginChecksThenLogsIn() {
        compose.onNodeWithText("手机号登录").performClick()
        // The click action is invoked directly rather than through a touch gesture.
        compose.onNodeWithText("登录").performSemanticsAction(SemanticsActions.OnClick)
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast())
        // Text fields come in tree order: the phone field first, then the code field.
        val fields = compose.onAllNodes(hasSetTextAction())
        fields[0].performTextInput("13800000000")
        fields[1].performTextInput("123456")
        compose.onNodeWithText("登录").performSemanticsAction(SemanticsActions.OnClick)
        assertEquals("请阅读并同意用户协议和隐私政策", ShadowToast.getTextOfLatestToast())
        // The agreement box sits just left of its label.
        val label = compose.onNodeWithText("阅读并同意").fetchSemanticsNode().boundsInRoot
        // Picks the first clickable node that lies wholly left of the label and whose vertical
        // centre falls within the label's height.
        val box = compose.onAllNodes(hasClickAction()).fetchSemanticsNodes().indexOfFirst {
            it.boundsInRoot.right <= label.left && it.boundsInRoot.center.y in label.top..label.bottom
        }
        // The same matcher is queried again with no change in between, so the index found above
        // still points at the box.
        compose.onAllNodes(hasClickAction())[box].performSemanticsAction(SemanticsActions.OnClick)
        compose.onNodeWithText("登录").performSemanticsAction(SemanticsActions.OnClick)
        // Finishing the activity marks a completed login; after it, the mobile is expected in the
        // store.
        TestBackend.waitFor { compose.activity.isFinishing }
        assertEquals("13800000000", MMKVUtils.getInstance().read("mobile"))
    }
}
