/*
 * Re-selects the default storage whenever a media-mounted or media-unmounted broadcast arrives. A
 * null action or any other action is ignored.
 */
package org.cylebex.cagtv.phone.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import org.cylebex.cagtv.phone.utils.StorageStateUtil

class MediaMountedReceive: BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        val action = intent!!.action ?: return
        if (action == Intent.ACTION_MEDIA_MOUNTED || action == Intent.ACTION_MEDIA_UNMOUNTED) {
            StorageStateUtil.selectDefaultStorage()
        }
    }
}
