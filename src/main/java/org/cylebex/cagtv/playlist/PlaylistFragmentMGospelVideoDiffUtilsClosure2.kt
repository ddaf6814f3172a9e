/*
 * Each invoke returns a new GospelVideoDiffUtils instance, so no instance is cached or shared
 * between calls.
 */
package org.cylebex.cagtv.playlist

import org.cylebex.arch.model.diffutill.GospelVideoDiffUtils

object PlaylistFragmentMGospelVideoDiffUtilsClosure2 : () -> GospelVideoDiffUtils {
    override fun invoke(): GospelVideoDiffUtils {
        return GospelVideoDiffUtils()
    }
}
