/*
 * Picks a bundled Myanmar or Arabic typeface and loads it from app assets through TypefaceUtils.
 * For any other language it returns null, so callers keep their default font. defaultFont goes by
 * the current locale. fontFor takes an explicit language code and falls back to the current locale
 * only when the code is null.
 */
package app.locale

import android.graphics.Typeface
import io.github.inflationx.calligraphy3.TypefaceUtils
import org.cylebex.arch.app.ArchApp
import org.cylebex.arch.utils.MyanmarUtil

object FontProvider {

    @JvmStatic
    fun defaultFont(): Typeface? {
        val fontPath = when {
            LocaleHelper.isMyanmarLanguage -> {
                // Only an explicit false from isUnicode selects Zawgyi; true or null selects the
                // Unicode font.
                if (MyanmarUtil.instance.isUnicode() != false) "fonts/Myanmar3_V1.358.ttf" else "fonts/Zawgyi-One-2009.ttf"
            }
            LocaleHelper.instance.currentLocale.language == "ar" -> "fonts/NotoSansArabicUI-Regular.ttf"
            else -> null
        }
        return if (fontPath == null) null else TypefaceUtils.load(ArchApp.instance.assets, fontPath)
    }

    @JvmStatic
    fun fontFor(language: String?): Typeface? {
        val fontPath = when {
            // A non-null code other than "my" or "ar", such as "en", returns null even when the
            // current locale is Myanmar or Arabic.
            language == "my" || (language == null && LocaleHelper.isMyanmarLanguage)  -> {
                if (MyanmarUtil.instance.isUnicode() != false) "fonts/Myanmar3_V1.358.ttf" else "fonts/Zawgyi-One-2009.ttf"
            }
            language == "ar" || (language == null && LocaleHelper.instance.currentLocale.language == "ar") -> "fonts/NotoSansArabicUI-Regular.ttf"
            else -> null
        }

        return if (fontPath == null) null else TypefaceUtils.load(ArchApp.instance.assets, fontPath)
    }
}
