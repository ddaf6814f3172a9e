/*
 * Shows the playlists for the current API language, with a Watch Later entry kept at index 0 whose
 * header shows a horizontal preview of the first previewCount videos. lazyLoad creates and inserts
 * the Watch Later playlist and subscribes observers to it and to the language's playlists.
 * loadWatchLaterVideos fetches the videos, and refreshWatchLaterEntry then inserts, removes or
 * rebinds that entry. The shared state is watchLater, videos and headViewHolder, which
 * bindWatchLater reads, and lazyLoad must set watchLater before onResume reads it.
 */
package org.cylebex.cagtv.phone.playlists

import android.content.res.Configuration
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.dao.createWatchLater
import app.utils.bindVideo
import app.listener.BackHandler
import app.locale.LocaleHelper
import app.utils.setViewWidth
import app.playlist.ui.AddToPlaylistButtonListener
import app.playlist.ui.OpenPlaylistDetailListener
import app.playlist.ui.PlayPlaylistsVideoListener
import app.playlist.ui.PlaylistsBackStackListener
import app.playlist.ui.PlaylistsObserver
import app.playlist.ui.PlaylistsScrollResetTask
import app.playlist.ui.ScrollPlaylistsRunnable
import app.playlist.ui.WatchLaterAddListener
import app.playlist.ui.WatchLaterObserver
import app.playlist.ui.WatchLaterScrollResetTask
import app.utils.dp
import app.utils.AppUtils
import app.utils.isTablet
import app.utils.screenWidth
import app.utils.AppHandler
import app.utils.getAppContext
import app.utils.getDrawableFromAttr
import app.utils.click
import carbon.custom.LoadingLayout
import carbon.widget.Button
import carbon.widget.ImageView
import cn.like.nightmodel.NightModelManager
import com.blankj.utilcode.R.attr
import com.blankj.utilcode.util.NetworkUtils
import kotlin.math.min
import org.cylebex.arch.api.util.getVideoFromCacheOrNet
import org.cylebex.arch.app.ArchApp
import org.cylebex.arch.base.BaseListAdapter
import org.cylebex.arch.base.BaseMultiTypeListAdapter
import org.cylebex.arch.base.ViewHolder
import org.cylebex.arch.database.Db
import org.cylebex.arch.model.GospelVideo
import org.cylebex.arch.model.Playlist
import org.cylebex.arch.model.diffutill.GospelVideoDiffUtils2
import org.cylebex.cagtv.phone.R
import org.cylebex.cagtv.phone.addto.AddToPlayListHelper
import org.cylebex.cagtv.phone.base.BaseLazyFragment

class PlaylistsFragment : BaseLazyFragment(), BackHandler, NetworkUtils.OnNetworkStatusChangedListener {

    /**
     * Set in lazyLoad; onResume and refreshWatchLaterEntry read it without an initialization
     * check, so they rely on lazyLoad having run.
     */
    lateinit var watchLater: Playlist

    /**
     * Holds every fetched Watch Later video; only the first previewCount are shown.
     */
    var videos: List<GospelVideo> = arrayListOf()

    /**
     * Every use in this class checks isInitialized first, because it is assigned elsewhere.
     */
    lateinit var headViewHolder: ViewHolder
    /**
     * Lazy so that requireActivity is not called while the fragment is being constructed and is
     * not yet attached.
     */
    @JvmField val addToPlayListHelperLazy = lazy { AddToPlayListHelper(requireActivity()) }
    /**
     * Caps the preview list and decides whether the more link shows; it is fixed when the fragment
     * is constructed.
     */
    val previewCount = if (isTablet()) 10 else 6

    /**
     * Back is consumed only when a child fragment fills rl_playlist_root, by popping it; otherwise
     * the caller handles back.
     */
    override fun isBackHandled(): Boolean {
        if (childFragmentManager.findFragmentById(R.id.rl_playlist_root) != null) {
            childFragmentManager.popBackStack()
            return true
        }
        return false
    }

    override fun getLayoutId(): Int {
        return R.layout.p_fragment_playlists
    }

    override fun initViews() {
        // The check avoids registering twice when initViews runs again for a recreated view;
        // onDestroy unregisters.
        if (!NetworkUtils.isRegisteredNetworkStatusChangedListener(this)) {
            NetworkUtils.registerNetworkStatusChangedListener(this)
        }
        // 添加播放列表
        val btnAddPlaylist = view?.findViewById<LoadingLayout>(R.id.ll_loading)!!.findViewById<Button>(R.id.btn_create_new_playlist)
        // The !! on the LoadingLayout throws if it is missing, so only the button lookup can yield
        // null here.
        if (btnAddPlaylist != null) {
            btnAddPlaylist.click(500L, AddToPlaylistButtonListener(this))
            if (!isTablet()) {
                // On phones constrainedWidth makes a wrap_content button keep within its
                // constraints instead of growing past them.
                btnAddPlaylist.layoutParams = (btnAddPlaylist.layoutParams as ConstraintLayout.LayoutParams).also { params ->
                    params.constrainedWidth = true
                }
            }
        }
        // head背景
        NightModelManager.observe(viewLifecycleOwner) { night: Boolean ->
            if (::headViewHolder.isInitialized) {
                // Before the header holder exists a theme change sets no background here.
                val headItemView = headViewHolder.itemView
                // Runs on each night mode change, so the header background follows the theme
                // without rebinding the list.
                val backgroundRes = if (night) R.drawable.p_bg_watch_later_list_night else R.drawable.p_bg_watch_later_list
                val context = getAppContext()
                // attribute ids are resolved from the theme, plain drawable ids are loaded directly
                val drawable: Drawable = if (backgroundRes != attr.selectableItemBackground && backgroundRes != attr.actionBarItemBackground) {
                    AppCompatResources.getDrawable(context, backgroundRes) as Drawable
                } else {
                    context.getDrawableFromAttr(backgroundRes)
                }
                headItemView.background = drawable
            }
        }
        // 回退栈监听
        childFragmentManager.addOnBackStackChangedListener(PlaylistsBackStackListener(this))
    }

    /**
     * Rebinding the preview list makes bindItem run again, so tablet card widths are recomputed
     * from the new screen width.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (::headViewHolder.isInitialized) {
            val headItemView = headViewHolder.itemView
            if (headItemView.isLaidOut) {
                requireView().findViewById<RecyclerView>(R.id.rv_watch_later).adapter?.notifyDataSetChanged()
            } else {
                // When the header is not laid out yet, the refresh waits until it is attached; the
                // listener removes itself so it fires only once.
                headItemView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                    override fun onViewAttachedToWindow(v: View) {
                        headItemView.removeOnAttachStateChangeListener(this)
                        requireView().findViewById<RecyclerView>(R.id.rv_watch_later).adapter?.notifyDataSetChanged()
                    }

                    override fun onViewDetachedFromWindow(v: View) {
                    }
                })
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads only when ids exist but nothing is loaded; a non-empty list is not refetched
        // here.
        if (watchLater.videoIds.isNotEmpty() && videos.isEmpty()) {
            loadWatchLaterVideos()
        }
    }

    override fun lazyLoad() {
        // The !! throws if createWatchLater returns null.
        watchLater = Db.getInstance().playlistDao().createWatchLater()!!
        val playlistDao = Db.getInstance().playlistDao()
        playlistDao.insert(
            Playlist("watch_later_${LocaleHelper.getApiLanguage2()}", "Watch Later", "", 0L, LocaleHelper.getApiLanguage2(), false)
        )
        // The playlist id is language-specific, so a language code of en gives watch_later_en; the
        // observer is tied to the fragment lifecycle, not the view's.
        playlistDao.observeOne("watch_later_${LocaleHelper.getApiLanguage2()}").observe(this, WatchLaterObserver(this))
        val playlistsAdapter = view?.findViewById<RecyclerView>(R.id.rv_playlist)?.adapter
        // Subscribes only while the list adapter is empty, so a later lazyLoad does not add a
        // second playlists observer.
        if ((playlistsAdapter?.itemCount ?: 0) <= 0) {
            Db.getInstance().playlistDao()
                .observeByPrefix(LocaleHelper.getApiLanguage2())
                .observe(this, PlaylistsObserver(this))
        }
    }

    override fun onDestroy() {
        // Pairs with the registration in initViews.
        NetworkUtils.unregisterNetworkStatusChangedListener(this)
        super.onDestroy()
    }

    fun loadWatchLaterVideos() {
        if (watchLater.videoIds.isNotEmpty()) {
            // Ids are split on the pipe and kept when their digits-only test equals
            // ArchApp.numericVideoIds: "12|ab|34" gives 12 and 34 when it is true, and ab when it
            // is false.
            val videoIds = watchLater.videoIds.split("|").filter { TextUtils.isDigitsOnly(it) == ArchApp.numericVideoIds }.toList()
            val failureCallback = PlaylistsFragmentLoadWatchLaterVideosClosure2
            // The callback replaces videos with the fetched list and refreshes the header.
            videoIds.getVideoFromCacheOrNet(true) { list: List<GospelVideo> ->
                videos = list
                refreshWatchLaterEntry()
            }
        } else {
            // An empty playlist clears the videos, so the refresh can remove the entry.
            videos = arrayListOf()
            refreshWatchLaterEntry()
        }
    }

    override fun onConnected(networkType: NetworkUtils.NetworkType?) {
        // The callback can arrive before lazyLoad, hence the initialization check; an empty
        // playlist is not reloaded.
        if (::watchLater.isInitialized &&
            watchLater.videoCount() > 0
        ) {
            loadWatchLaterVideos()
        }
    }

    /**
     * Keeps index 0 in sync with the playlist. Adapter empty: nothing. Videos present and index 0
     * is Watch Later: rebind the header. Videos present otherwise: insert it at 0. No videos and
     * index 0 is Watch Later: remove it. No videos otherwise: nothing.
     */
    fun refreshWatchLaterEntry() {
        val playlistRvAdapter = view?.findViewById<RecyclerView>(R.id.rv_playlist)?.adapter
        val playlistSize = playlistRvAdapter?.itemCount ?: 0
        // With no rows loaded there is no position 0 to compare against.
        if (playlistSize <= 0) {
            return
        }
        // Unchecked cast; the adapter must be a BaseMultiTypeListAdapter of Playlist.
        val playlist = (playlistRvAdapter as BaseMultiTypeListAdapter<Playlist>).items[0]
        if (watchLater.videoCount() > 0) {
            if (playlist.isWatchLater()) {
                if (::headViewHolder.isInitialized) {
                    val headItemView = headViewHolder.itemView
                    // An unlaid header binds once it is attached, through a self-removing
                    // listener.
                    if (headItemView.isLaidOut) {
                        bindWatchLater(this, headViewHolder, watchLater)
                    } else {
                        headItemView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                            override fun onViewAttachedToWindow(v: View) {
                                headItemView.removeOnAttachStateChangeListener(this)
                                bindWatchLater(this@PlaylistsFragment, headViewHolder, watchLater)
                            }

                            override fun onViewDetachedFromWindow(v: View) {
                            }
                        })
                    }
                }
            } else {
                (requireView().findViewById<RecyclerView>(R.id.rv_playlist).adapter as BaseMultiTypeListAdapter<Playlist>).items.add(0, watchLater)
                requireView().findViewById<RecyclerView>(R.id.rv_playlist).adapter?.notifyItemInserted(0)
                // The scroll reset is posted 350 ms after the insert is notified.
                requireView().findViewById<ViewGroup>(R.id.rv_playlist)?.postDelayed(PlaylistsScrollResetTask(this@PlaylistsFragment), 350)
            }
        } else {
            if (playlist.isWatchLater()) {
                (requireView().findViewById<RecyclerView>(R.id.rv_playlist).adapter as BaseMultiTypeListAdapter<Playlist>).items.removeAt(0)
                requireView().findViewById<RecyclerView>(R.id.rv_playlist).adapter?.notifyItemRemoved(0)
                // The same 350 ms delay follows the removal, with a different scroll task.
                requireView().findViewById<ViewGroup>(R.id.rv_playlist)?.postDelayed(ScrollPlaylistsRunnable(this@PlaylistsFragment), 350)
            }
        }
    }

    /**
     * Losing the network changes nothing; the last loaded videos stay on screen.
     */
    override fun onDisconnected() {
    }

    /**
     * Throws if read before lazyLoad has set watchLater.
     */
    fun getWatchLaterPlaylist(): Playlist = watchLater

    companion object {

        /**
         * Static, so code outside the fragment can rebind the header. The count text uses the
         * playlist argument, while the more link compares the fragment's watchLater with
         * previewCount: 8 videos on a phone show it, and 6 hide it.
         */
        @JvmStatic
        fun bindWatchLater(
            playlistsFragment: PlaylistsFragment,
            holder: ViewHolder,
            playlist: Playlist
        ) {
            holder.containerView!!.findViewById<TextView>(R.id.tv_watch_later_count)!!.text =
                AppUtils.getQuantityString(R.plurals.number_of_video, playlist.videoCount(), playlistsFragment.requireContext())

            holder.containerView!!.findViewById<View>(R.id.tv_watch_later_more)!!.visibility =
                if (playlistsFragment.watchLater.videoCount() > playlistsFragment.previewCount) View.VISIBLE else View.GONE
            holder.containerView!!.findViewById<TextView>(R.id.tv_watch_later_more)!!.setOnClickListener(OpenPlaylistDetailListener(playlistsFragment))

            // 加载视频列表
            val rvWatchLater = holder.containerView!!.findViewById<RecyclerView>(R.id.rv_watch_later)!!
            // The adapter is built once; later calls only replace its items and post a scroll
            // reset 500 ms later.
            if (rvWatchLater.adapter == null) {
                rvWatchLater.adapter = object : BaseListAdapter<GospelVideo>(GospelVideoDiffUtils2()) {

                    init {
                        // Takes the first min(size, previewCount) videos: 4 videos on a phone give
                        // 4, and 15 give 6.
                        addItems(playlistsFragment.videos.subList(0, min(playlistsFragment.videos.size, playlistsFragment.previewCount)))
                    }

                    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
                        val holder = super.onCreateViewHolder(parent, viewType)
                        if (isTablet()) { // tablet
                            dp(10f).run {
                                holder.itemView.setPadding(this, this, this, this)
                            }
                        } else {
                            // Two cards span the screen less 32dp: with a 1080 px screen at
                            // density 3, each card is (1080 - 96) / 2 = 492 px wide.
                            holder.itemView.setViewWidth((screenWidth() - dp(32f)) / 2)
                            dp(6f).run {
                                holder.itemView.setPadding(this, this, this, this)
                            }
                        }
                        return holder
                    }

                    override fun getLayoutId(): Int {
                        return R.layout.p_item_video
                    }

                    override fun bindItem(holder: ViewHolder, item: GospelVideo) {
                        if (isTablet()) { // tablet
                            // Set on every bind, so a configuration change picks up the new width:
                            // with a 1600 px screen at density 2, each card is 400 + 40 = 440 px.
                            holder.itemView.setViewWidth((screenWidth() * 0.25).toInt() + dp(20f))
                        }
                        // 更新视频信息
                        holder.bindVideo(item, 0)
                        // 点击视频播放
                        holder.itemView.setOnClickListener(PlayPlaylistsVideoListener(item, playlistsFragment))
                        // The more icon on each card gets a WatchLaterAddListener for that video.
                        holder.containerView!!.findViewById<ImageView>(R.id.iv_video_more)!!.setOnClickListener(WatchLaterAddListener(playlistsFragment, item))
                    }
                }
            } else {
                (rvWatchLater.adapter as BaseListAdapter<GospelVideo>).setItems(playlistsFragment.videos.subList(0, min(playlistsFragment.videos.size, playlistsFragment.previewCount)))
                AppHandler.handler.postDelayed(WatchLaterScrollResetTask(holder), 500L)
            }
        }
    }
}
