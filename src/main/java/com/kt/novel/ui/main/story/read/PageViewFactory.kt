/*
 * Factory that builds a new PageView for each Context it receives.
 */
package com.kt.novel.ui.main.story.read

import android.content.Context
import com.kt.reader.page.PageView

internal val PageViewFactory: (Context) -> PageView = { PageView(it) }
