/*
 * Loads the next page of a holder's album from the Vimeo service and merges it into the holder's
 * video list. It then either hands the next few videos to onPageReady or falls back to
 * holder.loadNextVideos. The current playback index is read from the shared AtomicReference each
 * time the callbacks run.
 */
package org.cylebex.cagtv.home

import app.home.ui.VideoListHolder
import java.util.concurrent.atomic.AtomicReference
import org.cylebex.arch.api.AppClient
import org.cylebex.arch.api.util.VimeoPlayListRequest
import org.cylebex.arch.model.VideoListModel

class NextPlayHelperGetNextPlaylistClosure(val holder: VideoListHolder, val position: AtomicReference<Int?>) : (VimeoPlayListRequest) -> Unit {

    override fun invoke(request: VimeoPlayListRequest) {
        // The loader reads the holder's title and current page token when the request runs, not
        // when this closure is created.
        request.setLoader {
            AppClient.service.getVimeoAlbums(
                holder.title.toString(),
                holder.pageNumber)
        }
        // The page token is advanced first, then only videos not already in the list are appended,
        // so a repeated page adds no duplicates.
        request.onSuccess = { model: VideoListModel ->
            holder.pageNumber = model.nextPageToken
            model.list.forEach { v ->
                if (!holder.videoList!!.contains(v)) {
                    holder.videoList!!.add(v)
                }
            }

            // 如果剩余视频多于8，只需要更新下一组
            if ((holder.videoList!!.size - position.get()!!) > 8) {
                // This copies 7 items: for 20 videos at position 5, 15 remain, so indices 6 to 12
                // are added.
                for (i in position.get()!! + 1 until position.get()!! + 8) {
                    holder.nextVideoList?.add(holder.videoList!![i])
                }
                holder.onPageReady?.invoke(holder.nextVideoList!!)

            } else {

                // Eight or fewer remaining videos, and any request error, both go to
                // holder.loadNextVideos with the same position.
                holder.loadNextVideos(position.get()!!)
            }
        }
        request.onError = { _, _ ->
            holder.loadNextVideos(position.get()!!)
        }
    }

}
