package app.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions

object PermissionUtils {
    val isAtLeastTiramisu: Boolean
        get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU

    fun requestPermissions(
        onGranted: (() -> Unit)? = null,
        onDenied: (() -> Unit)? = null,
        vararg permissions: String
    ) {
        val activity = TopActivityHolder.getTopActivity()
        val request = XXPermissions.with(activity)
        val permissionGroups = arrayOf(permissions)
        val list = ArrayList<String>()
        for (group in permissionGroups) {
            list.addAll(group)
        }
        request.permission(list)
        request.request(object : OnPermissionCallback {
            override fun onGranted(permissions: List<String>, all: Boolean) {
                onGranted?.invoke()
                ToastUtils.show("允许")
            }

            override fun onDenied(permissions: List<String>, never: Boolean) {
                onDenied?.invoke()
                ToastUtils.show("拒绝")
            }
        })
    }

    fun Context.registerReceiverCompat(receiver: BroadcastReceiver?, filter: IntentFilter): Intent? {
        return if (PermissionUtils.isAtLeastTiramisu) {
            registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED)
        } else {
            registerReceiver(receiver, filter)
        }
    }
}
