/*
 * Suspend-function object: in the given scope it clears the language screen's caches and resets
 * AppClient on an IO dispatcher, then, after awaiting that, starts MainActivity and finishes the
 * fragment's activity.
 */
package org.cylebex.cagtv.settings.language

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import app.utils.AppUtils
import org.cylebex.arch.api.AppClient
import org.cylebex.cagtv.app.MainActivity

class LanguageFragmentInitViewOnBindClosure2x1x1(
    private val fragment: LanguageFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val clear = scope.async(Dispatchers.IO) {
            LanguageFragment.clearCache(fragment)
            AppClient.reset()
        }
        clear.await()
        AppUtils.startActivity(MainActivity::class.java)
        fragment.activity?.finish()
    }
}
