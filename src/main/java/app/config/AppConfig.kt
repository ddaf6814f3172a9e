/*
 * Provides app-wide settings as computed getters, so each read reflects current state. Timeouts
 * and the retry limit pick one of two values depending on isRelease, and refreshInterval reuses
 * cacheTimeout. The path getters join ApiConfig's base URL with the current API language
 * unchanged, while the URL getters use a fixed host after remapping some languages.
 */
package app.config

import app.config.ApiConfig
import android.content.Context
import app.locale.LocaleHelper
import app.utils.AppUtils
import org.cylebex.arch.BuildConfig

object AppConfig {
    @JvmField
    var isRelease = BuildConfig.BUILD_TYPE == "release"

    /**
     * A release build yields 10,800,000 and any other build 15,000. Because isRelease is a var,
     * reassigning it changes this value on the next read.
     */
    val sessionTimeout: Int
        get() = if (isRelease) 1000 * 60 * 60 * 3 else 15000

    val cacheTimeout: Int
        get() = if (isRelease) 1000 * 60 * 60 else 15000

    val retryLimit: Int
        get() = if (isRelease) 100 else 10

    fun getTermsOfUsePath(): String =
        ApiConfig.getBaseUrl() + "/terms/terms-of-use-" + LocaleHelper.getApiLanguage2() + ".html"

    val termsOfUseUrl: String
        get() {
            var lang = LocaleHelper.getApiLanguage2()
            // For example, khm becomes en and ne becomes hi, while other codes pass through
            // unchanged. privacyPolicyUrl repeats this same table.
            lang = when (lang) {
                "khm" -> "en"
                "hmn" -> "en"
                "ta" -> "en"
                "ne" -> "hi"
                else -> lang
            }
            return "https://app.example/terms/terms-of-use-" + lang + ".html"
        }

    fun getPrivacyPolicyPath(): String =
        ApiConfig.getBaseUrl() + "/terms/privacy-policy-" + LocaleHelper.getApiLanguage2() + ".html"

    val privacyPolicyUrl: String
        get() {
            var lang = LocaleHelper.getApiLanguage2()
            lang = when (lang) {
                "khm" -> "en"
                "hmn" -> "en"
                "ta" -> "en"
                "ne" -> "hi"
                else -> lang
            }
            return "https://app.example/terms/privacy-policy-" + lang + ".html"
        }

    // 平板使用 6 列网格
    val SPAN_SIZE_DEFAULT: Boolean
        get() = AppUtils.isTablet()

    // 平板横屏时每行排 3 条热线
    val SPAN_SIZE_FOUR: Boolean
        get() = AppUtils.isTablet() && AppUtils.isLandscape()

    fun dp2px(dp: Float): Int = AppUtils.dp2px(dp)

    fun getResString(id: Int, context: Context? = null): String = AppUtils.getString(id, context)

    fun refreshInterval(): Long = cacheTimeout.toLong()
}
