/*
 * Configures a request that fetches a fresh playback link for the activity's current video, keyed
 * by its language and video ID. While loading, the player shows its preparing state. On success
 * with status 1 the new link is stored on the current video, cached and played through playVideo;
 * any other status or a request error shows the player error UI.
 */
package org.cylebex.cagtv.videoPlayer

import jzvd.JZVideoPlayerStandard
import app.utils.CacheStore
import org.cylebex.arch.api.AppClient
import org.cylebex.arch.api.util.Request
import org.cylebex.arch.model.BaseModel
import org.cylebex.arch.model.RefreshModel
import org.cylebex.cagtv.R

/**
 * 重新获取当前视频的播放链接，成功后重新播放
 */
class BaseVimeoPlayerActivityRefreshVideoLinkClosure(private val activity: BaseVimeoPlayerActivity) :
    (Request<RefreshModel, BaseModel<RefreshModel>>) -> Unit {
    override fun invoke(it: Request<RefreshModel, org.cylebex.arch.model.BaseModel<RefreshModel>>) {
        it.setLoader {
            AppClient.Companion.service.refreshVideo(
                activity.mCurrentVideo.language,
                activity.mCurrentVideo.videoId
            )
        }
        it.onStart = {
            activity.findViewById<JZVideoPlayerStandard>(R.id.jz_video_standard).changeUiToPreparing()
        }
        it.onSuccess = { result ->
            if (result.status == 1) {
                activity.mCurrentVideo.videoLink = result.link
                CacheStore.manager.saveVideo(activity.mCurrentVideo)
                activity.playVideo(activity.mCurrentVideo)
            } else {
                activity.showError()
            }
        }
        it.onError = { _, _ ->
            activity.showError()
        }
    }

}
