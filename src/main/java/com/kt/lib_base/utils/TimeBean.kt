package com.kt.lib_base.utils

/**
 * 时分秒（时分秒都是"00"样式）
 */
data class TimeBean(val hour: String, val minutes: String, val seconds: String)
