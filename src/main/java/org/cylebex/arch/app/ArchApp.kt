/*
 * Holds process-wide state for the app. The companion caches the running ArchApp, a lazily
 * resolved AppRouter, the TV-check result, the fire-table flag and some shared counters, and
 * offers static accessors for Java callers. onCreate must run first, because it stores instance,
 * which isTv() and getInstance()/getApp() rely on. Values looked up on demand are cached after
 * their first read.
 */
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
        @JvmField
        val companion = this


        @get:JvmName("instanceValue")
        lateinit var instance: ArchApp
        var isTv = false
            private set
        var tvChecked = false
        /**
         * Resolved once, on first access through getAppRouter() or appRouter. The cast throws
         * ClassCastException if the service it finds is not an AppRouter.
         */
        private val mAppRouter = lazy {
            val s = "__app_joint_default"
            synchronized(io.github.prototypez.appjoint.AppJoint::class.java) {
                val r = io.github.prototypez.appjoint.AppJoint.service(AppRouter::class.java, s)
                r as AppRouter
            }
        }

        /**
         * Null means not computed yet. The getter fills it once from AppUtils.isFireTable(), and
         * the setter replaces it for good.
         */
        private var fireTable: Boolean? = null

        var isFireTable: Boolean
            get() = fireTable ?: AppUtils.isFireTable().also { fireTable = it }
            set(value) {
                fireTable = value
            }

        fun getAppRouter(): AppRouter {
            return mAppRouter.value
        }

        var enabled = true
        var cachedFlags: Int = 0
        var cachedVersion: Int = 0
        var contentHeight: Int = 0

        /**
         * facebookPlatform, useOwnApi and numericVideoIds all read the one enabled flag, so
         * setting facebookPlatform changes all three.
         */
        var facebookPlatform: Boolean
            get() = enabled
            set(value) {
                enabled = value
            }

        val useOwnApi: Boolean
            get() = enabled

        val numericVideoIds: Boolean
            get() = enabled

        val appRouter: AppRouter
            @JvmName("appRouterValue") get() = getAppRouter()

        @JvmStatic
        fun getInstance(): ArchApp = instance

        @JvmStatic
        fun getApp(): ArchApp = instance

        @JvmStatic
        fun isFirebaseDisabled(): Boolean = isFireTable

        @JvmStatic
        fun isFirebaseUnavailable(): Boolean = isFireTable

        @JvmStatic
        fun isDebug(): Boolean = isFireTable
    }

    val isTv: Boolean
        @JvmName("isTvValue") get() = isTv()

    val isTablet: Boolean
        @JvmName("isTabletValue") get() = isTablet()

    fun getAnalytics(): FirebaseAnalytics {
        if (analytics == null) {
            analytics = FirebaseAnalytics.getInstance(this)
        }
        return analytics!!
    }

    fun getCachedVersion(): Int {
        // A value under 1 counts as not cached, so a stored 0 makes each call ask
        // AppUtils.getVersionCode() again until it returns at least 1.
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
        // Runs once per process unless tvChecked is reset, and the result is kept in the
        // companion's isTv.
        if (!tvChecked) {
            val batteryFilter = IntentFilter(Intent.ACTION_BATTERY_CHANGED)
            val batteryStatus: Intent? = with(PermissionUtils) { instance.registerReceiverCompat(null, batteryFilter) }
            // With no battery intent, the ?. call yields null, which never equals
            // BATTERY_PLUGGED_AC, so isCharging is false.
            val isCharging = batteryStatus?.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1) == BatteryManager.BATTERY_PLUGGED_AC
            val telephonyManager = getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            val isPhoneTypeNone = telephonyManager.phoneType == TelephonyManager.PHONE_TYPE_NONE
            val hasSensor = packageManager.hasSystemFeature("android.hardware.sensor")

            // The device counts as a TV when AppUtils says so. It also counts when the sensor
            // feature is missing, there is no phone radio and the device is on AC power, even if
            // isTvDevice() is false.
            Companion.isTv =
                AppUtils.isTvDevice() || (!hasSensor && isPhoneTypeNone && isCharging)
            tvChecked = true
        }
        return Companion.isTv
    }

    override fun onCreate() {
        super.onCreate()
        // This must come before isTv(), which reads the battery status through instance.
        instance = applicationContext as ArchApp

        if (!isTv()) {
            // Any exception from building the WebView is printed, and startup continues.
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
