/*
 * A dialog button handler. For European languages it records data-collection consent under the
 * given platform key, then opens the socialChat link and finally runs the optional jumpedActivity
 * callback.
 */
package org.cylebex.cagtv.phone.livechat

import android.content.DialogInterface
import app.locale.LocaleHelper
import app.privacy.PrivacyPreferences
import app.utils.ImageLoader

class UtilSocialChatClosure(
    private val platform: String,
    private val socialChat: String,
    private val jumpedActivity: (() -> Unit)?
) : (DialogInterface, Int) -> Unit {
    override fun invoke(p1: DialogInterface, p2: Int) {
        if (LocaleHelper.isEuropeanLanguage()) {
            PrivacyPreferences.setChatDataCollected(platform, true)
        }
        ImageLoader.openLink(socialChat)
        jumpedActivity?.invoke()
    }
}
