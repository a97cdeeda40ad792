/*
 * Turns a past Date into a compact elapsed-time label, using the largest unit that fits among
 * seconds, minutes, hours and days.
 */
package io.cyvomex.app.utils

import java.util.Date
import java.util.concurrent.TimeUnit

class TimeAgo {

    fun covertTimeToText(dataDate: Date): String? {
        var convTime: String? = null
        try {
            val nowTime = Date()
            val dateDiff = nowTime.time - dataDate.time
            val second = TimeUnit.MILLISECONDS.toSeconds(dateDiff)
            val minute = TimeUnit.MILLISECONDS.toMinutes(dateDiff)
            val hour = TimeUnit.MILLISECONDS.toHours(dateDiff)
            val day = TimeUnit.MILLISECONDS.toDays(dateDiff)
            // Units are truncated, so 90 seconds gives "1m". A future date makes the difference
            // negative and lands in the seconds case, e.g. "-5s".
            if (second < 60) {
                convTime = "${second}s";
            } else if (minute < 60) {
                convTime = "${minute}m";
            } else if (hour < 24) {
                convTime = "${hour}h";
            } else {
                convTime = "${day}d";
            }
        } catch (e: Exception) {
        }
        return convTime
    }
}
