package com.kt.lib_base.utils

import java.text.SimpleDateFormat
import java.util.Locale

object DateFormatUtil {
    private const val PATTERN = "yyyy-MM-dd HH:mm:ss"

    /** The time in milliseconds of a "yyyy-MM-dd HH:mm:ss" date; 0 when it doesn't parse. */
    fun getStringToDate(date: String): Long =
        runCatching { SimpleDateFormat(PATTERN, Locale.getDefault()).parse(date)?.time }.getOrNull() ?: 0L

    /** A time in milliseconds as "yyyy-MM-dd HH:mm:ss". */
    fun getFormatString(time: Long): String = SimpleDateFormat(PATTERN, Locale.getDefault()).format(time)
}
