/*
 * Runs as a coroutine block. It clears the image cache and four named preference files on the IO
 * dispatcher and waits for them to finish. Only then does it reset the API client, restart through
 * the app router and finish the latest MainActivity, if one exists.
 */
package org.cylebex.cagtv.phone.more

import app.utils.ImageLoader.clearCache
import app.utils.AppUtils
import com.blankj.utilcode.util.SPUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import org.cylebex.arch.api.AppClient
import org.cylebex.arch.app.ArchApp
import org.cylebex.cagtv.phone.app.MainActivity

/**
 * 清空缓存后重置客户端，并关闭当前的MainActivity
 */
class MoreFragmentInitServerClosure1x1x1 : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val clear = scope.async(Dispatchers.IO) {
            // 清空所有缓存
            clearCache()
            SPUtils.getInstance("Score").clear()
            SPUtils.getInstance("privacy").clear()
            SPUtils.getInstance("AppUpdater").clear()
            SPUtils.getInstance("JivoChat").clear()
        }
        clear.await()
        AppClient.reset()
        ArchApp.appRouter.restart()
        AppUtils.getActivityList().filterIsInstance<MainActivity>().lastOrNull()?.finish()
    }
}
