/*
 * Base for activities that applies the language chosen in LocaleHelper. It sets that language as
 * the JVM default and on the activity's resources in attachBaseContext, onConfigurationChanged,
 * onCreate and onResume. onCreate also installs a ViewFactory when the inflater has none. It then
 * runs initCommon, setContentView(getLayoutId()) and initViews in that order, so initViews finds
 * the layout already inflated. Each resume reports the page to the app router.
 */
package org.cylebex.arch.base

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.LayoutInflaterCompat
import app.locale.LocaleHelper
import app.view.ViewFactory
import app.utils.AppUtils
import io.github.inflationx.viewpump.ViewPumpContextWrapper
import java.util.Locale
import org.cylebex.arch.app.ArchApp

abstract class BaseActivity : AppCompatActivity() {

    //界面对外统一布局
    abstract fun getLayoutId(): Int
    //界面对外统一初始化方法
    abstract fun initViews()

    /**
     * 可以覆写这个方法，实现一些公共的设置.
     */
    open fun initCommon() {
        AppUtils.initWindow(this, 0)
    }

    /**
     * 实现页面统计的方法，可以覆写
     */
    open fun trackPage() {
        ArchApp.getAppRouter().reportPage(javaClass)
    }

    /**
     * 在这里应用当前的语言设置
     */
    override fun attachBaseContext(newBase: Context) {
        // The locale is set on newBase's resources first. Then newBase is wrapped so that ViewPump
        // can intercept view inflation.
        val locale: Locale = LocaleHelper.instance.getCurrentLanguage().local
        Locale.setDefault(locale)
        val resources: Resources = newBase.resources
        val configuration = Configuration(resources.configuration)
        configuration.setLocale(locale)
        resources.updateConfiguration(configuration, resources.displayMetrics)
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val locale: Locale = LocaleHelper.instance.getCurrentLanguage().local
        Locale.setDefault(locale)
        // After super has handled the change, a copy of the new configuration gets the chosen
        // locale again, so a system locale change does not replace the app's language.
        val resources: Resources =  resources
        val configuration = Configuration(getResources().configuration)
        configuration.setLocale(locale)
        resources.updateConfiguration(configuration, resources.displayMetrics)
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        // The factory has to be set before super.onCreate. AppCompat installs its own Factory2
        // there, and a LayoutInflater accepts a factory only once.
        var hasNoFactory2 = (layoutInflater.factory2 == null)
        if(hasNoFactory2){
            LayoutInflaterCompat.setFactory2(layoutInflater,ViewFactory(this))
        }
        super.onCreate(savedInstanceState)

        val locale: Locale = LocaleHelper.instance.getCurrentLanguage().local
        Locale.setDefault(locale)
        val resources: Resources =  resources
        val configuration = Configuration(getResources().configuration)
        configuration.setLocale(locale)
        resources.updateConfiguration(configuration, resources.displayMetrics)

        //在界面渲染前调用
        initCommon()
        setContentView(getLayoutId())
        initViews()
    }

    override fun onResume() {
        super.onResume()
        trackPage()
        val resourceLocale = getResources().getConfiguration().locale
        val currentLocale = LocaleHelper.instance.getCurrentLanguage().local
        // The locale is applied again only when the resources disagree with LocaleHelper, for
        // example when the language was changed while this activity was paused.
        if (resourceLocale != currentLocale) {
            val locale: Locale = currentLocale
            Locale.setDefault(locale)
            val resources: Resources = resources
            val configuration = Configuration(
                getResources().configuration
            )
            configuration.setLocale(locale)
            resources.updateConfiguration(configuration, resources.displayMetrics)
        }
    }
}
