/*
 * Handles a choice from the toolbar's more popup. Index 0 opens the create-playlist dialog with
 * the current playlist passed in. Index 1 asks for confirmation before DeletePlaylistListener
 * acts. Any other index does nothing, and the popup is dismissed in every case.
 */
package org.cylebex.cagtv.phone.playlists

import app.utils.AppUtils
import app.playlist.ui.DeletePlaylistListener
import app.playlist.ui.DismissDialogListener
import org.cylebex.arch.dialog.DialogBuilder
import org.cylebex.cagtv.phone.R
import razerdp.basepopup.BasePopupWindow

class PlaylistDetailFragmentInitToolbarMoreClosure1x1(private val fragment: PlaylistDetailFragment) :
    (BasePopupWindow, Int) -> Unit {
    override fun invoke(popup: BasePopupWindow, index: Int) {
        when (index) {
            0 -> {
                fragment.addToPlayListHelper.showCreatePlaylistDialog(fragment.requireContext(), null,
                    playlist = fragment.mPlaylist,
                    position = "播放列表页")
            }
            1 -> {
                DialogBuilder(fragment.requireActivity()).apply {
                    // The confirm button uses the warning colour; cancel only dismisses the
                    // dialog.
                    positiveColor = AppUtils.getColor(R.color.p_warning, null)
                    setMessage(AppUtils.getString(R.string.playlist_ensure_delete_playlist))
                    setNegativeButton(AppUtils.getString(R.string.app_cancel), DismissDialogListener.INSTANCE)
                    setPositiveButton(AppUtils.getString(R.string.more_delete), DeletePlaylistListener(fragment))
                }.show()
            }
        }
        popup.dismiss()
    }
}
