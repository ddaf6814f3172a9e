package app.common

import android.os.Bundle
import app.locale.LocaleHelper
import app.utils.ActivityHolder
import org.cylebex.cagtv.app.App
import org.cylebex.cagtv.app.ErrorActivity
import org.cylebex.cagtv.home.HomeDetailFragment
import org.cylebex.cagtv.home.HomeFragment
import org.cylebex.cagtv.home.VideoDetailActivity
import org.cylebex.cagtv.playHistory.PlayHistoryFragment
import org.cylebex.cagtv.playlist.PlaylistFragment
import org.cylebex.cagtv.search.VideoSearchFragment
import org.cylebex.cagtv.settings.AboutUsFragment
import org.cylebex.cagtv.settings.ClearPlayHistoryFragment
import org.cylebex.cagtv.settings.ClearSearchHistoryFragment
import org.cylebex.cagtv.settings.ContactUsFragment
import org.cylebex.cagtv.settings.GalleryActivity
import org.cylebex.cagtv.settings.HtmlActivity
import org.cylebex.cagtv.settings.LicenseFragment
import org.cylebex.cagtv.settings.language.LanguageFragment

class ScreenTracker {

    companion object Events {

        private val screenTitles =
            mapOf(
                VideoSearchFragment::class.java to "搜索页",
                HomeFragment::class.java to "首页",
                HomeDetailFragment::class.java to "分类列表页",
                VideoDetailActivity::class.java to "视频详情页",
                PlaylistFragment::class.java to "播放列表页",
                PlayHistoryFragment::class.java to "播放记录页",
                LanguageFragment::class.java to "语言设置页",
                ClearPlayHistoryFragment::class.java to "清除观看记录页",
                ClearSearchHistoryFragment::class.java to "清除搜索记录页",
                AboutUsFragment::class.java to "关于我们页",
                ContactUsFragment::class.java to "联系我们页",
                LicenseFragment::class.java to "条款和隐私政策页",
                LicenseFragment::class.java to "原始码授权页",
                HtmlActivity::class.java to "文章阅读页",
                GalleryActivity::class.java to "图片查看页",
                ErrorActivity::class.java to "崩溃页")

        fun trackScreen(clazz: Class<*>?) {
            val topActivity = ActivityHolder.topActivity()
            if (topActivity != null && clazz != null) {
                screenTitles[clazz]?.let {
                    App.instance.getAnalytics().setCurrentScreen(topActivity, it, null)
                }
            }
        }

        fun logGoHome(position: String) {
            Bundle().apply {
                putString("语言", LocaleHelper.instance.getApiLanguage2())
                putString("位置", position)
                App.instance.getAnalytics().logEvent("去首页看看", this)
            }
        }

        fun logArticleRead(title: String) {
            Bundle().apply {
                putString("语言", LocaleHelper.instance.getApiLanguage2())
                putString("标题", title)
                App.instance.getAnalytics().logEvent("关于我们阅读文章", this)
            }
        }

        fun logPlaylistCreate(position: String) {
            Bundle().apply {
                putString("语言", LocaleHelper.instance.getApiLanguage2())
                putString("位置", position)
                App.instance.getAnalytics().logEvent("播放列表创建", this)
            }
        }

        fun logVideoCellClick(position: String) {
            Bundle().apply {
                putString("语言", LocaleHelper.instance.getApiLanguage2())
                putString("位置", position)
                App.instance.getAnalytics().logEvent("视频Cell点击", this)
            }
        }

        fun trackPage(pageName: String) {
            val topActivity = ActivityHolder.topActivity()
            if (topActivity != null) {
                App.instance.getAnalytics().setCurrentScreen(topActivity, pageName, null)
            }
        }

        fun logSearch(keyword: String) {
            Bundle().apply {
                putString("语言", LocaleHelper.instance.getApiLanguage2())
                putString("关键词", keyword)
                App.instance.getAnalytics().logEvent("搜索", this)
            }
        }

        fun logEventSetting(language: String) {
            Bundle().apply {
                putString("语言", language)
                App.instance.getAnalytics().logEvent("语言设置", this)
            }
        }

        fun trackPlaySource(position: String) {
            Bundle().apply {
                putString("语言", LocaleHelper.instance.getApiLanguage2())
                putString("位置", position)
                App.instance.getAnalytics().logEvent("播放来源", this)
            }
        }

        @JvmStatic
        fun track(pageName: String) = trackPage(pageName)
    }
}
