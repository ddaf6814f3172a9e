/*
 * Reports screen views and named user actions to the analytics instance reached through PhoneApp.
 * A screen is named either by the caller or by looking its class up in a fixed class-to-title
 * table, and it is reported against whatever activity is on top. Action events build a Bundle
 * holding the current API language and, for most, a position or keyword. The track* functions are
 * aliases that forward to the log* and trackScreenClass functions.
 */
package app.dialogs

import android.os.Bundle
import androidx.core.os.bundleOf
import app.locale.LocaleHelper
import com.blankj.utilcode.util.ActivityUtils
import org.cylebex.cagtv.phone.app.ErrorActivity
import org.cylebex.cagtv.phone.app.PhoneApp
import org.cylebex.cagtv.phone.downloadmanaer.DownloadFragment
import org.cylebex.cagtv.phone.downloadmanaer.DownloadingActivity
import org.cylebex.cagtv.phone.history.HistoryFragment
import org.cylebex.cagtv.phone.home.HomeFragment
import org.cylebex.cagtv.phone.home.VideoListFragment
import org.cylebex.cagtv.phone.livechat.ChatActivity
import org.cylebex.cagtv.phone.more.AboutAppActivity
import org.cylebex.cagtv.phone.more.AboutUsFragment
import org.cylebex.cagtv.phone.more.ContactUsActivity
import org.cylebex.cagtv.phone.more.FeedbackActivity
import org.cylebex.cagtv.phone.more.GalleryGridActivity
import org.cylebex.cagtv.phone.more.HtmlActivity
import org.cylebex.cagtv.phone.more.LanguageFragment
import org.cylebex.cagtv.phone.more.MessageActivity
import org.cylebex.cagtv.phone.more.MessageDetailActivity
import org.cylebex.cagtv.phone.more.MoreFragment
import org.cylebex.cagtv.phone.more.PrivacyFragment
import org.cylebex.cagtv.phone.more.SettingActivity
import org.cylebex.cagtv.phone.playlists.PlaylistDetailFragment
import org.cylebex.cagtv.phone.playlists.PlaylistsFragment
import org.cylebex.cagtv.phone.search.SearchFragment
import org.cylebex.cagtv.phone.videoplayer.SingleVideoPlayerFragment
import org.cylebex.cagtv.phone.videoplayer.VideoListPlayerFragment

// 页面统计与自定义事件上报工具类
class ScreenTracker {

    interface Companion

    /**
     * Companion object named Events; it implements the empty Companion interface above and holds
     * the title table and every tracking function.
     */
    companion object Events : Companion {
        @JvmField
        val Companion = this

        // 不同页面 -> 统计页面名称 映射表
        private val pageTitles = mapOf(
            SearchFragment::class.java to "搜索页",
            HomeFragment::class.java to "首页",
            VideoListFragment::class.java to "分类列表页",
            VideoListPlayerFragment::class.java to "视频播放页",
            SingleVideoPlayerFragment::class.java to "视频播放页",
            PlaylistsFragment::class.java to "播放列表页",
            PlaylistDetailFragment::class.java to "播放列表详情页",
            HistoryFragment::class.java to "播放记录页",
            MoreFragment::class.java to "更多首页",
            ChatActivity::class.java to "在线畅聊页",
            MessageActivity::class.java to "消息列表页",
            MessageDetailActivity::class.java to "消息详情页",
            ContactUsActivity::class.java to "联系我们页",
            LanguageFragment::class.java to "语言设置页",
            SettingActivity::class.java to "设置页",
            PrivacyFragment::class.java to "隐私设置页",
            AboutUsFragment::class.java to "关于我们页",
            FeedbackActivity::class.java to "意见反馈页",
            AboutAppActivity::class.java to "关于app页",
            HtmlActivity::class.java to "开源协议页",
            HtmlActivity::class.java to "文章阅读页",
            GalleryGridActivity::class.java to "图片查看页",
            ErrorActivity::class.java to "崩溃页",
            DownloadFragment::class.java to "下载管理页",
            DownloadingActivity::class.java to "正在下载页"
        )

        /**
         * Lookup in the class-to-title table is by exact Class equality, so a subclass of a listed
         * screen, or any unlisted class, gets null; both player fragments share one title.
         */
        fun getPageTitle(theClass: Class<*>): String? {
            return pageTitles[theClass]
        }

        // 手动记录自定义行为事件

        // 设置优先存储位置
        fun logSetPreferredStorage(tab: String?) {
            // bundleOf stores tab under "pos", and the apply block adds the language and repeats
            // tab under a second key; a null tab is stored as a null string value rather than left
            // out.
            val params = bundleOf("pos" to tab).apply {
                putString("语言", LocaleHelper.getApiLanguage2())
                putString("位置", tab)
            }
            PhoneApp.getInstance().analytics.logEvent("设置优先存储位置", params)
        }

        // 添加到列表
        fun logAddToPlaylist(tab: String?) {
            // Same layout as the storage event, but the English key here is "position".
            val params = bundleOf("position" to tab).apply {
                putString("语言", LocaleHelper.getApiLanguage2())
                putString("位置", tab)
            }
            PhoneApp.getInstance().analytics.logEvent("添加到列表", params)
        }

        // 分享视频
        fun logShareVideo(tab: String?) {
            val params = bundleOf("position" to tab).apply {
                putString("语言", LocaleHelper.getApiLanguage2())
                putString("位置", tab)
            }
            PhoneApp.getInstance().analytics.logEvent("分享视频", params)
        }

        // 接下来播放
        fun logPlayNext() {
            // This event carries only the language, with no position.
            val params = Bundle()
            params.putString("语言", LocaleHelper.getApiLanguage2())
            PhoneApp.getInstance().analytics.logEvent("接下来播放", params)
        }

        // 以下为屏幕跟踪类

        // 记录手动上报页面名称
        fun trackScreenName(pageName: String?) {
            // With no top activity or a null name the call does nothing, and nothing is kept for a
            // later retry.
            val currentActivity = ActivityUtils.getTopActivity()
            if (currentActivity != null && pageName != null) {
                PhoneApp.getInstance().analytics.setCurrentScreen(currentActivity, pageName, null)
            }
        }

        // 记录默认页面名称
        fun trackScreenClass(screenClass: Class<*>?) {
            val currentActivity = ActivityUtils.getTopActivity()
            if (currentActivity != null && screenClass != null) {
                // A class missing from pageTitles yields null here, so no screen is set and no
                // error is raised.
                getPageTitle(screenClass)?.let {
                    PhoneApp.getInstance().analytics.setCurrentScreen(currentActivity, it, null)
                }
            }
        }

        // 点击视频
        fun logVideoClick(tab: String?) {
            // Built the same way as the other position events, with tab under "position" and again
            // under the second key.
            val params = bundleOf("position" to tab).apply {
                putString("语言", LocaleHelper.getApiLanguage2())
                putString("位置", tab)
            }
            PhoneApp.getInstance().analytics.logEvent("视频点击播放", params)
        }

        // 上报自定义事件
        fun onEvent(eventName: String, params: Bundle) {
            // Passes the name and bundle through unchanged; callers supply any language field
            // themselves.
            PhoneApp.getInstance().analytics.logEvent(eventName, params)
        }

        // 搜索
        fun logSearch(keyword: String?) {
            // Same layout as the position events, with the keyword stored under both an English
            // key and a second key.
            val params = bundleOf("keyword" to keyword).apply {
                putString("语言", LocaleHelper.getApiLanguage2())
                putString("关键词", keyword)
            }
            PhoneApp.getInstance().analytics.logEvent("搜索", params)
        }

        // 播放来源
        fun trackPlaySource(tab: String?) = logVideoClick(tab)

        /**
         * Like trackPlaySource above, this only forwards: trackShare logs the share-video event.
         */
        fun trackShare(tab: String?) = logShareVideo(tab)

        /**
         * trackClick records the add-to-playlist event, not a separate click event.
         */
        fun trackClick(tab: String?) = logAddToPlaylist(tab)

        fun trackAutoPlay() = logPlayNext()

        fun trackScreen(screenClass: Class<*>?) = trackScreenClass(screenClass)

    }
}
