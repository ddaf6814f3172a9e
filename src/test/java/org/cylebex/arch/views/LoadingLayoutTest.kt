package org.cylebex.arch.views

import android.app.Activity
import android.view.View
import android.widget.Button
import android.widget.TextView
import org.cylebex.arch.R
import org.cylebex.arch.app.TestArchApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import android.os.Looper
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = TestArchApp::class)
class LoadingLayoutTest {

    private fun visibleChildren(layout: LoadingLayout) =
        (0 until layout.childCount).filter { layout.getChildAt(it).visibility == View.VISIBLE }

    @Test
    fun eachStateShowsItsOwnChildAndRetryLoadsAgain() {
        LoadingLayout.setsInitializer { _, layout ->
            layout.setLoadingLayout(R.layout.layout_loading)
            layout.setErrorLayout(R.layout.layout_error)
            layout.setNoWifiLayout(R.layout.layout_no_wifi)
            layout.setErrorBtnId(R.id.ll_error)
            layout.setNoWifiBtnId(R.id.ll_no_wifi)
        }
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val layout = LoadingLayout(activity)
        layout.addView(TextView(activity))
        activity.setContentView(layout)

        layout.showLoading()
        assertEquals(listOf(2), visibleChildren(layout))
        layout.showNoWifi()
        assertEquals(listOf(0), visibleChildren(layout))
        assertSame(layout.noWifiButton, layout.currentShowButton)
        layout.showContent()
        assertEquals(listOf(3), visibleChildren(layout))
        layout.showError()
        assertEquals(listOf(1), visibleChildren(layout))
        assertTrue(layout.isErrorShowing)
        assertSame(layout.errorButton, layout.currentShowButton)

        var retried = 0
        layout.setRetryClickListener { retried++ }
        layout.getChildAt(1).findViewById<Button>(R.id.btn_playlist_empty)!!.performClick()
        assertEquals(listOf(2), visibleChildren(layout))
        assertEquals(0, retried)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(1, retried)
        assertFalse(layout.isErrorShowing)
    }
}
