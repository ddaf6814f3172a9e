package app.utils

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ToastUtilsTest {

    @Test
    fun showDisplaysTheMessage() {
        ToastUtils.show("Added to playlist")

        assertEquals("Added to playlist", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun emptyMessageShowsNothing() {
        ToastUtils.show("")
        ToastUtils.showToast(null)

        assertNull(ShadowToast.getLatestToast())
    }
}
