/*
 * Ignores the index and hands the one job to DownloadManager.instance.handleJobs as a list.
 */
package org.cylebex.cagtv.phone.downloadmanaer

import org.cylebex.arch.model.DownloadJob

object DownloadingActivityInitViewClosure5x2 : (Int, DownloadJob) -> Unit {
    override fun invoke(index: Int, item: DownloadJob) {
        DownloadManager.instance.handleJobs(listOf(item))
    }
}
