package com.android.sdk.agiprima.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Publication dates come as UTC strings such as "2024-03-01T09:30:00Z" and are shown in CET.
 */
object FormatUtils {
    private const val UTC_PATTERN = "yyyy-MM-dd'T'HH:mm:ss'Z'"

    /**
     * Now, written as a publication date.
     */
    val current: String
        get() = format(Date(), UTC_PATTERN, "UTC")

    /**
     * "HH:mm" in CET, or "" when the date cannot be read.
     */
    fun formatTime(date: String): String = reformat(date, "HH:mm")

    /**
     * "dd MMMM yyyy" in CET, or "" when the date cannot be read.
     */
    fun formatDate(date: String): String = reformat(date, "dd MMMM yyyy")

    private fun reformat(date: String, pattern: String): String {
        val parser = SimpleDateFormat(UTC_PATTERN, Locale.getDefault()).apply {
            timeZone = TimeZone.getTimeZone("UTC")
        }
        return try {
            parser.parse(date)?.let { format(it, pattern, "CET") } ?: ""
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    private fun format(date: Date, pattern: String, zone: String): String =
        SimpleDateFormat(pattern, Locale.getDefault()).apply {
            timeZone = TimeZone.getTimeZone(zone)
        }.format(date)
}
