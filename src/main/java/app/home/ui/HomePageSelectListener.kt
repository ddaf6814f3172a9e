/*
 * Handles selection inside one row of the home page. It clears home focus and scrolls the outer
 * recycler view for selections in positions 3 to 11. It switches the layout manager's scrolling on
 * or off and asks for more videos as the selection nears the row's end.
 */
package app.home.ui

import android.view.View
import android.widget.ProgressBar
import androidx.leanback.widget.OnItemViewSelectedListener
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.Row
import androidx.leanback.widget.RowPresenter
import androidx.recyclerview.widget.RecyclerView
import app.utils.AppUtils
import org.cylebex.arch.app.ArchApp
import org.cylebex.cagtv.R
import org.cylebex.cagtv.app.App
import org.cylebex.cagtv.app.MainActivity
import org.cylebex.cagtv.home.HomePageFragment

class HomePageSelectListener(
    private val viewHolder: HomePageFragment.PageAdapter.ContentViewHolder,
    private val fragment: HomePageFragment,
    private val itemView: View,
) : OnItemViewSelectedListener{

    override fun onItemSelected(
        itemViewHolder: Presenter.ViewHolder?, item: Any?,
        rowViewHolder: RowPresenter.ViewHolder?, row: Row?,
    ) {
        val selectedPosition = viewHolder.gridViewHolder?.gridView?.selectedPosition ?: -1

        val activity = fragment.activity
        if (activity is MainActivity) {
            activity.clearHomeFocus()
        }

        // Positions 0–2 leave outer scrolling on; positions 3–11 scroll the list down once per
        // selection and then lock it; position 12 and above only lock it.
        if (selectedPosition > 2) {
            if (selectedPosition < 12) {
                fragment.layoutManager!!.scrollEnabled = true
                val recyclerView = fragment.view?.findViewById<View>(R.id.recycler_view) as RecyclerView
                App.getInstance()
                // 滚动距离只计算一次并缓存
                if (ArchApp.cachedFlags < 1) {
                    ArchApp.cachedFlags = AppUtils.getScrollDistance()
                }
                recyclerView.scrollBy(0, ArchApp.cachedFlags)
            }
            fragment.layoutManager!!.scrollEnabled = false
        } else {
            fragment.layoutManager!!.scrollEnabled = true
        }

        // Example: with 10 items, positions above 6 call fetchVideoList with the second argument
        // true. The progress bar is only shown when autoRefresh is set.
        if (selectedPosition > viewHolder.getDataAdapter().size()- 4) {
            if( fragment.autoRefresh ) itemView.findViewById<ProgressBar>(R.id.pb_bottom_progress).visibility = View.VISIBLE
            fragment.fetchVideoList(fragment.videoId, true)
        }

        if (selectedPosition != viewHolder.selectedPosition) {
            viewHolder.selectedPosition = selectedPosition
        }
    }

}
