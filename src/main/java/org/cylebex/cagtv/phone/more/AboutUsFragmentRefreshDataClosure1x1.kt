package org.cylebex.cagtv.phone.more

import g.q.j_2

class AboutUsFragmentRefreshDataClosure1x1(private val fragment: AboutUsFragment) : ()-> j_2 {
    override fun invoke(): j_2 {
        return fragment.b0()
    }
}
