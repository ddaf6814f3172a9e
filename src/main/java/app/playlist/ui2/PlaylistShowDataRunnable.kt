/*
 * Shows the loading state of the video list, then asks ImageLoader to load videos for the id list
 * held in the AtomicReference, passing two fragment closures as callbacks.
 */
package app.playlist.ui2

import app.utils.ImageLoader
import java.util.concurrent.atomic.AtomicReference
import org.cylebex.arch.views.LoadingLayout
import org.cylebex.cagtv.R
import org.cylebex.cagtv.playlist.PlaylistFragment
import org.cylebex.cagtv.playlist.PlaylistFragmentShowDataClosure
import org.cylebex.cagtv.playlist.PlaylistFragmentShowDataClosure2

class PlaylistShowDataRunnable(
    private val fragment: PlaylistFragment,
    private val videoIdList: AtomicReference<List<String>?>
) : Runnable {

    override fun run() {
        // The list is read when run executes, so it is the latest value set by then; it may be
        // null.
        val videoIds = videoIdList.get()
        // Returns early if the fragment's view is gone by the time this runs, so findViewById is
        // never called on a null view.
        if (fragment.view == null) return
        // 显示加载状态
        fragment.view?.findViewById<LoadingLayout>(R.id.fl_video_list)!!.showLoading()

        // 使用 ImageLoader 加载视频信息
        ImageLoader.loadVideos(
            videoIds,
            true,
            PlaylistFragmentShowDataClosure(fragment),
            PlaylistFragmentShowDataClosure2(fragment)
        )
    }
}
