/*
 * When invoked, puts the fragment's loading layout back into its loading state; throws if the view
 * is gone.
 */
package org.cylebex.cagtv.phone.more

import org.cylebex.arch.views.LoadingLayout
import org.cylebex.cagtv.phone.R

class AboutUsFragmentRefreshDataClosure1x2(private val fragment: AboutUsFragment) : ()->Unit  {
    override fun invoke() {
        fragment.view!!.findViewById<LoadingLayout>(R.id.ll_loading)!!.showLoading()
    }
}
