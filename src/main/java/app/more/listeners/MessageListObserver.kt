/*
 * Turns each message list update into screen state: with messages it shows the content, enables
 * the edit button, attaches the activity's adapter to the list once and pushes the items into it;
 * otherwise it shows the error view and disables editing.
 */
package app.more.listeners

import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.lifecycle.Observer
import app.utils.setEnabledWithAlpha
import org.cylebex.arch.views.LoadingLayout
import org.cylebex.cagtv.phone.R
import org.cylebex.cagtv.phone.more.MessageActivity

class MessageListObserver(
    private val activity: MessageActivity
) : Observer<Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: Any?) {
        // A null list is allowed by the cast and takes the same else branch as an empty one.
        val messages = value as List<Nothing>?
        if (!messages.isNullOrEmpty()) {
            activity.findViewById<LoadingLayout>(R.id.ll_loading)!!.showContent()
            val ivEdit = activity.findViewById<ImageView>(R.id.iv_edit)!!
            ivEdit.setEnabledWithAlpha(true)
            // The adapter is attached only on the first non-empty update; later updates reuse it.
            if (activity.findViewById<RecyclerView>(R.id.rv_message)!!.adapter == null) {
                activity.findViewById<RecyclerView>(R.id.rv_message)!!.adapter = activity.adapter
            }

            // This cast fails if the attached adapter is not a MessageActivity.MessageAdapter.
            val adapter = activity.findViewById<RecyclerView>(R.id.rv_message)!!.adapter as MessageActivity.MessageAdapter
            adapter.setItems(messages)
        } else {
            activity.findViewById<LoadingLayout>(R.id.ll_loading)!!.showError()
            val ivEdit = activity.findViewById<ImageView>(R.id.iv_edit)!!
            ivEdit.setEnabledWithAlpha(false)
        }
    }

}
