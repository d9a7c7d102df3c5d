/*
 * Hosts the reading screen for the Book passed in the launching intent under "book". It makes the
 * system bars draw edge to edge, renders StoryReadPage with this activity and the book, and then
 * applies the reader's stored brightness.
 */
package com.kt.novel.ui.main.story.read

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import androidx.activity.SystemBarStyle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.runtime.DisposableEffect
import com.kt.lib_base.BaseComposeActivity
import com.kt.lib_base.utils.MMKVUtils
import com.kt.lib_base.utils.SystemUtils
import com.kt.lib_net.model.book.Book

class StoryReadActivity : BaseComposeActivity() {
    /**
     * Resolved on first access, which happens when setContent composes StoryReadPage. On API 33
     * and up it uses the typed lookup; older versions cast the untyped result.
     */
    val book by lazy {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra("book", Book::class.java)
        } else {
            intent.getSerializableExtra("book") as Book
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContent {
            // Keyed on Unit, so the bar styles are applied on first composition only, not on every
            // recomposition. Both dark-theme lambdas return false, so both bars keep their light
            // style.
            DisposableEffect(Unit) {
                this@StoryReadActivity.enableEdgeToEdge(
                    SystemBarStyle.auto(
                        Color.TRANSPARENT,
                        Color.TRANSPARENT,
                    ) { false },
                    SystemBarStyle.auto(lightScrim, darkScrim) { false }
                )
                onDispose {
                }
            }
            StoryReadPage(this, book)
        }
        val readFloat = MMKVUtils.getInstance().readFloat("read_brightness")
        // A stored 0.0f takes the first branch and passes nothing to setActivityBrightness. Any
        // other stored value is applied to this activity.
        if (readFloat == 0.0f) {
            SystemUtils.getBrightness(this)
        } else {
            SystemUtils.setActivityBrightness(readFloat, this)
        }
    }
}
