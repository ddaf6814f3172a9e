/*
 * Persists FCM state in the "FCM" preferences: first-run and token-sync flags, language and
 * timezone topic names, and per-topic enabled and subscribed switches.
 */
package org.cylebex.cagtv.phone.fcm

import com.blankj.utilcode.util.Preferences

object FCM : Preferences("FCM") {

    // 第一次打开FCM
    var firstRequest by boolPref(true)

    // token与服务器同步
    var tokenSynced by boolPref(true)

    // 订阅的语言topic
    var langTopic by stringPref("")

    // 时区
    var timezoneTopic by stringPref("")

    private fun setContentTopicEnabled(key: String, value: Boolean) {
        editor.putBoolean(key, value).apply()
    }

    /**
     * Reads only "latestVideo"; setting writes the value to both "notification" and "latestVideo".
     */
    var fcmOpen: Boolean = true
        get() = isContentTopicEnabled("latestVideo")
        set(value) {
            setContentTopicEnabled("notification", value)
            setContentTopicEnabled("latestVideo", value)
            field = value
        }

    /**
     * Unset switches count as enabled.
     */
    fun isContentTopicEnabled(key: String): Boolean = prefs.getBoolean(key, true)

    // topic是否已订阅成功
    fun isContentTopicSubscribed(key: String): Boolean = prefs.getBoolean("${key}Topic", false)

    // 设置topic是否订阅成功
    fun setContentTopicSubscribed(key: String, value: Boolean) {
        // The key plus "Topic", e.g. "latestVideo" becomes "latestVideoTopic", is kept apart from
        // the enabled switch.
        editor.putBoolean("${key}Topic", value).apply()
    }
}
