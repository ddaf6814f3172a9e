/*
 * Holds a playback video list, the current video and callbacks for list updates. loadNextVideos
 * builds the upcoming order from the videos after a given index, followed by videos from the start
 * of the list. It appends to nextVideoList, which the caller must set beforehand, and passes that
 * list to onPageReady.
 */
package app.home.ui

import org.cylebex.arch.model.GospelVideo

/**
 * 视频列表管理类
 * 负责管理视频列表、当前视频以及相关的页面逻辑
 */
class VideoListHolder() {
    // 视频列表，初始为空列表
    var videoList: ArrayList<GospelVideo> = arrayListOf()

    // 当前视频
    lateinit var currentVideo: GospelVideo

    // 当前页码
    var pageNumber: Int = 1

    // 视频列表标题
    var title: String? = null

    // 下一组视频加载完成后的回调
    var onPageReady: ((ArrayList<GospelVideo>) -> Unit)? = null

    // 下一页视频列表
    var nextVideoList: ArrayList<GospelVideo>? = null

    // 列表变化的回调
    var onListChanged: ((ArrayList<GospelVideo>) -> Unit)? = null


    /**
     * 检查视频列表是否包含多个视频
     * @return 如果视频列表中有多个视频返回true，否则返回false
     */
    fun hasMultipleVideos(): Boolean = videoList.size > 1

    fun updateCurrentVideo(video: GospelVideo) {
        currentVideo = video
    }

    fun appendNextVideos(index: Int) = loadNextVideos(index)

    /**
     * 加载下一组视频
     * 根据当前索引和视频总数，合理地获取下一组视频列表
     * @param index 当前视频的索引
     */
    fun loadNextVideos(index: Int) {
        // Appends every video after index in order; the forEach only bounds the number of passes.
        var size = index + 1
        videoList.forEach {
            if (size < videoList.size) {
                if (size++ < videoList.size) {
                    nextVideoList?.add(videoList[size - 1])
                }
            }
        }
        // Lists longer than eight wrap around. Example: with 10 videos and index 7, remaining is 3
        // and number is 9, so size becomes 6 and positions 0–5 are appended.
        if (videoList.size > 8) {
            val remaining = videoList.size - index
            val number = videoList.size - 1
            size = if (number > 8 - remaining) (8 - remaining) + 1 else number + 1

            for (position in 0 until size) {
                if (position != index) {
                    nextVideoList?.add(videoList[position])
                }
            }
        } else {
            // Shorter lists append every video before index, so the result is the rest of the list
            // followed by its start.
            for (position in 0 until index) {
                if (position != index) {
                    nextVideoList?.add(videoList[position])
                }
            }
        }
        // The adds above are skipped while nextVideoList is null, and this line then throws.
        onPageReady?.invoke(nextVideoList!!)
    }
}
