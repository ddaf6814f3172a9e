/*
 * Fills the video detail screen's next-play row when a list of videos arrives. A non-empty list
 * shows the row and its label, builds the grid inside the frame on first use, and replaces the
 * adapter's items using the activity's diff callback. Focus then moves to the full-screen control,
 * even when the list is empty.
 */
package org.cylebex.cagtv.home

import android.view.View
import android.widget.TextView

import app.utils.setPaddingStartEnd
import app.utils.AppUtils

import org.cylebex.arch.model.GospelVideo
import org.cylebex.cagtv.R
import org.cylebex.cagtv.views.FrameLayoutView
import org.cylebex.cagtv.views.light.LightTextView

class VideoDetailActivityInitNextPlaylistHelperClosure1x1(val activity: VideoDetailActivity) : (ArrayList<GospelVideo>) -> Unit {
    override fun invoke(it: ArrayList<GospelVideo>) {
        if (it.isNotEmpty()) {
            activity.findViewById<FrameLayoutView>(R.id.fl_next_play).visibility = View.VISIBLE
            activity.findViewById<TextView>(R.id.tv_next_play).visibility = View.VISIBLE
            // The grid is created and attached only while the frame has no children, so later
            // calls reuse the stored holder instead of stacking another grid.
            if (activity.findViewById<FrameLayoutView>(R.id.fl_next_play).childCount == 0) {
                // Row height: 16:9 image height plus room for the title below it
                val imageHeight = (AppUtils.getScreenWidth() - AppUtils.dp2px(205f)) * 3 / 16
                // For example, a 1920 px width less 410 px for the margin gives (1920 − 410) × 3 /
                // 16 ≈ 283 px, to which 86 dp is added.
                val cardHeight = AppUtils.dp2px(86f) + imageHeight
                activity.mGridViewHolder = activity.gridPresenter
                    .onCreateViewHolder(activity.findViewById<FrameLayoutView>(R.id.fl_next_play))
                activity.mGridViewHolder!!.gridView.setRowHeight(cardHeight)
                activity.mGridViewHolder!!.gridView
                    .setPaddingStartEnd(AppUtils.dp2px(88f), AppUtils.dp2px(48f))
                activity.findViewById<FrameLayoutView>(R.id.fl_next_play)
                    .addView(activity.mGridViewHolder!!.view)

                activity.gridPresenter
                    .onBindViewHolder(activity.mGridViewHolder!!, activity.nextPlayAdapter)
            }
            activity.nextPlayAdapter.clear()
            activity.nextPlayAdapter.setItems(it, activity.mGospelVideoDiffUtils)
        }
        // This runs for every call, including an empty list.
        activity.findViewById<LightTextView>(R.id.rl_full_screen).requestFocus()
    }
}
