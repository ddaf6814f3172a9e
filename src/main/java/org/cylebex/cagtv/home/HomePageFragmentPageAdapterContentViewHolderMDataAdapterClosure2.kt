/*
 * Supplies a fresh ArrayObjectAdapter backed by a new CardPresenter each time this singleton is
 * invoked.
 */
package org.cylebex.cagtv.home

import androidx.leanback.widget.ArrayObjectAdapter
import org.cylebex.cagtv.search.CardPresenter

object HomePageFragmentPageAdapterContentViewHolderMDataAdapterClosure2 : () -> ArrayObjectAdapter {

       override fun invoke(): ArrayObjectAdapter = ArrayObjectAdapter(CardPresenter())

}
