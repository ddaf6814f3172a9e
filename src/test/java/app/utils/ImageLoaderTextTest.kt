package app.utils

import android.preference.PreferenceManager
import org.cylebex.arch.app.ArchApp
import org.cylebex.arch.app.TestArchApp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = TestArchApp::class)
class ImageLoaderTextTest {

    private val zawgyi = "\u103b\u1019\u1014\u1039\u1019\u102c\u1018\u102c\u101e\u102c"
    private val unicode = "\u1019\u103c\u1014\u103a\u1019\u102c\u1018\u102c\u101e\u102c"

    private fun choose(locale: String) {
        PreferenceManager.getDefaultSharedPreferences(ArchApp.instance).edit().putString("app_locale", locale).commit()
    }

    @Test
    fun myanmarTextIsShownInTheEncodingOfTheDevice() {
        choose("en")
        assertEquals(zawgyi, ImageLoader.convertText(zawgyi).toString())
        assertEquals(unicode, ImageLoader.convertText(zawgyi, true).toString())

        choose("my")
        assertEquals(unicode, ImageLoader.convertText(zawgyi).toString())
        assertEquals(unicode, ImageLoader.convertText(unicode).toString())
    }
}
