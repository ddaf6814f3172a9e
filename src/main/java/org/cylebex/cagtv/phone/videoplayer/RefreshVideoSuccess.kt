/*
 * Handles a refresh result. Status 1 stores the new link on the current video, caches it and plays
 * it. Any other status deletes the video.
 */
package org.cylebex.cagtv.phone.videoplayer

import org.cylebex.arch.model.RefreshModel
import app.utils.CacheStore

class RefreshVideoSuccess(private val fragment: BaseVideoPlayerFragment) : (RefreshModel) -> Unit {
  override fun invoke(t: RefreshModel) {
    if (t.status == 1) {
      fragment.currentVideo.videoLink = t.link
      CacheStore.saveVideo(fragment.currentVideo)
      fragment.playVideo()
    } else {
      fragment.deleteCurrentVideo()
    }
  }
}
