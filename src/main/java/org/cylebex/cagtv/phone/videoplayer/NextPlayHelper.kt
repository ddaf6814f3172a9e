/*
 * Builds the page of videos to play after the current one from a paged videoList.
 * loadCurrentVideoDetail raises pendingCount, then builds the list through refreshPlayNextList.
 * That method may fetch more pages before filling from the head. The current video's details are
 * fetched when its description is empty. publishPlayNextList reports the list only once
 * pendingCount is back to zero and the description is present.
 */
package org.cylebex.cagtv.phone.videoplayer

import app.utils.AppUtils
import app.utils.requestVideo
import app.utils.requestVideoPlayList
import org.cylebex.arch.app.ArchApp
import org.cylebex.arch.model.GospelVideo
import app.utils.isNotBinaryFlag

/**
 * 下一个播放的列表管理
 * */
class NextPlayHelper {
  var currentVideo: GospelVideo? = null

  // 是否还有下一页数据
  var hasNextPage = false
  var onPlayNextChanged: ((List<GospelVideo>) -> Unit)? = null
  var onLoadFailed: (() -> Unit)? = null

  // 请求播放接口与请求相关视频接口都成功后才代表加载完成
  var pendingCount = 0

  // 每次加载的分页大小
  var pageSize = if (AppUtils.isLargeScreen()) 48 else 20

  // 从服务器获取的完整视频列表
  val videoList = mutableListOf<GospelVideo>()

  // 实际的播放列表
  var playNextList = mutableListOf<GospelVideo>()

  var categoryId: String = ""
  var pageToken: String = if (ArchApp.enabled) "1" else ""

  /** 刷新下一个播放的列表：当前视频之后的视频够一页时直接使用，
   *  否则先请求下一页数据，没有更多数据时从列表头补齐
   * */
  fun refreshPlayNextList() {
    val index = videoList.indexOfFirst { it.videoId == currentVideo?.videoId }
    // videoList must already hold the current video before refreshing, or this throws.
    if (index == -1) throw Exception("当前视频不在列表中")
    // Example: with 30 videos, index 5 and pageSize 20, 24 videos follow the current one, so
    // indices 6 to 25 become the list.
    if (videoList.size - 1 - index >= pageSize) {
      // 如果视频列表，后面的视频数量大于等于一页信息，直接充当播放列表
      playNextList.clear()
      playNextList.addAll(videoList.subList(index + 1, index + 1 + pageSize))
      pendingCount--
      publishPlayNextList()
    } else if (categoryId.isNotEmpty() && hasNextPage) {
      requestVideoPlayList(categoryId, pageToken, { listModel ->
        if (listModel.list.isNotEmpty() && !videoList.contains(listModel.list.last())) {
          videoList.addAll(listModel.list)
        }
        pageToken = if (ArchApp.enabled) {
          listModel.nextPageToken.toString()
        } else {
          listModel.nextPageTokenStr ?: ""
        }
        hasNextPage = pageToken.isNotBinaryFlag()
        // Recurses with the enlarged list until a page fits or hasNextPage turns false.
        refreshPlayNextList()
      }, { code, message ->
        if (pageToken.isEmpty()) hasNextPage = false
        rebuildPlayNextList(index)
      })
    } else {
      // 如果视频列表，后面的视频数量小于一页，需要从列表头补视频
      rebuildPlayNextList(index)
    }
  }

  /**获取下个要播放的视频，当前视频是列表的最后一个时从列表头开始；如果列表为空、只有一个视频或者找不到当前视频，返回null*/
  fun getNextVideo(): GospelVideo? {
    if (videoList.isEmpty()) return null
    val index = videoList.indexOfFirst { it.videoId == currentVideo?.videoId }
    if (index < 0) return null
    val video = if (index == videoList.size - 1) videoList[0] else videoList[index + 1]
    // A list holding only the current video yields null rather than the same video again.
    return if (video.videoId == currentVideo?.videoId) null else video
  }

  // 发布下一个视频播放的播放列表
  fun publishPlayNextList() {
    if (pendingCount == 0 && currentVideo!!.description.isNullOrEmpty().not()) {
      // Removing before inserting keeps the current video first and present only once.
      playNextList.remove(currentVideo!!)
      playNextList.add(0, currentVideo!!)
      onPlayNextChanged?.invoke(playNextList)
    }
  }

  // 如果当前视频之后的视频不足一页的时候，需要添加头部的视频成为一页新的视频列表
  fun rebuildPlayNextList(index: Int) {
    val nextFewVideos = if (index < videoList.size - 1) {
      videoList.subList(index + 1, videoList.size)
    } else {
      emptyList()
    }
    // Capping at index keeps the current video out. Example: size 10, index 7, pageSize 20 gives
    // 8, 9, then 0 to 6.
    val front = videoList.subList(0, (pageSize - nextFewVideos.size).coerceAtMost(index))
    playNextList.clear()
    playNextList.addAll(nextFewVideos)
    playNextList.addAll(front)
    // Pairs with the increment in loadCurrentVideoDetail.
    pendingCount--
    publishPlayNextList()
  }

  fun loadCurrentVideoDetail() {
    pendingCount++
    refreshPlayNextList()
    if (currentVideo?.description.isNullOrEmpty()) {
      requestVideo(currentVideo!!.videoId, {
        // The fetched video replaces its entry in videoList, so later lists carry the description.
        currentVideo = it
        var index = 0
        while (index < videoList.size) {
          if (videoList[index].videoId == it.videoId) {
            videoList[index] = it
            break
          }
          index++
        }
        publishPlayNextList()
      }, { code, message ->
        onLoadFailed?.invoke()
      })
    } else {
      publishPlayNextList()
    }
  }
}
