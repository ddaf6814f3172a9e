package org.cylebex.arch.database

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import app.dao.DownloadJobDao
import app.dao.PlayHistoryDao
import app.dao.PlaylistDao
import app.dao.PlaylistIdsDao
import app.dao.SearchHistoryDao
import app.dao.UserMessageDao
import app.dao.VideoIdLanDao
import com.blankj.utilcode.util.Utils
import org.cylebex.arch.model.DownloadJob
import org.cylebex.arch.model.PlayHistory
import org.cylebex.arch.model.Playlist
import org.cylebex.arch.model.PlaylistIds
import org.cylebex.arch.model.SearchHistory
import org.cylebex.arch.model.UserMessage
import org.cylebex.arch.model.VideoIdLan

@Database(
    entities = [SearchHistory::class, Playlist::class, PlayHistory::class, PlaylistIds::class,
        UserMessage::class, VideoIdLan::class, DownloadJob::class],
    version = 4,
    exportSchema = false
)
abstract class Db : RoomDatabase() {

    abstract fun getSearchHistoryDao(): SearchHistoryDao

    abstract fun getPlaylistDao(): PlaylistDao

    abstract fun getPlayHistoryDao(): PlayHistoryDao

    abstract fun getPlaylistIdsDao(): PlaylistIdsDao

    abstract fun getUserMessageDao(): UserMessageDao

    abstract fun getVideoIdLanDao(): VideoIdLanDao

    abstract fun getDownloadJobDao(): DownloadJobDao

    fun searchHistoryDao(): SearchHistoryDao = getSearchHistoryDao()

    fun playlistDao(): PlaylistDao = getPlaylistDao()

    fun playHistoryDao(): PlayHistoryDao = getPlayHistoryDao()

    fun playlistIdsDao(): PlaylistIdsDao = getPlaylistIdsDao()

    fun userMessageDao(): UserMessageDao = getUserMessageDao()

    fun videoIdLanDao(): VideoIdLanDao = getVideoIdLanDao()

    fun downloadJobDao(): DownloadJobDao = getDownloadJobDao()

    fun messageDao(): UserMessageDao = getUserMessageDao()

    fun getMessageDao(): UserMessageDao = getUserMessageDao()

    fun historyDao(): PlayHistoryDao = getPlayHistoryDao()

    fun progressDao(): PlayHistoryDao = getPlayHistoryDao()

    fun downloadProgressDao(): PlayHistoryDao = getPlayHistoryDao()

    val playHistories: PlayHistoryDao
        get() = getPlayHistoryDao()

    fun downloadJob(): DownloadJobDao = getDownloadJobDao()

    fun videoDao(): VideoIdLanDao = getVideoIdLanDao()

    fun database(): Db = this

    fun getDb(): Db = this

    fun getDatabase(): Db = this

    companion object {
        const val DB_NAME = "gospel_video.db"

        @Volatile
        private var sInstance: Db? = null

        @JvmStatic
        fun getInstance(): Db {
            return sInstance ?: synchronized(this) {
                sInstance ?: Room.databaseBuilder(Utils.getApp(), Db::class.java, DB_NAME)
                    .allowMainThreadQueries()
                    .fallbackToDestructiveMigration()
                    .addCallback(WatchLaterCallback)
                    .build()
                    .also { sInstance = it }
            }
        }

        val instance: Db
            @JvmName("instance") get() = getInstance()

        val db: Db
            get() = getInstance()

        @JvmStatic
        fun get(): Db = getInstance()

        fun database(): Db = getInstance()

        fun accessor(): Db = getInstance()
    }
}

/** The built-in "watch later" playlist is there from the database's creation on. */
private object WatchLaterCallback : RoomDatabase.Callback() {
    @Volatile
    private var recreated = false

    override fun onDestructiveMigration(db: SupportSQLiteDatabase) {
        recreated = true
    }

    override fun onOpen(db: SupportSQLiteDatabase) {
        if (recreated) {
            recreated = false
            onCreate(db)
        }
    }

    override fun onCreate(db: SupportSQLiteDatabase) {
        db.execSQL(
            "INSERT OR IGNORE INTO playlist (playlist_id, playlist_name, video_ids, create_time, lan) VALUES (?, ?, '', 0, '')",
            arrayOf(Playlist.WATCH_LATER_PLAYLIST_ID, "Watch Later")
        )
    }
}
