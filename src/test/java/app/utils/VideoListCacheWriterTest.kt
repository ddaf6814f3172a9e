package app.utils

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VideoListCacheWriterTest {

    @Test
    fun writtenListIsReadBackPerKey() {
        VideoListCacheWriter("list-a").write("{\"nextPageToken\":2}")
        VideoListCacheWriter("list-b").write("{\"nextPageToken\":5}")

        assertEquals("{\"nextPageToken\":2}", VideoListCacheWriter("list-a").read())
        assertEquals("{\"nextPageToken\":5}", VideoListCacheWriter("list-b").getCache())
        assertNull(VideoListCacheWriter("list-c").read())
    }

    @Test
    fun writingEmptyContentDropsTheCache() {
        VideoListCacheWriter("list-a").write("{\"nextPageToken\":2}")
        VideoListCacheWriter("list-a").write("")

        assertNull(VideoListCacheWriter("list-a").read())
    }
}
