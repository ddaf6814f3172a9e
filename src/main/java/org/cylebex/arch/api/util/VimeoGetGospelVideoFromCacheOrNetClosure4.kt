/*
 * Sets up a VimeoMultipleRequest. Its loader posts the serialized ID beans, and its success
 * handler merges the returned videos into a map that the caller owns. On failure, whatever that
 * map already holds is used as the result. Because the map is written on success and read on
 * error, videos from earlier successful calls act as the fallback.
 */
package org.cylebex.arch.api.util

import app.utils.sortVideos
import com.blankj.utilcode.util.GsonUtils
import org.cylebex.arch.api.AppClient
import org.cylebex.arch.model.GospelVideo
import org.cylebex.arch.model.VideoIdsBean

/**
 * 配置按视频 ID 批量获取 Vimeo 视频的请求；失败时若已有视频则返回这些视频。
 */
class VimeoGetGospelVideoFromCacheOrNetClosure4(
    private val videoIdsBean: ArrayList<VideoIdsBean>,
    private val videoIds: List<String>,
    private val onSuccess: ((List<GospelVideo>) -> Unit)?,
    private val videoListMap: MutableMap<String, GospelVideo>,
    private val onError: (() -> Unit)?
) : (VimeoMultipleRequest) -> Unit {

    override fun invoke(param: VimeoMultipleRequest) {
        param.loader = {
            AppClient.instance.getVimeoMultipleVideos(GsonUtils.toJson(videoIdsBean))
        }

        param.onSuccess = { list ->
            list.list.forEach {
                // A later video with the same videoId overwrites the earlier map entry.
                videoListMap[it.videoId] = it
            }
            val videos = mutableListOf<GospelVideo>()
            videoIds.forEach { videoId ->
                videoListMap[videoId]?.let {
                    // The output follows the order of videoIds, not the order of the response, and
                    // IDs missing from the map are skipped. For example, ids [a, b, c] with only a
                    // and c known yields [a, c].
                    videos.add(it)
                }
            }
            onSuccess?.invoke(videos)
        }
        param.onError = { _, _ ->
            if (videoListMap.values.isNullOrEmpty()) {
                onError?.invoke()
            } else {
                val videos = mutableListOf<GospelVideo>()
                // The fallback takes every entry in the map, including IDs that are not in
                // videoIds.
                videoListMap.entries.forEach { entry ->
                    videos.add(entry.value)
                }
                // Map order is not the order of videoIds, so the fallback list is put in order
                // with sortVideos.
                sortVideos(videos)
                onSuccess?.invoke(videos)
            }
        }
    }
}
