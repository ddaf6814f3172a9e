/*
 * Builds a fresh ItemBottomExtraDecoration with an 8 dp pixel offset on every call.
 */
package org.cylebex.cagtv.phone.home

import app.utils.AppUtils

object MultiListFragmentDp8ItemBottomExtraDecorationClosure2 : () -> ItemBottomExtraDecoration {
    override fun invoke() = ItemBottomExtraDecoration(AppUtils.dp2px(8f))
}
