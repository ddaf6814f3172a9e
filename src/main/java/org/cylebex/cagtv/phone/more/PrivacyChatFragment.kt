/*
 * Shows a full-screen chat privacy page. When the view is created, it sets a tinted back icon,
 * hands back navigation to ChatPrivacyClickListener, records whether "chat" data collection is on,
 * and observes AppStart.appStartModel with PrivacyChatObserver. On each resume, it compares that
 * recorded value with the current preference. If they differ, it passes the current value to
 * ChatService.setServiceRunning.
 */
package org.cylebex.cagtv.phone.more

import android.os.Bundle
import android.view.View
import app.more.listeners.ChatPrivacyClickListener
import app.more.listeners.PrivacyChatObserver
import app.privacy.PrivacyPreferences
import app.utils.AppUtils
import kotlinx.android.synthetic.main.p_fragment_privacy_chat.*
import org.cylebex.cagtv.phone.R
import org.cylebex.cagtv.phone.app.AppStart
import org.cylebex.cagtv.phone.base.FullScreenFragment
import org.cylebex.cagtv.phone.livechat.ChatService

class PrivacyChatFragment : FullScreenFragment(R.layout.p_fragment_privacy_chat) {

    companion object {
        const val DEFAULT_INT = 0
    }

    private var chatEnabled: Boolean = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        toolbar.navigationIcon =
            AppUtils.getDrawable(R.drawable.p_ic_back, requireContext()).also {
                AppUtils.tint(it, AppUtils.getColor(R.color.p_text1, requireContext()))
            }

        toolbar.setNavigationOnClickListener(ChatPrivacyClickListener(this))
        // This is the only place the snapshot is assigned, so onResume always compares against the
        // value from view creation, not from the previous resume.
        chatEnabled = PrivacyPreferences.isChatDataCollected("chat")

        // The fragment is passed as the owner, so observation is tied to the fragment rather than
        // to the view.
        AppStart.appStartModel.observe(this, PrivacyChatObserver(this))
    }

    override fun onResume() {
        super.onResume()
        if (chatEnabled != PrivacyPreferences.isChatDataCollected("chat")) {
            ChatService.setServiceRunning(PrivacyPreferences.isChatDataCollected("chat"))
        }
    }
}
