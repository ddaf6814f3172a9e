/*
 * On click, marks chat data as collected for the platform only when the locale is European, then
 * opens the link regardless; the dialog and the button index are ignored.
 */
package org.cylebex.cagtv.phone.utils

import android.content.DialogInterface
import app.locale.LocaleHelper
import app.privacy.PrivacyPreferences
import app.utils.ImageLoader

/**
 * Click action of the chat dialog's button.
 */
class IntentUtilChatClosure(
    private val platform: String,
    private val link: String
) : (DialogInterface, Int) -> Unit {
    override fun invoke(dialog: DialogInterface, which: Int) {
        if (LocaleHelper.instance.isEuropeanLanguage) {
            PrivacyPreferences.setChatDataCollected(platform, true)
        }
        ImageLoader.openLink(link)
    }
}
