/*
 * Builds the tag views for a flow layout of search history entries. Each position gets a freshly
 * inflated SearchItemRootView that shows the entry's text and is pointed at its delete icon
 * through setTargetViewId. The shared FocusBackgroundListener handles its focus changes.
 */
package app.search.ui

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import org.cylebex.arch.model.SearchHistory
import org.cylebex.cagtv.R
import org.cylebex.cagtv.search.SearchItemRootView

internal class SearchHistoryAdapter(val histories: List<SearchHistory>) : TagAdapter<SearchHistory>(histories) {

    override fun getView(parent: FlowLayout, position: Int, t: SearchHistory?): View {
        val history = t
        // With attachToRoot false, inflate returns the new item root rather than the parent, which
        // the cast to SearchItemRootView relies on.
        val layout = LayoutInflater.from(parent.context).inflate(
            R.layout.view_search_item,
            parent,
            false,
        ) as SearchItemRootView
        // A null entry sets null text, so the label shows empty.
        layout.findViewById<TextView>(R.id.tv_search_key).text = history?.text
        layout.setTargetViewId(R.id.iv_delete_keyword)
        layout.onFocusChangeListener = FocusBackgroundListener.INSTANCE
        return layout
    }
}
