package org.cylebex.arch.database

import android.database.sqlite.SQLiteDatabase
import com.blankj.utilcode.util.Utils
import org.cylebex.arch.app.TestArchApp
import org.cylebex.arch.model.VideoIdLan
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = TestArchApp::class)
class DbTest {

    @Test
    fun databaseHoldsTheSevenTablesAndAnswersDaoQueries() {
        Utils.init(RuntimeEnvironment.getApplication())
        val db = Db.getInstance()

        val tables = mutableSetOf<String>()
        db.openHelper.readableDatabase.query("SELECT name FROM sqlite_master WHERE type = 'table'").use {
            while (it.moveToNext()) tables.add(it.getString(0))
        }
        assertTrue(tables.containsAll(listOf("search_history", "playlist", "play_history", "playlistIds", "UserMessage", "VideoIdLan", "DownloadJob")))

        Db.instance.videoIdLanDao().insert(VideoIdLan("1001", "my"))
        Db.get().videoDao().insert(VideoIdLan("yt_Aa11", "en"))
        val found = Db.database().videoIdLanDao().getByVideoIds(listOf("1001", "yt_Aa11", "missing"))!!
            .associateBy({ it.videoId }, { it.lan })
        assertEquals(mapOf("1001" to "my", "yt_Aa11" to "en"), found)
    }

    @Test
    fun anOlderDatabaseIsRecreatedWithTheWatchLaterPlaylist() {
        val app = RuntimeEnvironment.getApplication()
        Utils.init(app)
        app.getDatabasePath(Db.DB_NAME).apply { parentFile!!.mkdirs() }.let { file ->
            SQLiteDatabase.openOrCreateDatabase(file, null).use { it.version = 3 }
        }
        Db::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)

        assertNotNull(Db.getInstance().playlistDao().getDefault())
    }
}
