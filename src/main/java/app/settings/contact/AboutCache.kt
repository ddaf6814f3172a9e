package app.settings.contact

import com.blankj.utilcode.util.PreferencesDelegate

/**
 * @Description: 关于我们页面数据缓存(json)
 */
internal class AboutCache {

    var cache: String by PreferencesDelegate("aboutUsCache", "", "")
}
