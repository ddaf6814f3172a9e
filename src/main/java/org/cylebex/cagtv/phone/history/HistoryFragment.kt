/*
 * Shows the user's play history as a list of videos. lazyLoad observes the history rows for the
 * current language. Each emission stores the rows in playHistorys and calls loadHistoryVideos,
 * which filters the ids, fetches the videos and passes them to setupRV. Retry, reconnect and the
 * delete dialog all read the stored rows, so they depend on the observer having emitted at least
 * once. The network listener registered in initViews is removed in onDestroyView.
 */
package org.cylebex.cagtv.phone.history

import android.content.DialogInterface
import android.content.res.Configuration
import android.text.TextUtils
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import app.utils.hideView
import app.utils.show
import app.utils.AppUtils
import carbon.widget.Button
import com.blankj.utilcode.util.NetworkUtils
import app.locale.LocaleHelper
import app.utils.loadPic
import kotlinx.android.synthetic.main.p_fragment_history.*
import kotlinx.android.synthetic.main.p_item_video_h.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.cylebex.arch.api.util.getVideoFromCacheOrNet
import org.cylebex.arch.app.ArchApp
import org.cylebex.arch.base.BaseListAdapter
import org.cylebex.arch.base.ViewHolder
import org.cylebex.arch.database.Db
import org.cylebex.arch.model.GospelVideo
import org.cylebex.arch.model.PlayHistory
import org.cylebex.arch.model.diffutill.GospelVideoDiffUtils2
import org.cylebex.cagtv.phone.R
import org.cylebex.cagtv.phone.addto.AddToPlayListHelper
import org.cylebex.cagtv.phone.app.MainModel
import org.cylebex.cagtv.phone.base.BaseLazyFragment
import org.cylebex.cagtv.phone.videoplayer.AbsVideoPlayerHelper

class HistoryFragment : BaseLazyFragment(), NetworkUtils.OnNetworkStatusChangedListener {

    /**
     * Holds the latest rows from the history observer; it is unset until the first emission
     * arrives.
     */
    private lateinit var playHistorys: List<PlayHistory>

    val mainModel by activityViewModels<MainModel>()
    private var deleteIcon: ImageView? = null

    /**
     * Built on first use, so activity is read when a menu is first tapped rather than when the
     * fragment is constructed.
     */
    private val addToPlayListHelper by lazy { AddToPlayListHelper(activity) }

    override fun getLayoutId(): Int {
        return R.layout.p_fragment_history
    }

    override fun initViews() {
        ll_loading.setRetryClickListener {
            // Retry passes true, which replaces the adapter instead of diffing new items into the
            // old one.
            loadHistoryVideos(true)
        }
        ll_loading.findViewById<Button>(R.id.btn_go_home).setOnClickListener {
            // Sets tab 0 on the activity-scoped model; the actual switch is left to whoever
            // observes selectedTab.
            mainModel.selectedTab.value = 0
        }
        deleteIcon = view?.findViewById(R.id.iv_toolbar_delete)
        deleteIcon?.setOnClickListener {
            AlertDialog.Builder(requireActivity()).setTitle("Delete history?")
                    .setMessage("Are you sure to delete all histories?")
                    .setPositiveButton(android.R.string.ok) { _: DialogInterface, _: Int ->
                        lifecycleScope.launch(Dispatchers.Default) {
                            Db.db.historyDao().deleteVideos(playHistorys)
                        }
                    }
                    .setNegativeButton(android.R.string.cancel, null)
                    .show()
        }

        if (AppUtils.isTablet()) {
            // Tablets get two columns; otherwise the layout's own manager stays.
            rv_history.layoutManager = GridLayoutManager(requireContext(), 2)
        }
        
        // The check avoids registering a second time when initViews runs again for a new view.
        if (!NetworkUtils.isRegisteredNetworkStatusChangedListener(this)) {
            NetworkUtils.registerNetworkStatusChangedListener(this)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Forces every visible row to be bound again after the configuration change.
        rv_history?.adapter?.notifyDataSetChanged()
    }

    override fun lazyLoad() {
        // Bound to viewLifecycleOwner, so emissions stop with the view. Each emission passes
        // false, which keeps and diffs into the current adapter.
        Db.db.historyDao().observeVideos(LocaleHelper.getLanguage()).observe(viewLifecycleOwner) {
            this.playHistorys = it
            loadHistoryVideos(false)
        }
    }

    private fun loadHistoryVideos(forceRefresh: Boolean) {
        // only ids whose digit-only form matches the app's id scheme are requested
        val videoIds = playHistorys.map { it.videoId }.filter {
            // With numericVideoIds true, "1234" is kept and "abc" is dropped; with it false, the
            // reverse.
            TextUtils.isDigitsOnly(it) == ArchApp.numericVideoIds
        }
        if (videoIds.isEmpty()) {
            // An adapter over an empty list is still installed, so old rows disappear before the
            // empty view shows.
            setupRV(emptyList(), forceRefresh)
            rv_history?.adapter?.notifyDataSetChanged()
            ll_loading?.showEmpty()
        } else {
            // The spinner shows only when nothing is on screen yet; otherwise the old rows stay
            // visible during the fetch.
            if (rv_history?.adapter == null || (rv_history?.adapter?.itemCount ?: 0) == 0) {
                ll_loading?.showLoading()
            }
            // created but never passed to the request
            val onFailure: () -> Unit = {
                ll_loading?.updateNetworkState()
            }
            videoIds.getVideoFromCacheOrNet(false) {
                // An empty result goes to the loading view's network-state display instead of
                // showing an empty list.
                if (it.isEmpty()) {
                    ll_loading?.updateNetworkState()
                } else {
                    ll_loading?.showContent()
                    setupRV(it, forceRefresh)
                }
            }
        }
    }

    private fun setupRV(it: List<GospelVideo>, update: Boolean) {
        // The new items are diffed into the current adapter unless none exists or a refresh was
        // asked for; a refresh always builds a new adapter.
        if (rv_history?.adapter != null && !update) {
            (rv_history.adapter as BaseListAdapter<GospelVideo>).setItems(it)
        } else {
            rv_history?.adapter = object : BaseListAdapter<GospelVideo>(
                    GospelVideoDiffUtils2()
                    ) {
                init {
                    addItems(it)
                }
                override fun getLayoutId(): Int {
                    return R.layout.p_item_video_h
                }

                override fun bindItem(holder: ViewHolder, item: GospelVideo) {
                    if (item.progress == 0) {
                        holder.pb_video_progress.hideView()
                    } else {
                        holder.pb_video_progress.show()
                        holder.pb_video_progress.setProgress(item.getPercentProgress())
                    }
                    loadPic(holder, item)
                    holder.iv_video_more.setOnClickListener {
                        // The helper is handed a closure that removes this item from this adapter
                        // when it calls back.
                        addToPlayListHelper.onHistoryVideoMore(it, item, HistoryFragmentSetupRVOnBindClosure1x1x1(this))
                    }
                    holder.itemView.setOnClickListener {
                        AbsVideoPlayerHelper.start(item)
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        // Pairs with the registration in initViews, so a recreated view registers anew.
        NetworkUtils.unregisterNetworkStatusChangedListener(this)
        super.onDestroyView()
    }

    companion object {
        private const val DEFAULT_FLAG = 0

    }

    override fun onConnected(networkType: NetworkUtils.NetworkType?) {
        // Reconnecting reloads only after history has arrived and is non-empty, and it rebuilds
        // the adapter.
        if (this::playHistorys.isInitialized && playHistorys.isNotEmpty()) {
            loadHistoryVideos(true)
        }
    }

    override fun onDisconnected() {

    }
}
