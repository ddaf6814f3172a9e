package app.download.listeners

import k.j.a.g_2
import org.cylebex.arch.model.GospelVideo
import org.cylebex.cagtv.phone.downloadmanaer.DownloadManager

class VideoDownloadCallback(
        private val manager: DownloadManager, private val video: GospelVideo
) : g_2 {

    override fun a() {
        manager.download(video)
    }

    override fun b() {
    }
}
