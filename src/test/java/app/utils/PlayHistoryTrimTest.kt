package app.utils

import com.blankj.utilcode.util.Utils
import org.cylebex.arch.app.TestArchApp
import org.cylebex.arch.database.Db
import org.cylebex.arch.model.PlayHistory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = TestArchApp::class)
class PlayHistoryTrimTest {

    @Test
    fun playHistoryKeepsTheHundredMostRecentVideos() {
        Utils.init(RuntimeEnvironment.getApplication())
        val dao = Db.getInstance().playHistoryDao()
        dao.clear()
        for (i in 1..104) {
            dao.add(PlayHistory("${1000 + i}", 70000, 1700000000000L + i, "xx"))
        }
        ImageLoader.syncHistory(dao)
        assertEquals(100, dao.getCount())
        assertNull(dao.getHistory("1004"))
        assertNotNull(dao.getHistory("1005"))

        dao.add(PlayHistory("2000", 0, 1800000000000L, "xx"))
        ImageLoader.cleanHistory(dao)
        assertEquals(100, dao.getCount())
        assertNull(dao.getHistory("1005"))
        assertNotNull(dao.getHistory("2000"))
    }
}
