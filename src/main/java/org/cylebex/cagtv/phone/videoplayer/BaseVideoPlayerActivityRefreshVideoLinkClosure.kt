/*
 * Sets up a request that asks AppClient for a fresh link for the activity's current video; on
 * status 1 it stores the link, caches the video and reloads playback, and any other status or
 * error calls onRefreshFailed.
 */
package org.cylebex.cagtv.phone.videoplayer

import app.utils.CacheStore
import org.cylebex.arch.api.AppClient
import org.cylebex.arch.api.util.Request
import org.cylebex.arch.model.BaseModel
import org.cylebex.arch.model.RefreshModel

class BaseVideoPlayerActivityRefreshVideoLinkClosure(private val activity: BaseVideoPlayerActivity) : (Request<RefreshModel, BaseModel<RefreshModel>>) -> Unit {
    override fun invoke(request: Request<RefreshModel, BaseModel<RefreshModel>>) {
        request.load {
            AppClient.service.refreshVideo(activity.currentVideo.language, activity.currentVideo.videoId)
        }
        request.onSuccess = { model: RefreshModel ->
            if (model.status == 1) {
                // The link is stored before loadVideo, which reads videoLink when ArchApp.enabled
                // is true.
                activity.currentVideo.videoLink = model.link
                CacheStore.instance.saveVideo(activity.currentVideo)
                activity.loadVideo()
            } else {
                activity.onRefreshFailed()
            }
        }
        request.onError = { _: Int, _: String ->
            activity.onRefreshFailed()
        }
    }
}
