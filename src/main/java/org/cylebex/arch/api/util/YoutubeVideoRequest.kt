package org.cylebex.arch.api.util

import app.utils.CacheStore
import org.cylebex.arch.model.YoutubeVideosModel
import p.a.c0
import p.a.n1.l_2

class YoutubeVideoRequest : BaseRequestProvider() {

    override suspend fun preResult(result: Any?): Any? {
        result as YoutubeVideosModel
        return k.j.a.c.B0(c0.b) {
            val videos = result.toGospelVideos(false)
            videos.forEach {
                CacheStore.VERSIONS.saveVideo(it)
            }
            videos.autoHandleFlags()
            k.j.a.c.B0(l_2.b) {
                if (videos.isEmpty()) {
                    onError?.invoke(-2, "result is null")
                } else {
                    onSuccess?.invoke(videos[0])
                }
            }
        }
    }
}
