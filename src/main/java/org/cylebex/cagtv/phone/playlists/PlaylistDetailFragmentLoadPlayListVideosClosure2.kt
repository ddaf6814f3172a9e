/*
 * Asks the fragment's loading layout to update its network state. It does nothing if the fragment
 * has no view.
 */
package org.cylebex.cagtv.phone.playlists

import org.cylebex.arch.views.LoadingLayout
import org.cylebex.cagtv.phone.R

class PlaylistDetailFragmentLoadPlayListVideosClosure2(private val fragment: PlaylistDetailFragment) :
    () -> Unit {
    override fun invoke() {
        fragment.view?.findViewById<LoadingLayout>(R.id.ll_loading)?.updateNetworkState()
    }
}
