package config

object FeatureFlags {
    /** 在线聊天的后台服务 */
    const val enabled = true
}
