package app.utils

import android.text.format.DateUtils
import app.locale.LocaleHelper
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job
import org.cylebex.arch.api.util.VimeoGetGospelVideoFromCacheOrNetClosure4
import org.cylebex.arch.api.util.VimeoMultipleRequest
import org.cylebex.arch.api.util.VimeoPlayListRequest
import org.cylebex.arch.api.util.getVideoFromCacheOrNet
import org.cylebex.arch.database.Db
import org.cylebex.arch.model.GospelVideo
import org.cylebex.arch.model.VideoBean
import org.cylebex.arch.model.VideoIdsBean
import org.cylebex.arch.model.VideoListModel

fun printLog(tag: String, msg: String) = log(tag, msg)

fun List<String>.joinWithComma(): String = joinToString(",")

/** "yyyy-MM-ddTHH:mm:ss" (UTC) 转换为相对时间 */
fun String.formatRelativeTime(): String {
    return try {
        val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }
        val time = format.parse(substring(0, minOf(length, 19)))!!.time
        DateUtils.getRelativeTimeSpanString(time, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS).toString()
    } catch (e: Exception) {
        this
    }
}

/** 秒数转换为 "m:ss" 或 "h:mm:ss" */
private fun Int.toDurationString(): String {
    val hours = this / 3600
    val minutes = this % 3600 / 60
    val seconds = this % 60
    return if (hours > 0) String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds)
    else String.format(Locale.US, "%d:%02d", minutes, seconds)
}

/** 数字加千分位 */
private fun Int.toCountString(): String = String.format(Locale.US, "%,d", this)

/** Vimeo VideoBean 变成 GospelVideo 类 */
fun VideoBean.toGospelVideo(skipLang: Boolean = true): GospelVideo {
    val bean = this
    val sizes = pictures?.sizes?.filter { !it.link.isNullOrEmpty() }?.sortedBy { it.width }
    return GospelVideo().apply {
        videoId = bean.videoId
        title = bean.name ?: ""
        description = bean.description ?: ""
        duration = bean.duration.toDurationString()
        viewCount = (bean.stats?.plays ?: 0).toCountString()
        release_time = bean.release_time ?: ""
        publishedDate = release_time.formatRelativeTime()
        thumbnailURL = sizes?.firstOrNull { it.width >= 640 }?.link ?: sizes?.lastOrNull()?.link ?: ""
        thumbnailHighURL = sizes?.lastOrNull()?.link ?: thumbnailURL
        pictures = bean.pictures
        files = bean.files
        videoLink = bean.files?.filter { !it.link.isNullOrEmpty() }?.maxByOrNull { it.width }?.link ?: ""
        language = if (skipLang || bean.language.isEmpty()) LocaleHelper.getApiLanguage2() else bean.language
    }
}

/** 同步播放进度 */
fun prepareVideos(videos: List<GospelVideo>) {
    if (videos.isEmpty()) return
    val histories = Db.instance.playHistoryDao().getHistoryByIds(videos.map { it.videoId })
        .associateBy({ it.videoId }, { it.progress })
    videos.forEach { video ->
        histories[video.videoId]?.let { video.progress = it }
    }
}

fun prepareCachedVideos(videos: List<GospelVideo>) = prepareVideos(videos)

fun sortVideos(videos: List<GospelVideo>) = prepareVideos(videos)

fun arrangeVideos(videos: List<GospelVideo>) = prepareVideos(videos)

fun List<GospelVideo>.autoHandleFlags() = prepareVideos(this)

/** 缓存视频列表 */
fun List<GospelVideo>.saveVideoList() {
    forEach { CacheStore.saveVideo(it) }
    prepareVideos(this)
}

/** 请求异常回调，已取消的不回调 */
fun Exception.handleError(onError: ((code: Int, error: String) -> Unit)?, msg: String?) {
    if (this is CancellationException) return
    onError?.invoke(0, msg ?: "network is error!")
}

fun vimeoPlaylistRequest(block: VimeoPlayListRequest.() -> Unit): Job = VimeoPlayListRequest().apply(block).request()

/**
 * Vimeo 视频有缓存先用缓存，没有缓存的按语言分组从 Net 获取
 */
fun getVimeoVideosFromCacheOrNet(
    videoIds: List<String>,
    networkAvailable: Boolean,
    onSuccess: ((videos: List<GospelVideo>) -> Unit)?,
    onError: (() -> Unit)?,
) {
    val cachedMap = mutableMapOf<String, GospelVideo>()
    val unCachedIds = mutableListOf<String>()
    for (videoId in videoIds) {
        val video = CacheStore.getVideo(videoId)
        if (video == null) unCachedIds.add(videoId) else cachedMap[videoId] = video
    }
    if (unCachedIds.isEmpty() || !networkAvailable) {
        val videos = videoIds.mapNotNull { cachedMap[it] }
        if (videos.isEmpty()) {
            onError?.invoke()
        } else {
            prepareCachedVideos(videos)
            onSuccess?.invoke(videos)
        }
        return
    }
    val languages = Db.instance.videoIdLanDao().getByVideoIds(unCachedIds)?.associateBy({ it.videoId }, { it.lan }) ?: emptyMap()
    val videoIdsBean = unCachedIds.groupBy { languages[it] ?: LocaleHelper.getApiLanguage2() }
        .mapTo(ArrayList()) { VideoIdsBean(it.key, it.value) }
    VimeoMultipleRequest().apply(VimeoGetGospelVideoFromCacheOrNetClosure4(videoIdsBean, videoIds, onSuccess, cachedMap, onError)).request()
}

/**
 * 有缓存先用缓存，没有缓存的从 Net 获取，一个都没有取到时回调 onError
 *
 * @param cacheOnly 只取缓存
 */
fun List<String>.loadGospelVideos(
    cacheOnly: Boolean,
    onSuccess: ((videos: List<GospelVideo>) -> Unit)?,
    onError: (() -> Unit)?,
) = getVideoFromCacheOrNet(!cacheOnly) { if (it.isEmpty()) onError?.invoke() else onSuccess?.invoke(it) }

fun requestVideo(videoId: String, onSuccess: ((video: GospelVideo) -> Unit)? = null, onError: ((kind: Int, msg: String) -> Unit)? = null): Job? =
    org.cylebex.arch.api.util.requestVideo(videoId, onSuccess, onError)

fun requestVideoPlayList(
    listId: String,
    token: String = if (android.text.TextUtils.isDigitsOnly(listId)) "1" else "",
    success: ((response: VideoListModel) -> Unit)? = null,
    error: ((kind: Int, msg: String) -> Unit)? = null,
): Job? = org.cylebex.arch.api.util.requestVideoPlayList(listId, token, success, error)

fun videoSearchRequest(
    lifecycleOwner: androidx.lifecycle.LifecycleOwner,
    query: String,
    token: String?,
    channelId: String,
    onSuccess: ((response: VideoListModel) -> Unit)?,
    onError: ((kind: Int, msg: String) -> Unit)?,
): Job = org.cylebex.arch.api.util.videoSearchRequest(lifecycleOwner, query, token, channelId, onSuccess, onError)
