package org.cylebex.arch.app

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import android.telephony.TelephonyManager
import android.webkit.WebView
import androidx.multidex.MultiDexApplication
import app.core.router.AppRouter
import app.utils.AppUtils
import app.utils.PermissionUtils
import com.google.firebase.analytics.FirebaseAnalytics

open class ArchApp : MultiDexApplication() {

    private var analytics: FirebaseAnalytics? = null

    companion object {

        lateinit var instance: ArchApp
        var isTv = false
            private set
        private var tvChecked = false
        private val mAppRouter = lazy {
            val s = "__app_joint_default"
            synchronized(io.github.prototypez.appjoint.AppJoint::class.java) {
                val r = io.github.prototypez.appjoint.AppJoint.service(AppRouter::class.java, s)
                r as AppRouter
            }
        }

        val isFireTable: Boolean by lazy {
            AppUtils.isFireTable()
        }

        fun getAppRouter(): AppRouter {
            return mAppRouter.value
        }

        var enabled = true
        var cachedFlags: Int = 0
        var cachedVersion: Int = 0
    }

    fun getAnalytics(): FirebaseAnalytics {
        if (analytics == null) {
            analytics = FirebaseAnalytics.getInstance(this)
        }
        return analytics!!
    }

    fun getCachedVersion(): Int {
        if (cachedVersion < 1) {
            cachedVersion = AppUtils.getVersionCode()
        }
        return cachedVersion
    }

    fun isTablet(): Boolean {
        val configuration = resources.configuration
        return configuration.smallestScreenWidthDp < 720
    }

    fun isTv(): Boolean {
        if (!tvChecked) {
            val batteryFilter = IntentFilter(Intent.ACTION_BATTERY_CHANGED)
            val batteryStatus: Intent? = PermissionUtils.registerReceiverCompat(instance, null, batteryFilter)
            val isCharging = batteryStatus?.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1) == BatteryManager.BATTERY_PLUGGED_AC
            val telephonyManager = getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            val isPhoneTypeNone = telephonyManager.phoneType == TelephonyManager.PHONE_TYPE_NONE
            val hasSensor = packageManager.hasSystemFeature("android.hardware.sensor")

            isTv =
                AppUtils.isTvDevice() || (!hasSensor && isPhoneTypeNone && isCharging)
            tvChecked = true
        }
        return isTv
    }

    override fun onCreate() {
        super.onCreate()
        instance = applicationContext as ArchApp

        if (!isTv()) {
            try {
                WebView(this).destroy()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            AppUtils.log(this, "initTv is TV")
        }
    }

}
