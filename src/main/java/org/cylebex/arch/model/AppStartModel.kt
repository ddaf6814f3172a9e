/*
 * Holds the startup response; online and platform must be passed explicitly, possibly as null,
 * while every other field defaults to null or zero.
 */
package org.cylebex.arch.model

import org.lorsavan.livechat.ChatModel
import org.lorsavan.livechat.PlatformBean

class AppStartModel(
    val updateInfo: UpdateInfoModel? = null,
    val recommendApp: List<RecommendApp>? = null,
    val online: ChatModel?,
    val platform: List<PlatformBean>?,
    val userMassage: List<UserMessage>? = null,
    val status: Int = 0,
    val YouTubeDataKey: String? = null,
    val privacyPlatforms: List<PrivacyPlatform>? = null
)
