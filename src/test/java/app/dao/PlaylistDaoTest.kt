package app.dao

import androidx.arch.core.executor.ArchTaskExecutor
import androidx.arch.core.executor.TaskExecutor
import com.blankj.utilcode.util.Utils
import org.cylebex.arch.app.TestArchApp
import org.cylebex.arch.database.Db
import org.cylebex.arch.model.Playlist
import org.cylebex.arch.model.addVideo
import org.cylebex.arch.model.removeVideo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = TestArchApp::class)
class PlaylistDaoTest {

    @Before
    fun runTasksInPlace() {
        ArchTaskExecutor.getInstance().setDelegate(object : TaskExecutor() {
            override fun executeOnDiskIO(runnable: Runnable) = runnable.run()
            override fun postToMainThread(runnable: Runnable) = runnable.run()
            override fun isMainThread() = true
        })
    }

    @After
    fun restoreTasks() {
        ArchTaskExecutor.getInstance().setDelegate(null)
    }

    @Test
    fun savedPlaylistIsReadBackThroughLiveData() {
        Utils.init(RuntimeEnvironment.getApplication())
        val dao = Db.getInstance().playlistDao()
        val playlist = Playlist("1700000000000", "Hymns", "", 1700000000000L, "xx")
        dao.save(playlist)
        playlist.videoIds = "1001|1002"
        dao.savePlaylist(playlist)

        var seen: Playlist? = null
        dao.getPlaylist("1700000000000").observeForever { seen = it }
        assertEquals("1001|1002", seen!!.videoIds)
        assertEquals(2, seen!!.videoCount())
        assertEquals(1, dao.count("xx"))
    }

    @Test
    fun aVideoWhoseIdIsPartOfAnotherIdIsAddedAndRemovedOnItsOwn() {
        val playlist = Playlist("1700000000001", "Psalms", "1001", 1700000000001L, "xx")
        playlist.addVideo("100")
        assertEquals("1001|100", playlist.videoIds)
        playlist.removeVideo("100")
        assertEquals("1001", playlist.videoIds)
    }
}
