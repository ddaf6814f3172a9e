package app.utils

import android.app.Application
import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration
import app.utils.ImageLoader.toPx
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppUtilsTest {

    @Before
    fun setUp() {
        ImageLoader.appContext = RuntimeEnvironment.getApplication()
    }

    @Test
    @Config(qualifiers = "xhdpi")
    fun dpConvertsThroughTheDisplayDensityAndRounds() {
        assertEquals(48, AppUtils.dpToPx(24f))
        assertEquals(3, AppUtils.dp2px(1.3f))
        assertEquals(20, 10.toPx())
        assertEquals(48, dpToPx(24))
        assertEquals(24, AppUtils.px2dp(48))
    }

    @Test
    fun televisionUiModeIsATvDevice() {
        val uiModeManager = RuntimeEnvironment.getApplication().getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
        shadowOf(uiModeManager).setCurrentModeType(Configuration.UI_MODE_TYPE_TELEVISION)
        assertTrue(AppUtils.isTvDevice())
    }

    @Test
    fun normalUiModeIsNotATvDevice() {
        assertFalse(AppUtils.isTvDevice())
    }

    @Test
    @Config(qualifiers = "xlarge-land")
    fun largeScreenIsATabletAndScreenSizeSortsShortSideFirst() {
        assertTrue(AppUtils.isTablet())
        assertTrue(AppUtils.isLandscape())
        val (shortSide, longSide) = ImageLoader.screenSize()
        assertTrue(shortSide <= longSide)
        assertTrue(AppUtils.getScreenWidth() > AppUtils.getScreenHeight())
    }

    @Test
    @Config(qualifiers = "normal-port")
    fun phoneScreenIsNotATablet() {
        assertFalse(AppUtils.isTablet())
        assertTrue(AppUtils.isPortrait())
    }
}
