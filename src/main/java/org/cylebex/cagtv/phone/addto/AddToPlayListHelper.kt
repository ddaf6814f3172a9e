/*
 * Builds the three-dot popup menus for video cells in general lists, playlists and play history,
 * plus the dialogs for adding a video to a playlist and for creating or renaming a playlist. The
 * constructor resolves an activity and registers as its lifecycle observer, so ON_DESTROY can drop
 * the dialog references and dismiss the popup. Menu choices write straight through the Db DAOs,
 * log a ScreenTracker event and, for "add to playlist", route to showAddToPlaylistDialog, which
 * picks a dialog type by layout width. The fields hold the most recently shown popup and dialogs
 * so the configuration listener and destroy hook can reach them.
 */
package org.cylebex.cagtv.phone.addto

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.widget.addTextChangedListener
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.utils.CacheStore
import app.utils.AppUtils
import app.utils.getOrCreateWatchLaterPlaylist
import app.dialogs.ScreenTracker
import app.dialogs.logEvent
import app.utils.removeIfUnused
import app.utils.share
import app.locale.LocaleHelper
import app.utils.ToastUtils
import com.blankj.utilcode.util.ActivityUtils
import app.utils.setEnabledWithAlpha
import org.cylebex.arch.database.Db
import org.cylebex.arch.dialog.DialogBuilder
import org.cylebex.arch.model.GospelVideo
import org.cylebex.arch.model.Playlist
import org.cylebex.arch.model.VideoIdLan
import org.cylebex.arch.model.addVideo
import org.cylebex.arch.model.removeVideo
import org.cylebex.cagtv.phone.R
import org.cylebex.cagtv.phone.base.BasePhoneActivity
import org.cylebex.cagtv.phone.popup.ThreeDotListPopup
import org.cylebex.cagtv.phone.videoplayer.AbsVideoPlayerHelper

class AddToPlayListHelper(activity: Activity?) : LifecycleObserver {
  /**
   * Falls back to the top activity when none is passed, so this can still be null if neither
   * exists.
   */
  private var activity: Activity? = activity ?: ActivityUtils.getTopActivity()
  var playlistDialog: AddToPlaylistDialog? = null
  var playlistDialog2: AddToPlaylistDialog2? = null
  var dialog: Dialog? = null
  private var popup: ThreeDotListPopup? = null

  /**
   * Only a FragmentActivity gets the observer; for any other activity onDestroy is never triggered
   * by the lifecycle.
   */
  init {
    if (this.activity is FragmentActivity) {
      (this.activity as FragmentActivity).lifecycle.addObserver(this)
    }

    if (this.activity is BasePhoneActivity) {
      // Close the open dialogs after a configuration change unless the wide layout is in use
      (this.activity as BasePhoneActivity).configListeners.add {
        // Only playlistDialog and dialog are handled here; playlistDialog2, used in the wide
        // layout, is left as is. dialog is dismissed whenever it is non-null, whether or not it is
        // showing.
        if (!AppUtils.isWideLayout() && playlistDialog?.isShowing == true) {
          playlistDialog?.dismiss()
        }
        if (!AppUtils.isWideLayout() && dialog != null) {
          dialog?.dismiss()
        }
      }
    }
  }

  /**
   * Clears the dialog references without dismissing them; only the popup is dismissed.
   */
  @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
  fun onDestroy() {
    playlistDialog = null
    dialog = null
    playlistDialog2 = null
    popup?.dismiss()
    popup = null
  }

  fun onVideoMore(
    archView: View,
    gospelVideo: GospelVideo,
    onAdded: ((Playlist, GospelVideo) -> Unit)? = null,
    onRemove: ((Playlist, GospelVideo) -> Unit)? = null,
  ) {
    // While playback has started, no menu is shown at all.
    if (AbsVideoPlayerHelper.isPlaybackStarted) {
      return
    }
    // Replaces the reference to any earlier popup, so onDestroy dismisses only the latest one.
    popup =
      ThreeDotListPopup(
        archView.context,
        arrayOf(
          AppUtils.getString(R.string.playlist_add_to_watch_later),
          AppUtils.getString(R.string.playlist_add_to_playlist),
          AppUtils.getString(R.string.app_share),
        ),
        itemClickListener = { popup, index ->
          when (index) {
            // Indexes follow the title array above: 0 watch later, 1 add to playlist, 2 share.
            0 -> {
              // 加入稍后观看
              Db.instance.playlistDao().run {
                // Runs with the playlist DAO as receiver: the video id is added to the watch-later
                // playlist, the video is cached, then the playlist is saved. onAdded is not
                // invoked on this path.
                getOrCreateWatchLaterPlaylist().let {
                  it.addVideo(gospelVideo.videoId)
                  CacheStore.cacheManager.saveVideo(gospelVideo)
                  save(it)
                }
                // Stores the video id with its language alongside the playlist change.
                Db
                  .instance
                  .videoIdLanDao()
                  .insert(
                    VideoIdLan(
                      gospelVideo.videoId,
                      gospelVideo.language,
                    ),
                  )

                ToastUtils.show(AppUtils.getString(R.string.playlist_added_successfully))
                ScreenTracker.logEvent(
                  "添加到稍后观看",
                  Bundle().apply {
                    putString("语言", LocaleHelper.getApiLanguage2())
                  },
                )
              }
            }
            1 -> {
              showAddToPlaylistDialog(
                archView.context,
                gospelVideo,
                onAdded,
                onRemove,
              )
              // The add-to-playlist event is logged right after the dialog is requested, even if
              // the dialog returned early because playback started.
              ScreenTracker.logAddToPlaylist("视频Cell")
            }

            2 -> {
              gospelVideo.shareUrl.share()
              ScreenTracker.logShareVideo("视频Cell")
            }
          }
          popup.dismiss()
        },
      )
    popup!!.showPopupWindow(archView)
  }

  fun onHistoryVideoMore(archView: View, gospelVideo: GospelVideo, onRemove: ((GospelVideo) -> Unit)?) {
    if (AbsVideoPlayerHelper.isPlaybackStarted) return
    val removeFromHistory = AppUtils.formatString(R.string.playlist_remove_from, AppUtils.getString(R.string.play_history))
    val titles = arrayOf(removeFromHistory, AppUtils.getString(R.string.playlist_add_to_playlist), AppUtils.getString(R.string.app_share))
    // Click handling is delegated to a separate function object that carries the video, callback,
    // helper and anchor view.
    popup = ThreeDotListPopup(archView.context, titles, itemClickListener = AddToPlayListHelperOnHistoryVideoMoreClosure(gospelVideo, onRemove, this, archView))
    popup!!.showPopupWindow(archView)
  }

  fun showAddToPlaylistDialog(
    context: Context,
    gospelVideo: GospelVideo,
    onAdded: ((Playlist, GospelVideo) -> Unit)? = null,
    onRemove: ((Playlist, GospelVideo) -> Unit)? = null,
    showRemoveBtn: Boolean = false,
  ) {
    if (AbsVideoPlayerHelper.isPlaybackStarted) {
      return
    }
    // Wide layouts use AddToPlaylistDialog2, shown through the top activity's fragment manager,
    // which must be a FragmentActivity for the cast to hold. Other layouts use AddToPlaylistDialog
    // built on the given context.
    if (AppUtils.isWideLayout()) {
      playlistDialog2 =
        AddToPlaylistDialog2(
          showRemoveBtn,
        ).apply {
          this.onAdd = onAdded
          this.onRemove = onRemove
          // The video is handed over as a lambda that returns it, not as a plain value.
          this.currentVideo = { gospelVideo }
        }
      playlistDialog2!!.showDialog(
        (ActivityUtils.getTopActivity() as FragmentActivity).supportFragmentManager,
      )
    } else {
      playlistDialog =
        AddToPlaylistDialog(
          context,
          onAdded,
          onRemove,
          showRemoveBtn,
        ).apply {
          this.currentVideo = { gospelVideo }
        }
      playlistDialog?.show()
    }
  }

  fun onPlaylistVideoMore(
    archView: View,
    playlist: Playlist,
    gospelVideo: GospelVideo,
    onAdded: ((Playlist, GospelVideo) -> Unit)?,
    onRemove: ((Playlist, GospelVideo) -> Unit)?,
  ) {
    if (AbsVideoPlayerHelper.isPlaybackStarted) {
      return
    }
    popup =
      ThreeDotListPopup(
        archView.context,
        arrayOf(
          if (playlist.isWatchLater()) {
            AppUtils.formatString(R.string.playlist_remove_from, AppUtils.getString(R.string.playlist_watch_later))
          } else {
            AppUtils.formatString(R.string.playlist_remove_from, playlist.playlistName)
          },
          AppUtils.getString(R.string.playlist_add_to_playlist),
          AppUtils.getString(R.string.app_share),
        ),
        itemClickListener = { popup, index ->
          when (index) {
            0 -> {
              // 从播放列表移除
              playlist.removeVideo(gospelVideo.videoId)
              // The playlist is saved and unused language rows are pruned before onRemove runs, so
              // the callback sees the stored state.
              Db.instance.playlistDao().save(playlist)
              Db
                .instance
                .videoIdLanDao()
                .removeIfUnused(
                  gospelVideo.videoId,
                )
              onRemove?.invoke(playlist, gospelVideo)
            }

            1 -> {
              showAddToPlaylistDialog(
                archView.context,
                gospelVideo,
                onAdded,
                onRemove,
                showRemoveBtn = true,
              )
              ScreenTracker.logAddToPlaylist("视频Cell")
            }

            2 -> {
              gospelVideo.shareUrl.share()
              ScreenTracker.logShareVideo("视频Cell")
            }
          }

          popup.dismiss()
        },
      )
    popup!!.showPopupWindow(archView)
  }

  fun showCreatePlaylistDialog(
    context: Context,
    video: GospelVideo? = null,
    playlist: Playlist? = null,
    position: String = "首页",
  ) {
    val view = LayoutInflater.from(context).inflate(R.layout.p_layout_create_playlist, null, false)!!
    val etUserInput = view.findViewById<EditText>(R.id.et_user_input)
    val tvCreate = view.findViewById<TextView>(R.id.tv_create)
    // A non-null playlist switches to edit mode: the name is prefilled, the cursor is placed at
    // its end and the button reads OK. In create mode the button starts disabled.
    var isEditMode = false
    if (playlist != null) {
      isEditMode = true
      etUserInput.text = SpannableStringBuilder(playlist.playlistName)
      etUserInput.setSelection(playlist.playlistName.length)
      view.findViewById<TextView>(R.id.tv_create).text = AppUtils.getString(R.string.app_ok)
    } else {
      tvCreate.setEnabledWithAlpha(false)
    }
    // The dialog cannot be cancelled by back or outside taps, so only the create and cancel
    // buttons close it. Both keyboard listeners are given the input field.
    dialog =
      DialogBuilder(context, R.style.p_MainColorDialogStyle)
        .run {
          setOnShowListener(ShowKeyboardListener(etUserInput))
          onDismissListener = KeyboardDismissListener(etUserInput)
          params.run {
            cancelable = false
            customView = view
          }

          show()
        }
    // The button is enabled only when the trimmed text is non-empty: "  " keeps it disabled, while
    // " a" enables it.
    etUserInput.addTextChangedListener(
      afterTextChanged = {
        val text = etUserInput.text
        tvCreate.setEnabledWithAlpha(text.trim().isNotEmpty())
      },
    )

    // The listener gets the edit flag and the playlist, so one button handles both creating and
    // renaming.
    tvCreate.setOnClickListener(
      CreatePlaylistClickListener(etUserInput, this, playlist, video, isEditMode),
    )

    view.findViewById<TextView>(R.id.tv_cancel).setOnClickListener(
      AddToPlaylistDismissListener(etUserInput, this),
    )
  }
}
