/*
 * Handles a tap on one row of the playlist panel. The create row opens a name-entry dialog whose
 * listeners all share the owning PlaylistPanel. Any other row toggles the current video's
 * membership in that playlist: it flips the row's checkbox, writes the change to the database and
 * notifies the panel's listener.
 */
package app.playlist

import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import app.utils.CacheStore
import org.cylebex.arch.database.Db
import org.cylebex.arch.dialog.DialogBuilder
import org.cylebex.arch.model.Playlist
import org.cylebex.arch.model.PlaylistIds
import org.cylebex.arch.model.addVideo
import org.cylebex.arch.model.removeVideo
import org.cylebex.cagtv.R

class PlaylistItemClickListener(private val playlist: Playlist, private val owner: PlaylistPanel) : View.OnClickListener {
    override fun onClick(v: View) {
        if (playlist.isCreatePlaylist()) {
            // Does nothing once the activity has been collected.
            owner.activityRef.get()?.let { activity ->
                val layout = LayoutInflater.from(activity).inflate(R.layout.dialog_message_edittext, null, false).also { owner.layout = it }
                DialogBuilder(activity)
                        .setOnShowListener(ShowFocusEditTextListener(owner))
                        .setOnDismissListener(DismissHandlerListener(owner))
                        .create().also { dialog ->
                            layout.findViewById<EditText>(R.id.et_user_input).setOnEditorActionListener(PlaylistNameEditorListener(owner, dialog))
                            dialog.setView(layout)
                            dialog.show()
                        }
            }
        } else {
            // With no video id there is no toggle; the provider is invoked again on each later
            // line, and every one of those results is force-unwrapped.
            owner.videoIdProvider?.invoke()?.let { videoId ->
                val p = playlist.copy()
                // The checkbox shows current membership: checked means remove, unchecked means
                // add.
                if (v.findViewById<CheckBox>(R.id.cb_check).isChecked) {
                    v.findViewById<CheckBox>(R.id.cb_check).isChecked = false
                    p.removeVideo(owner.videoIdProvider?.invoke()!!)
                    owner.listener?.onPlaylistSelected(owner.videoIdProvider?.invoke()!!)
                    Db.instance.database().playlistIdsDao().update(p.playlistId, owner.videoIdProvider?.invoke()!!)
                } else {
                    v.findViewById<CheckBox>(R.id.cb_check).isChecked = true
                    // Requires videoProvider to return a video, whose language is stored with the
                    // new link row.
                    Db.instance.database().playlistIdsDao().insert(PlaylistIds(p.playlistId, owner.videoIdProvider?.invoke()!!, owner.videoProvider?.invoke()!!.language))
                    p.addVideo(owner.videoIdProvider?.invoke()!!)
                    CacheStore.instance.saveVideo(owner.videoProvider?.invoke()!!)
                    owner.listener?.onRefresh()
                }
                Db.instance.database().playlistDao().save(p)
            }
        }
    }
}
