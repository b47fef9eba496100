package com.application.zomato.infinity.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Labels of the booking page's date and time pickers. The server sends dates and times as Unix
 * timestamps in seconds (as strings); a value that is not a number is shown as it came.
 */
object InfinityDateFormatter {

    /** Short weekday name ("Mon"). */
    fun getDayLabel(timestamp: String?): String = format(timestamp, "EEE")

    /** Day of the month ("13"). */
    fun getDayOfMonth(timestamp: String?): String = format(timestamp, "d")

    /** Time of day ("7:30 PM"). */
    fun formatTime(timestamp: String?): String = format(timestamp, "h:mm a")

    private fun format(timestamp: String?, pattern: String): String {
        // A null timestamp gives an empty string. A non-numeric one, such as "Today", is returned
        // unchanged.
        val seconds = timestamp?.toLongOrNull() ?: return timestamp ?: ""
        // Seconds times 1000 gives the milliseconds Date expects, so 1700000000 becomes
        // 1700000000000. The device's default time zone and locale apply.
        return SimpleDateFormat(pattern, Locale.getDefault()).format(Date(seconds * 1000))
    }
}
