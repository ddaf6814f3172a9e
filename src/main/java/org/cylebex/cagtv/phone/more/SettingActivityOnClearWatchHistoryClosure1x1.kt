package org.cylebex.cagtv.phone.more

import app.utils.ImageLoader
import app.utils.AppUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.cylebex.cagtv.phone.R
import app.utils.ToastUtils

class SettingActivityOnClearWatchHistoryClosure1x1(
    private val activity: SettingActivity,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Clearing runs off the main thread; the toast is shown once it is done
        withContext(Dispatchers.IO) {
            ImageLoader.clearCache()
        }
        // withContext returns to the caller's dispatcher, so this toast runs where the coroutine
        // started, not on IO.
        ToastUtils.show(AppUtils.getString(R.string.more_cache_data_cleared, activity))
    }
}
