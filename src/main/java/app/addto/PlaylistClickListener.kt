/*
 * Handles a tap on one row of the add-to-playlist list. The create row closes the sheet and opens
 * the activity's create-playlist dialog for the current video. Any other row flips its checkbox
 * and edits a copy of the playlist. It then reports the change through the callback with the
 * original playlist and stores the copy in the database.
 */
package app.addto

import android.view.View
import android.widget.CheckBox
import app.utils.CacheStore
import app.dalvaren.getActivity
import org.cylebex.arch.database.Db
import org.cylebex.arch.model.Playlist
import org.cylebex.arch.model.VideoIdLan
import org.cylebex.arch.model.addVideo
import org.cylebex.arch.model.removeVideo
import org.cylebex.cagtv.phone.R
import org.cylebex.cagtv.phone.base.BasePhoneActivity

class PlaylistClickListener(private val playlist: Playlist, private val callback: AddToCallback) :
    View.OnClickListener {
    override fun onClick(v: View) {
        if (playlist.isCreatePlaylist()) {
            callback.dismiss2()
            val activity = v.context.getActivity()
            if (activity is BasePhoneActivity) {
                activity.addToPlayListHelper.showCreatePlaylistDialog(v.context, callback.currentVideo?.invoke())
            }
        } else {
            // With no video supplier there is nothing to add; this guard is what the later `!!`
            // calls rely on.
            callback.currentVideo?.invoke() ?: return
            val copy = playlist.copy()
            // The checkbox state before the tap decides the action: checked means remove,
            // unchecked means add.
            if (v.findViewById<CheckBox>(R.id.cb_check).isChecked) {
                v.findViewById<CheckBox>(R.id.cb_check).isChecked = false
                copy.removeVideo(callback.currentVideo?.invoke()!!.videoId);
                callback.onRemove?.invoke(playlist, callback.currentVideo?.invoke()!!)
            } else {
                v.findViewById<CheckBox>(R.id.cb_check).isChecked = true
                val video = callback.currentVideo?.invoke()!!
                copy.addVideo(video.videoId);
                callback.onAdd?.invoke(playlist, callback.currentVideo?.invoke()!!)
                CacheStore.cacheManager.saveVideo(video)
                Db.instance.videoIdLanDao().insert(VideoIdLan(video.videoId, video.language))
            }
            // The edited copy is persisted while the callbacks received the unmodified original.
            Db.instance.playlistDao().update(copy)

            // Read after the flip, so the language record is dropped only on the remove path.
            if (!v.findViewById<CheckBox>(R.id.cb_check).isChecked)
                Db.instance.videoIdLanDao().deleteById(callback.currentVideo?.invoke()!!.videoId)

        }
    }
}
