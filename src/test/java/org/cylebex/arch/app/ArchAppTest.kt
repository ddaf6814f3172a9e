package org.cylebex.arch.app

import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = TestArchApp::class)
class ArchAppTest {

    @Test
    fun televisionUiModeMakesATvAndAPhoneIsNot() {
        val app = ArchApp.instance
        ArchApp.tvChecked = false
        assertFalse(app.isTv())

        val uiModeManager = app.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
        shadowOf(uiModeManager).setCurrentModeType(Configuration.UI_MODE_TYPE_TELEVISION)
        ArchApp.tvChecked = false
        assertTrue(app.isTv())
        assertTrue(app.isTv)
    }
}
