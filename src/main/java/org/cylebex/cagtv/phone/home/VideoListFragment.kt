/*
 * Shows one paged video playlist whose id and title come from fragment arguments. initViews wires
 * the toolbar, night-mode styling, the load-more and retry listeners and the grid choice, then
 * starts the first load. loadData requests a page using pageToken, creates the adapter on the
 * first result, appends or replaces items and saves the next token. pageToken is shared between
 * calls, so loads must finish in order for pages to line up.
 */
package org.cylebex.cagtv.phone.home

import android.content.res.Configuration
import android.graphics.drawable.Drawable

import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.like.nightmodel.NightModelManager

import com.blankj.utilcode.R.attr
import com.scwang.smartrefresh.layout.SmartRefreshLayout

import app.utils.isNextPageToken
import app.home.listeners.VideoListBackClickListener
import app.home.listeners.VideoListLoadMoreClickListener
import app.home.listeners.VideoListRefreshListener

import app.utils.getAppContext
import app.utils.getDrawableFromAttr

import app.utils.AppUtils

import app.utils.requestVideoPlayList
import org.cylebex.arch.app.ArchApp
import org.cylebex.arch.base.BaseListAdapter
import org.cylebex.arch.model.GospelVideo
import org.cylebex.arch.model.diffutill.GospelVideoDiffUtils2
import org.cylebex.arch.views.LoadingLayout
import org.cylebex.cagtv.phone.R
import org.cylebex.cagtv.phone.base.BaseLazyFragment

class VideoListFragment : BaseLazyFragment() {
    var videoListId = ""
    /**
     * The starting token depends on ArchApp.enabled; every later value comes from the previous
     * response.
     */
    var pageToken = if (ArchApp.enabled) "1" else ""

    override fun getLayoutId() = R.layout.p_fragment_video_list

    override fun initViews() {
        videoListId = requireArguments().getString("video_list_id", "") ?: return

        // Re-styles the back icon and title color on each night-mode change, but only while the
        // view holds a toolbar.
        NightModelManager.observe(viewLifecycleOwner) { night ->
            if (view?.findViewById<Toolbar>(R.id.toolbar) != null) {
                val context = getAppContext()
                // Theme attributes are resolved separately; plain drawable ids load directly
                view?.findViewById<Toolbar>(R.id.toolbar)!!.navigationIcon =
                    if (R.drawable.p_ic_back != attr.selectableItemBackground && R.drawable.p_ic_back != attr.actionBarItemBackground) {
                        AppCompatResources.getDrawable(context, R.drawable.p_ic_back) as Drawable
                    } else {
                        context.getDrawableFromAttr(R.drawable.p_ic_back)
                    }
                view?.findViewById<Toolbar>(R.id.toolbar)!!
                    .setTitleTextColor(ContextCompat.getColor(getAppContext(), R.color.p_text1))
            }
        }

        // These lookups use !!, so initViews must run once the view exists, or it throws.
        view?.findViewById<Toolbar>(R.id.toolbar)!!.title =
            requireArguments().getString("video_list_title")
        view?.findViewById<Toolbar>(R.id.toolbar)!!
            .setNavigationOnClickListener(VideoListBackClickListener(this))

        view?.findViewById<SmartRefreshLayout>(R.id.srl_layout)!!
            .setOnLoadMoreListener(VideoListRefreshListener(this))
        view?.findViewById<LoadingLayout>(R.id.ll_loading)!!
            .setRetryClickListener(VideoListLoadMoreClickListener(this))

        // Two columns only where isPadDiffDevice is true; otherwise the RecyclerView keeps the
        // manager it already has.
        if (AppUtils.isPadDiffDevice()) {
            view?.findViewById<RecyclerView>(R.id.rv_list)!!.layoutManager =
                GridLayoutManager(requireContext(), 2)
        }

        loadData(false)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Rebinds the rows so they pick up resources for the new configuration.
        view?.findViewById<RecyclerView>(R.id.rv_list)!!.adapter?.notifyDataSetChanged()
    }

    fun loadData(loadMore: Boolean) {
        val rvList = view?.findViewById<RecyclerView>(R.id.rv_list)
        // The spinner shows only while the list is empty, so a load-more on a filled list keeps
        // its rows visible.
        if ((rvList!!.adapter?.itemCount ?: 0) == 0) {
            view?.findViewById<LoadingLayout>(R.id.ll_loading)!!.showLoading()
        }

        requestVideoPlayList(videoListId, pageToken, { model ->
            if (view == null) return@requestVideoPlayList
            view?.findViewById<LoadingLayout>(R.id.ll_loading)?.showContent()
            val list = model.list

            // The adapter is created on the first successful response, so before that itemCount
            // reads as 0.
            if (view?.findViewById<RecyclerView>(R.id.rv_list)!!.adapter == null) {
                view?.findViewById<RecyclerView>(R.id.rv_list)!!.adapter =
                    VideoListAdapter(this, GospelVideoDiffUtils2())
            }

            when {
                // A load-more appends the page; any other load, including the first, replaces the
                // list.
                loadMore -> (view?.findViewById<RecyclerView>(R.id.rv_list)!!.adapter
                        as BaseListAdapter<GospelVideo>).addItems(list)
                else -> (view?.findViewById<RecyclerView>(R.id.rv_list)!!.adapter
                        as BaseListAdapter<GospelVideo>).setItems(list)
            }
            view?.findViewById<SmartRefreshLayout>(R.id.srl_layout)!!.finishLoadMore()
            // Uses the same flag as the initial value: nextPageToken turned into a string, or
            // nextPageTokenStr with null mapped to empty.
            pageToken = when {
                ArchApp.enabled -> model.nextPageToken.toString()
                else -> model.nextPageTokenStr ?: ""
            }
            // A token that isn't a next-page token ends load-more, so scrolling sends no further
            // requests.
            if (!pageToken.isNextPageToken()) view?.findViewById<SmartRefreshLayout>(R.id.srl_layout)!!
                .finishLoadMoreWithNoMoreData()
        }) { code, _ ->
            val rvList = view?.findViewById<RecyclerView>(R.id.rv_list)
            // On failure the error state replaces the list only while it is empty; loaded rows
            // stay in place.
            if ((rvList?.adapter?.itemCount ?: 0) == 0) {
                view?.findViewById<LoadingLayout>(R.id.ll_loading)
                    ?.updateNetworkState()
            }
            // pageToken is left as it was, so a retry or the next load-more asks for the same
            // page.
            view?.findViewById<SmartRefreshLayout>(R.id.srl_layout)?.finishLoadMore()
        }
    }
}
