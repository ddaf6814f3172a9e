@file:JvmName("DownloadJobKt")

package org.cylebex.arch.model

// Progress as a percentage of the job's duration; 0 when the duration is not known
val DownloadJob.percentProgress
    get() = run {
        val total = duration.timeStringToInt()
        // Example: total 120 and progress 30 give 25; the float result is truncated.
        if (total > 0)
            (progress / total.toFloat() * 100).toInt()
        else
            0
    }
