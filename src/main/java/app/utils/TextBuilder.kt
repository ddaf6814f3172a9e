package app.utils

import android.os.Bundle
import app.locale.LocaleHelper
import com.google.firebase.analytics.FirebaseAnalytics
import org.cylebex.arch.app.ArchApp

object TextBuilder {

    @JvmStatic
    fun newBundle(value: String?, key: String): Bundle = Bundle().apply { putString(key, value) }

    @JvmStatic
    fun fillBundle(
        localeHelper: LocaleHelper,
        bundle: Bundle,
        languageKey: String,
        valueKey: String,
        value: String?
    ): FirebaseAnalytics {
        bundle.putString(languageKey, localeHelper.getApiLanguage2())
        bundle.putString(valueKey, value)
        return ArchApp.instance.getAnalytics()
    }

    @JvmStatic
    fun putLanguageAndValue(
        localeHelper: LocaleHelper,
        bundle: Bundle,
        languageKey: String,
        valueKey: String,
        value: String?
    ): FirebaseAnalytics = fillBundle(localeHelper, bundle, languageKey, valueKey, value)
}
