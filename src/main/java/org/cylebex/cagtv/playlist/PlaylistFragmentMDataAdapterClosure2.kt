/*
 * Builds a leanback ArrayObjectAdapter backed by a CardPresenter. The presenter is created with a
 * fixed integer and given the ids of the main image and title views.
 */
package org.cylebex.cagtv.playlist

import androidx.leanback.widget.ArrayObjectAdapter

import org.cylebex.cagtv.R
import org.cylebex.cagtv.search.CardPresenter

object PlaylistFragmentMDataAdapterClosure2 : () -> ArrayObjectAdapter {
    override fun invoke(): ArrayObjectAdapter {
        return ArrayObjectAdapter(CardPresenter(2131296917).also {
            it.viewIds = listOf(
                R.id.main_image_view,
                R.id.title
            )
        })
    }
}
