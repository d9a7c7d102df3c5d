/*
 * Shared do-nothing handler for a Boolean callback whose value is ignored.
 */
package com.kt.novel.ui.main.story.read

internal val NoOpBooleanCallback: (Boolean) -> Unit = {}
