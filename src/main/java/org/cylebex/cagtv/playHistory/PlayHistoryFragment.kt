/*
 * Shows the play history as a grid of video cards inside a layout that switches between loading,
 * empty, error and content states. initViews wires focus and the layout's buttons, and subscribes
 * to the stored play-history video IDs through PlayHistoryDataObserver. loadGospelData turns the
 * current videoIds into GospelVideo items, pushes them into mDataAdapter and switches the layout
 * state to match. Selection, clicks and posted work are handled by classes that receive this
 * fragment itself, and the state they can reach is exposed as public fields. check returns true
 * after moving the TV selection back to the first card, and false otherwise.
 */
package org.cylebex.cagtv.playHistory

import android.content.res.Configuration
import android.widget.Button
import android.widget.TextView
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.OnItemViewClickedListener
import androidx.leanback.widget.OnItemViewSelectedListener
import androidx.leanback.widget.VerticalGridPresenter
import app.guide.GuideCondition
import app.utils.disableFocus
import app.utils.setNextFocusStart
import app.playhistory.handlers.PlayHistoryDataObserver
import app.playhistory.handlers.PlayHistoryFocusRunnable
import app.playhistory.handlers.PlayHistoryItemClickListener
import app.playhistory.handlers.PlayHistoryLoadingRunnable
import app.playhistory.handlers.PlayHistoryRetryClickListener
import app.playhistory.handlers.PlayHistoryScrollRunnable
import app.playhistory.handlers.PlayHistorySelectionListener
import app.playhistory.handlers.PlayHistoryViewClickListener
import app.utils.resString
import app.utils.loadGospelVideos
import org.cylebex.arch.base.BaseFragment
import org.cylebex.arch.database.Db
import org.cylebex.arch.model.GospelVideo
import org.cylebex.arch.model.diffutill.GospelVideoDiffUtils
import org.cylebex.arch.views.LoadingLayout
import org.cylebex.cagtv.R
import org.cylebex.cagtv.app.App
import org.cylebex.cagtv.search.CardPresenter
import org.cylebex.cagtv.search.CardPresenterAdapter
import org.cylebex.cagtv.search.SearchVerticalGridPresenter

class PlayHistoryFragment : BaseFragment(), GuideCondition {

    companion object {
        const val ZERO_VALUE = 0
    }

    /**
     * Holds the grid's cards; it is created on first use, then cleared and refilled by
     * loadGospelData.
     */
    private val mDataAdapter by lazy { ArrayObjectAdapter(CardPresenter(R.id.card)) }
    private val playHistoryAdapter by lazy { CardPresenterAdapter(if (App.instance.isTablet()) 3 else 4) }
    /**
     * The last list of loaded videos; it is set to null when the history is empty.
     */
    var videos: List<GospelVideo>? = null
    private val mGospelVideoDiffUtils by lazy { GospelVideoDiffUtils() }
    /**
     * loadGospelData returns immediately while this is null and treats an empty list as an empty
     * history.
     */
    @JvmField var videoIds: List<String>? = null
    /**
     * Starts at -1 before any selection; check resets it to 0 when it moves the TV selection to
     * the first card.
     */
    @JvmField var selectedPosition: Int = -1
    @JvmField var gridViewHolder: VerticalGridPresenter.ViewHolder? = null
    private val mViewSelectedListener: OnItemViewSelectedListener by lazy { PlayHistorySelectionListener(this) }
    /**
     * Being lazy, it can refer to mOnItemViewClickedListener declared below, because that listener
     * is only created when the presenter is first built. The column count is fixed at four here on
     * every device.
     */
    val mGridPresenter by lazy { SearchVerticalGridPresenter().apply {
        setNumberOfColumns(4)
        setOnItemViewSelectedListener(mViewSelectedListener)
        setOnItemViewClickedListener(mOnItemViewClickedListener)
    } }
    private val mOnItemViewClickedListener: OnItemViewClickedListener by lazy { PlayHistoryItemClickListener(this) }

    override fun getLayoutId() = 2131492972

    /**
     * Acts only on TV, and only when the grid holds focus and the selection is not already on the
     * first card. In that case it smooth-scrolls to position 0, posts PlayHistoryFocusRunnable to
     * run afterwards and returns true. In every other case it changes nothing and returns false.
     */
    override fun check(): Boolean {
        if (App.instance.isTv()) {
            val focused = gridViewHolder?.gridView?.focusedChild
            if (focused != null && selectedPosition != 0) {
                selectedPosition = 0
                gridViewHolder?.gridView?.setSelectedPositionSmooth(0)
                gridViewHolder?.gridView?.post(PlayHistoryFocusRunnable(this))
                return true
            }
        }
        return false
    }

    override fun initViews() {
        // The retry and go-home buttons of the loading layout are both passed, together with
        // R.id.card, to setNextFocusStart.
        val buttons = arrayOf(
            requireView().findViewById<LoadingLayout>(R.id.loading_layout_result).findViewById<Button>(R.id.btn_no_wifi_retry),
            requireView().findViewById<LoadingLayout>(R.id.loading_layout_result).findViewById<Button>(R.id.btn_playlist_empty)
        )

        setNextFocusStart(R.id.card, *buttons)

        // Observing with the fragment as lifecycle owner ties the subscription to it; each change
        // to the stored video IDs is delivered to PlayHistoryDataObserver.
        Db.getInstance().playHistoryDao().getAllVideoIds().observe(this, PlayHistoryDataObserver(this))


        requireView().findViewById<LoadingLayout>(R.id.loading_layout_result).findViewById<TextView>(R.id.tv_playlist_empty_text).run {
            text = 2131820848.resString()
            setCompoundDrawablesRelativeWithIntrinsicBounds(0, 2131165438, 0, 0)
        }

        requireView().findViewById<LoadingLayout>(R.id.loading_layout_result).findViewById<Button>(R.id.btn_playlist_empty).run {
            setOnClickListener(PlayHistoryViewClickListener(this@PlayHistoryFragment))
            setText(R.string.playlist_go_to_home)
            // Off TV, the go-home button is made unfocusable through disableFocus.
            if (!App.instance.isTv()) {
                disableFocus(this)
            }
        }

        requireView().findViewById<LoadingLayout>(R.id.loading_layout_result).findViewById<Button>(R.id.btn_no_wifi_retry).setOnClickListener(PlayHistoryRetryClickListener(this))
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        App.instance.isTv()
    }

    fun getDataAdapter(): ArrayObjectAdapter {
        return mDataAdapter
    }

    /**
     * With null IDs nothing happens. With empty IDs, videos and the adapter are cleared and
     * PlayHistoryLoadingRunnable is posted to the grid. Otherwise the adapter is cleared, the
     * loading state is shown, and loadGospelVideos runs with false and two callbacks.
     */
    fun loadGospelData() {
        if (videoIds == null) return
        if (videoIds!!.isEmpty()) {
            videos = null
            getDataAdapter().clear()

            gridViewHolder?.gridView?.post(PlayHistoryLoadingRunnable(this))
        } else {
            // Captured before the adapter is cleared, because clearing can remove the focused
            // card; the success callback uses it to decide whether to post
            // PlayHistoryScrollRunnable.
            val resultHasFocus = gridViewHolder?.gridView?.focusedChild != null
            getDataAdapter().clear()
            requireView().findViewById<LoadingLayout>(R.id.loading_layout_result).showLoading()
            videoIds?.loadGospelVideos(false, {
                videos = it
                // Fills the adapter with the loaded list, using GospelVideoDiffUtils to compare
                // items.
                getDataAdapter().setItems(it, mGospelVideoDiffUtils)
                if (resultHasFocus) gridViewHolder?.gridView?.post(PlayHistoryScrollRunnable(this))
                // Uses view? instead of requireView, so a callback that arrives after the view is
                // destroyed does nothing instead of throwing.
                view?.findViewById<LoadingLayout>(R.id.loading_layout_result)?.showContent()
            }, {
                // On failure the error state is shown, and the adapter stays empty as cleared
                // above.
                view?.findViewById<LoadingLayout>(R.id.loading_layout_result)?.showError()
            })
        }
    }
}
