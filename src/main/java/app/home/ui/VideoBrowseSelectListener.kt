/*
 * Clears the home focus on MainActivity whenever an item in the video browse rows is selected. The
 * item and row are not inspected, and other host activities are ignored.
 */
package app.home.ui

import androidx.leanback.widget.OnItemViewSelectedListener
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.Row
import androidx.leanback.widget.RowPresenter
import org.cylebex.cagtv.app.MainActivity
import org.cylebex.cagtv.home.VideoBrowseFragment

class VideoBrowseSelectListener(private val fragment: VideoBrowseFragment) : OnItemViewSelectedListener{

    override fun onItemSelected(
        itemViewHolder: Presenter.ViewHolder?, item: Any?,
        rowViewHolder: RowPresenter.ViewHolder?, row: Row?,
    ) {
        val activity = fragment.activity
        if (activity is MainActivity) {
            activity.clearHomeFocus()
        }
    }

}
