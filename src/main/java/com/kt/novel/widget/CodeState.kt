/*
 * Three module-internal states with no attached data or behavior.
 */
package com.kt.novel.widget

internal enum class CodeState {
    ENTERED, INPUTTING, PENDING
}
