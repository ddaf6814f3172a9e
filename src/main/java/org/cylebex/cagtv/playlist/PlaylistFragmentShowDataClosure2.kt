/*
 * Clears videoList, asks the loading layout to update its network state and updates edit button
 * focus with true. Invoking it while the fragment has no view throws.
 */
package org.cylebex.cagtv.playlist

import org.cylebex.arch.views.LoadingLayout
import org.cylebex.cagtv.R

class PlaylistFragmentShowDataClosure2(
    private val fragment: PlaylistFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.videoList = null
        fragment.view
            ?.findViewById<LoadingLayout>(R.id.fl_video_list)!!
            .updateNetworkState()

        fragment.updateEditButtonFocus(true)
    }
}
