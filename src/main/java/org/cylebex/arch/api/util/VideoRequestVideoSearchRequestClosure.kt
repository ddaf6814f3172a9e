/*
 * Configures a generic search request. It binds the request to a lifecycle owner and loads results
 * from AppClient.searchVideo using a normalized query. Returned VideoBean items become GospelVideo
 * entries in a VideoListModel, and errors are forwarded unchanged. The query is trimmed, and under
 * the Myanmar language setting it may be passed through uni2zg according to the detector's
 * probability.
 */
package org.cylebex.arch.api.util

import android.text.TextUtils

import app.locale.LocaleHelper

import app.utils.ImageLoader

import androidx.lifecycle.LifecycleOwner

import app.utils.prepareVideos
import app.utils.toGospelVideo
import app.text.convert.uni2zg

import org.cylebex.arch.api.AppClient
import org.cylebex.arch.model.BaseModel
import org.cylebex.arch.model.GospelVideo
import org.cylebex.arch.model.SearchModel
import org.cylebex.arch.model.VideoBean
import org.cylebex.arch.model.VideoListModel
import org.cylebex.arch.utils.MyanmarUtil

class VideoRequestVideoSearchRequestClosure(
    private val onError: ((Int, String) -> Unit)?,
    private val lifecycleOwner: LifecycleOwner,
    private val query: String,
    private val onSuccess: ((VideoListModel) -> Unit)?
) : (Request<SearchModel, BaseModel<SearchModel>>) -> Unit {
    override fun invoke(request: Request<SearchModel, BaseModel<SearchModel>>) {
        request.setOwner { lifecycleOwner }
        request.load {
            val myanmarUtil = MyanmarUtil.instance
            val word = query.trim().let {
                // A blank query becomes an empty search string without touching the detector.
                return@let if (TextUtils.isEmpty(it)) {
                    ""
                } else if (LocaleHelper.isMyanmarLanguage()) {
                    // The detector is created lazily on the first Myanmar search, and the !! below
                    // relies on initDetector having set it.
                    if (myanmarUtil.detector == null) {
                        myanmarUtil.initDetector()
                    }
                    // 检测器得分低于0.5时用 uni2zg 转换输入
                    if (myanmarUtil.detector!!.getProbability(it) >= 0.5) {
                        it
                    } else {
                        uni2zg(it)
                    }
                } else {
                    it
                }
            }
            AppClient.instance.searchVideo(word)
        }
        // Paging is fixed at nextPageToken 1 with an empty string token. A null or empty data list
        // still produces a VideoListModel with an empty list for onSuccess.
        request.onSuccess = { model ->
            val videoListModel = VideoListModel()
            videoListModel.nextPageToken = 1
            videoListModel.nextPageTokenStr = ""
            val videoList = ArrayList<GospelVideo>()
            if (model.data?.isNotEmpty() == true) {
                model.data!!.forEach { bean: VideoBean ->
                    videoList.add(bean.toGospelVideo())
                }
                // prepareVideos runs only when at least one bean was converted.
                prepareVideos(videoList)
            }
            videoListModel.list = videoList
            onSuccess?.invoke(videoListModel)
        }
        request.onError = onError
    }
}
