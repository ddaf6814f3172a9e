/*
 * A factory that returns a new GospelVideoDiffUtils each time it is invoked.
 */
package org.cylebex.cagtv.home

import org.cylebex.arch.model.diffutill.GospelVideoDiffUtils

object VideoDetailActivityMGospelVideoDiffUtilsClosure2 : () -> GospelVideoDiffUtils {
    override fun invoke(): GospelVideoDiffUtils {
        return GospelVideoDiffUtils()
    }
}
