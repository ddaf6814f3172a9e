/*
 * Creates a HomePageItemClickListener bound to the captured fragment on each invocation and
 * returns it as a leanback click listener.
 */
package org.cylebex.cagtv.home

import androidx.leanback.widget.OnItemViewClickedListener
import app.home.ui.HomePageItemClickListener

class HomePageFragmentPageAdapterContentViewHolderMOnItemViewClickedListenerClosure2(
        private val fragment: HomePageFragment
) : () -> OnItemViewClickedListener {

        override fun invoke(): OnItemViewClickedListener = HomePageItemClickListener(fragment)

}
