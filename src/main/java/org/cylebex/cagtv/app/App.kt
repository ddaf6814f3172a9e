/*
 * Acts as the single Application for a multi-module app. It forwards attachBaseContext, onCreate,
 * configuration, memory and termination callbacks to every module application in
 * AppModules.applications, each time after its own super call. The companion holds the
 * process-wide instance, which onCreate assigns before any module starts. installFonts rebuilds
 * the global ViewPump so that inflated views get a language-specific default font. It calls
 * setupToast first, so toasts use the FontProvider font on a rounded black background.
 */
package org.cylebex.cagtv.app

import android.content.Context
import android.content.ContextWrapper
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.TextView
import app.locale.FontProvider
import app.locale.LocaleHelper
import app.dalvaren.ScreenConfig
import app.utils.AppUtils
import io.github.inflationx.calligraphy3.CalligraphyConfig
import io.github.inflationx.calligraphy3.CalligraphyInterceptor
import io.github.inflationx.viewpump.ViewPump
import java.lang.reflect.InvocationTargetException
import com.hjq.toast.ToastUtils
import module.app.host.base.init.registry.AppModules
import org.cylebex.arch.app.ArchApp
import org.cylebex.arch.model.LocalEntity
import org.cylebex.arch.utils.MyanmarUtil

/**
 * 多Module下App的管理，在这里把生命周期分发给每一个Module的Application。
 */
class App : ArchApp() {

    companion object {
        /**
         * Set in onCreate, so reading it earlier throws UninitializedPropertyAccessException. The
         * getter is renamed for Java so that it does not clash with the explicit getInstance()
         * below.
         */
        @JvmStatic
        @get:JvmName("instanceRef")
        lateinit var instance: App

        @JvmStatic
        fun getInstance(): App = instance

        @JvmField
        var initialized = false

        @JvmField
        var serverChanged = false
    }

    /**
     * Runs at construction, before attachBaseContext, so these screen settings are in place before
     * any module receives a context.
     */
    init {
        ScreenConfig.designWidth = 720
        ScreenConfig.adaptEnabled = false
    }

    public override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // The protected ContextWrapper.attachBaseContext is invoked reflectively on each module
        // application, so each one wraps the same base context. A reflection failure is only
        // printed, and the loop goes on to the next module.
        for (application in AppModules.applications) {
            try {
                val method = ContextWrapper::class.java.getDeclaredMethod(
                    "attachBaseContext",
                    Context::class.java
                )
                method.isAccessible = true
                method.invoke(application, base)
            } catch (e: NoSuchMethodException) {
                e.printStackTrace()
            } catch (e: IllegalAccessException) {
                e.printStackTrace()
            } catch (e: InvocationTargetException) {
                e.printStackTrace()
            }
        }
    }


    /**
     * Returns the first MainActivity in AppUtils' activity list, or null when there is none.
     */
    fun findMainActivity(): MainActivity? {
        val activityList = AppUtils.getActivityList()
        for (activity in activityList) {
            if (activity is MainActivity) {
                return activity
            }
        }
        return null
    }

    fun installFonts(envEntity: LocalEntity?) {
        setupToast()
        val viewPumpBuilder = ViewPump.builder()
        // Copies every existing interceptor except Calligraphy ones. Repeated calls therefore
        // replace the font interceptor instead of stacking them, and a language without a font
        // ends up with no Calligraphy interceptor at all.
        for (interceptor in ViewPump.get().interceptors) {
            if (interceptor !is CalligraphyInterceptor) {
                viewPumpBuilder.addInterceptor(interceptor)
            }
        }
        var defaultFontPath: String? = null
        // && binds tighter than ||, so the locale fallback applies only when apiLanguage is null
        // or envEntity is null. For example, apiLanguage "en" picks no font even when the device
        // locale is Myanmar.
        val currentLanguage = envEntity?.apiLanguage
        if (currentLanguage == "my"
            || currentLanguage == null && LocaleHelper.isMyanmarLanguage()
        ) {
            // A null result from isUnicode() counts as Unicode, so only an explicit false selects
            // the second font.
            defaultFontPath =
                if (MyanmarUtil.getInstance().isUnicode() != false) "fonts/Myanmar3_V1.358.ttf" else "fonts/Zawgyi-One-2009.ttf"
        } else if (currentLanguage == "ar"
            || currentLanguage == null && LocaleHelper.getCurrentLocale().language == "ar"
        ) {
            defaultFontPath = "fonts/NotoSansArabicUI-Regular.ttf"
        }
        // Reached only for the Myanmar and Arabic branches; every other language leaves
        // defaultFontPath null.
        if (!TextUtils.isEmpty(defaultFontPath)) {
            viewPumpBuilder.addInterceptor(
                CalligraphyInterceptor(
                    CalligraphyConfig.Builder()
                        .setDefaultFontPath(defaultFontPath)
                        .setFontAttrId(2130903731)
                        .build()
                )
            )
        }
        // Replaces the global ViewPump config, so only views inflated after this call pick up the
        // new font.
        ViewPump.init(viewPumpBuilder.build())
    }

    /**
     * Installs a global toast style: bottom gravity with a 48dp offset, text in FontProvider's
     * default font, and a black background whose 10dp corner radius is converted to pixels for the
     * current display.
     */
    fun setupToast() {
        val style = com.hjq.toast.style.LocationToastStyle(
            object : com.hjq.toast.style.BlackToastStyle() {
                // Builds the toast view from createTextView, so both overrides return a TextView
                // with the same typeface.
                override fun createView(context: Context): View {
                    val view = super.createTextView(context)
                    view.typeface = FontProvider.defaultFont()
                    return view
                }

                override fun createTextView(context: Context): TextView {
                    val view = super.createTextView(context)
                    view.typeface = FontProvider.defaultFont()
                    return view
                }

                override fun getBackgroundDrawable(context: Context): Drawable {
                    val drawable = GradientDrawable()
                    drawable.setColor(Color.BLACK)
                    drawable.cornerRadius = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        10f,
                        context!!.resources.displayMetrics
                    )
                    return drawable
                }
            }, Gravity.BOTTOM, 0, AppUtils.dpToPx(48f), 0f, 0f)
        ToastUtils.setStyle(style)
    }

    /**
     * This forwarder and the ones below call super first, then pass the same argument to the
     * modules in registry order.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        for (application in AppModules.applications) {
            application.onConfigurationChanged(newConfig)
        }
    }

    override fun onCreate() {
        super.onCreate()
        // Assigned before the modules' onCreate and toast init, so module code can call
        // App.getInstance() during its own startup.
        instance = this
        ToastUtils.init(this)
        for (application in AppModules.applications) {
            application.onCreate()
        }
    }

    override fun onLowMemory() {
        super.onLowMemory()
        for (application in AppModules.applications) {
            application.onLowMemory()
        }
    }

    override fun onTerminate() {
        super.onTerminate()
        for (application in AppModules.applications) {
            application.onTerminate()
        }
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        for (application in AppModules.applications) {
            application.onTrimMemory(level)
        }
    }
}
