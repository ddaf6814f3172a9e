/*
 * Receives a loaded thumbnail bitmap for one download job and hands the bitmap and the job to a
 * closure run on the IO dispatcher in the global coroutine scope. Bitmaps already recycled on
 * delivery are ignored.
 */
package app.download.listeners

import android.graphics.Bitmap
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.cylebex.arch.model.DownloadJob
import org.cylebex.cagtv.phone.downloadmanaer.DownloadManagerDownloadThumbnailOnResourceReadyClosure1x1

class ThumbnailTarget(private val job: DownloadJob) : SimpleTarget<Bitmap>() {

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        if (!resource.isRecycled) {
            GlobalScope.launch(Dispatchers.IO, block = DownloadManagerDownloadThumbnailOnResourceReadyClosure1x1(resource, job))
        }
    }
}
