/*
 * Builds the privacy chat list from an app start response and installs a fresh adapter for it on
 * every update.
 */
package app.more.listeners

import androidx.recyclerview.widget.RecyclerView
import androidx.lifecycle.Observer
import java.util.Collections.singletonList
import java.util.concurrent.atomic.AtomicReference
import org.cylebex.arch.model.AppStartModel
import org.cylebex.arch.model.PrivacyPlatform
import org.cylebex.cagtv.phone.R
import org.cylebex.cagtv.phone.more.PrivacyChatFragmentInitViewClosure2x1
import org.cylebex.cagtv.phone.more.PrivacyChatFragment

class PrivacyChatObserver(private val fragment: PrivacyChatFragment) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        val resp = value as AppStartModel
        var data = resp.privacyPlatforms
        // A null or empty platform list becomes one entry with an empty first field and "chat", so
        // the list always has at least one row.
        if (data.isNullOrEmpty()) data = singletonList(PrivacyPlatform("", "chat"))

        // A new adapter replaces the old one each time rather than reusing it.
        fragment.view?.findViewById<RecyclerView>(R.id.rv_chat_privacy)!!.adapter =
            PrivacyChatFragmentInitViewClosure2x1(AtomicReference(data), fragment)
    }

}
