/*
 * Fetches video metadata and converts YouTube responses into GospelVideo objects, routing IDs made
 * only of digits to Vimeo and all others to YouTube. getVideoFromCacheOrNet splits an ID list into
 * one Vimeo batch and YouTube pages of at most 50, serves each page from CacheStore where it can,
 * and funnels every batch result into one shared list through a closure that also holds an
 * expected-batch count. toGospelVideos reformats duration, view count and description text for
 * display. The request wrappers pick Vimeo or YouTube classes by the same digit test, while search
 * picks its backend by ArchApp.enabled.
 */
package org.cylebex.arch.api.util

import android.text.TextUtils
import app.utils.CacheStore
import app.locale.LocaleHelper
import app.utils.formatRelativeTime
import com.blankj.utilcode.util.NetworkUtils
import app.utils.printLog
import app.utils.getVimeoVideosFromCacheOrNet
import app.utils.prepareCachedVideos
import app.utils.vimeoPlaylistRequest
import org.cylebex.arch.database.Db
import org.cylebex.arch.model.GospelVideo
import org.cylebex.arch.model.VideoListModel
import org.cylebex.arch.model.YoutubeVideosModel
import org.cylebex.arch.utils.MyanmarUtil
import kotlinx.coroutines.Job
import java.util.concurrent.atomic.AtomicReference
import java.util.regex.Pattern
import androidx.lifecycle.LifecycleOwner
import org.cylebex.arch.app.ArchApp
import org.cylebex.arch.model.BaseModel
import org.cylebex.arch.model.SearchModel

/***************************************** 获取视频 ***********************************/

/**
 * 有缓存先用缓存,没有就从 Net 获取
 *
 * @receiver 所有视频 ID
 * @param callback 回调所有视频 List
 */
fun List<String>.getVideoFromCacheOrNet(
    networkAvailable: Boolean,
    callback: ((videos: List<GospelVideo>) -> Unit)?,
) {
    val videoIDsVimeo = mutableListOf<String>()
    // Page 0 is created up front so the videoIDsYTBMap[0]!! lookups below cannot fail, even when
    // every ID is a Vimeo ID.
    val videoIDsYTBMap = mutableMapOf<Int, MutableList<String>>().apply { put(0, mutableListOf()) }
    var lastPageInt = 0
    for (videoId in this) {
        if (TextUtils.isDigitsOnly(videoId)) {
            videoIDsVimeo.add(videoId)
        } else {
            var ytbList = videoIDsYTBMap[lastPageInt]!!
            // Starts a new page once the current one holds 50 IDs; for example, 120 YouTube IDs
            // give pages 0 and 1 with 50 each, page 2 with 20, and lastPageInt = 2.
            if (ytbList.size >= 50) {
                lastPageInt++
                ytbList = mutableListOf()
                ytbList.add(videoId)
                videoIDsYTBMap[lastPageInt] = ytbList
            } else {
                ytbList.add(videoId)
            }
        }
    }

    // Counts the batches that will report back: 1 for the Vimeo batch if present, plus lastPageInt
    // + 1 YouTube pages. With Vimeo IDs and the 120 IDs above, that is 1 + 3 = 4.
    val pageNum = AtomicReference<Int?>(0).apply {
        if (videoIDsVimeo.isNotEmpty()) set(get()!! + 1)
        if (videoIDsYTBMap[0]!!.isNotEmpty()) set(lastPageInt + 1 + get()!!)
    }
    val videos = mutableListOf<GospelVideo>()
    // The closure shares pageNum, the videos list, the caller's callback and the original ID list;
    // each batch adds its videos to the list before invoking it.
    val ifEndCallback: () -> Unit = VideoRequestGetVideoFromCacheOrNetIfEndClosure(pageNum, videos, callback, this)

    // Vimeo gets the networkAvailable flag, and both its success and error paths call
    // ifEndCallback.
    if (videoIDsVimeo.isNotEmpty()) getVimeoVideosFromCacheOrNet(videoIDsVimeo, networkAvailable, { videos.addAll(it);ifEndCallback() }, { ifEndCallback() })

    if (videoIDsYTBMap[0]!!.isNotEmpty()) {
        // The YouTube pages below do not use networkAvailable; they read connectivity from
        // NetworkUtils themselves.
        for (i in 0..lastPageInt) {
            val videoIDsYTB = videoIDsYTBMap[i]!!
            val ytbCallback: (videos: List<GospelVideo>) -> Unit = { videos.addAll(it);ifEndCallback() }
            val ytbErrorCallback: () -> Unit = { ifEndCallback() }
            // 没网络时，查找缓存，缓存没有创建 ID 那一份
            val unCachedVideoIDs = arrayListOf<String>()
            val cachedVideoIDs = mutableListOf<String>()
            val cachedMap = mutableMapOf<String, GospelVideo>()
            // Splits the page into IDs already held by CacheStore and IDs that still need a
            // lookup.
            for (videoId in videoIDsYTB) {
                val cacheVideo = CacheStore.instance.getVideo(videoId)
                if (cacheVideo == null) {
                    unCachedVideoIDs.add(videoId)
                } else {
                    cachedVideoIDs.add(videoId)
                    cachedMap[videoId] = cacheVideo
                }
            }

            // 没有未缓存的视频，直接返回
            if (unCachedVideoIDs.isNullOrEmpty()) {
                val cacheVideos = mutableListOf<GospelVideo>()
                cachedMap.entries.mapTo(cacheVideos, { it.value })
                prepareCachedVideos(cacheVideos)
                ytbCallback.invoke(cacheVideos)
            } else {
                if (NetworkUtils.isConnected()) {
                    // The request closure receives the uncached IDs to fetch, plus the full page
                    // and cached map so it can assemble the whole page.
                    val buildRequest: YoutubeVideosRequest.() -> Unit =
                        YoutubeGetGospelVideoFromCacheOrNetYTBClosure2(unCachedVideoIDs, videoIDsYTB, cachedMap, ytbCallback)
                    YoutubeVideosRequest().apply(buildRequest).request()
                } else {
                    // With no connection, the page falls back to placeholder videos for the
                    // uncached IDs.
                    videoIDsYTB.createAndCacheVideos(cachedMap, ytbCallback, NetworkUtils.isConnected())
                }
            }

        }
    }

}

/** 新增视频 */
fun List<String>.createAndCacheVideos(
    cacheMap: Map<String, GospelVideo>,
    printCallback: ((videos: List<GospelVideo>) -> Unit)? = null,
    networkConnected: Boolean,
) {
    // Output order follows the receiver list, and cached entries are reused as-is.
    val videos = mutableListOf<GospelVideo>()
    for (videoId in this) {
        // Each ID missing from cacheMap gets a new video with status 2 when connected or 1 when
        // not, plus a hqdefault thumbnail; it is saved to CacheStore before being added.
        val video = cacheMap[videoId] ?: GospelVideo(videoId).apply {
            status = if (networkConnected) 2 else 1
            thumbnailURL = "http://img.youtube.com/vi/$videoId/hqdefault.jpg"
            CacheStore.instance.saveVideo(this)
        }
        videos.add(video)
    }
    // A null callback still leaves the new videos saved in the cache.
    printCallback?.invoke(videos)
}

/** Youtube Videos Response 变成 GospelVideo 类 */
fun YoutubeVideosModel.toGospelVideos(skipLang: Boolean): MutableList<GospelVideo> {
    val videos = mutableListOf<GospelVideo>()

    // When skipLang is false, one DB query fetches languages for all item IDs. associateBy keeps
    // the last row for any duplicate videoId.
    val languages = if (skipLang) {
        null
    } else {
        val videoIds = items.map { it.id }
        Db.instance.videoIdLanDao().getByVideoIds(videoIds)?.associateBy({ it.videoId }, { it.lan })
    }

    for (item in items) {
        val video = GospelVideo().apply {
            videoId = item.id
            title = item.snippet.title
            // Keeps only the first 19 characters of the ISO 8601 timestamp (date and time to the
            // second) before relative formatting, so a shorter string throws here.
            publishedDate = item.snippet.publishedAt.substring(0, 19).formatRelativeTime()

            val duration = item.contentDetails.duration
            // Each key is a full ISO 8601 duration shape with two-digit parts. The shapes are
            // mutually exclusive, so HashMap iteration order does not change which one matches.
            val regex = HashMap<String, String>()
            regex["PT(\\d\\d)S"] = "00:$1"
            regex["PT(\\d\\d)M"] = "$1:00"
            regex["PT(\\d\\d)H"] = "$1:00:00"
            regex["PT(\\d\\d)M(\\d\\d)S"] = "$1:$2"
            regex["PT(\\d\\d)H(\\d\\d)S"] = "$1:00:$2"
            regex["PT(\\d\\d)H(\\d\\d)M"] = "$1:$2:00"
            regex["PT(\\d\\d)H(\\d\\d)M(\\d\\d)S"] = "$1:$2:$3"
            // 单个数字补零
            val tempString = "(?<=[^\\d])(\\d)(?=[^\\d])".toRegex().replace(duration, "0$1")
            var durationString = ""
            // A duration matching no key, such as one with days or a three-digit part, leaves
            // durationString empty.
            for (key in regex.keys) {
                if (Pattern.matches(key, tempString)) {
                    durationString = key.toRegex().replace(tempString, regex[key] ?: "")
                    // Drops one leading zero, as in "PT1H2M3S" → "01:02:03" → "1:02:03" or "PT45S"
                    // → "00:45" → "0:45".
                    if ((durationString.startsWith("0") && !durationString.startsWith("00")) || durationString.startsWith(
                            "00:"
                        )
                    ) {
                        durationString = durationString.substring(1)
                    }
                    break
                }
            }
            this.duration = durationString

            // Groups digits with commas by working on the reversed string. For example, "1234567"
            // reverses to "7654321", becomes chunks "765,432,1", and reverses back to "1,234,567".
            // An empty count yields "".
            viewCount = item.statistics.viewCount.reversed().run {
                val numInPage = 3
                val pageCount = length / numInPage + (if (length % numInPage == 0) 0 else 1)
                var end = 0
                val builder = StringBuilder()
                repeat(pageCount) { index ->
                    val start = index * numInPage
                    end = start + numInPage
                    if (end > length) {
                        builder.append(substring(start, length))
                    } else {
                        builder.append(substring(start, end))
                        builder.append(",")
                    }
                }
                if (builder.toString().endsWith(",")) builder.deleteCharAt(builder.length - 1)
                builder.toString().reversed()
            }

            val contentStr = item.snippet.description
            val memoryDescription = if (contentStr.isNullOrEmpty()) {
                ""
            } else {
                val content = MyanmarUtil.instance.convertText(contentStr, true)

                val linkIndex = content.indexOf("\n\n")
                var linkDescription: String? = null
                // Any exception in this branch leaves linkDescription null, which sends the flow
                // to the full-description fallback.
                try {
                    // 第一段包含链接时，去掉第一段
                    if (linkIndex >= 0 && (
                                (contentStr.substring(0, linkIndex).contains("://bit.ly/")
                                        || contentStr.substring(0, linkIndex).contains("://chat.whatsapp.com/")
                                        || contentStr.substring(0, linkIndex).contains("://www.messenger.com/")))
                    ) {
                        // The text starts right after the first newline of the "\n\n" break, and
                        // the remaining newline is trimmed by the loop below.
                        val tempString = content.substring(linkIndex + 1)
                        var start = 0
                        var end = tempString.length - 1
                        var foundFirst = false
                        // The loop first advances start past leading '\n' and ' ' characters, then
                        // moves end back past trailing ones. Text made only of those characters
                        // ends with start = end + 1, which gives an empty result.
                        while (start <= end) {
                            val charPosition = if (foundFirst) end else start
                            val char = tempString[charPosition]
                            val isControlChar = char == '\n' || char == ' '
                            when {
                                !foundFirst -> {
                                    if (isControlChar) start++
                                    else foundFirst = true
                                }
                                isControlChar -> end--
                                else -> break
                            }
                        }
                        linkDescription = tempString.subSequence(start, end + 1).toString()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                linkDescription ?: run {
                    var start = 0
                    // The fallback collapses each "\n\n" pair to "\n", so four newlines become
                    // two, then applies the same edge trim.
                    var end = content.replace("\n\n", "\n").length - 1
                    val tempString = content.replace("\n\n", "\n")
                    var foundFirst = false
                    while (start <= end) {
                        val charPosition = if (foundFirst) end else start
                        val char = tempString[charPosition]
                        val isControlChar = char == '\n' || char == ' '
                        when {
                            !foundFirst -> {
                                if (isControlChar) start++
                                else foundFirst = true
                            }
                            isControlChar -> end--
                            else -> break
                        }
                    }
                    tempString.subSequence(start, end + 1).toString()
                }
            }
            description = memoryDescription

            // This uses the mqdefault thumbnail, while placeholders from createAndCacheVideos use
            // hqdefault.
            thumbnailURL = "http://img.youtube.com/vi/$videoId/mqdefault.jpg"
            // 检测语言
            if (skipLang) this.language = LocaleHelper.getApiLanguage2()
            else {
                // A missing or empty DB language falls back to the current API language.
                val language = languages?.get(item.id)
                this.language = if (language.isNullOrEmpty()) LocaleHelper.getApiLanguage2() else language
            }
        }
        videos.add(video)
    }
    return videos
}


/***************************************** 视频请求 ***********************************/
/**
 *  视频列表加载
 *  @param token 默认 Vimeo 为 "1"，其他为空字符串
 */
fun videoPlayListRequest(listId: String, token: String = if (TextUtils.isDigitsOnly(listId)) "1" else "", onSuccess: ((response: VideoListModel) -> Unit)? = null, onError: ((kind: Int, msg: String) -> Unit)? = null): Job? {
    // The default token is "1" for all-digit list IDs and an empty string otherwise.
    printLog("videoPlayListRequest", "列表请求 listId:$listId token:$token")
    return when {
        TextUtils.isDigitsOnly(listId) -> {
            // All-digit IDs go through the Vimeo playlist builder, which returns the Job itself.
            // YouTube builds its request and starts it with request().
            vimeoPlaylistRequest {
                loader = VideoRequestVideoPlayListRequestClosure1x1(listId, token)
                this.onSuccess = onSuccess
                this.onError = onError
            }
        }
        else -> {
            YoutubeListRequest().apply {
                loader = VideoRequestVideoPlayListRequestClosure2x1(listId, token)
                this.onSuccess = onSuccess
                this.onError = onError
            }.request()
        }
    }
}

/**
 * Applies the same routing as playlists: all-digit IDs use the Vimeo single-video request, and any
 * other ID uses YouTube.
 */
fun videoSingleRequest(videoId: String, onSuccess: ((video: GospelVideo) -> Unit)?, onError: ((kind: Int, msg: String) -> Unit)?): Job? {
    return when {
        TextUtils.isDigitsOnly(videoId) -> {
            VimeoSingleRequest().apply {
                loader = VideoRequestVideoSingleRequestClosure1x1(videoId)
                this.onSuccess = onSuccess
                this.onError = onError
            }.request()
        }
        else -> {
            YoutubeVideoRequest().apply {
                loader = VideoRequestVideoSingleRequestClosure2x1(videoId)
                this.onSuccess = onSuccess
                this.onError = onError
            }.request()
        }
    }
}

/**
 * Forwards to videoSingleRequest unchanged, with null callbacks by default.
 */
fun requestVideo(videoId: String, onSuccess: ((video: GospelVideo) -> Unit)? = null, onError: ((kind: Int, msg: String) -> Unit)? = null): Job? =
    videoSingleRequest(videoId, onSuccess, onError)

/**
 * Forwards to videoPlayListRequest with the same default token rule, only renaming the callback
 * parameters.
 */
fun requestVideoPlayList(listId: String, token: String = if (TextUtils.isDigitsOnly(listId)) "1" else "", success: ((response: VideoListModel) -> Unit)? = null, error: ((kind: Int, msg: String) -> Unit)? = null): Job? =
    videoPlayListRequest(listId, token, success, error)

/**
 *  视频搜索，Vimeo 用服务器搜索，YouTube 用频道搜索
 */
fun videoSearchRequest(lifecycleOwner: LifecycleOwner, query: String, token: String?, channelId: String, onSuccess: ((response: VideoListModel) -> Unit)?, onError: ((kind: Int, msg: String) -> Unit)?): Job {
    printLog("videoSearchRequest", "搜索 query:$query token:$token")
    // When ArchApp.enabled is set, the search goes to the generic server Request. Otherwise it
    // uses YouTube search, which alone receives token and channelId.
    return if (ArchApp.enabled) {
        Request<SearchModel, BaseModel<SearchModel>>().apply(VideoRequestVideoSearchRequestClosure(onError, lifecycleOwner, query, onSuccess)).request()
    } else {
        YoutubeSearchRequest().apply(VideoRequestVideoSearchRequestClosure2(onSuccess, onError, lifecycleOwner, query, token, channelId)).request()
    }
}
