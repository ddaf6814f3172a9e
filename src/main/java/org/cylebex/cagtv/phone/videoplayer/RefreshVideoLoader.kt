/*
 * Suspending loader that asks AppClient's service to refresh the fragment's current video,
 * identified by its language and videoId.
 */
package org.cylebex.cagtv.phone.videoplayer

import org.cylebex.arch.api.AppClient
import org.cylebex.arch.model.BaseModel
import org.cylebex.arch.model.RefreshModel

class RefreshVideoLoader(private val fragment: BaseVideoPlayerFragment) : suspend () -> BaseModel<RefreshModel> {
  override suspend fun invoke(): BaseModel<RefreshModel> {
    return AppClient.service.refreshVideo(fragment.currentVideo.language, fragment.currentVideo.videoId)
  }
}
