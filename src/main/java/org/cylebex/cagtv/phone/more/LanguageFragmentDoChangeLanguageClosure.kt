package org.cylebex.cagtv.phone.more

import android.os.Handler
import app.utils.ImageLoader
import app.more.listeners.FlagOnRunnable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

class LanguageFragmentDoChangeLanguageClosure : suspend (CoroutineScope) -> Unit {

    // clears the cache off the main thread, then posts the follow-up step after 500 ms
    override suspend fun invoke(scope: CoroutineScope) {
        scope.async(Dispatchers.IO) {
            ImageLoader.clearCache()
        }.await()
        // Handler() binds to the calling thread's Looper, so invoke must resume on a Looper thread
        // or the constructor throws.
        val handler = Handler()
        handler.postDelayed(FlagOnRunnable.instance, 500)
    }
}
