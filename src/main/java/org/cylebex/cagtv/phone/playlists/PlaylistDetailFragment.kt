/*
 * Shows one playlist's videos. It reads the Playlist from the arguments, sets up the list, the
 * loading/error layout and the toolbar, then observes that playlist's database row through
 * PlaylistDetailObserver. If the id is empty, setup stops early with the error view. The closures
 * and adapter in this package share state through the public fields: mPlaylist, videos (a header
 * placeholder at index 0, then the videos) and the helper.
 */
package org.cylebex.cagtv.phone.playlists

import android.content.res.Configuration
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.utils.getAppContext
import app.utils.getDrawableFromAttr
import app.utils.hide
import app.utils.AppUtils
import app.playlist.ui.PlaylistDetailBackListener
import app.playlist.ui.PlaylistDetailObserver
import app.playlist.ui.ResetStateListener
import app.playlist.ui.ToolbarMoreListener
import carbon.widget.Button
import cn.like.nightmodel.NightModelManager
import com.blankj.utilcode.R as UtilCodeR
import org.cylebex.arch.database.Db
import org.cylebex.arch.model.GospelVideo
import org.cylebex.arch.model.Playlist
import org.cylebex.arch.views.LoadingLayout
import org.cylebex.cagtv.phone.R
import org.cylebex.cagtv.phone.addto.AddToPlayListHelper
import org.cylebex.cagtv.phone.app.MainModel
import org.cylebex.cagtv.phone.base.BaseLazyFragment

class PlaylistDetailFragment : BaseLazyFragment() {
    override fun getLayoutId(): Int = R.layout.p_fragment_playlist_detail

    private val mMainModel: MainModel by activityViewModels()
    /**
     * Keeping the Lazy in a public field lets other code test isInitialized() without building the
     * helper. Building it is deferred to first use because it calls requireActivity().
     */
    @JvmField val addToPlayListHelperLazy = lazy { AddToPlayListHelper(requireActivity()) }
    val addToPlayListHelper by addToPlayListHelperLazy
    /**
     * Assigned first thing in initViews. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mPlaylist: Playlist
    private var mNeedsReload = false
    /**
     * The load closure replaces this list, and the add/remove closures point it at the adapter's
     * own list. The adapter copies it in once, when it is built.
     */
    @JvmField var videos = ArrayList<GospelVideo>()
    @JvmField var deleted = false
    override fun initViews() {
        // requireArguments throws if no bundle was set. A bundle without "playlist" falls back to
        // a default Playlist.
        mPlaylist = requireArguments().getParcelable("playlist") ?: Playlist()
        // With an empty id, no toolbar listeners or database observer are attached, so the screen
        // stays on the error view.
        if (mPlaylist.playlistId.isEmpty()) {
            view?.findViewById<LoadingLayout>(R.id.ll_loading)?.showError()
            return
        }
        if (AppUtils.isTablet()) {
            view?.findViewById<RecyclerView>(R.id.rv_list)?.let {
                // Two spans: position 0 takes 2 and every later position takes 1, so videos sit
                // two per row under the header.
                val manager = GridLayoutManager(requireContext(), 2)
                // the header row spans the whole width
                manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        return if (position == 0) manager.spanCount else 1
                    }
                }
                it.layoutManager = manager
            }
        }

        // The error view is filled in ahead of time. Its title follows the header rule (a fixed
        // string for watch later), and its count uses quantity 0, because it is shown when only
        // the header is left.
        view?.findViewById<LoadingLayout>(R.id.ll_loading)?.run {
            findViewById<TextView>(R.id.tv_error_title)?.text =
                if (mPlaylist.isWatchLater()) AppUtils.getString(R.string.playlist_watch_later) else mPlaylist.playlistName
            findViewById<TextView>(R.id.tv_error_video_count)?.text =
                AppUtils.getQuantityString(R.plurals.number_of_video, 0)
            findViewById<Button>(R.id.btn_go_home).setOnClickListener(ResetStateListener(this@PlaylistDetailFragment))
        }
        // The watch-later list gets no more menu at all.
        if (mPlaylist.isWatchLater()) {
            requireView().findViewById<View>(R.id.iv_toolbar_more).hide()
        } else {
            requireView().findViewById<ImageView>(R.id.iv_toolbar_more)
                .setOnClickListener(ToolbarMoreListener(this))
        }
        // The callback reloads the back icon, so it follows the current night/day mode.
        NightModelManager.observe(viewLifecycleOwner) {
            view?.findViewById<Toolbar>(R.id.toolbar)?.let { toolbar ->
                val icon = R.drawable.p_ic_back
                val context = getAppContext()
                // background attributes are resolved through the theme, other ids load as drawables
                toolbar.setNavigationIcon(
                    if (icon != UtilCodeR.attr.selectableItemBackground && icon != UtilCodeR.attr.actionBarItemBackground) {
                        AppCompatResources.getDrawable(context, icon) as Drawable
                    } else {
                        context.getDrawableFromAttr(icon)
                    }
                )
            }
        }
        // The toolbar stays blank because the playlist name is shown in the list's header row.
        requireView().findViewById<Toolbar>(R.id.toolbar).setTitle("")
        requireView().findViewById<Toolbar>(R.id.toolbar)
            .setNavigationOnClickListener(PlaylistDetailBackListener(this))

        // Bound to the fragment's own lifecycle. Each emission of the playlist row is handed to
        // PlaylistDetailObserver.
        Db.getInstance().playlistDao().getPlaylist(mPlaylist.playlistId).observe(this, PlaylistDetailObserver(this))
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Rebinding every row lets items pick up resources for the new configuration. Nothing
        // happens if no adapter has been set yet.
        view?.findViewById<RecyclerView>(R.id.rv_list)?.adapter?.notifyDataSetChanged()
    }

    fun getPlaylist(): Playlist = mPlaylist

    companion object {
        const val DEFAULT_INDEX = 0
    }

}
