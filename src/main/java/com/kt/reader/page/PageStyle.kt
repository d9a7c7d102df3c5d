/*
 * Pairs each reading background with an opaque ARGB text colour and background colour, narrowed
 * from Long literals to Int.
 */
package com.kt.reader.page

/**
 * 阅读背景：字色与背景色，顺序与阅读设置里的五个背景色块一致。
 */
enum class PageStyle(val fontColor: Int, val bgColor: Int) {
    BG_0(0xFF1A1A1A.toInt(), 0xFFF6F6F6.toInt()),
    BG_1(0xFF1A1A1A.toInt(), 0xFFF8E4E6.toInt()),
    BG_2(0xFF3E1A00.toInt(), 0xFFE9DCC3.toInt()),
    BG_3(0xFF1A1A1A.toInt(), 0xFFD4E8D0.toInt()),
    BG_4(0xFF1A1A1A.toInt(), 0xFFDCE9F5.toInt()),
}
