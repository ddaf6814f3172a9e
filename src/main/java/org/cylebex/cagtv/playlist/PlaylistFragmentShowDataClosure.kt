/*
 * Shows a list of videos. The loading layout switches to its content and edit button focus is
 * updated with false. The list is stored in videoList before rowAdapter receives it together with
 * the fragment's diff utility.
 */
package org.cylebex.cagtv.playlist

import org.cylebex.arch.model.GospelVideo
import org.cylebex.arch.views.LoadingLayout
import org.cylebex.cagtv.R

class PlaylistFragmentShowDataClosure(
    private val fragment: PlaylistFragment,
) : (List<GospelVideo>) -> Unit {
    override fun invoke(finalList: List<GospelVideo>) {
        fragment.view
            ?.findViewById<LoadingLayout>(R.id.fl_video_list)!!
            .showContent()

        fragment.updateEditButtonFocus(false)

        fragment.videoList = finalList
        fragment.rowAdapter.setItems(
            finalList,
            fragment.diffUtils
        )
    }
}
