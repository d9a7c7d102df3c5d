/*
 * Opens StoryIntroPage for the book whose id comes in the "bookId" intent extra; without that
 * extra the page gets 0.
 */
package com.kt.novel.ui.main.story.intro

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import com.kt.lib_base.BaseComposeActivity

class StoryIntroActivity : BaseComposeActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContent { StoryIntroPage(this, intent.getIntExtra("bookId", 0)) }
    }
}
