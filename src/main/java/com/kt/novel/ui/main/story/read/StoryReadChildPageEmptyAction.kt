/*
 * A no-argument action that does nothing, for callers that need one.
 */
package com.kt.novel.ui.main.story.read

internal class StoryReadChildPageEmptyAction : () -> Unit {

    override fun invoke() {

    }
}
