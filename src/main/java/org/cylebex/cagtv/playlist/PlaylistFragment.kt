/*
 * Runs the playlist screen: a side list of playlists with a Watch Later entry, plus a four-column
 * grid of the selected playlist's videos, built inside a LoadingLayout. initViews wires the
 * listeners, takes the default playlist as Watch Later and shows it, so it must run before the
 * other methods that use the views. setCurrentPlaylist splits a playlist's id string and posts a
 * task on the grid to show either the loading state or the data. A horizontal scroll container
 * slides the playlist panel away or back, and the translation of the video layout's children
 * follows that position. selectedPlaylist, focusedPosition, videoList and gridViewHolder are
 * shared by the lifecycle callbacks, check(), the inner PlaylistAdapter and the listener objects
 * built from this fragment.
 */
package org.cylebex.cagtv.playlist

import android.content.res.Configuration
import android.graphics.drawable.Drawable
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.OnItemViewClickedListener
import androidx.leanback.widget.OnItemViewSelectedListener
import androidx.leanback.widget.VerticalGridPresenter
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.locale.LocaleHelper
import app.utils.disableFocus
import app.utils.setNextFocusPair
import app.guide.GuideCondition
import app.playlist.ui2.CallbackRunnable
import app.playlist.ui2.DeletePlaylistClickListener
import app.playlist.ui2.EditTextShowListener
import app.playlist.ui2.FocusPlaylistClickListener
import app.playlist.ui2.FocusResetTask
import app.playlist.ui2.InvokeClickListener
import app.playlist.ui2.LoadingStartTask
import app.playlist.ui2.PlaylistDataCallback
import app.playlist.ui2.PlaylistEditorActionListener
import app.playlist.ui2.PlaylistFocusChangeListener
import app.playlist.ui2.PlaylistFocusListener
import app.playlist.ui2.PlaylistFocusLostListener
import app.playlist.ui2.PlaylistItemClickListener
import app.playlist.ui2.PlaylistItemFocusListener
import app.playlist.ui2.PlaylistShowDataRunnable
import app.playlist.ui2.ResetSelectionTask
import app.playlist.ui2.RestoreSelectionTask
import app.playlist.ui2.SelectedItemListener
import app.playlist.ui2.PlaylistItemClickListener2
import app.playlist.ui2.ShowPlaylistClickListener
import app.playlist.ui2.TogglePanelClickListener
import app.playlist.ui2.TouchFocusResetListener
import app.playlist.ui2.VisibleFlagObserver
import java.util.concurrent.atomic.AtomicReference
import com.blankj.utilcode.util.KeyboardUtils
import app.utils.hideView
import app.utils.setCompositeWidth
import app.utils.show
import org.cylebex.arch.base.BaseFragment
import org.cylebex.arch.base.BaseListAdapter
import org.cylebex.arch.base.ViewHolder
import org.cylebex.arch.dialog.DialogBuilder
import org.cylebex.arch.model.GospelVideo
import org.cylebex.arch.model.Playlist
import org.cylebex.arch.model.diffutill.PlaylistDiffUtil
import org.cylebex.arch.views.LoadingLayout
import org.cylebex.cagtv.R
import org.cylebex.cagtv.app.App
import org.cylebex.cagtv.app.MainActivity
import org.cylebex.cagtv.search.CardPresenterAdapter
import org.cylebex.cagtv.search.SearchVerticalGridPresenter
import org.cylebex.cagtv.views.CanSmoothScrollView
import app.utils.dp2px
import app.utils.getDimen
import app.utils.getScreenWidth
import app.utils.getStringRes
import app.utils.getMainViewModel
import app.utils.postGospelVideo

class PlaylistFragment : BaseFragment(), GuideCondition {

  /**
   * Scoped to this fragment through ViewModelProvider(this) and created on first access.
   */
  val playlistModel: PlaylistModel by lazy { ViewModelProvider(this).get(PlaylistModel::class.java) }
  @JvmField var dialogView: View? = null
  /**
   * Default delay for postDelayedAction: 1000 ms on TV, 0 ms on other devices.
   */
  val refreshDelay = if (App.getInstance().isTv()) 1000L else 0L
  /**
   * Read in onHiddenChanged: when it is true and the fragment is shown with a loaded video list,
   * progress is refreshed once and the flag is cleared.
   */
  @JvmField var needsRefresh = false

  val cardAdapter: CardPresenterAdapter by lazy(PlaylistFragmentPlayListAdapterClosure2)
  val rowAdapter: ArrayObjectAdapter by lazy(PlaylistFragmentMDataAdapterClosure2)
  val diffUtils by lazy(PlaylistFragmentMGospelVideoDiffUtilsClosure2)
  val handler: Handler by lazy(PlaylistFragmentMHandlerClosure2)
  /**
   * One shared runnable; postDelayedAction swaps its callback instead of creating new runnables.
   */
  val refreshRunnable: CallbackRunnable by lazy(PlaylistFragmentMRunnableClosure2)
  /**
   * -1 until setCurrentPlaylist resets it to 0; check() treats any value above 0 as a grid
   * selection that it can reset on TV.
   */
  @JvmField var focusedPosition = -1
  val itemSelectedListener: OnItemViewSelectedListener by lazy { SelectedItemListener(this) }

  /**
   * Null until setCurrentPlaylist first builds the grid, which is why most uses go through safe
   * calls.
   */
  @JvmField var gridViewHolder: VerticalGridPresenter.ViewHolder? = null
  val gridPresenter: SearchVerticalGridPresenter by lazy {
    SearchVerticalGridPresenter().apply {
      // Four columns, matching the column width that setCurrentPlaylist computes as (screen width
      // - 152dp) / 4.
      numberOfColumns = 4
      onItemViewSelectedListener = itemSelectedListener
      // Reading itemClickedListener here initializes that lazy value, even though it is declared
      // further down.
      onItemViewClickedListener = itemClickedListener
    }
  }

  @JvmField var currentVideo: GospelVideo? = null
  var watchLaterPlaylist: Playlist? = null
  @JvmField var selectedPlaylist: Playlist? = null
  var videoList: List<GospelVideo>? = null
  /**
   * bindItem requests focus on the row whose playlistId matches, then clears this field so focus
   * is requested only once.
   */
  var pendingFocusPlaylist: Playlist? = null
  /**
   * True only when the last scroll event moved downward (dy > 0); a zero or upward delta sets it
   * back to false.
   */
  var isScrolling = false

  override fun initViews() {
    view!!.findViewById<CanSmoothScrollView>(R.id.rl_playlist_root)
      .maxScroll = getDimen(context, 2131100468).toInt()
    view!!.findViewById<RecyclerView>(R.id.rv_playlist).addOnScrollListener(object : RecyclerView.OnScrollListener() {
      override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        isScrolling = dy > 0
      }
    })

    // On touch devices Watch Later cannot take focus and both backgrounds are replaced.
    if (!App.getInstance().isTv()) {
      view!!.findViewById<TextView>(R.id.tv_watch_later).background = resources.getDrawable(2131165288)
      view!!.findViewById<TextView>(R.id.tv_watch_later).isFocusable = false
      view!!.findViewById<TextView>(R.id.tv_watch_later).isFocusableInTouchMode = false
      view!!.findViewById<LinearLayout>(R.id.ll_playlist).background = context!!.getDrawable(2131165287)
    }

    view!!.findViewById<RecyclerView>(R.id.rv_playlist)
      .addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
        override fun onChildViewDetachedFromWindow(view: View) {
          // Only a focused child counts, and only during a downward scroll; an upward scroll
          // leaves focus alone.
          if (view.isFocused && isScrolling) {
            // A focused playlist item is leaving the screen while scrolling down,
            // so focus moves to the Watch Later button
            this@PlaylistFragment.view?.findViewById<TextView>(R.id.tv_watch_later)?.requestFocus()
          }
        }

        override fun onChildViewAttachedToWindow(view: View) {}
      })

    // Observes every playlist for as long as this fragment's lifecycle lasts.
    playlistModel.playlistDao.observeAll().observe(this, PlaylistDataCallback(this))
    val playlist = playlistModel.playlistDao.getDefault()
    watchLaterPlaylist = playlist
    // The default playlist's name is replaced by a localized string before it is shown.
    playlist?.playlistName = getStringRes(2131820862, context)
    view!!.findViewById<TextView>(R.id.tv_watch_later).isSelected = true
    // selectedPlaylist is still null here, so the equality check in setCurrentPlaylist cannot
    // return early; a null default playlist makes the !! throw.
    setCurrentPlaylist(watchLaterPlaylist!!, false)
    getMainViewModel()?.privacyState?.observe(this, VisibleFlagObserver(this))

    view!!.findViewById<TextView>(R.id.tv_watch_later).onFocusChangeListener = PlaylistFocusListener(this)
    view!!.findViewById<TextView>(R.id.tv_watch_later).setOnClickListener(InvokeClickListener(this))
    // On touch devices the edit, delete and empty-state buttons lose focusability, and touching
    // the result area goes through TouchFocusResetListener.
    if (!App.getInstance().isTv()) {
      disableFocus(
        view!!.findViewById<ImageView>(R.id.iv_edit_playlist)!!,
        view!!.findViewById<ImageView>(R.id.iv_delete_playlist)!!,
        view!!.findViewById<LoadingLayout>(R.id.fl_video_list).findViewById<Button>(R.id.btn_playlist_empty)!!)
      view!!.findViewById<RelativeLayout>(R.id.ll_result)!!.setOnTouchListener(TouchFocusResetListener(this))
    }
    view?.findViewById<ImageView>(R.id.iv_edit_playlist)?.setOnClickListener(TogglePanelClickListener(this))
    view?.findViewById<ImageView>(R.id.iv_delete_playlist)?.setOnClickListener(DeletePlaylistClickListener(this))
    // These languages need a wider empty-state text
    val language = LocaleHelper.getLocale().language
    if (language == "mn" || language == "sw" || language == "zu" || language == "el") {
      val empty = view!!.findViewById<LoadingLayout>(R.id.fl_video_list)
        .findViewById<TextView>(R.id.tv_playlist_empty_text)!!
      // The width is given in dp and converted to pixels with dp2px.
      empty.setCompositeWidth(dp2px(160f))
    }
    // The empty-state button and its text are set up here; the retry button below is looked up
    // from the same LoadingLayout.
    val layout: FrameLayout = view!!.findViewById<LoadingLayout>(R.id.fl_video_list)
    layout.findViewById<Button>(R.id.btn_playlist_empty)
      ?.setOnClickListener(ShowPlaylistClickListener(this))
    layout.findViewById<TextView>(R.id.tv_playlist_empty_text)?.setText(R.string.playlist_empty_list)
    layout.findViewById<Button>(R.id.btn_playlist_empty)?.setText(R.string.playlist_go_to_home)
    val retryLayout: FrameLayout = view!!.findViewById<LoadingLayout>(R.id.fl_video_list)
    retryLayout.findViewById<Button>(R.id.btn_no_wifi_retry)
      ?.setOnClickListener(FocusPlaylistClickListener(this))

    view!!.findViewById<LoadingLayout>(R.id.fl_video_list).setFocusChangeListener(PlaylistFocusLostListener(this))

    // Focus targets for the retry and empty-state buttons
    setNextFocusPair(
      2131296917,
      2131296794,
      view!!.findViewById<LoadingLayout>(R.id.fl_video_list).findViewById<Button>(R.id.btn_no_wifi_retry),
      view!!.findViewById<LoadingLayout>(R.id.fl_video_list).findViewById<Button>(R.id.btn_playlist_empty))
    view!!.findViewById<LinearLayout>(R.id.ll_playlist).onFocusChangeListener = PlaylistFocusChangeListener(this)

    // Applies the child translation that matches the current scroll position before any user
    // scroll happens.
    scrollPlaylistPanel2()

    if (LocaleHelper.isRtl()) {
      // In RTL the result area is shifted left by the full panel dimension; Watch Later gets an
      // explicit right-focus target, and -1 (View.NO_ID) clears its left target.
      view!!.findViewById<RelativeLayout>(R.id.ll_result).translationX = -getDimen(context, 2131100468)
      view!!.findViewById<TextView>(R.id.tv_watch_later).nextFocusRightId = 2131296809
      view!!.findViewById<TextView>(R.id.tv_watch_later).nextFocusLeftId = -1
    }
  }

  override fun getLayoutId() = 2131492973

  override fun onConfigurationChanged(newConfig: Configuration) {
    super.onConfigurationChanged(newConfig)
    App.getInstance().isTv()
  }

  override fun onResume() {
    super.onResume()
    // Whether the video area held focus is captured before the refresh below runs.
    val hasFocusedChild = view!!.findViewById<LoadingLayout>(R.id.fl_video_list).focusedChild != null
    if (videoList != null) {
      if (App.getInstance().isTv()) {
        // TV refreshes progress through videoList and notifies the grid, while touch devices use
        // the card adapter's own items; both pass the "refreshProgress" payload so items can
        // update in part.
        videoList!!.postGospelVideo()
        gridViewHolder?.gridView?.adapter?.notifyItemRangeChanged(0, rowAdapter.size(), "refreshProgress")
        if (hasFocusedChild) {
          gridViewHolder?.gridView?.post(RestoreSelectionTask(this))
        }
      } else {
        val items = cardAdapter.items
        items.postGospelVideo()
        cardAdapter.notifyItemRangeChanged(0, items.size, "refreshProgress")
      }
    }
  }

  /**
   * The cases are tried in order and the first match returns true: a showing dialog, then a grid
   * selection away from the first item on TV, then a panel scrolled away from the start. Otherwise
   * it returns false.
   */
  override fun check(): Boolean {
    val attachedActivity = activity
    // The showing-dialog count applies only when the host is MainActivity; any other host counts
    // as 0 dialogs.
    if ((if (attachedActivity is MainActivity) DialogBuilder.showingCount else 0) > 0) {
      if (dialogView != null) {
        KeyboardUtils.hideSoftInput(dialogView!!)
      }
      return true
    }
    if (view!!.findViewById<LoadingLayout>(R.id.fl_video_list).focusedChild != null &&
      focusedPosition > 0 && App.getInstance().isTv()
    ) {
      // The reset is posted to the grid, so it runs after the current event finishes.
      gridViewHolder?.gridView?.post(ResetSelectionTask(this))
      return true
    }
    if (!isScrolledToStart()) {
      // Puts the grid back on item 0, scrolls the panel to the start and moves focus to the
      // playlist list.
      gridViewHolder?.gridView?.setSelectedPosition(0)
      scrollPlaylistPanel(true)
      view!!.findViewById<LinearLayout>(R.id.ll_playlist).requestFocus()
      return true
    }
    return false
  }

  fun isScrolledToStart(): Boolean {
    // Returns false when the view or the scroll container is missing.
    val scrollX = view?.findViewById<CanSmoothScrollView>(R.id.rl_playlist_root)?.scrollX ?: return false
    return scrollX == 0
  }

  /**
   * Shows or hides the edit and delete icons and changes the up-focus targets of the empty and
   * retry buttons at the same time.
   */
  fun setEditButtonsVisible(visible: Boolean) {
    if (visible) {
      view!!.findViewById<ImageView>(R.id.iv_edit_playlist).show()
      view!!.findViewById<ImageView>(R.id.iv_delete_playlist).show()
      view!!.findViewById<LoadingLayout>(R.id.fl_video_list)
        .findViewById<Button>(R.id.btn_playlist_empty).nextFocusUpId = 2131296794
      view!!.findViewById<LoadingLayout>(R.id.fl_video_list)
        .findViewById<Button>(R.id.btn_no_wifi_retry).nextFocusUpId = 2131296794
    } else {
      view!!.findViewById<ImageView>(R.id.iv_edit_playlist).hideView(true)
      view!!.findViewById<ImageView>(R.id.iv_delete_playlist).hideView(true)
      view!!.findViewById<LoadingLayout>(R.id.fl_video_list)
        .findViewById<Button>(R.id.btn_playlist_empty).nextFocusUpId = 2131296424
      view!!.findViewById<LoadingLayout>(R.id.fl_video_list)
        .findViewById<Button>(R.id.btn_no_wifi_retry).nextFocusUpId = 2131296423
    }
  }

  fun postDelayedAction(action: () -> Unit, delay: Long = refreshDelay) {
    // Removing the pending runnable first means only the latest action runs; two calls 500 ms
    // apart on TV run just the second one, 1000 ms after it was posted.
    handler.removeCallbacks(refreshRunnable)
    refreshRunnable.callback = action
    handler.postDelayed(refreshRunnable, delay)
  }

  /**
   * With content, the edit icon's down-focus depends on whether the error view is showing, and the
   * delete icon copies that target; without content both point at the same fixed target.
   */
  fun updateEditButtonFocus(hasContent: Boolean) {
    if (hasContent) {
      setNextFocusPair(2131296424, 2131296788, view?.findViewById<ImageView>(R.id.iv_edit_playlist))
      view!!.findViewById<ImageView>(R.id.iv_edit_playlist).nextFocusDownId =
        if (!view!!.findViewById<LoadingLayout>(R.id.fl_video_list).isErrorShowing()) 2131296423 else 2131296424
      view!!.findViewById<ImageView>(R.id.iv_delete_playlist).nextFocusDownId =
        view!!.findViewById<ImageView>(R.id.iv_edit_playlist).nextFocusDownId
    } else {
      setNextFocusPair(2131296773, 2131296788, view?.findViewById<ImageView>(R.id.iv_edit_playlist))
      view!!.findViewById<ImageView>(R.id.iv_edit_playlist).nextFocusDownId = 2131296773
      view!!.findViewById<ImageView>(R.id.iv_delete_playlist).nextFocusDownId = 2131296773
    }
  }

  /**
   * If the dimension is 300 px in LTR, toStart gives scrollX 0 and a child shift of -150;
   * otherwise it gives scrollX 300 and a shift of 0. In RTL the signs flip.
   */
  fun scrollPlaylistPanel(toStart: Boolean) {
    val targetScrollX = if (toStart) {
      0
    } else {
      getDimen(context, 2131100468).toInt() * (if (LocaleHelper.isRtl()) -1 else 1)
    }
    if (view?.findViewById<View>(R.id.fl_video_list) != null) {
      val translation = if (!toStart) {
        0f
      } else {
        getDimen(context, 2131100468) / 2 * (if (LocaleHelper.isRtl()) 1 else -1)
      }
      view!!.findViewById<LoadingLayout>(R.id.fl_video_list).translateChildren(translation, true)
    }
    if (view?.findViewById<View>(R.id.rl_playlist_root) != null) {
      // smoothScrollTo is skipped when the container is already at the target.
      if (view!!.findViewById<CanSmoothScrollView>(R.id.rl_playlist_root).scrollX != targetScrollX) {
        view!!.findViewById<CanSmoothScrollView>(R.id.rl_playlist_root).smoothScrollTo(targetScrollX)
      }
    }
  }

  fun setCurrentPlaylist(playlist: Playlist, force: Boolean = false) {
    // Same-playlist checks use equals and are skipped when force is true.
    if (selectedPlaylist == playlist && !force) return
    focusedPosition = 0
    // This reference is handed to PlaylistShowDataRunnable, which reads the ids when the posted
    // task runs.
    val videoIds = AtomicReference<List<String>?>()
    // Id strings of length 0 or 1 give an empty list; "a|b|c" gives [a, b, c], which is then
    // stored reversed as [c, b, a].
    val ids = if (playlist.videoIds.length > 1) {
      playlist.videoIds.split("|")
    } else {
      emptyList()
    }
    videoIds.set(ids)
    videoIds.set(ids.reversed())
    // The grid is created and bound only while the layout holds fewer than four children; adding
    // its view raises that count.
    if (view!!.findViewById<LoadingLayout>(R.id.fl_video_list).childCount < 4) {
      val presenter: VerticalGridPresenter = gridPresenter
      gridViewHolder = presenter.onCreateViewHolder(view!!.findViewById<LoadingLayout>(R.id.fl_video_list))
      val screenWidth = getScreenWidth()
      // For example, 1920 px at density 1 gives (1920 - 152) / 4 = 442 px per column.
      gridViewHolder!!.gridView.setColumnWidth((screenWidth - dp2px(152f)) / 4)
      val layout: FrameLayout = view!!.findViewById<LoadingLayout>(R.id.fl_video_list)
      layout.addView(gridViewHolder!!.view)
      gridPresenter.onBindViewHolder(gridViewHolder!!, rowAdapter)
    }
    // Both branches clear rowAdapter first. An empty list also drops videoList and posts
    // LoadingStartTask, and nothing is posted when gridViewHolder is null.
    if (videoIds.get()!!.isEmpty()) {
      videoList = null
      rowAdapter.clear()
      gridViewHolder?.gridView?.post(LoadingStartTask(this))
    } else {
      rowAdapter.clear()
      gridViewHolder?.gridView?.post(PlaylistShowDataRunnable(this, videoIds))
    }
    view!!.findViewById<TextView>(R.id.tv_current_playlist_title).text = playlist.playlistName
    // selectedPlaylist is set last, so the early-return check at the top compares against the
    // previous playlist until this point.
    selectedPlaylist = playlist
  }

  /**
   * Sets the translation at once, with no animation, using the same rule as scrollPlaylistPanel:
   * half the dimension at the start, 0 otherwise.
   */
  fun scrollPlaylistPanel2() {
    if (view?.findViewById<View>(R.id.fl_video_list) == null) return
    view!!.findViewById<LoadingLayout>(R.id.fl_video_list).setChildTranslationX(
      if (!isScrolledToStart()) {
        0f
      } else {
        getDimen(context, 2131100468).div(2) * (if (LocaleHelper.isRtl()) 1 else -1)
      })
  }

  fun showEditPlaylistDialog(isEdit: Boolean) {
    // In edit mode nothing opens without a selection, or when the selection is the create entry or
    // Watch Later; isEdit false opens the same dialog to create a playlist.
    if (isEdit) {
      if (selectedPlaylist == null) return
      if (selectedPlaylist!!.isCreatePlaylist()) return
      if (selectedPlaylist!!.isWatchLater()) return
    }
    // Kept in dialogView so check() can hide the soft keyboard from it while the dialog is
    // showing.
    dialogView = LayoutInflater.from(activity).inflate(2131493010, null, false)
    val dialogBuilder = DialogBuilder(activity!!).apply {
      // Some languages need a wider dialog
      width = dp2px(if (when (LocaleHelper.getLanguageCode()) {
          "pt", "vi", "fr", "es", "my", "fil", "id" -> true
          else -> false
        }) 600f else 400f)
      setOnShowListener(EditTextShowListener(this@PlaylistFragment))
    }
    val dialog: AlertDialog = dialogBuilder.create()
    // Only edit mode pre-fills the current name; the editor action listener receives the mode and
    // the dialog.
    if (isEdit) dialogView!!.findViewById<EditText>(R.id.et_user_input).setText(selectedPlaylist!!.playlistName)
    dialogView!!.findViewById<EditText>(R.id.et_user_input).setOnEditorActionListener(
      PlaylistEditorActionListener(isEdit, this, dialog))
    dialog.setView(dialogView)
    dialog.show()
  }

  override fun onHiddenChanged(hidden: Boolean) {
    super.onHiddenChanged(hidden)
    // The translation is re-applied only after the view exists; the progress refresh below also
    // needs needsRefresh and a loaded videoList.
    if (isViewCreated && !hidden) scrollPlaylistPanel2()
    if (!hidden) {
      videoList?.let {
        if (needsRefresh) {
          it.postGospelVideo()
          if (App.getInstance().isTv()) gridViewHolder?.gridView?.adapter?.notifyItemRangeChanged(
            0, rowAdapter.size(), "refreshProgress")
          else cardAdapter.notifyItemRangeChanged(0, rowAdapter.size(), "refreshProgress")
          needsRefresh = false
        }
      }
    }
  }

  fun scheduleLayoutUpdate() {
    // Posted to the video layout, so FocusResetTask runs after the current layout and event
    // processing.
    view!!.findViewById<LoadingLayout>(R.id.fl_video_list).post(FocusResetTask(this))
  }

  companion object {
    const val DEFAULT_VALUE = 0
  }

  /**
   * Selects Watch Later in the UI, clears the list adapter's selection when an adapter is
   * attached, switches the grid to Watch Later and hides the edit buttons.
   */
  @JvmField var onWatchLaterSelected: () -> Unit = {
    view!!.findViewById<TextView>(R.id.tv_watch_later).isSelected = true
    if (view!!.findViewById<RecyclerView>(R.id.rv_playlist).adapter != null) {
      (view!!.findViewById<RecyclerView>(R.id.rv_playlist).adapter as PlaylistAdapter).clearSelection()
    }
    setCurrentPlaylist(watchLaterPlaylist!!, false)
    setEditButtonsVisible(false)
  }

  val itemClickedListener: OnItemViewClickedListener by lazy {
    PlaylistItemClickListener2(this)
  }

  /**
   * Tracks a single selected row through selectedPosition, where -1 means no row is selected.
   */
  inner class PlaylistAdapter : BaseListAdapter<Playlist>(PlaylistDiffUtil()) {
    var selectedPosition = -1
    var checkIcon: Drawable? = null
    var isRtl = false

    init {
      val drawable = ContextCompat.getDrawable(this@PlaylistFragment.context!!, 2131165399)
      checkIcon = drawable
      // Bounds are set to 16dp square because setCompoundDrawablesRelative draws using the
      // drawable's own bounds.
      drawable?.setBounds(0, 0, dp2px(16f), dp2px(16f))
      isRtl = LocaleHelper.isRtl()
    }

    /**
     * Reads the items from the RecyclerView's current adapter. TV redraws only the old row, while
     * touch redraws every row; selectedPosition returns to -1 even when it was out of range.
     */
    fun clearSelection() {
      if (selectedPosition != -1) {
        val adapter = view!!.findViewById<RecyclerView>(R.id.rv_playlist).adapter as BaseListAdapter<Playlist>
        val playlists = adapter.items
        if (selectedPosition >= 0 && selectedPosition < playlists.size) {
          playlists[selectedPosition].isSelected = false
          if (App.getInstance().isTv()) {
            view!!.findViewById<RecyclerView>(R.id.rv_playlist).adapter?.notifyItemChanged(selectedPosition)
          }
        }
        if (!App.getInstance().isTv()) {
          view!!.findViewById<RecyclerView>(R.id.rv_playlist).adapter?.notifyDataSetChanged()
        }
        selectedPosition = -1
      }
    }

    /**
     * Clicking the selected row again does nothing; otherwise the old selection and Watch Later
     * are cleared before the new row becomes the current playlist.
     */
    fun selectItem(view: View, item: Playlist, position: Int) {
      if (selectedPosition == position) return
      clearSelection()
      if (this@PlaylistFragment.view!!.findViewById<TextView>(R.id.tv_watch_later).isSelected) {
        this@PlaylistFragment.view!!.findViewById<TextView>(R.id.tv_watch_later).isSelected = false
      }
      view.isSelected = true
      item.isSelected = true
      selectedPosition = position
      setCurrentPlaylist(item)
      setEditButtonsVisible(true)
    }

    override fun getLayoutId() = 2131492998

    override fun bindItem(holder: ViewHolder, item: Playlist) {
      holder.containerView?.findViewById<TextView>(R.id.tv_playlist_title)!!.text = item.playlistName
      // The create entry gets the icon and every other row clears it, so reused rows do not keep
      // it; on touch devices the create entry also loses focusability.
      if (item.isCreatePlaylist()) {
        holder.containerView?.findViewById<TextView>(R.id.tv_playlist_title)!!
          .setCompoundDrawablesRelative(checkIcon, null, null, null)
        if (!App.getInstance().isTv()) disableFocus(holder.itemView)
      } else {
        holder.containerView?.findViewById<TextView>(R.id.tv_playlist_title)!!
          .setCompoundDrawablesRelative(null, null, null, null)
      }
      // The focus target is placed on the side that faces Watch Later for the layout direction.
      if (isRtl) holder.itemView.nextFocusRightId = 2131296809
      else holder.itemView.nextFocusLeftId = 2131296809
      val view = holder.itemView
      view.setOnFocusChangeListener(
        PlaylistItemFocusListener(this@PlaylistFragment, item, holder, this))
      // The row's selected state comes from the item, so selection survives rebinding.
      holder.itemView.isSelected = item.isSelected
      holder.itemView.setOnClickListener(
        PlaylistItemClickListener(item, this@PlaylistFragment, holder, this))

      if (pendingFocusPlaylist != null && item.playlistId == pendingFocusPlaylist!!.playlistId) {
        holder.itemView.requestFocus()
        pendingFocusPlaylist = null
      }
    }
  }
}
