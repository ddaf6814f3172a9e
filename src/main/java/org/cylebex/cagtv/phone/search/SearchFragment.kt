/*
 * Runs the video search screen: submitting text in the search view calls searchVideos, which
 * starts one cancellable videoSearchRequest with the stored page token and channel id. On a first
 * page it builds a new adapter whose item 0 is a header showing the result count, and on later
 * pages it appends videos to that adapter. query, pendingQuery, nextPageToken and resultCount are
 * shared between the listeners and the request callbacks, and the load-more listener fetches
 * following pages through nextPageToken.
 */
package org.cylebex.cagtv.phone.search

import android.content.res.Configuration
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.locale.LocaleHelper
import app.utils.isNotBlankText
import app.dialogs.ScreenTracker
import app.search.listeners.PlayVideoClickListener
import app.search.listeners.SearchClickListener
import app.search.listeners.SearchFocusListener
import app.search.listeners.SearchQueryListener
import app.search.listeners.SearchRefreshListener
import cn.like.nightmodel.NightModelManager
import com.blankj.utilcode.util.PreferencesDelegate
import com.lapism.searchview.SearchView
import kotlinx.android.synthetic.main.p_fragment_search.*
import kotlinx.android.synthetic.main.p_item_search_header.*
import kotlinx.coroutines.Job
import app.utils.getAppContext
import app.utils.hide
import app.utils.show
import app.utils.videoSearchRequest
import org.cylebex.arch.app.ArchApp
import org.cylebex.arch.base.BaseMultiTypeListAdapter
import org.cylebex.arch.base.ViewHolder
import org.cylebex.arch.model.GospelVideo
import org.cylebex.arch.model.diffutill.GospelVideoDiffUtils2
import org.cylebex.cagtv.phone.R
import org.cylebex.cagtv.phone.base.BaseLazyFragment
import app.utils.bindVideo
import app.utils.dpToPx
import app.utils.isNightMode
import app.utils.resColor
import app.utils.resDrawable
import app.utils.resQuantityString
import app.utils.resString

class SearchFragment : BaseLazyFragment() {

    override fun getLayoutId() = R.layout.p_fragment_search

    /**
     * The request in flight; it is cancelled before a new one starts and when the view is
     * destroyed, so a late result does not reach old views.
     */
    private var searchJob: Job? = null

    /**
     * Count of video rows without the header; the header row reads it whenever it is bound.
     */
    private var resultCount = 0

    /**
     * The preference key joins a prefix with the API language, so each language keeps its own
     * channel id, with an empty default.
     */
    private var channelId: String
            by PreferencesDelegate(
                "youtubeChannelId" + LocaleHelper.instance.getApiLanguage2(),
                ""
            )

    /**
     * Last accepted query; searchVideos compares against it to skip repeated submits.
     */
    var query = ""

    override fun initViews() {
        /************初始化视图************/
        search_view.setHint(R.string.search_search_hint.resString())
        // The placeholder count in the loading layout starts at the zero form of the plural.
        ll_loading.findViewById<TextView>(R.id.tv_result_0).text =
            resQuantityString(R.plurals.search_result_counts, 0)
        /************初始化监听器************/
        ll_loading.setRetryClickListener(SearchClickListener(this@SearchFragment))
        srl_layout.setOnLoadMoreListener(SearchRefreshListener(this@SearchFragment))
        search_view.setOnMenuClickListener(SearchQueryListener(this@SearchFragment))
        // Submitting starts a search (null becomes empty), while typing only records the text in
        // pendingQuery.
        search_view.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                searchVideos(query ?: "")
                return true
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                pendingQuery = newText ?: ""
                return true
            }
        })
        search_view.setOnOpenCloseListener(object : SearchView.OnOpenCloseListener {
            override fun onClose(): Boolean {
                // If the box still holds the last searched text, the results stay and the loading
                // layout is shown again; otherwise paging and the list are cleared and query is
                // emptied, so submitting that text later is not skipped as a duplicate.
                if (query == pendingQuery) {
                    ll_loading?.show()
                } else {
                    nextPageToken = ""
                    if (rv_search_result?.adapter != null){
                        rv_search_result.adapter = null
                    }
                    query = ""
                }
                return false
            }

            override fun onOpen(): Boolean {
                ll_loading?.hide()
                return true
            }
        })
        search_view.setmFocusChangeListener(SearchFocusListener(this@SearchFragment))
        /************夜间模式监听************/
        NightModelManager.observe(viewLifecycleOwner) {
            run {
                search_view.setBackgroundColor(ContextCompat.getColor(getAppContext(), R.color.p_toolbar))
                val secondTextColor = resColor(R.color.p_text2, context)
                val mainTextColor = resColor(R.color.p_text1, context)
                search_view.apply {
                    setIconColor(mainTextColor)
                    setTextColor(mainTextColor)
                    setTextHighlightColor(resColor(R.color.p_mainColor, context))
                    setClearHistoryTextColor(mainTextColor)
                    setHintColor(secondTextColor)
                    setDividerHeight(dpToPx(if (isNightMode()) 0.5f else 5.0f))
                    setDivider(resDrawable(R.drawable.search_shadow, this@SearchFragment.context))
                    setItemIconColor(secondTextColor)
                    adapter?.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * A repeated query returns at once unless loadMore or forceRefresh is set; for example,
     * submitting "a" twice does nothing the second time. A new or empty query resets the token and
     * removes the adapter, and an empty query then stops before any request.
     */
    fun searchVideos(query: String, loadMore: Boolean = false, forceRefresh: Boolean = false) {
        if (rv_search_result == null) {
            return
        }
        if (this.query == query && !loadMore && !forceRefresh) {
            return
        }
        if (this.query != query || query == "") {
            // 如果是全新的查询，则刷新
            nextPageToken = ""
            if (rv_search_result?.adapter != null){
                rv_search_result.adapter = null
            }
        }
        this.query = query
        if (this.query.isEmpty()) {
            return
        }
        ScreenTracker.logSearch(this.query)
        // Only one request runs at a time: the previous one is cancelled before the new job is
        // stored.
        searchJob?.cancel()
        // The full loading view is only for first pages; load-more progress shows in the refresh
        // layout footer.
        if (!loadMore) {
            ll_loading.showLoading()
        }
        searchJob = videoSearchRequest(
            viewLifecycleOwner,
            query,
            nextPageToken ?: "",
            channelId,
            {
                run {
                    ll_loading?.showContent()
                    // An empty page shows the network state only when it was a first page and
                    // nothing is on screen.
                    if (it.list.isNullOrEmpty()) {
                        if (!loadMore && (rv_search_result?.adapter?.itemCount ?: 0) == 0) {
                            ll_loading?.updateNetworkState()
                        }
                    } else {
                        val videos = it.list
                        if (loadMore) {
                            val adapter = rv_search_result.adapter as BaseMultiTypeListAdapter<GospelVideo>
                            // itemCount includes the header, so it is taken off once: header plus
                            // 10 videos is 11 items, and 10 more give 11 + 10 - 1 = 20. Item 0 is
                            // then rebound to show the new count.
                            resultCount = adapter.itemCount + videos.size - 1
                            adapter.addItems(videos)
                            adapter.notifyItemChanged(0)
                        } else {
                            // resultCount is taken before the header is inserted at index 0, so it
                            // counts only videos.
                            resultCount = videos.size
                            (videos as MutableList<GospelVideo>).add(
                                0,
                                GospelVideo(
                                    "search_result_header",
                                    resQuantityString(R.plurals.search_result_counts, videos.size)
                                )
                            )
                            rv_search_result.setAdapter(
                                object : BaseMultiTypeListAdapter<GospelVideo>(
                                    GospelVideoDiffUtils2(),
                                    R.layout.p_item_search_header,
                                    R.layout.p_item_video_search
                                ) {
                                    init {
                                        setItems(videos)
                                    }

                                    // Position 0 is the header row and every other position is a
                                    // video row.
                                    override fun getItemViewType(position: Int) = if (position == 0) 0 else 1
                                    // All binding is done here, which is why bindItem is left
                                    // empty.
                                    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
                                        super.onBindViewHolder(holder, position)
                                        val video = items[position]
                                        if (position == 0) {
                                            holder.tv_result_count.text =
                                                resQuantityString(
                                                    R.plurals.search_result_counts,
                                                    resultCount
                                                )
                                        } else {
                                            holder.bindVideo(video)
                                            holder.itemView.setOnClickListener(
                                                PlayVideoClickListener(video)
                                            )
                                        }
                                    }

                                    override fun bindItem(holder: ViewHolder, item: GospelVideo) {
                                    }
                                }
                            )
                        }
                    }
                    // The own API gives a token that is turned into text; the other source gives a
                    // string or null, which becomes empty.
                    nextPageToken = if (ArchApp.useOwnApi) {
                        it.nextPageToken.toString()
                    } else {
                        it.nextPageTokenStr ?: ""
                    }
                    srl_layout?.finishLoadMore()
                    // A blank token means no further pages, so load-more is switched off.
                    if (!nextPageToken!!.isNotBlankText()) {
                        srl_layout?.finishLoadMoreWithNoMoreData()
                    }
                }
            },
            { _, _ ->
                if ((rv_search_result?.adapter?.itemCount ?: 0) == 0) {
                    ll_loading?.updateNetworkState()
                } else {
                    ll_loading?.showContent()
                }
                srl_layout?.finishLoadMore()
            }
        )
    }

    /**
     * The starting token is "1" with the own API and empty otherwise.
     */
    private var nextPageToken: String? = if (ArchApp.useOwnApi) "1" else ""

    /**
     * Text currently in the search box, updated on every change and compared with query when the
     * view closes.
     */
    var pendingQuery = ""

    /**
     * Both adapters rebind so their rows take resources for the new configuration.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        search_view.adapter?.notifyDataSetChanged()
        rv_search_result.adapter?.notifyDataSetChanged()
    }

    override fun onDestroyView() {
        // The request is cancelled before the views go away, and lazyLoaded is cleared after super
        // returns.
        searchJob?.cancel()
        super.onDestroyView()
        lazyLoaded = false
    }
}
