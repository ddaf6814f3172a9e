package app.more.listeners

import androidx.recyclerview.widget.RecyclerView
import androidx.lifecycle.Observer
import java.util.Collections.singletonList
import org.cylebex.arch.model.AppStartModel
import org.cylebex.arch.model.PrivacyPlatform
import org.cylebex.cagtv.phone.R
import org.cylebex.cagtv.phone.more.PrivacyChatAdapter
import org.cylebex.cagtv.phone.more.PrivacyChatFragment

class PrivacyChatObserver(private val fragment: PrivacyChatFragment) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        val resp = value as AppStartModel
        var data = resp.privacyPlatforms
        if (data.isNullOrEmpty()) data = singletonList(PrivacyPlatform("", "chat"))

        fragment.L?.findViewById<RecyclerView>(R.id.rv_chat_privacy)!!.adapter =
            PrivacyChatAdapter(data, fragment)
    }

}
