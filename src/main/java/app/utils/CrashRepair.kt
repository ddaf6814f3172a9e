package app.utils

import android.preference.PreferenceManager
import androidx.appcompat.app.AppCompatDelegate

/** 崩溃重启后恢复 Activity 记录和保存的夜间模式 */
fun AppUtils.repair() {
    init()
    val nightMode = PreferenceManager.getDefaultSharedPreferences(getApp()).getBoolean("nightModel", true)
    AppCompatDelegate.setDefaultNightMode(if (nightMode) AppCompatDelegate.MODE_NIGHT_YES else AppCompatDelegate.MODE_NIGHT_NO)
}
