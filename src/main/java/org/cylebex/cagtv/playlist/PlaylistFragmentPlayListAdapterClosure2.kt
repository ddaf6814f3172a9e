/*
 * Creates a CardPresenterAdapter with argument 3 on tablets and 4 on other devices.
 * App.instance.isTablet is read on every call.
 */
package org.cylebex.cagtv.playlist

import org.cylebex.cagtv.app.App
import org.cylebex.cagtv.search.CardPresenterAdapter

object PlaylistFragmentPlayListAdapterClosure2 : () -> CardPresenterAdapter {
    override fun invoke(): CardPresenterAdapter {
        return CardPresenterAdapter(if (App.instance.isTablet) 3 else 4)
    }
}
