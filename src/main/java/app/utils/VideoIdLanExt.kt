package app.utils

import app.dao.VideoIdLanDao
import org.cylebex.arch.database.Db

/** 视频不在任何播放列表和播放历史中时，删除其语言记录 */
fun VideoIdLanDao.removeIfUnused(videoId: String) {
    val db = Db.getInstance()
    if (db.playlistDao().countByName("%$videoId%") == 0 && db.playHistoryDao().getHistory(videoId) == null) {
        deleteById(videoId)
    }
}
