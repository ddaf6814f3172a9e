/*
 * When invoked, returns the fragment's view lifecycle owner, read at call time rather than at
 * construction.
 */
package org.cylebex.cagtv.phone.more

import androidx.lifecycle.LifecycleOwner

class AboutUsFragmentRefreshDataClosure1x1(private val fragment: AboutUsFragment) : ()-> LifecycleOwner {
    override fun invoke(): LifecycleOwner {
        return fragment.viewLifecycleOwner
    }
}
