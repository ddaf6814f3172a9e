/*
 * Checks a video's size before queueing its download. On a 200 response it reads the
 * Content-Length header. If storage is low it shows the low-storage dialog on the UI thread;
 * otherwise it stores the size on the referenced job, adds the job to TaskManager and starts the
 * thumbnail fetch.
 */
package org.cylebex.cagtv.phone.downloadmanaer

import app.download.listeners.SpaceInsufficientDialog
import app.download.listeners.StoragePathHelper
import org.cylebex.arch.model.DownloadJob
import org.cylebex.arch.model.GospelVideo
import java.io.IOException
import java.util.concurrent.atomic.AtomicReference
import com.blankj.utilcode.util.ThreadUtils
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

class DownloadCallback(val jobRef: AtomicReference<DownloadJob?>, val manager: DownloadManager, val video: GospelVideo) : Callback {

    override fun onFailure(call: Call, e: IOException) {
        DownloadManager.lastError = ""
    }

    override fun onResponse(call: Call, response: Response) {
        DownloadManager.lastError = ""
        // Any other status code is ignored, and the call is not cancelled here.
        if (response.code() == 200) {
            try {
                val size = response.header("content-length")?.toLong()
                // With no Content-Length header nothing is queued, but the call is still cancelled
                // below.
                if (size != null) {
                    if (StoragePathHelper.isLowStorage(size)) {
                        ThreadUtils.runOnUiThread(SpaceInsufficientDialog.INSTANCE)
                    } else {
                        this.jobRef.get()!!.size = size.toInt()
                        TaskManager.instance.addJob(jobRef.get()!!)
                        manager.downloadThumbnail(jobRef.get()!!, video.thumbnailURL)
                    }
                }
                // The body is never read, so cancelling ends the request once the size is known.
                call.cancel()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

}
