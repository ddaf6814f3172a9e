/*
 * Starts downloading the given video once the permission is granted; a denial does nothing, so no
 * download is queued.
 */
package app.download.listeners

import com.hjq.permissions.OnPermissionPageCallback
import org.cylebex.arch.model.GospelVideo
import org.cylebex.cagtv.phone.downloadmanaer.DownloadManager

class VideoDownloadCallback(
        private val manager: DownloadManager, private val video: GospelVideo
) : OnPermissionPageCallback {

    override fun onGranted() {
        manager.download(video)
    }

    override fun onDenied() {
    }
}
