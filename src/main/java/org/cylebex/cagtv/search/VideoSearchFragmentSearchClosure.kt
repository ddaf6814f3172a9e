/*
 * Fills a search Request with a loader and its success and error callbacks for
 * VideoSearchFragment. The loader sends the trimmed query to AppClient.service.searchVideo,
 * converting it first when the locale is Burmese. On success, the result grid is built the first
 * time it is needed. The videos are then appended to or replace fragment.videos and mDataAdapter,
 * and the result count and focus chain are updated. On error, the count is reset, and an error or
 * no-network state appears only when nothing is listed yet. All callbacks read and change the
 * fragment's shared videos, mDataAdapter, viewHolder and focusedPosition.
 */
package org.cylebex.cagtv.search

import android.os.Build
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.leanback.widget.SearchEditText

import app.utils.setNextFocusEnd
import app.utils.Singletons
import app.utils.hideView
import app.utils.isVisible
import app.utils.show
import app.utils.AppUtils

import com.blankj.utilcode.util.NetworkUtils

import app.text.convert.uni2zg

import org.cylebex.arch.api.AppClient
import org.cylebex.arch.api.util.Request
import org.cylebex.arch.model.BaseModel
import org.cylebex.arch.model.GospelVideo
import org.cylebex.arch.model.SearchModel
import org.cylebex.arch.views.LoadingLayout
import org.cylebex.cagtv.R
import org.cylebex.cagtv.views.LimitFocusInsideRelativeLayout
import org.cylebex.cagtv.views.MySearchBar

import app.utils.preload
import app.utils.toGospelVideo

/**
 * Takes the fragment whose views and lists it updates, the raw query, and loadMore, which makes a
 * result add a further page instead of replacing the current list.
 */
class VideoSearchFragmentSearchClosure(private val fragment: VideoSearchFragment, private val query: String, private val loadMore: Boolean) :
    (Request<SearchModel, BaseModel<SearchModel>>) -> Unit {
    override fun invoke(request: Request<SearchModel, BaseModel<SearchModel>>) {
        request.setLoader {
            // If the fragment has no context, run yields null and orEmpty sends an empty query; a
            // blank query is also sent as an empty string.
            AppClient.service.searchVideo(
                fragment.context?.run {
                    val text = query.trim()
                    if (TextUtils.isEmpty(text)) return@run ""
                    // From API 24 the first configured locale is used; older versions only expose
                    // the single deprecated locale field.
                    val mm = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) resources.configuration.locales[0] else resources.configuration.locale
                    if (mm.language == "my") {
                        // In a Burmese locale, text whose getZawgyiProbability is below 0.5 goes
                        // through uni2zg; text at or above 0.5, or in any other locale, is sent
                        // unchanged.
                        if (Singletons.store.getZawgyiProbability(text) < 0.5) {
                            uni2zg(text)
                        } else {
                            text
                        }
                    } else {
                        text
                    }
                }.orEmpty()
            )
        }
        request.onSuccess = {
            fragment.view?.findViewById<LoadingLayout>(R.id.loading_layout)?.showContent()
            fragment.view?.findViewById<MySearchBar>(R.id.search_bar)!!.nextFocusDownId = R.id.seach_result_fl1
            if (fragment.view?.findViewById<View>(R.id.tfl_search_history)!!.isVisible()) {
                fragment.view?.findViewById<View>(R.id.tfl_search_history)!!.hideView(true)
            }
            fragment.view?.findViewById<ProgressBar>(R.id.pb_bottom_progress)?.hideView(true)
            if (fragment.view?.findViewById<SearchResultFL>(R.id.fl_search_result_root)!!.childCount == 0) {
                val presenter = fragment.mGridPresenter
                fragment.viewHolder = presenter.onCreateViewHolder(fragment.view?.findViewById<SearchResultFL>(R.id.fl_search_result_root)!!)
                // Three columns share the width left after 152 dp; e.g. 1920 px minus 304 px (at
                // 2x density) gives 1616 / 3 = 538 px after integer division.
                val i = (AppUtils.screenWidth() - AppUtils.dpToPx(152f)) / 3
                fragment.viewHolder!!.gridView.setColumnWidth(i)
                fragment.view?.findViewById<SearchResultFL>(R.id.fl_search_result_root)!!.addView(fragment.viewHolder!!.view)
                // Binding connects mDataAdapter to the grid, so later additions to the adapter
                // appear without rebinding.
                presenter.onBindViewHolder(fragment.viewHolder, fragment.mDataAdapter)
            }
            val loadedList = mutableListOf<GospelVideo>()
            if (!it.data.isNullOrEmpty()) {
                for (bean in it.data!!) {
                    loadedList.add(bean.toGospelVideo())
                }
                preload(loadedList)
            }

            if (loadMore) {
                // Both lists grow at their ends in the same order, keeping a grid position equal
                // to its index in videos.
                fragment.videos.addAll(fragment.videos.size, loadedList)
                fragment.mDataAdapter.addAll(fragment.mDataAdapter.size(), loadedList)
            } else {
                fragment.videos.clear()
                fragment.videos.addAll(loadedList)
                // A new search moves focus back to the first item; the diff utils let setItems
                // update only the changed cards.
                fragment.focusedPosition = 0
                fragment.mDataAdapter.setItems(loadedList, fragment.mGospelVideoDiffUtils)
                fragment.view?.findViewById<View>(R.id.tv_result_count)!!.show()
            }
            fragment.view?.findViewById<TextView>(R.id.tv_result_count)!!.text =
                AppUtils.formatString(2131689475, it.total)
            if (fragment.mDataAdapter.size() != 0) {
                fragment.animateSearchBar(true)
            } else {
                fragment.view?.findViewById<LoadingLayout>(R.id.loading_layout)?.showError()
            }
            val positionToRequestFocus = fragment.focusedPosition
            if (positionToRequestFocus != -1) {
                fragment.viewHolder?.gridView?.setSelectedPositionSmooth(positionToRequestFocus)
            }
            if (fragment.mDataAdapter.size() > 0) {
                // With results, the focus chain ends at the grid and down-focus from the editor is
                // cleared; without results it leads to the retry button.
                setNextFocusEnd(R.id.seach_result_fl1, fragment.requireActivity().findViewById<ImageView>(R.id.iv_left_bar_search))
                fragment.view?.findViewById<MySearchBar>(R.id.search_bar)!!
                    .findViewById<SearchEditText>(R.id.lb_search_text_editor).setNextFocusDownId(-1)
            } else {
                setNextFocusEnd(R.id.btn_try_again, fragment.requireActivity().findViewById<ImageView>(R.id.iv_left_bar_search))
                fragment.view?.findViewById<MySearchBar>(R.id.search_bar)!!
                    .findViewById<SearchEditText>(R.id.lb_search_text_editor).setNextFocusDownId(R.id.btn_try_again)
            }
        }

        request.onError = { code: Int, _: String ->
            fragment.view?.findViewById<TextView>(R.id.tv_result_count)!!.text =
                AppUtils.formatString(2131689475, 0, fragment.context)
            if (fragment.videos.isNullOrEmpty()) {
                //增加网络异常判断
                if (NetworkUtils.isConnected()) {
                    fragment.view?.findViewById<LoadingLayout>(R.id.loading_layout)?.showError()
                    fragment.view?.findViewById<MySearchBar>(R.id.search_bar)!!.nextFocusDownId = -1
                    setNextFocusEnd(R.id.btn_try_again, fragment.requireActivity().findViewById<ImageView>(R.id.iv_left_bar_search))
                } else {
                    // When there is no connection, the no-wifi state replaces the error, and its
                    // retry button takes focus.
                    fragment.setNoWifiState(true)
                    setNextFocusEnd(View.NO_ID, fragment.requireActivity().findViewById<ImageView>(R.id.iv_left_bar_search))
                    fragment.view?.findViewById<LimitFocusInsideRelativeLayout>(R.id.fl_search_root)!!.findViewById<View>(R.id.ll_no_wifi)
                        .findViewById<Button>(R.id.btn_no_wifi_retry).requestFocus()
                }
            }
            fragment.view?.findViewById<ProgressBar>(R.id.pb_bottom_progress)?.hideView(true)
            if (fragment.view?.findViewById<View>(R.id.tfl_search_history)!!.isVisible()) {
                fragment.view?.findViewById<View>(R.id.tfl_search_history)!!.hideView(true)
            }
        }
    }
}
