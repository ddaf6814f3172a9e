package org.cylebex.cagtv.phone.utils

import android.app.Activity
import android.os.Build
import android.os.Environment
import androidx.appcompat.app.AlertDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.cylebex.cagtv.phone.R
import java.io.File

object UpgradeUtils {

    /**
     * From Android 11 on, files outside the public media folders are no longer reachable:
     * moves "CAG TV/images" and "CAG TV/videos" into Pictures and Movies.
     */
    @JvmStatic
    fun upgradeAndroid11(activity: Activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) return
        val oldFolder = Environment.getExternalStoragePublicDirectory("CAG TV")
        val oldImagesFolder = File(oldFolder, "images")
        val oldVideoFolder = File(oldFolder, "videos")
        if (!oldImagesFolder.exists() && !oldVideoFolder.exists()) return
        val dialog = AlertDialog.Builder(activity)
            .setView(R.layout.p_layout_loading)
            .setCancelable(false)
            .show()
        GlobalScope.launch(Dispatchers.IO) {
            UpgradeUtilsUpgradeAndroid11Closure2(oldImagesFolder, oldVideoFolder, dialog).invoke(this)
        }
    }
}
