/*
 * start finds the launcher activity through the package manager and builds it. It then repeats a
 * pair of steps: show, then click. show lets Compose and the main looper settle, prints the texts
 * of every window and renders each window to a PNG. click searches the Compose semantics of the
 * windows from the newest down and invokes the OnClick of the first clickable node whose own text
 * matches. Robolectric only records startActivity calls, so start takes the recorded intent and
 * builds the next activity by hand.
 */
package com.kt.novel

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import java.io.File
import org.junit.Rule
import org.junit.Test
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * The app's start command (see README): runs the app in Robolectric from the manifest's launcher
 * activity against the stub server, as a first-time user: the consent dialog, agreeing, the main
 * screen and each of its tabs. It prints what each screen shows and saves a picture of it under
 * target/screens. It is not part of the test run.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    /**
     * The empty rule launches nothing itself; it lets waitForIdle synchronise with compositions
     * the activities create.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun start() {
        // Reading the server starts it before the launcher activity sends requests.
        println("stub server: ${TestBackend.server.baseUrl()}")
        val app = ApplicationProvider.getApplicationContext<KtApp>()
        val launcher = app.packageManager.queryIntentActivities(
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName), 0
        ).first().activityInfo.name
        // setup drives the activity through create, start and resume and makes it visible, so its
        // window is attached.
        Robolectric.buildActivity(Class.forName(launcher).asSubclass(Activity::class.java)).setup()
        show("1-launcher-consent")
        click("同意并继续")
        // peek leaves the intent in the queue; the next line takes it.
        TestBackend.waitFor { shadowOf(app).peekNextStartedActivity() != null }
        val next = shadowOf(app).nextStartedActivity
        // The recorded intent is passed on, so its extras reach the new activity.
        Robolectric.buildActivity(Class.forName(next.component!!.className).asSubclass(Activity::class.java), next).setup()
        show("2-main-book-mall")
        // Indexes 0 to 3 give file names 3 to 6, after the two earlier pictures.
        listOf("书架", "分类", "福利", "我的").forEachIndexed { i, tab ->
            click(tab)
            show("${i + 3}-main-$tab")
        }
    }

    /** The windows on screen, oldest first: activities and the dialogs above them. */
    private fun windows(): List<View> = WindowManagerGlobal.getInstance().let { g ->
        g.viewRootNames.map { g.getRootView(it) }.filter { it.isAttachedToWindow && it.isShown }
    }

    /**
     * Thirty rounds of idling plus 100 ms wait at least three seconds, giving images and stub
     * replies time to arrive.
     */
    private fun settle() = repeat(30) { compose.waitForIdle(); Thread.sleep(100) }

    private fun show(name: String) {
        settle()
        println("== $name")
        windows().forEachIndexed { i, root ->
            texts(root).forEach { println("  $it") }
            // coerceAtLeast(1) keeps createBitmap from rejecting a window that has not been laid
            // out and has zero size.
            val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            // The folder is created relative to the working directory. The window index keeps
            // several windows of one screen apart.
            val file = File("target/screens/$name-$i.png").apply { parentFile.mkdirs() }
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("  picture: ${file.absolutePath}")
        }
    }

    /** Taps the topmost element showing this text, as a user would. */
    private fun click(text: String) {
        // Windows are searched newest first, so a dialog wins over the activity below it.
        // firstNotNullOf throws if no window has the text, which stops the run.
        val node = windows().reversed().flatMap { composeRoots(it) }
            .firstNotNullOf { findClickable(it.semanticsOwner.rootSemanticsNode, text) }
        println("-- tap $text")
        // The click handler is invoked directly, without a touch gesture.
        node.config[SemanticsActions.OnClick].action!!.invoke()
    }

    /**
     * Recursion into view groups finds Compose views nested inside classic layouts.
     */
    private fun composeRoots(view: View): List<ViewRootForTest> = when (view) {
        is ViewRootForTest -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { composeRoots(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * This searches the merged tree, depth-first, parent before children. A button's child text is
     * merged into the clickable node, so both conditions can hold on one node.
     */
    private fun findClickable(node: SemanticsNode, text: String): SemanticsNode? =
        if (node.config.getOrNull(SemanticsActions.OnClick) != null &&
            node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true) node
        else node.children.firstNotNullOfOrNull { findClickable(it, text) }

    /**
     * texts reads the unmerged tree, so each text is printed once, from the node that holds it.
     */
    private fun texts(view: View): List<String> = when (view) {
        is ViewRootForTest -> semanticTexts(view.semanticsOwner.unmergedRootSemanticsNode)
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun semanticTexts(node: SemanticsNode): List<String> =
        (node.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList()) +
            node.children.flatMap { semanticTexts(it) }
}
