package org.lorsavan.dalvaren

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.dalvaren.ScreenConfig
import app.dalvaren.adjust.ScreenHeightAdapter
import app.dalvaren.adjust.ScreenMarginAdapter
import app.dalvaren.adjust.ScreenSpanCountAdapter
import app.dalvaren.applyDalvaRen
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.cylebex.arch.app.TestArchApp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = TestArchApp::class, qualifiers = "w320dp-h480dp-port-mdpi")
class DalvaRenAdaptTest {

    @Test
    fun adaptersFollowTheOrientationOfTheScreen() {
        ScreenConfig.adaptEnabled = true
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val root = FrameLayout(activity)
        val panel = View(activity)
        val list = RecyclerView(activity).apply { layoutManager = GridLayoutManager(activity, 1) }
        root.addView(panel, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100))
        root.addView(list, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100))
        activity.setContentView(root)

        activity.applyDalvaRen {
            ScreenHeightAdapter(panel, 16).apply { apply(); addAdapter(this) }
            ScreenMarginAdapter(panel, 8, 24).apply { apply(); addAdapter(this) }
            ScreenSpanCountAdapter(list, 2, 4).apply { apply(); addAdapter(this) }
        }
        assertEquals(16, panel.paddingStart)
        assertEquals(8, (panel.layoutParams as ViewGroup.MarginLayoutParams).marginStart)
        assertEquals(2, (list.layoutManager as GridLayoutManager).spanCount)

        RuntimeEnvironment.setQualifiers("w480dp-h320dp-land")
        activity.window.decorView.dispatchConfigurationChanged(activity.resources.configuration)

        // landscape padding keeps the content as wide as in portrait: 16 + (480 - 320) / 2
        assertEquals(96, panel.paddingStart)
        assertEquals(96, panel.paddingEnd)
        assertEquals(24, (panel.layoutParams as ViewGroup.MarginLayoutParams).marginEnd)
        assertEquals(4, (list.layoutManager as GridLayoutManager).spanCount)
    }
}
