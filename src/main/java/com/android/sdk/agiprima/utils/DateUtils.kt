package com.android.sdk.agiprima.utils

/**
 * The list rows' dates: a missing publication date reads as now, and a row shows the time of day.
 */
object DateUtils {
    fun defaultDate(): String = FormatUtils.current

    fun formatDate(date: String): String = FormatUtils.formatTime(date)
}
