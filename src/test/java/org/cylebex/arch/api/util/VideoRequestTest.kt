package org.cylebex.arch.api.util

import android.os.Looper
import app.utils.CacheStore
import org.cylebex.arch.app.TestArchApp
import org.cylebex.arch.model.GospelVideo
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.cylebex.arch.api.StandInServerRule
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = TestArchApp::class)
class VideoRequestTest {

    @get:Rule
    val server = StandInServerRule()

    @Test
    fun cachedVideosComeFromTheCacheAndTheRestFromTheNetwork() {
        CacheStore.clearAllCache()
        CacheStore.saveVideo(GospelVideo("yt_Bb22", "Cached title"))

        var videos: List<GospelVideo>? = null
        listOf("yt_Aa11", "yt_Bb22", "yt_Cc33").getVideoFromCacheOrNet(true) { videos = it }
        val end = System.currentTimeMillis() + 10_000
        while (videos == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }

        assertEquals(listOf("yt_Aa11", "yt_Bb22", "yt_Cc33"), videos!!.map { it.videoId })
        assertEquals(listOf("Choir Anthem", "Cached title", "Choir Hymn of Hope"), videos!!.map { it.title })
        assertEquals("Choir Anthem", CacheStore.getVideo("yt_Aa11")!!.title)
    }
}
