/*
 * Reads and clears the app's logcat buffer by running the `logcat` command as a child process. A
 * lazily created shared instance is offered.
 */
package org.cylebex.arch.utils

class DebugLog {

    companion object {

        val instance by lazy { DebugLog() }
    }


    fun getApplicationLog(): String {
        return try {
            // `-d` dumps the current buffer and exits, and `--pid` keeps only this process's
            // lines.
            val process = Runtime.getRuntime().exec(arrayOf("logcat", "-d", "--pid=" + android.os.Process.myPid()))
            process.inputStream.bufferedReader().use { it.readText() }
        } catch (e: Exception) {
            // A failure to start or read the process yields an empty string instead of an
            // exception.
            e.printStackTrace()
            ""
        }
    }

    fun clearApplicationLog() {
        try {
            Runtime.getRuntime().exec(arrayOf("logcat", "-c")).waitFor()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
