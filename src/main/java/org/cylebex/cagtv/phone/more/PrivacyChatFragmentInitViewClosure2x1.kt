/*
 * Adapter that binds one switch row per PrivacyPlatform taken from the reference at construction.
 * Each row gets a label, a checked state read from PrivacyPreferences and a
 * PlatformAllowChatCheckListener.
 */
package org.cylebex.cagtv.phone.more

import app.more.listeners.PlatformAllowChatCheckListener
import app.privacy.PrivacyPreferences
import app.utils.AppUtils
import java.util.concurrent.atomic.AtomicReference
import kotlinx.android.synthetic.main.p_item_chat_privacy.*
import org.cylebex.arch.base.BaseListAdapter
import org.cylebex.arch.base.ViewHolder
import org.cylebex.arch.model.PrivacyPlatform
import org.cylebex.cagtv.phone.R

class PrivacyChatFragmentInitViewClosure2x1(
    private val platforms: AtomicReference<List<PrivacyPlatform>?>,
    private val fragment: PrivacyChatFragment,
) : BaseListAdapter<Any?>() {

    init {
        // The reference is read once here, so platforms set into it later are not shown.
        addItems(platforms.get())
    }

    override fun getLayoutId(): Int = R.layout.p_item_chat_privacy

    override fun bindItem(holder: ViewHolder, item: Any?) {
        // Every item must be a PrivacyPlatform, otherwise this cast throws ClassCastException.
        val platform = item as PrivacyPlatform
        if (platform.platform == "chat") {
            holder.sc_allow_chat.text =
                AppUtils.getString(R.string.more_live_chat, fragment.requireContext())
        } else {
            holder.sc_allow_chat.text = platform.name
        }
        // Removing the listener first stops the isChecked assignment on a recycled holder from
        // firing the listener of the row it showed before.
        holder.sc_allow_chat.setOnCheckedChangeListener(null)
        holder.sc_allow_chat.isChecked = PrivacyPreferences.isChatDataCollected(platform.platform)
        holder.sc_allow_chat.setOnCheckedChangeListener(
            PlatformAllowChatCheckListener(platform, holder)
        )
    }
}
