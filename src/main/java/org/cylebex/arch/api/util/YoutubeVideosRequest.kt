package org.cylebex.arch.api.util

import app.utils.CacheStore
import org.cylebex.arch.model.VideoListModel
import org.cylebex.arch.model.YoutubeVideosModel
import p.a.c0
import p.a.n1.l_2

class YoutubeVideosRequest : BaseRequestProvider() {

    override suspend fun preResult(result: Any?): Any? {
        result as YoutubeVideosModel
        return k.j.a.c.B0(c0.b) {
            val list = result.toGospelVideos(false)
            list.forEach {
                CacheStore.VERSIONS.saveVideo(it)
            }
            list.autoHandleFlags()
            val videoListModel = VideoListModel().apply {
                totalResults = list.size
                this.list = list
            }
            k.j.a.c.B0(l_2.b) {
                onSuccess?.invoke(videoListModel)
            }
        }
    }
}
