/*
 * Turns a duration in milliseconds into zero-padded hour, minute and second strings (a TimeBean),
 * or into a total count of whole minutes. Both methods first divide by 1000, which drops leftover
 * milliseconds. Each then branches on under a minute, under an hour, or an hour or more.
 */
package com.kt.lib_base.utils

/**  时间工具  **/
class TimeUtils {
    fun readTime(times: Long): TimeBean {
        val second = times / 1000
        var hmsTime: TimeBean? = null
        // For example, 7500 ms gives 7 s, which is padded to ("00", "00", "07").
        if (second < 60) {
            var seconds = second.toString()
            if (second < 10) {
                seconds = "0$seconds"
            }
            hmsTime = TimeBean("00", "00", seconds)

        } else if (59 < second && second < 3600) {
            val minutes = second / 60
            val seconds = second % 60
            var secondsText = seconds.toString()
            if (seconds < 10) {
                secondsText = "0$secondsText"
            }
            var minutesText = minutes.toString()
            if (minutes < 10) {
                minutesText = "0$minutesText"
            }
            hmsTime = TimeBean("00", minutesText, secondsText)
        } else if (second > 3599) {
            // Hours have no upper limit, so 360000 s gives "100", which has three digits.
            val hour = second / 3600
            var hourText = hour.toString()
            if (hour < 10) {
                hourText = "0$hourText"
            }
            val minutes: Long
            val seconds: Long
            // These are the seconds left inside the current hour; fewer than 60 means the minutes
            // are "00".
            val surplustime = second % 3600
            if (surplustime < 60) {
                seconds = surplustime
                var secondsText = seconds.toString()
                if (seconds < 10) {
                    secondsText = "0$secondsText"
                }
                hmsTime = TimeBean(hourText, "00", secondsText)

            } else {
                // For example, 3725 s gives hour 1 and 125 s left over, so the result is ("01",
                // "02", "05").
                seconds = surplustime % 60
                minutes = surplustime / 60
                var secondsText = seconds.toString()
                if (seconds < 10) {
                    secondsText = "0$secondsText"
                }
                var minutesText = minutes.toString()
                if (minutes < 10) {
                    minutesText = "0$minutesText"
                }
                hmsTime = TimeBean(hourText, minutesText, secondsText)
            }
        }
        return hmsTime ?: TimeBean("00", "00", "00")
    }

    /**
     * Returns total whole minutes with hours folded in and seconds dropped. For example, 3725000
     * ms gives 62.
     */
    fun readTimeMinutes(times: Long): Long {
        val second = times / 1000
        var minutes: Long = 0
        if (second < 60) {

        } else if (59 < second && second < 3600) {
            minutes = second / 60
            val seconds = second % 60
        } else if (second > 3599) {
            val hour = second / 3600
            val surplustime = second % 3600
            if (surplustime < 60) {
                // For example, 3630 s gives hour 1 and 30 s left over, so the result is 60
                // minutes.
                minutes = hour * 60
            } else {
                minutes = surplustime / 60
                val seconds = surplustime % 60
                minutes += hour * 60
            }
        }
        return minutes
    }
}
