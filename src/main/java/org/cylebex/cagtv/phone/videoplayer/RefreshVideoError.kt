/*
 * On any refresh failure, deletes the fragment's current video, ignoring code and message.
 */
package org.cylebex.cagtv.phone.videoplayer

class RefreshVideoError(private val fragment: BaseVideoPlayerFragment) : (Int, String) -> Unit {
  override fun invoke(p1: Int, p2: String) {
    fragment.deleteCurrentVideo()
  }
}
