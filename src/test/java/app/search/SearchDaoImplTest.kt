package app.search

import com.blankj.utilcode.util.Utils
import org.cylebex.arch.app.TestArchApp
import org.cylebex.arch.database.Db
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = TestArchApp::class)
class SearchDaoImplTest {

    @Test
    fun searchHistoryKeepsTheFiftyNewestQueries() {
        Utils.init(RuntimeEnvironment.getApplication())
        val searchDao = SearchDaoImpl()
        searchDao.saveHistory("   ")
        assertTrue(searchDao.getHistories().isEmpty())

        repeat(55) { searchDao.saveHistory(" hymn $it ") }
        assertEquals(50, Db.getInstance().searchHistoryDao().getCount())
        assertTrue(searchDao.getHistories().all { it.startsWith("hymn ") })

        searchDao.clearHistories()
        assertTrue(searchDao.getHistories().isEmpty())
    }
}
