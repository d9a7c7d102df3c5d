/*
 * Kinds of input, each with a mutable length limit that defaults to Int.MAX_VALUE.
 */
package com.kt.lib_base.widget

sealed class InputType(var length: Int) {
    class Number(length: Int = Int.MAX_VALUE) : InputType(length)
    class Decimal(length: Int = Int.MAX_VALUE) : InputType(length)
    class Text(length: Int = Int.MAX_VALUE) : InputType(length)
}
