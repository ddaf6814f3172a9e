/*
 * Sends an updated list to the next-play adapter with the diff callback, without changing views or
 * focus.
 */
package org.cylebex.cagtv.home

import org.cylebex.arch.model.GospelVideo

class VideoDetailActivityInitNextPlaylistHelperClosure1x2(val activity: VideoDetailActivity) : (ArrayList<GospelVideo>) -> Unit {
    override fun invoke(it: ArrayList<GospelVideo>) {
     activity.nextPlayAdapter.setItems(it, activity.mGospelVideoDiffUtils)
    }
}
