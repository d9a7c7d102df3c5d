/*
 * Holds one integer type value as an immutable data class.
 */
package com.kt.novel.ui.main.story.intro

data class StarBean(val type:Int)
