/*
 * Checks under Robolectric that the settings screen's privacy row starts the web-view activity,
 * and that this activity loads the privacy page URL taken from the backend's init data. The URL is
 * fetched and saved before the settings screen opens. The recorded intent is then launched by hand
 * to inspect the loaded URL and what back does.
 */
package com.kt.novel.ui.web

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import com.kt.lib_base.utils.MMKVUtils
import com.kt.lib_net.manager.ApiManager
import com.kt.novel.TestBackend
import com.kt.novel.ui.main.mine.set.SetActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WebTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    /**
     * Walks the view tree depth first and returns the first WebView found, or null; a view that is
     * neither a WebView nor a group ends its branch.
     */
    private fun webView(v: View): WebView? =
        v as? WebView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { webView(g.getChildAt(it)) } }

    @Test
    fun privacyRowOpensTheStubsPolicyPage() {
        TestBackend.server
        // Saved from the init data as SplashActivity does.
        val policy = runBlocking { ApiManager.loginApi.getInitData("1.0.0") }.data.yszc
        MMKVUtils.getInstance().save("privacy_policy", policy)
        lateinit var set: SetActivity
        ActivityScenario.launch(SetActivity::class.java).onActivity { set = it }
        rule.onNodeWithText("隐私政策").performClick()
        // Robolectric records started activities rather than launching them, so the intent is
        // taken from the activity's shadow.
        val intent = shadowOf(set).nextStartedActivity
        assertEquals(KtWebViewActivity::class.java.name, intent.component?.className)

        ActivityScenario.launch<KtWebViewActivity>(intent).onActivity {
            val web = webView(it.window.decorView)!!
            assertEquals(TestBackend.server.baseUrl() + "/static/html/privacy.html", shadowOf(web).lastLoadedUrl)
            // No history behind the page: back closes it.
            it.onBackPressedDispatcher.onBackPressed()
            assertTrue(it.isFinishing)
        }
    }
}
