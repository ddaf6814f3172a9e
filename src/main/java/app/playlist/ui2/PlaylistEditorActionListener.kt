/*
 * Handles the IME action of the playlist name dialog. On the done action with non-blank text, it
 * either copies and renames the selected playlist (edit mode) or builds a new playlist keyed by
 * the current time (create mode). It then renames the selected playlist and redraws its row, saves
 * the result through the DAO and logs an analytics event. After that, the keyboard is hidden and
 * the dialog dismissed.
 */
package app.playlist.ui2

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.locale.LocaleHelper
import app.common.ScreenTracker
import app.utils.AppUtils
import com.blankj.utilcode.util.KeyboardUtils
import org.cylebex.arch.base.BaseListAdapter
import org.cylebex.arch.model.Playlist
import org.cylebex.cagtv.R
import org.cylebex.cagtv.app.App
import org.cylebex.cagtv.playlist.PlaylistFragment

class PlaylistEditorActionListener(
    private val isEditMode: Boolean,
    private val fragment: PlaylistFragment,
    private val dialog: AlertDialog
) : TextView.OnEditorActionListener {

    override fun onEditorAction(
        textView: TextView?,
        actionId: Int,
        keyEvent: KeyEvent?
    ): Boolean {
        // 6 is EditorInfo.IME_ACTION_DONE. On this action the dialog closes even when the text is
        // blank, in which case nothing is saved.
        if (6 == actionId) {
            if (textView!!.text.trim().isNotEmpty()) {

                var editPlaylist: Playlist
                if (isEditMode) {
                    // Edit mode renames a copy, so the object that gets saved is separate from the
                    // selected instance; the title view is updated right away.
                    editPlaylist = fragment.selectedPlaylist!!.copy()
                    editPlaylist.playlistName = textView.text.toString().trim()
                    fragment.view?.findViewById<TextView>(R.id.tv_current_playlist_title)!!
                        .setText(editPlaylist.playlistName)
                } else {
                    // The id is the current time in milliseconds as a string, and the clock is
                    // read a second time for the next argument.
                    editPlaylist = Playlist(
                        System.currentTimeMillis().toString()
                        , textView.text.toString().trim()
                        , ""
                        , System.currentTimeMillis()
                        , LocaleHelper.apiLanguage2
                    )
                }

                // 新建模式下记录新建的播放列表
                if (isEditMode == false) {
                    fragment.pendingFocusPlaylist = editPlaylist
                }

                // This runs in both modes and needs a non-null selectedPlaylist, or the !! throws.
                fragment.selectedPlaylist!!.playlistName = editPlaylist.playlistName
                if (fragment.view
                        ?.findViewById<View>(R.id.rv_playlist) != null
                ) {
                    val adapter =
                        fragment.view
                            ?.findViewById<RecyclerView>(R.id.rv_playlist)!!.getAdapter()
                    if (adapter != null) {
                        // indexOf relies on Playlist equality; the row is redrawn only when the
                        // selected playlist is found among the adapter items.
                        val index =
                            (adapter as BaseListAdapter<Playlist>).items
                                .indexOf(fragment.selectedPlaylist)
                        if (index >= 0) {
                            fragment.view
                                ?.findViewById<RecyclerView>(R.id.rv_playlist)!!.getAdapter()
                                ?.notifyItemChanged(index)
                        }
                    }
                }
                

                // The DAO receives editPlaylist, meaning the copy or the new playlist, not the
                // selected instance.
                fragment.playlistModel.playlistDao.savePlaylist(editPlaylist)


                // Edit mode logs a rename event tagged with the API language, while create mode
                // logs through ScreenTracker.
                if (isEditMode) {
                    val bundle = Bundle()
                    bundle.putString("语言", LocaleHelper.apiLanguage2)
                    App.instance.getAnalytics().logEvent("播放列表修改", bundle)
                } else {
                    // 埋点：新建播放列表
                    ScreenTracker.logPlaylistCreate("播放列表页")
                }
            }

            // The keyboard is hidden before the dialog is dismissed, and only when dialogView is
            // set.
            if (fragment.dialogView != null) {
                KeyboardUtils.hideSoftInput(fragment.dialogView!!)
            }
            dialog.dismiss()
        }
        // isSupportView 时，NEXT / PREVIOUS 动作同样收起键盘并关闭对话框
        if (AppUtils.isSupportView() && (actionId == EditorInfo.IME_ACTION_NEXT || actionId == EditorInfo.IME_ACTION_PREVIOUS)) {
            if (fragment.dialogView != null) {
                KeyboardUtils.hideSoftInput(fragment.dialogView!!)
            }
            dialog.dismiss()
        }
        // Always returns true, so every action id is reported as handled.
        return true
    }
}
