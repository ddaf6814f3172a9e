/*
 * Creates a HomePageSelectListener from the captured view holder, fragment and item view on each
 * invocation and returns it as a leanback OnItemViewSelectedListener.
 */
package org.cylebex.cagtv.home

import android.view.View
import androidx.leanback.widget.OnItemViewSelectedListener
import app.home.ui.HomePageSelectListener

class HomePageFragmentPageAdapterContentViewHolderMViewSelectedListenerClosure2(
        private val holder: HomePageFragment.PageAdapter.ContentViewHolder,
        private val fragment: HomePageFragment,
        private val itemView: View
) : () -> OnItemViewSelectedListener {

        override fun invoke(): OnItemViewSelectedListener = HomePageSelectListener(holder, fragment, itemView)

}
