/*
 * Parses a clock-style duration string into milliseconds, with a helper that turns each unparsable
 * part into 0.
 */
@file:JvmName("GospelVideoKt")

package org.cylebex.arch.model

private fun getInt(s: String): Int {
    return try {
        s.toInt()
    } catch (e: Exception) {
        0
    }
}

fun String.timeStringToInt(): Int {
    try {
        val time = trim().replace(" ", "").split(":")
        when (time.size) {
            0 -> {
                return 1
            }
            // S
            1 -> {
                return getInt(time[0]) * 1000
            }
            // M:S
            2 -> {
                return getInt(time[0]) * 60 * 1000 + getInt(time[1]) * 1000
            }
            // H:M:S
            3 -> {
                // Example: "1:02:03" gives 3600000 + 120000 + 3000 = 3723000; more than three
                // parts falls through to 0.
                return getInt(time[0]) * 60 * 60 * 1000 + getInt(time[1]) * 60 * 1000 + getInt(time[2]) * 1000
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return 0
}
