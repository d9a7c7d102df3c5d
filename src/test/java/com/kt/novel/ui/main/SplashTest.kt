/*
 * Tests SplashActivity against the stub: the consent dialog on first launch, and the upgrade
 * dialog for a returning user when the stub reports a newer version. A third test covers the
 * download path, with all-files access denied and then allowed. Every launched scenario is closed
 * after the test, and the stub's version is set back to 1.0.0, so later tests launch without an
 * upgrade offer. Tests share the is_agree_policy flag in MMKV and set it before each launch that
 * depends on it.
 */
package com.kt.novel.ui.main

import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.kt.lib_base.utils.MMKVUtils
import com.kt.novel.TestBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SplashTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private val app get() = ApplicationProvider.getApplicationContext<android.app.Application>()

    private val scenarios = mutableListOf<ActivityScenario<SplashActivity>>()

    @After
    fun restore() {
        scenarios.forEach { it.close() }
        TestBackend.server.setCurrentVersion("1.0.0")
    }

    /**
     * nextStartedActivity takes the intent off the queue, while peekNextStartedActivity leaves it
     * there.
     */
    private fun nextStarted(): Intent? = shadowOf(app).nextStartedActivity

    /** What Environment.isExternalStorageManager reads. */
    private fun allFilesAccess(mode: Int) {
        // An external directory must exist for the storage state to be read.
        org.robolectric.shadows.ShadowEnvironment.addExternalDir("external")
        // The uid has to own the package before AppOpsManager accepts a mode for the pair.
        shadowOf(app.packageManager).setPackagesForUid(app.applicationInfo.uid, app.packageName)
        shadowOf(app.getSystemService(android.app.AppOpsManager::class.java)).setMode(android.app.AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, app.applicationInfo.uid, app.packageName, mode)
    }

    private fun launchSplash(): ActivityScenario<SplashActivity> =
        ActivityScenario.launch(SplashActivity::class.java).also { scenarios.add(it) }

    @Test
    fun firstLaunchAgreeGoesOnAndDeclineCloses() {
        TestBackend.server
        // onActivity returns only once the activity is running, so the click finds the dialog.
        launchSplash().onActivity { }
        compose.onNodeWithText("同意并继续").performClick()
        TestBackend.waitFor { shadowOf(app).peekNextStartedActivity() != null }
        assertTrue(MMKVUtils.getInstance().readBoolean("is_agree_policy"))
        assertEquals(MainActivity::class.java.name, nextStarted()!!.component!!.className)
        // The privacy URL is built from the stub's base URL, so it shows the start-up data was
        // fetched and saved.
        assertEquals("${TestBackend.server.baseUrl()}/static/html/privacy.html", MMKVUtils.getInstance().read("privacy_policy"))

        // Clearing the flag makes the next launch show the consent dialog again.
        MMKVUtils.getInstance().save("is_agree_policy", false)
        var splash: Activity? = null
        launchSplash().onActivity { splash = it }
        compose.onNodeWithText("不同意").performClick()
        assertTrue(splash!!.isFinishing)
    }

    /** A returning user is offered the upgrade once the init data is in; closing it reaches the main screen. */
    @Test
    fun returningUserOfferedUpgradeSeesDialogAndClosingReachesMain() {
        // A version above the restored 1.0.0 makes the stub offer an upgrade.
        TestBackend.server.setCurrentVersion("1.1.0")
        MMKVUtils.getInstance().save("is_agree_policy", true)
        launchSplash()
        compose.waitUntil(10_000) { compose.onAllNodes(androidx.compose.ui.test.hasText("立即更新")).fetchSemanticsNodes().isNotEmpty() }
        // While the dialog is open, nothing has been started yet.
        assertEquals(null, shadowOf(app).peekNextStartedActivity())
        compose.onNode(hasContentDescription("") and hasClickAction()).performClick()
        // Closing the dialog is expected to start MainActivity directly.
        assertEquals(MainActivity::class.java.name, nextStarted()!!.component!!.className)
    }

    /** Granted storage access downloads the APK and starts its install; denied, the toast. */
    @Test
    fun upgradeDownloadsAndInstallsWhenGrantedToastsWhenDenied() {
        TestBackend.server.setCurrentVersion("1.1.0")
        MMKVUtils.getInstance().save("is_agree_policy", true)
        var splash: Activity? = null
        launchSplash().onActivity { splash = it }
        compose.waitUntil(10_000) { compose.onAllNodes(androidx.compose.ui.test.hasText("立即更新")).fetchSemanticsNodes().isNotEmpty() }

        // MODE_IGNORED makes all-files access read as not granted, so the update click opens the
        // settings screen instead of downloading.
        allFilesAccess(android.app.AppOpsManager.MODE_IGNORED)
        compose.onNodeWithText("立即更新").performClick()
        val settings = nextStarted()!!
        // A cancelled result for that settings intent acts as the user returning without granting.
        // Idling then runs the handler that shows the toast.
        shadowOf(splash).receiveResult(settings, Activity.RESULT_CANCELED, null)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("获取读写权限失败", ShadowToast.getTextOfLatestToast())

        // With the mode allowed, the next click downloads, and the test waits for the install
        // intent.
        allFilesAccess(android.app.AppOpsManager.MODE_ALLOWED)
        compose.onNodeWithText("立即更新").performClick()
        TestBackend.waitFor { shadowOf(app).peekNextStartedActivity()?.action == Intent.ACTION_VIEW }
        val install = nextStarted()!!
        assertEquals("application/vnd.android.package-archive", install.type)
        // The APK is handed over through the app's FileProvider authority rather than a file path.
        assertEquals("com.kt.novel.fileProvider", install.data!!.authority)
    }
}
