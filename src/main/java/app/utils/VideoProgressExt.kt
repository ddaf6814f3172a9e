package app.utils

import org.cylebex.arch.database.Db
import org.cylebex.arch.model.GospelVideo
import org.cylebex.arch.model.VideoListModel

/** 同步播放进度，返回进度有变化的位置 */
fun List<GospelVideo>.toIndexList(): List<Int> {
    if (isEmpty()) return emptyList()
    val histories = Db.instance.playHistoryDao().getHistoryByIds(map { it.videoId })
        .associateBy({ it.videoId }, { it.progress })
    val changed = ArrayList<Int>()
    forEachIndexed { index, video ->
        val progress = histories[video.videoId] ?: return@forEachIndexed
        if (video.progress != progress) {
            video.progress = progress
            changed.add(index)
        }
    }
    return changed
}

/** 回到列表页时同步播放进度 */
fun List<GospelVideo>.postGospelVideo() = prepareVideos(this)

/** 视频列表转为缓存用的 json */
fun VideoListModel.convert(): String = VideoListConverter.toJson(this)
