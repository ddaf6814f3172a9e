/*
 * Lists the user's stored messages and offers an edit mode for deleting several at once. initViews
 * binds the toolbar buttons to listeners and sets the adapter callbacks. An empty list shows the
 * error state, a removed item is deleted through messageDao, and each change in the selection
 * count refreshes the select-all box and the delete button. Rows come from observing
 * messageDao().observeAll() with a MessageListObserver bound to this activity's lifecycle.
 * setEditMode switches the adapter's select mode and vp_tools between its two children, and back
 * leaves edit mode before closing.
 */
package org.cylebex.cagtv.phone.more

import android.content.res.Configuration
import android.view.View
import androidx.recyclerview.widget.DiffUtil
import app.locale.LocaleHelper
import app.utils.decryptAES2
import app.utils.formatLocalDate
import app.more.listeners.DeleteSelectedClickListener
import app.more.listeners.MessageEditOffClickListener
import app.more.listeners.MessageEditOnClickListener
import app.more.listeners.MessageItemClickListener
import app.more.listeners.MessageListObserver
import app.more.listeners.MessageSelectAllClickListener
import app.more.listeners.MessageSelectClickListener
import app.more.listeners.SelectAdapterItemClickListener
import app.utils.AppUtils
import app.utils.hideView
import app.utils.show
import kotlinx.android.synthetic.main.p_activity_message.*
import kotlinx.android.synthetic.main.p_item_user_msg.*
import org.cylebex.arch.base.BaseSelectAdapter
import org.cylebex.arch.base.ViewHolder
import org.cylebex.arch.database.Db
import org.cylebex.arch.model.UserMessage
import org.cylebex.arch.model.diffutill.MessageDiff
import org.cylebex.cagtv.phone.R
import org.cylebex.cagtv.phone.base.BasePhoneActivity

class MessageActivity : BasePhoneActivity() {
    override fun getLayoutId(): Int {
        return R.layout.p_activity_message
    }

    override fun initViews() {
        iv_cancel.setOnClickListener(MessageEditOffClickListener(this))
        iv_edit.setOnClickListener(MessageEditOnClickListener(this))
        iv_delete.setOnClickListener(DeleteSelectedClickListener(this))
        cb_choose_all.setOnClickListener(MessageSelectAllClickListener(this))
        adapter.apply {
            onEmpty = {
                ll_loading.showError()
            }
            onItemRemoved = { _, item ->
                Db.instance.database().messageDao().delete(item)
            }
            // Example: in a list of 3, selecting 0 disables delete, and selecting all 3 checks the
            // select-all box and enables delete.
            onCountChanged = { count ->
                updateSelectAll(count)
                setDeleteEnabled(count > INITIAL_COUNT)
            }
        }
        // The !! throws if the DAO returns null instead of a LiveData.
        Db.instance.database().messageDao().observeAll()!!.observe(this,
            MessageListObserver(this)
        )
    }

    fun setDeleteEnabled(enabled: Boolean) {
        iv_delete.isEnabled = enabled
        // Alpha 128 draws the disabled icon at half opacity; 255 restores it fully.
        iv_delete.drawable.alpha = if (enabled) 255 else 128
    }

    fun setEditMode(edit: Boolean) {
        if (edit) {
            // The select-all box is reset to a zero count, and delete stays disabled until
            // something is selected.
            updateSelectAll(INITIAL_COUNT)
            adapter.setSelectMode(true)
            iv_delete.show()
            setDeleteEnabled(false)
            vp_tools.displayedChild = 1
        } else {
            // Only leaves select mode when it is active, so turning edit mode off twice does not
            // touch the adapter again.
            if (adapter.selectMode) adapter.setSelectMode(false)
            vp_tools.displayedChild = 0
            iv_delete.hideView()
        }
    }

    fun updateSelectAll(count: Int) {
        // Checked only when the selection equals the whole list; on an empty list a count of 0
        // equals itemCount, so the box shows checked.
        cb_choose_all.isChecked = count == adapter.itemCount
        cb_choose_all.text = AppUtils.getQuantityText(R.plurals.item_select,count)
    }

    /**
     * Lazy, so the inner adapter is created on first use in initViews, after the activity exists.
     */
    val adapter: MessageAdapter by lazy {
        MessageAdapter(MessageDiff())
    }


    /**
     * While selecting, back only leaves edit mode and keeps the activity open.
     */
    override fun onBackPressed() {
        if (adapter.selectMode) {
            setEditMode(false)
            return
        }
        super.onBackPressed()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Rebinds every row so bindItem runs again under the new configuration.
        rv_message.adapter?.notifyDataSetChanged()
    }

    companion object {
        const val INITIAL_COUNT = 0
    }

    /**
     * Inner so row listeners can reach the enclosing activity through this@MessageActivity.
     */
    inner class MessageAdapter(diffCallback: DiffUtil.ItemCallback<UserMessage>) :
        BaseSelectAdapter<UserMessage>(diffCallback) {
        override fun getLayoutId(): Int {
            return R.layout.p_item_user_msg
        }

        fun onItemsDeleted() = removeSelected()

        /**
         * In select mode the checkbox shows whether the item is in selectedItems, and the swipe
         * menu is closed and disabled. Otherwise the checkbox is unchecked and hidden and swipe is
         * allowed again.
         */
        fun bindSelection(holder: ViewHolder, item: UserMessage) {
            if (selectMode) {
                holder.cb_choose.show()
                holder.cb_choose.isChecked =
                    selectedItems.contains(item)
                holder.cb_choose
                    .setOnClickListener(MessageSelectClickListener(this@MessageAdapter,
                        item,
                        holder))
                holder.sml_item_root.quickClose()
            }else{
                holder.cb_choose.isChecked =false
                holder.cb_choose.hideView()
            }
            holder.sml_item_root
                .setSwipeEnable(!selectMode)
        }

        override fun onBindViewHolder(
            holder: ViewHolder,
            position: Int,
            payloads: MutableList<Any>
        ) {
            val item = getItem(position)
            // With no payloads the row gets a full bind plus selection state. A payload update
            // rebinds only the checkbox and swipe state, leaving the text and listeners as they
            // are.
            if (payloads.isEmpty()) {
                onBindViewHolder(holder, position)
                bindSelection(holder, item)
            } else bindSelection(holder, item)
        }

        override fun bindItem(holder: ViewHolder, item: UserMessage) {
            holder.tv_msg_title.text = item.title
            // Stored summaries are decrypted with decryptAES2 before they are shown.
            holder.tv_msg_content.text = item.summary.decryptAES2()
            holder.tv_msg_date.text = item.date.formatLocalDate()
            // INVISIBLE rather than GONE keeps the dot's space, so read and unread rows line up.
            holder.iv_dot.visibility = if (item.isUnread) View.VISIBLE else View.INVISIBLE
            holder.sml_item_root.apply {
                LocaleHelper.isRtlLanguage()
            }
            holder.tv_delete.setOnClickListener(SelectAdapterItemClickListener(this,holder))
            holder.main_content.setOnClickListener(MessageItemClickListener(this@MessageAdapter,holder,item,this@MessageActivity))
        }
    }
}
