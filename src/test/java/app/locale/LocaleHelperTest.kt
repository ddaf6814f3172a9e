package app.locale

import android.preference.PreferenceManager
import org.cylebex.arch.app.ArchApp
import org.cylebex.arch.app.TestArchApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = TestArchApp::class)
class LocaleHelperTest {

    private fun choose(locale: String) {
        PreferenceManager.getDefaultSharedPreferences(ArchApp.instance).edit().putString("app_locale", locale).commit()
    }

    @Test
    fun chosenLanguageGivesApiLanguageAndDirection() {
        choose("ar")
        assertEquals("ar", LocaleHelper.getLanguage())
        assertTrue(LocaleHelper.isRtl())
        assertFalse(LocaleHelper.isEuropeanLanguage())

        choose("tl_PH")
        assertEquals("fil", LocaleHelper.getApiLanguage())
        assertFalse(LocaleHelper.isRtl())

        choose("fr")
        assertEquals("fr", LocaleHelper.apiLanguage2)
        assertFalse(LocaleHelper.isRtlLanguage)
        assertTrue(LocaleHelper.needsPrivacyConsent())

        choose("xx")
        assertEquals(LocaleHelper.supportedLocales[0], LocaleHelper.getSelectedEntity())
    }
}
