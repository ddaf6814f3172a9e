/*
 * Handles clicks for the play-history popup as a function object that can be passed as
 * itemClickListener. Index 0 deletes the history entry, prunes language rows and calls onRemove.
 * Index 1 opens the add dialog with no callbacks and the remove button shown. Index 2 shares.
 * Every index, even an unknown one, dismisses the popup.
 */
package org.cylebex.cagtv.phone.addto

import android.view.View
import app.dialogs.ScreenTracker
import app.utils.removeIfUnused
import app.utils.share
import org.cylebex.arch.database.Db
import org.cylebex.arch.model.GospelVideo
import razerdp.basepopup.BasePopupWindow

class AddToPlayListHelperOnHistoryVideoMoreClosure(
  private val gospelVideo: GospelVideo,
  private val onRemove: ((GospelVideo) -> Unit)?,
  private val helper: AddToPlayListHelper,
  private val archView: View,
) : ((BasePopupWindow, Int) -> Unit) {
  override fun invoke(
    popup: BasePopupWindow,
    index: Int,
  ) {
    when (index) {
      0 -> {
        // 删除
        Db.instance.historyDao().deleteByVideoId(gospelVideo.videoId)
        Db
          .instance
          .videoIdLanDao()
          .removeIfUnused(
            gospelVideo.videoId,
          )

        onRemove?.invoke(gospelVideo)
      }

      1 -> {
        helper.showAddToPlaylistDialog(
          archView.context,
          gospelVideo,
          null,
          null,
          true,
        )
        ScreenTracker.logAddToPlaylist("视频Cell")
      }

      2 -> {
        gospelVideo.shareUrl.share()
        ScreenTracker.logShareVideo("视频Cell")
      }
    }

    popup.dismiss()
  }
}
