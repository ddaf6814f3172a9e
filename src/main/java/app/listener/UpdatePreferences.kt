/*
 * App-update settings stored as typed properties in the "AppUpdater" preferences, each with the
 * default shown.
 */
package app.listener

import com.blankj.utilcode.util.Preferences

object UpdatePreferences : Preferences("AppUpdater") {
    /**
     * Exposes the object to Java as a static field.
     */
    @JvmField
    val instance = this


    var versionName: String by stringPref("")
    var updateVersionCode: Int by intPref(-1)
    var downloadUrl: String by stringPref("")
    var updateInfo: String by stringPref("")
    var minVersionCode: Int by intPref(-1)
    var lastCheckTime: Long by longPref(-1)
    var doNotNoticeAgain: Boolean by boolPref(false)
    var noticeDay: Int by intPref(-1)
    var hasUpdate: Boolean by boolPref(false)
}
