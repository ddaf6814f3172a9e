/*
 * Holds the app's list of supported UI languages and works out which one is selected, from a
 * stored preference or the device locale, and which Locale is in effect. The list is built once
 * when the object is first used. The non-TV list is filled in an order that getSelectedEntity's
 * fixed indices rely on. Most other methods read the current Locale, from the top activity when
 * there is one and otherwise from the selected entry, and map its language code to a flag, a chat
 * URL or a platform name. Many JVM-named properties and functions below only forward to these core
 * methods so that Java and Kotlin callers can use several names.
 */
package app.locale

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.Build
import android.preference.PreferenceManager
import androidx.core.os.LocaleListCompat
import app.config.AppConfig
import app.utils.ActivityHolder
import com.blankj.utilcode.util.PreferencesDelegate
import java.util.Locale
import org.cylebex.arch.app.ArchApp
import org.cylebex.arch.model.LocalEntity
import org.cylebex.arch.utils.MyanmarUtil

object LocaleHelper {

    /**
     * Lets Java code reach the object through a static field instead of INSTANCE.
     */
    @JvmField
    val instance: LocaleHelper = this

    /**
     * Shorter list that remains in use only on TV builds; on other builds init clears it and
     * refills it. The Myanmar label is picked by the MyanmarUtil encoding check, which must return
     * non-null or the !! throws while the object is being created.
     */
    var supportedLocales = arrayListOf(
        LocalEntity("en", Locale.ENGLISH, "English"),
        LocalEntity("es", Locale("es"), "Español"),
        LocalEntity("fil", Locale("tl", "PH"), "Filipino"),
        LocalEntity("fr", Locale.FRENCH, "Français"),
        LocalEntity("id", Locale("in"), "Indonesia"),
        LocalEntity("pt", Locale("pt"), "Português"),
        LocalEntity("vi", Locale("vi"), "Tiếng Việt"),
        LocalEntity("ar", Locale("ar"), "العربية"),
        LocalEntity("hi", Locale("hi"), "हिन्दी"),
        LocalEntity("th", Locale("th"), "ไทย"),
        LocalEntity(
            "my", Locale("my"),
            if (MyanmarUtil.instance.isUnicode()!!) "\u1019\u103c\u1014\u103a\u1019\u102c\u1018\u102c\u101e\u102c"
            else "\u103b\u1019\u1014\u1039\u1019\u102c\u1018\u102c\u101e\u102c"
        ),
        LocalEntity("cn", Locale.TAIWAN, "繁體中文")
    )

    init {
        // Full language list for non-TV builds
        if (!ArchApp.instance.isTv) {
            // The order added here is a rule: getSelectedEntity takes the Taiwan entry as the
            // second-last item and Thai by a computed index, so inserting, removing or moving
            // entries before them changes which entry those lookups return.
            supportedLocales.apply {
                clear()
                add(LocalEntity("de", Locale.GERMAN, "Deutsch"))
                add(LocalEntity("en", Locale.ENGLISH, "English"))
                add(LocalEntity("es", Locale("es"), "Español"))
                add(LocalEntity("fil", Locale("tl", "PH"), "Filipino"))
                add(LocalEntity("fr", Locale.FRENCH, "Français"))
                add(LocalEntity("id", Locale("in"), "Indonesia"))
                add(LocalEntity("zu", Locale("zu"), "IsiZulu"))
                add(LocalEntity("it", Locale.ITALIAN, "Italiano"))
                add(LocalEntity("sw", Locale("sw"), "Kiswahili"))
                add(LocalEntity("nl", Locale("nl"), "Nederlands"))
                add(LocalEntity("pl", Locale("pl"), "Polski"))
                add(LocalEntity("pt", Locale("pt"), "Português"))
                add(LocalEntity("ru", Locale("ru"), "Русский"))
                add(LocalEntity("ro", Locale("ro"), "Română"))
                add(LocalEntity("sv", Locale("sv"), "Svenska"))
                add(LocalEntity("el", Locale("el"), "Ελληνικά"))
                add(LocalEntity("mn", Locale("mn"), "монгол"))
                add(LocalEntity("vi", Locale("vi"), "Tiếng Việt"))
                // Hebrew and Arabic are listed only from API 18; this shifts every later index by
                // two, which the Thai index in getSelectedEntity accounts for.
                if (Build.VERSION.SDK_INT >= 18) {
                    add(LocalEntity("he", Locale("iw"), "עברית"))
                    add(LocalEntity("ar", Locale("ar"), "العربية"))
                }
                add(LocalEntity("hi", Locale("hi"), "हिन्दी"))
                add(LocalEntity("ne", Locale("ne"), "नेपाली"))
                // Lao is added only when the device font draws Lao glyphs, which shifts Thai and
                // later entries by one.
                if (supportsLaoFont()) {
                    add(LocalEntity("lo", Locale("lo"), "ລາວ"))
                }
                add(LocalEntity("th", Locale("th"), "ไทย"))
                if (Build.VERSION.SDK_INT >= 19) {
                    val myanmar = LocalEntity(
                        "my", Locale("my"),
                        "\u1019\u103c\u1014\u103a\u1019\u102c\u1018\u102c\u101e\u102c"
                    )
                    if (MyanmarUtil.instance.isUnicode()!!) {
                        myanmar.displayName = "\u1019\u103c\u1014\u103a\u1019\u102c\u1018\u102c\u101e\u102c"
                    } else {
                        myanmar.displayName = "\u103b\u1019\u1014\u1039\u1019\u102c\u1018\u102c\u101e\u102c"
                    }
                    add(myanmar)
                }
                add(LocalEntity("ja", Locale.JAPANESE, "日本語"))
                add(LocalEntity("cn", Locale.TAIWAN, "繁體中文"))
                add(LocalEntity("kr", Locale.KOREAN, "한국어"))
            }
        }
    }

    /**
     * Resolves the selected entry and keeps the "app_locale" preference in sync with it. The
     * device's first locale only chooses the default to use when nothing is stored. The stored
     * value is compared with Locale.toString() of each entry, for example "tl_PH" for Filipino or
     * "zh_TW" for the Taiwan entry.
     */
    @JvmStatic
    fun getSelectedEntity(): LocalEntity {
        val prefs = PreferenceManager.getDefaultSharedPreferences(ArchApp.instance)
        val locale = LocaleListCompat.getDefault().get(0)!!
        // Any device locale whose country is CN, whatever its language, defaults to the
        // second-last entry, the Taiwan Chinese one, because the non-TV list ends with "cn" then
        // "kr".
        val defaultLocale: LocalEntity = if (!ArchApp.instance.isTv && locale.country == Locale.CHINA.country) {
            supportedLocales[supportedLocales.size - 2]
        } else if (!ArchApp.instance.isTv && locale.language == "th") {
            // Worked index for Thai: on API 18 or higher, hi is at 20, ne at 21, then lo at 22 if
            // present, so Thai is at 22, or 23 with Lao. Below API 18 Hebrew and Arabic are
            // missing, giving 20 or 21.
            var index = if (Build.VERSION.SDK_INT >= 18) 22 else 20
            if (supportsLaoFont()) index++
            supportedLocales[index]
        } else {
            supportedLocales.firstOrNull {
                locale.language == it.local.language
            } ?: supportedLocales[0]
        }
        // A stored tag that no longer matches any entry, for example after the list changed, falls
        // through to the first entry below.
        val localTag = prefs.getString("app_locale", defaultLocale.local.toString())
        var selected = supportedLocales.firstOrNull {
            it.local.toString() == localTag
        }
        if (selected == null) {
            selected = supportedLocales[0]
        }
        // Writes only when the key is missing or the stored tag was replaced by the fallback, so a
        // normal read does no disk write.
        if (!prefs.contains("app_locale") || selected.local.toString() != localTag) {
            prefs.edit().putString("app_locale", selected.local.toString()).apply()
        }
        return selected
    }

    /**
     * Prefers the top activity's configuration, which reflects the locale actually applied to
     * resources. It uses the selected entry only when no activity is available, so the two can
     * differ until an activity applies the preference.
     */
    @JvmStatic
    fun getCurrentLocale(): Locale {
        val activity = ActivityHolder.getTopActivity()
        return if (activity != null) {
            val configuration = activity.resources.configuration
            if (Build.VERSION.SDK_INT >= 24) configuration.locales.get(0) else configuration.locale
        } else getSelectedEntity().local
    }

    @JvmStatic
    fun getApiLanguage2() = getSelectedEntity().apiLanguage

    @JvmStatic
    fun getTawkChatUrl(): String {
        // In non-release builds, a "server" preference equal to "kr" returns a fixed chat URL
        // before any language is checked.
        if (!AppConfig.isRelease) {
            val server: String by PreferencesDelegate("server", "kr", "")
            if (server == "kr") {
                return "https://tawk.to/chat/TAWK_PROPERTY_ID_KR/default"
            }
        }
        // Keys are Locale language codes as Java reports them, so Indonesian is "in" and Hebrew
        // "iw", matching Locale("in") and Locale("iw") in the list. Unmatched languages get the
        // default URL.
        return when (getCurrentLocale().language) {
            "zh" -> "https://tawk.to/chat/TAWK_PROPERTY_ID_ZH/TAWK_WIDGET_ID_ZH"
            "de" -> "https://tawk.to/chat/TAWK_PROPERTY_ID_DE/TAWK_WIDGET_ID_DE"
            "es" -> "https://tawk.to/chat/TAWK_PROPERTY_ID_ES/TAWK_WIDGET_ID_ES"
            "fr" -> "https://tawk.to/chat/TAWK_PROPERTY_ID_FR/TAWK_WIDGET_ID_FR"
            "in" -> "https://tawk.to/chat/TAWK_PROPERTY_ID_IN/TAWK_WIDGET_ID_IN"
            "it" -> "https://tawk.to/chat/TAWK_PROPERTY_ID_IT/TAWK_WIDGET_ID_IT"
            "pt" -> "https://tawk.to/chat/TAWK_PROPERTY_ID_PT/TAWK_WIDGET_ID_PT"
            "ja" -> "https://tawk.to/chat/TAWK_PROPERTY_ID_JA/TAWK_WIDGET_ID_JA"
            "ko" -> "https://tawk.to/chat/TAWK_PROPERTY_ID_KO/TAWK_WIDGET_ID_KO"
            "nl" -> "https://tawk.to/chat/TAWK_PROPERTY_ID_NL/TAWK_WIDGET_ID_NL"
            "ru" -> "https://tawk.to/chat/TAWK_PROPERTY_ID_RU/TAWK_WIDGET_ID_RU"
            "ro" -> "https://tawk.to/chat/TAWK_PROPERTY_ID_RO/TAWK_WIDGET_ID_RO"
            "el" -> "https://tawk.to/chat/TAWK_PROPERTY_ID_EL/TAWK_WIDGET_ID_EL"
            "vi" -> "https://tawk.to/chat/TAWK_PROPERTY_ID_VI/TAWK_WIDGET_ID_VI"
            "sv" -> "https://tawk.to/chat/TAWK_PROPERTY_ID_SV/TAWK_WIDGET_ID_SV"
            "pl" -> "https://tawk.to/chat/TAWK_PROPERTY_ID_PL/TAWK_WIDGET_ID_PL"
            "lo" -> "https://tawk.to/chat/TAWK_PROPERTY_ID_LO/TAWK_WIDGET_ID_LO"
            "mn" -> "https://tawk.to/chat/TAWK_PROPERTY_ID_MN/TAWK_WIDGET_ID_MN"
            "iw" -> "https://tawk.to/chat/TAWK_PROPERTY_ID_IW/TAWK_WIDGET_ID_IW"
            "ar" -> "https://tawk.to/chat/TAWK_PROPERTY_ID_AR/TAWK_WIDGET_ID_AR"
            "hi" -> "https://tawk.to/chat/TAWK_PROPERTY_ID_HI/TAWK_WIDGET_ID_HI"
            "th" -> "https://tawk.to/chat/TAWK_PROPERTY_ID_TH/TAWK_WIDGET_ID_TH"
            "my" -> "https://tawk.to/chat/TAWK_PROPERTY_ID_MY/TAWK_WIDGET_ID_MY"
            "tl" -> "https://tawk.to/chat/TAWK_PROPERTY_ID_TL/TAWK_WIDGET_ID_TL"
            "sw" -> "https://tawk.to/chat/TAWK_PROPERTY_ID_SW/TAWK_WIDGET_ID_SW"
            "zu" -> "https://tawk.to/chat/TAWK_PROPERTY_ID_ZU/TAWK_WIDGET_ID_ZU"
            else -> "https://tawk.to/chat/TAWK_PROPERTY_ID_DEFAULT/TAWK_WIDGET_ID_DEFAULT"
        }
    }

    /**
     * Decided by the selected entry's API language rather than the current Locale, so it follows
     * the preference even when the top activity shows another locale.
     */
    @JvmStatic
    fun getSocialPlatform(): String {
        return when (getApiLanguage2()) {
            "cn", "en", "fil", "ar", "hi", "pt", "vi", "my", "id", "ne", "th", "fr", "es" -> {
                "facebook"
            }
            else -> "youtube"
        }
    }

    // Draws two different Lao strings; identical bitmaps mean the glyphs are not rendered.
    @JvmStatic
    fun supportsLaoFont(): Boolean {
        val paint = Paint()
        val txt1 = "\u0e8d\u0ead\u0ea1\u0eae\u0eb1\u0e9a"
        val txt2 = "\u0e8d\u0ebb\u0e81\u0ec0\u0ea5\u0eb5\u0e81"
        val widthTxt1 = paint.measureText(txt1).toInt()
        val widthTxt2 = paint.measureText(txt2).toInt()
        // Uses the narrower width as the side of both square bitmaps so that both are the same
        // size, which sameAs needs in order to compare pixels. A zero width means nothing
        // measurable was drawn.
        val minWidth = if (widthTxt1 < widthTxt2) widthTxt1 else widthTxt2
        if (minWidth <= 0) {
            return false
        }
        val bmp1: Bitmap = Bitmap.createBitmap(minWidth, minWidth, Bitmap.Config.ARGB_8888)
        val bmp2: Bitmap = Bitmap.createBitmap(minWidth, minWidth, Bitmap.Config.ARGB_8888)
        val c1 = Canvas(bmp1)
        val c2 = Canvas(bmp2)
        c1.drawColor(Color.GRAY)
        c2.drawColor(Color.GRAY)
        val paint2 = Paint().apply {
            color = Color.RED
            strokeWidth = 1f
        }
        // Baseline at half height keeps part of each glyph inside the square bitmap.
        c1.drawText(txt1, 0f, minWidth / 2f, paint2)
        c2.drawText(txt2, 0f, minWidth / 2f, paint2)
        return !bmp1.sameAs(bmp2)
    }

    @JvmStatic
    fun isEuropeanLanguage(): Boolean {
        // Checks the current Locale, not the stored preference.
        return when (getCurrentLocale().language) {
            "de", "en", "es", "fr", "it", "nl", "pl", "pt", "ro", "sv", "el", "zh" -> true
            else -> false
        }
    }

    @JvmStatic
    fun isRtlLanguage(): Boolean {
        // Uses "iw" because Locale("iw") is how the Hebrew entry is built and Java reports that
        // legacy code.
        return getCurrentLocale().language in listOf("iw", "ar")
    }

    @JvmStatic
    fun isRtlApiLanguage(): Boolean {
        return getApiLanguage2() == "he" || getApiLanguage2() == "ar"
    }

    @JvmStatic
    fun isMyanmarOrArabic(): Boolean {
        val language = getCurrentLocale().language
        return language == "my" || language == "ar"
    }

    @JvmStatic
    fun isCjkLanguage(): Boolean {
        val language = getCurrentLocale().language
        return language == "zh" || language == "ja" || language == "ko"
    }

    @JvmStatic
    fun isMyanmarLanguage(): Boolean {
        val language = getCurrentLocale().language
        return language == "my"
    }

    val selectedEntity: LocalEntity
        @JvmName("selectedEntityValue") get() = getSelectedEntity()

    val currentLocale: Locale
        @JvmName("currentLocaleValue") get() = getCurrentLocale()

    val currentLanguage: LocalEntity
        @JvmName("currentLanguageEntity") get() = getSelectedEntity()

    val apiLanguage2: String
        @JvmName("apiLanguage2Value") get() = getApiLanguage2()

    val isRtlLanguage: Boolean
        @JvmName("isRtlLanguageValue") get() = isRtlLanguage()

    val isMyanmarLanguage: Boolean
        @JvmName("isMyanmarLanguageValue") get() = isMyanmarLanguage()

    val isEuropeanLanguage: Boolean
        @JvmName("isEuropeanLanguageValue") get() = isEuropeanLanguage()

    @JvmStatic
    fun getCurrentLanguage(): LocalEntity = getSelectedEntity()

    @JvmStatic
    fun currentLanguage(): String = getApiLanguage2()

    @JvmStatic
    fun getApiLanguage(): String = getApiLanguage2()

    @JvmStatic
    fun getLanguage(): String = getApiLanguage2()

    @JvmStatic
    fun getLanguageCode(): String = getApiLanguage2()

    @JvmStatic
    fun getLocale(): Locale = getCurrentLocale()

    @JvmStatic
    fun isRtl(): Boolean = isRtlLanguage()

    @JvmStatic
    fun isRTL(): Boolean = isRtlLanguage()

    @JvmStatic
    fun getDefaultPlatform(): String = getSocialPlatform()

    @JvmStatic
    fun getDefaultVideoPlatform(): String = getSocialPlatform()

    @JvmStatic
    fun needsPrivacyConsent(): Boolean = isEuropeanLanguage()
}
