/*
 * Main privacy settings page. It tints the back icon and hands back navigation to
 * PrivacyLoginClickListener. The privacy link text and the chat privacy entry are shown only when
 * LocaleHelper reports a European language; otherwise both are hidden. The crash and usage-data
 * switches are first set from PrivacyPreferences and only then get their check listeners. This
 * way, later toggles go to PrivacyCrashCheckListener and PrivacyAnalyticsCheckListener, but the
 * initial state does not.
 */
package org.cylebex.cagtv.phone.more

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import app.utils.ImageLoader
import app.locale.LocaleHelper
import app.more.listeners.PrivacyAnalyticsCheckListener
import app.more.listeners.PrivacyChatClickListener
import app.more.listeners.PrivacyCrashCheckListener
import app.more.listeners.PrivacyLoginClickListener
import app.privacy.PrivacyPreferences
import app.utils.AppUtils
import app.utils.hideView
import kotlinx.android.synthetic.main.p_fragment_privacy.*
import org.cylebex.cagtv.phone.R
import org.cylebex.cagtv.phone.base.FullScreenFragment

class PrivacyFragment : FullScreenFragment(R.layout.p_fragment_privacy) {

    companion object {
        const val DEFAULT_INT = 0
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        toolbar.navigationIcon =
            AppUtils.getDrawable(R.drawable.p_ic_back, requireContext()).also {
                AppUtils.tint(it, AppUtils.getColor(R.color.p_text1, requireContext()))
            }

        toolbar.setNavigationOnClickListener(
            PrivacyLoginClickListener(
                this
            )
        )

        // The chat entry gets a click listener only in this branch; otherwise it stays hidden with
        // no handler.
        if (LocaleHelper.isEuropeanLanguage()) {
            tv_read_privacy.text = ImageLoader.buildLinkText(
                requireContext(),
                R.string.privacy_page_prompt, R.string.privacy_page_privacy
            )
            // Without LinkMovementMethod, the link spans in the built text would not react to
            // taps.
            tv_read_privacy.movementMethod = LinkMovementMethod.getInstance()
            tv_allow_chat.setOnClickListener(PrivacyChatClickListener(this))
        } else {
            hideView(tv_read_privacy)
            hideView(tv_allow_chat)
        }

        // The states are set before any listener is attached, so restoring saved values does not
        // call the listeners.
        sc_allow_collect_crash.isChecked = PrivacyPreferences.collectCrashInfo
        sc_allow_collect_usage_data.isChecked = PrivacyPreferences.collectUseData
        sc_allow_collect_crash.setOnCheckedChangeListener(
            PrivacyCrashCheckListener(
                this
            )
        )
        sc_allow_collect_usage_data.setOnCheckedChangeListener(
            PrivacyAnalyticsCheckListener(
                this
            )
        )
    }

    /**
     * Fixed label that this page reports as its page name.
     */
    override val pageName: String get() {
        return "隐私设置页"
    }
}
