/*
 * Holds the privacy switches in a preferences store named "privacy": two global flags, declared
 * through the base class's a delegate, and one flag per chat platform stored under
 * "collectChatData_" plus the type string.
 */
package app.privacy

import com.blankj.utilcode.util.Preferences

/**
 * 隐私设置项数据存储
 */
object PrivacyPreferences : Preferences("privacy") {

    private const val KEY_COLLECT_USE_DATA = "collect_use_data"
    private const val KEY_COLLECT_CRASH_INFO = "collect_crash_info"
    private const val KEY_COLLECT_CHAT_DATA = "collectChatData"

    /**
     * 数据收集与使用开关
     */
    var collectUseData: Boolean by a(KEY_COLLECT_USE_DATA, true)

    /**
     * 崩溃信息收集开关
     */
    var collectCrashInfo: Boolean by a(KEY_COLLECT_CRASH_INFO, true)

    val chatPlatformKeys = mapOf(
        "WhatsApp" to "whatsapp",
        "Messenger" to "messenger",
        "Viber" to "viber",
        "Skype" to "skype",
        "KakaoTalk" to "kakao",
        "Line" to "line",
        "Telegram" to "telegram",
        "TAWK" to "chat"
    )

    fun setChatDataCollected(type: String, setOn: Boolean) {
        editor.putBoolean("${KEY_COLLECT_CHAT_DATA}_$type", setOn).apply()
    }

    /**
     * A platform that was never set reads as false; for example, type "viber" is stored and read
     * under "collectChatData_viber".
     */
    fun isChatDataCollected(type: String): Boolean {
        return prefs.getBoolean("${KEY_COLLECT_CHAT_DATA}_$type", false)
    }

}
