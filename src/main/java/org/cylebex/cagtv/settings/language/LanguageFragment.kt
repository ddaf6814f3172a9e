/*
 * Settings screen that lists the supported languages as radio items and, once the user confirms,
 * switches the app locale and restarts. initViews builds the list once, adds two extra entries in
 * non-release builds, and gives each item a click listener that holds this fragment.
 * showEnsureChangeLanguageDialog is the confirm step: it saves the locale and sets restart flags,
 * then clears caches on an IO thread in the fragment's MainScope before it launches MainActivity.
 * Guide and loading state are delegated to ImageLoader.
 */
package org.cylebex.cagtv.settings.language

import android.preference.PreferenceManager
import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.config.AppConfig
import app.utils.CacheStore
import app.locale.LocaleHelper
import app.utils.disableFocus
import app.common.ScreenTracker
import app.dialog2.MessageDialog
import app.guide.GuideCondition
import app.settings.contact.LoadingHost
import app.settings.language.LanguageSelectClickListener
import app.settings.language.LanguageServerClickListener
import com.blankj.utilcode.util.PreferencesDelegate
import com.bumptech.glide.Glide
import com.blankj.utilcode.util.FileUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import app.utils.AppUtils
import app.utils.ImageLoader
import org.cylebex.arch.app.ArchApp
import org.cylebex.arch.base.BaseFragment
import org.cylebex.arch.base.BaseListAdapter
import org.cylebex.arch.base.ViewHolder
import org.cylebex.arch.model.LocalEntity
import org.cylebex.arch.model.diffutill.LocalEntityDiffUtils
import org.cylebex.arch.model.isArab
import org.cylebex.arch.model.isBurmese
import org.cylebex.arch.views.LoadingLayout
import org.cylebex.cagtv.R
import org.cylebex.cagtv.app.App
import org.cylebex.cagtv.app.MainActivity
import org.cylebex.cagtv.home.HomeFragment
import java.io.File
import java.util.Locale

class LanguageFragment : BaseFragment(), GuideCondition, LoadingHost, CoroutineScope by MainScope() {
    override fun getLayoutId(): Int = R.layout.fragment_language

    override fun getLoadingLayout(): LoadingLayout? = null
    /**
     * Guide and loading state are kept by ImageLoader, keyed by this fragment, rather than in
     * fields here.
     */
    override fun check(): Boolean {
        return ImageLoader.guideCheck(this)
    }

    override fun setLoading(loading: Boolean) {
        return ImageLoader.setLoadingState(this, loading)
    }

    override fun isLoading(): Boolean {
        return ImageLoader.isLoadingState(this)
    }

    override fun initViews() {
        val locale = LocaleHelper.instance.getCurrentLocale()
        val locales = LocaleHelper.supportedLocales
        val isRtl = LocaleHelper.isRtlLanguage()
        // Non-release builds put a log viewer entry at index 0 and a server switch entry at index
        // 1. The checks keep repeated initViews calls from inserting them twice, and the inserts
        // change the list that LocaleHelper.supportedLocales returns.
        if (!AppConfig.isRelease) {
            if (locales[0].apiLanguage != "checkLog") {
                locales.add(0, LocalEntity("checkLog", Locale("checkLog"), "查看日志"))
            }
            val server by PreferencesDelegate("server", "kr", "")
            if (locales[1].apiLanguage != "server") {
                locales.add(1, LocalEntity("server", Locale("server"), "当前的服务器是$server,点击可以切换"))
            } else {
                // If the entry is already present, only its text is refreshed, so it shows the
                // server currently stored.
                locales[1].displayName = "当前的服务器是$server,点击可以切换"
            }
        }

        val recyclerView = requireView().findViewById<FirstChildFocusRecyclerView>(R.id.rv_setting_language)
        recyclerView.addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
            // If a focused item is detached, for example scrolled out, focus moves to the online
            // advertiser entry.
            override fun onChildViewDetachedFromWindow(view: View) {
                if (view.isFocused) {
                    ImageLoader.requestFocusById(this@LanguageFragment, R.id.ll_setting_online_advertiser)
                }
            }

            override fun onChildViewAttachedToWindow(view: View) {

            }

        })
        // The adapter is built once, from the locale list as it is at that moment; later calls
        // only rebind the rows the adapter already has.
        if (recyclerView.adapter == null) {
            recyclerView.adapter = object : BaseListAdapter<LocalEntity>(LocalEntityDiffUtils()) {
                init {
                    addItems(locales)
                }

                override fun getLayoutId(): Int {
                    return R.layout.item_language
                }

                override fun bindItem(holder: ViewHolder, item: LocalEntity) {
                    val entity = item as LocalEntity
                    if (!App.getInstance().isTv()) {
                        disableFocus(holder.itemView)
                    }
                    holder.itemView.findViewById<TextView>(R.id.tv_item_language).text = entity.displayName
                    holder.itemView.findViewById<RadioButton>(R.id.rb_language_check).isChecked =
                        entity.local == locale
                    // Sideways D-pad moves leave the list for the advertiser item: rightward in
                    // right-to-left layouts, leftward otherwise.
                    if (isRtl) {
                        holder.itemView.setNextFocusRightId(R.id.ll_setting_online_advertiser)
                    } else {
                        holder.itemView.setNextFocusLeftId(R.id.ll_setting_online_advertiser)
                    }
                    // Non-release builds send clicks to the server listener and release builds to
                    // the select listener; both get the current locale, the entry and this
                    // fragment.
                    if (!AppConfig.isRelease) {
                        holder.itemView.setOnClickListener(LanguageServerClickListener(locale, entity, this@LanguageFragment))
                    } else {
                        holder.itemView.setOnClickListener(LanguageSelectClickListener(locale, entity, this@LanguageFragment))
                    }
                }
            }
        } else {
            recyclerView.adapter?.notifyDataSetChanged()
        }
    }

    companion object {
        fun showEnsureChangeLanguageDialog(fragment: LanguageFragment, entity: LocalEntity) {
            val dialog = MessageDialog(AppUtils.getString(R.string.alert_will_restart_application, fragment.context))
            // On confirm, the new locale is written under "app_locale" as Locale.toString(), e.g.
            // "en_US" for English (US), and apply() saves it asynchronously.
            dialog.onConfirm = {
                ScreenTracker.logEventSetting(LocaleHelper.instance.getApiLanguage2())
                PreferenceManager.getDefaultSharedPreferences(App.getInstance()).edit().putString(
                    "app_locale",
                    entity.local.toString()
                )
                    .apply()
                App.initialized = true
                if (!AppConfig.isRelease) {
                    // Debug builds on the "kr" server also reset the first_start preference to
                    // true.
                    val server_str by PreferencesDelegate("server", "kr", "")
                    if (server_str == "kr") {
                        var isFirstStart by PreferencesDelegate("first_start", true, "")
                        isFirstStart = true
                    }
                }
                // 缅甸语或阿拉伯语需要单独处理
                if (entity.isBurmese || entity.isArab) {
                    App.getInstance().installFonts(entity)
                }
                HomeFragment.languageChanged = true
                fragment.launch {
                    val clear = async(Dispatchers.IO) {
                        clearCache(fragment)
                    }
                    clear.await()
                    AppUtils.startActivity(MainActivity::class.java)
                    fragment.activity?.finish()
                }
            }
            dialog.show()
        }

        /**
         * Does blocking disk work and must run off the main thread; Glide's clearDiskCache in
         * particular asserts that it is on a background thread.
         */
        fun clearCache(fragment: LanguageFragment) {
            Glide.get(ArchApp.getInstance()).clearDiskCache()
            CacheStore.clearAllCache()
            // Deletes the whole internal cache directory, not just its contents, and then the html
            // folder in the external cache.
            val cacheDir = File(App.getInstance().cacheDir.absolutePath)
            if (cacheDir.exists()) {
                FileUtils.delete(cacheDir)
            }
            // 删除HTML文件
            val cacheDirHtml = File(ArchApp.getInstance().externalCacheDir, "html")
            if (cacheDirHtml.exists()) {
                FileUtils.delete(cacheDirHtml)
            }
        }
    }
}
