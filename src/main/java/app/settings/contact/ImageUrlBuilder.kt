/*
 * Builds an image URL from the configured base URL, a stored aboutUsBaseImageUrl path, the main
 * activity's language and the file name. The String extension simply forwards to it.
 */
package app.settings.contact

import app.config.UrlConfig
import app.utils.AppUtils
import com.blankj.utilcode.util.PreferencesDelegate
import org.cylebex.cagtv.app.App

internal object ImageUrlBuilder {

    fun buildImageUrl(name: String): String {
        // Requires a main activity to exist, since the !! throws otherwise.
        val activity = App.getInstance().findMainActivity()!!
        val lang: String = AppUtils.getLanguage(activity)
        val imageBaseUrl: String by PreferencesDelegate("aboutUsBaseImageUrl", "", "")
        // Only one slash is added, before the name. For example, base B, stored path P, language
        // en and name a.png give B + P + "en/a.png".
        return UrlConfig.getBaseUrl() + imageBaseUrl + lang + "/" + name
    }
}

internal fun String.buildImageUrl(): String = ImageUrlBuilder.buildImageUrl(this)
