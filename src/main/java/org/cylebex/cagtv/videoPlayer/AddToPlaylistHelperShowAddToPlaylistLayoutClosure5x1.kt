/*
 * Lists playlists in the add-to-playlist panel, marking each with a check box showing whether the
 * helper's current video is already in it, and putting an icon on the special create-playlist row
 * instead. A full bind sets title, icon, click and focus listeners and may restore focus. A bind
 * with payloads only refreshes check box state. Clicks and focus changes are handed to
 * PlaylistItemClickListener and PlaylistFocusListener, which get the helper and this adapter
 * respectively.
 */
package org.cylebex.cagtv.videoPlayer

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.utils.AppUtils
import app.utils.hideView
import app.utils.show
import app.utils.disableFocus
import app.utils.setNextFocusStart
import app.playlist.PlaylistFocusListener
import app.playlist.PlaylistItemClickListener
import org.cylebex.arch.base.BaseListAdapter
import org.cylebex.arch.base.ViewHolder
import org.cylebex.arch.model.Playlist
import org.cylebex.arch.model.diffutill.PlaylistDiffUtil
import org.cylebex.cagtv.R
import org.cylebex.cagtv.app.App

class AddToPlaylistHelperShowAddToPlaylistLayoutClosure5x1(
    private val helper: AddToPlaylistHelper,
    val playlists: MutableList<Playlist>,
    diffUtil: PlaylistDiffUtil
) : BaseListAdapter<Playlist>(diffUtil) {
    /**
     * Loaded once at construction and reused for every create-playlist row.
     */
    private var createIcon: Drawable? = null
    /**
     * Playlist ID whose row requests focus on its next full bind; empty matches no row unless a
     * playlist ID is empty.
     */
    var focusedPlaylistId: String = ""

    init {
        // Throws if the helper's activity reference has already been cleared. Bounds must be set
        // here because setCompoundDrawablesRelative draws with the drawable's existing bounds,
        // here a 16 dp square.
        createIcon = ContextCompat.getDrawable(helper.activityRef.get()!!, 2131165399)
        createIcon?.setBounds(0, 0, AppUtils.dpToPx(16f), AppUtils.dpToPx(16f))
        addItems(playlists)
    }


    /**
     * Left empty because all binding is done in the payload-aware onBindViewHolder below.
     */
    override fun bindItem(holder: ViewHolder, item: Playlist) {

    }

    override fun getLayoutId() = 2131492994

    /**
     * Payloads decide the path: empty means a full bind, non-empty means only the check box is
     * refreshed.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int, payloads: MutableList<Any>) {
        if (items.isEmpty())
            return
        val item = items[position]
        // On non-TV devices rows are made unfocusable so touch does not leave focus highlights.
        if (!App.getInstance().isTv()) {
            disableFocus(holder.itemView)
        }
        setNextFocusStart(R.id.add_playlist, holder.itemView)
        if (payloads.isEmpty()) {
            holder.containerView!!.findViewById<TextView>(R.id.tv_playlist_title)!!.text = item.playlistName
            if (item.isCreatePlaylist()) {
                holder.containerView!!.findViewById<View>(R.id.cb_check)!!.hideView(true)
                holder.containerView!!.findViewById<CheckBox>(R.id.cb_check)!!.isChecked = false
                holder.containerView!!.findViewById<TextView>(R.id.tv_playlist_title)!!
                    .setCompoundDrawablesRelative(createIcon, null, null, null)
            } else {
                holder.containerView!!.findViewById<View>(R.id.cb_check)!!.show()
                // Checked only when the provider returns an ID found among the '|'-separated
                // videoIds; for example videoIds "a|b|c" and current video "b" gives checked, "bc"
                // does not. The provider is invoked twice.
                holder.containerView!!.findViewById<CheckBox>(R.id.cb_check)!!.isChecked =
                        helper.currentVideoProvider?.invoke() != null &&
                        item.videoIds.split("|").contains(helper.currentVideoProvider?.invoke()!!)
                holder.containerView!!.findViewById<TextView>(R.id.tv_playlist_title)!!.setCompoundDrawablesRelative(null, null, null, null)
            }
            holder.itemView.setOnClickListener(PlaylistItemClickListener(item, helper))
            holder.itemView.onFocusChangeListener = PlaylistFocusListener(this@AddToPlaylistHelperShowAddToPlaylistLayoutClosure5x1, item)
            // Restores focus to the previously focused playlist after the list is rebound.
            if (item.playlistId == focusedPlaylistId) {
                holder.itemView.requestFocus()
            }
        } else {
            // Title, icon and listeners stay as set by the last full bind; only check box
            // visibility and state are updated.
            if (item.isCreatePlaylist()) {
                holder.containerView!!.findViewById<View>(R.id.cb_check)!!.hideView(true)
                holder.containerView!!.findViewById<CheckBox>(R.id.cb_check)!!.isChecked = false
            } else {
                holder.containerView!!.findViewById<View>(R.id.cb_check)!!.show()
                holder.containerView!!.findViewById<CheckBox>(R.id.cb_check)!!.isChecked =
                        helper.currentVideoProvider?.invoke() != null &&
                        item.videoIds.split("|").contains(helper.currentVideoProvider?.invoke()!!)
            }
        }
    }
}
