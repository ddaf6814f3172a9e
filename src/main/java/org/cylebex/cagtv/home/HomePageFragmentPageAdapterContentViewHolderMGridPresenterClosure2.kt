/*
 * Builds a three-column SearchVerticalGridPresenter and wires it to the selection and click
 * listeners held by the given content view holder.
 */
package org.cylebex.cagtv.home

import org.cylebex.cagtv.search.SearchVerticalGridPresenter

class HomePageFragmentPageAdapterContentViewHolderMGridPresenterClosure2(
    private val holder: HomePageFragment.PageAdapter.ContentViewHolder
) : () -> SearchVerticalGridPresenter {
    override fun invoke(): SearchVerticalGridPresenter =
        SearchVerticalGridPresenter().apply {
            // Each grid row therefore holds three cards.
            numberOfColumns = 3
            setOnItemViewSelectedListener(holder.viewSelectedListener)
            setOnItemViewClickedListener(holder.itemClickListener)
        }
}
