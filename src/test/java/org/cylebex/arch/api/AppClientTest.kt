package org.cylebex.arch.api

import android.os.Looper
import app.config.ApiConfig
import kotlinx.coroutines.runBlocking
import org.cylebex.arch.api.util.requestVideoPlayList
import org.cylebex.arch.app.TestArchApp
import org.cylebex.arch.model.VideoListModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = TestArchApp::class)
class AppClientTest {

    @get:Rule
    val server = StandInServerRule()

    private fun loadPage(listId: String, token: String): VideoListModel {
        var page: VideoListModel? = null
        var error: String? = null
        requestVideoPlayList(listId, token, { page = it }, { _, msg -> error = msg })
        val end = System.currentTimeMillis() + 10_000
        while (page == null && error == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertNull(error)
        return page!!
    }

    @Test
    fun albumIsReadPageByPageUntilTheLastPage() {
        assertEquals(ApiConfig.getServerApi(), AppClient.getBaseUrl())
        val album = runBlocking { AppClient.instance.getVimeoAlbums("101", 1) }.result!!
        assertEquals(6, album.total)
        assertNotNull(album.paging!!.next)

        val first = loadPage("101", "1")
        assertEquals(listOf("1001", "1002", "1003", "1004"), first.list.map { it.videoId })
        assertEquals(6, first.totalResults)
        assertEquals(2, first.nextPageToken)

        val last = loadPage("101", first.nextPageToken.toString())
        assertEquals(listOf("1005", "1006"), last.list.map { it.videoId })
        assertEquals(1, last.nextPageToken)
        assertEquals("Hymn of Hope", last.list[0].title)
    }
}
