package app.listener

import com.blankj.utilcode.util.Preferences

object UpdatePreferences : Preferences("AppUpdater") {

    var mVersionName: String by stringPref("")
    var mUpdateVersionCode: Int by intPref(-1)
    var mDownloadUrl: String by stringPref("")
    var mUpdateInfo: String by stringPref("")
    var mMinVersionCode: Int by intPref(-1)
    var mLastCheckTime: Long by longPref(-1)
    var mDoNotNoticeAgain: Boolean by boolPref(false)
    var mNoticeDay: Int by intPref(-1)
    var mHasUpdate: Boolean by boolPref(false)
}
