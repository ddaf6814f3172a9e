/*
 * Reacts to selection changes in the detail grid. It clears home focus on the main activity. When
 * the selection nears the end of the adapter, it shows the bottom progress bar and starts a fresh
 * page-load job. It then stores the selected position on the fragment.
 */
package app.home.ui

import android.view.View
import androidx.leanback.widget.OnItemViewSelectedListener
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.Row
import androidx.leanback.widget.RowPresenter
import app.utils.ImageLoader
import app.utils.show
import com.blankj.utilcode.util.NetworkUtils
import org.cylebex.cagtv.R
import org.cylebex.cagtv.app.MainActivity
import org.cylebex.cagtv.home.HomeDetailFragment
import org.cylebex.cagtv.home.HomeDetailFragmentRefreshDataClosure

class HomeDetailSelectListener(private val fragment: HomeDetailFragment) : OnItemViewSelectedListener{

    override fun onItemSelected(
        itemViewHolder: Presenter.ViewHolder?, item: Any?,
        rowViewHolder: RowPresenter.ViewHolder?, row: Row?,
    ) {
        val activity = fragment.activity
        if (activity is MainActivity) {
            activity.clearHomeFocus()
        }

        // -1 stands in when no grid is attached; with fewer than four items even -1 passes the
        // end-of-list check below.
        val selectedPosition = fragment.gridViewHolder?.gridView?.selectedPosition ?: -1

        // 接近列表末尾时加载下一页
        if (selectedPosition > fragment.dataAdapter.size()- 5) {
            if (fragment.hasMorePages && fragment.videoListId.isNotEmpty() && NetworkUtils.isConnected()) {
                val progress: View = fragment.view?.findViewById<View>(R.id.pb_bottom_progress)!!
                progress.show()
                if (fragment.hasMorePages) {
                    // The previous job is cancelled before the new one is stored, so repeated
                    // selections near the end don't start overlapping loads.
                    fragment.scope?.cancel()
                    fragment.scope = ImageLoader.launchJob(HomeDetailFragmentRefreshDataClosure(fragment))
                }

            }
        }
        if (selectedPosition != fragment.selectedPosition) {
            fragment.selectedPosition = selectedPosition
        }
    }

}
