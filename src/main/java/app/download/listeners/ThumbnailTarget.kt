package app.download.listeners

import android.graphics.Bitmap
import k.f.a.r.i.h_2
import k.f.a.r.j.b
import k.j.a.c
import org.cylebex.arch.model.DownloadJob
import org.cylebex.cagtv.phone.downloadmanaer.DownloadManagerDownloadThumbnailOnResourceReadyClosure1x1
import p.a.c0
import p.a.l0

class ThumbnailTarget(private val job: DownloadJob) : h_2<Bitmap>() {

    override fun b(resource: Bitmap, transition: b<in Bitmap>?) {
        if (!resource.isRecycled) {
            c.d0(l0.f, c0.b, null, DownloadManagerDownloadThumbnailOnResourceReadyClosure1x1(resource, job), 2, null)
        }
    }
}
