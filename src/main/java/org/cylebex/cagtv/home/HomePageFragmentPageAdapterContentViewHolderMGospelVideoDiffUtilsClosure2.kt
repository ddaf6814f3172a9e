/*
 * Returns a new GospelVideoDiffUtils instance on every invocation of this singleton factory.
 */
package org.cylebex.cagtv.home

import org.cylebex.arch.model.diffutill.GospelVideoDiffUtils

object HomePageFragmentPageAdapterContentViewHolderMGospelVideoDiffUtilsClosure2 : () -> GospelVideoDiffUtils {

        override fun invoke(): GospelVideoDiffUtils = GospelVideoDiffUtils()

}
