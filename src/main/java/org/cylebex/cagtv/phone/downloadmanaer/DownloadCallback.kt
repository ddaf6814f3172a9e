package org.cylebex.cagtv.phone.downloadmanaer

import app.download.listeners.SpaceInsufficientDialog
import app.download.listeners.StoragePathHelper
import com.blankj.utilcode.util.ThreadUtils
import org.cylebex.arch.model.DownloadJob
import org.cylebex.arch.model.GospelVideo
import java.io.IOException
import java.util.concurrent.atomic.AtomicReference
import s.d0
import s.e
import s.f_2
import s.y

class DownloadCallback(val jobRef: AtomicReference<DownloadJob?>, val manager: DownloadManager, val video: GospelVideo) : f_2 {

    override fun d(call: e, e: IOException) {
        DownloadManager.lastError = ""
    }

    override fun c(call: e, response: d0) {
        DownloadManager.lastError = ""
        if (response.h == 200) {
            try {
                val size = response.k_3.c("content-length")?.toLong()
                if (size != null) {
                    if (StoragePathHelper.isLowStorage(size)) {
                        ThreadUtils.runOnUiThread(SpaceInsufficientDialog)
                    } else {
                        this.jobRef.get()!!.setSize(size.toInt())
                        TaskManager.instance.addJob(jobRef.get()!!)
                        manager.downloadThumbnail(jobRef.get()!!, video.thumbnailURL)
                    }
                }
                (call as y).cancel()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

}
