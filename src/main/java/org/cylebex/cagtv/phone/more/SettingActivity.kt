/*
 * Settings screen that wires clear-cache, privacy and storage entries, plus a push notification
 * switch. From Android 13 (Tiramisu) on, the switch shows on only when FCM.fcmOpen is true and
 * POST_NOTIFICATIONS is granted; before that, it reflects FCM.fcmOpen alone. initViews must run
 * before onActivityResult or the closures use onCancelListener, because that field is lateinit and
 * only assigned there. A returning resolution result turns push on only if the switch is still
 * checked.
 */
package org.cylebex.cagtv.phone.more

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.widget.CompoundButton
import app.fcm.FcmUtil
import app.more.listeners.ClearCacheClickListener
import app.more.listeners.PrivacyClickListener
import app.more.listeners.PushNotificationCancelListener
import app.more.listeners.PushNotificationCheckListener
import app.more.listeners.StorageOpenListener
import app.utils.PermissionUtils
import kotlinx.android.synthetic.main.p_activity_setting.*
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import org.cylebex.cagtv.phone.R
import org.cylebex.cagtv.phone.base.BasePhoneActivity
import org.cylebex.cagtv.phone.fcm.FCM
import com.hjq.permissions.XXPermissions
import kotlin.coroutines.CoroutineContext

class SettingActivity : BasePhoneActivity(), CoroutineScope {

    companion object {
        const val DEFAULT_INT = 0
    }

    /**
     * MainScope runs on the main dispatcher, and this activity exposes it as its own coroutine
     * context.
     */
    private val scope = MainScope()

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    override fun getLayoutId(): Int {
        return R.layout.p_activity_setting
    }

    override fun initViews() {
        tv_clear_cache.setOnClickListener(ClearCacheClickListener(this))
        tv_privacy.setOnClickListener(PrivacyClickListener(this))
        tv_storage_position.setOnClickListener(StorageOpenListener.instance)
        // POST_NOTIFICATIONS exists only from Tiramisu on, so earlier versions skip the permission
        // check.
        if (PermissionUtils.isAtLeastTiramisu) {
            sc_push_notification.isChecked = FCM.fcmOpen && XXPermissions.isGranted(
                this,
                arrayListOf(Manifest.permission.POST_NOTIFICATIONS)
            )
        } else {
            sc_push_notification.isChecked = FCM.fcmOpen
        }
        // The cancel listener is created before the check listener is attached, so it is set by
        // the time a toggle can reach code that uses it.
        onCancelListener = PushNotificationCancelListener(this, false)
        onCheckListener = PushNotificationCheckListener(this)
        sc_push_notification.setOnCheckedChangeListener(onCheckListener)
    }

    /**
     * Reading either field before initViews throws UninitializedPropertyAccessException.
     */
    lateinit var onCheckListener: CompoundButton.OnCheckedChangeListener
    lateinit var onCancelListener: DialogInterface.OnCancelListener

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // handleResolution runs for every result because it is the left operand. Push is enabled
        // only when it returns true and the switch is checked.
        if (FcmUtil.handleResolution(
                this,
                requestCode,
                onCancelListener,
                true
            ) && sc_push_notification.isChecked
        ) {
            FCM.fcmOpen = true
            FcmUtil.subscribeTopics()
        }
    }

}
