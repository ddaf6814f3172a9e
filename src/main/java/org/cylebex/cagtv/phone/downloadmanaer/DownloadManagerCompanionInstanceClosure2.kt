/*
 * Function object that creates a new DownloadManager every time it is invoked.
 */
package org.cylebex.cagtv.phone.downloadmanaer

object DownloadManagerCompanionInstanceClosure2 : () -> DownloadManager {
    override fun invoke(): DownloadManager {
        return DownloadManager()
    }

}
