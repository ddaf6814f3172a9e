/*
 * Runs a settings screen with a left column of text entries. Each entry opens a child page in a
 * detail pane that a FragmentSwitcher loads. initViews registers the pages in a fixed order, so
 * the indexes passed to select elsewhere depend on that order. Whether the pane is shown is held
 * only in the horizontal scroll of rl_setting_root: scrollX 0 means shown. setDetailVisible drives
 * that scroll, while isDetailShown and check read it. On TV, focus listeners and explicit focus
 * targets steer navigation; on other devices focus is disabled and each entry gets a tab
 * background.
 */
package org.cylebex.cagtv.settings

import android.view.View
import app.locale.LocaleHelper
import app.utils.disableFocus
import app.utils.setClickListeners
import app.utils.setFocusChangeListeners
import app.fragment.FragmentSwitcher
import app.guide.GuideCondition
import app.settings.contact.LoadingHost
import app.core.tv.settings.SettingsFocusListener
import app.utils.AppUtils
import kotlinx.android.synthetic.main.fragment_settings.*
import org.cylebex.arch.app.ArchApp
import org.cylebex.arch.base.BaseFragment
import org.cylebex.cagtv.R
import org.cylebex.cagtv.app.App
import org.cylebex.cagtv.settings.language.LanguageFragment
import app.utils.ActivityHolder

class SettingsFragment : BaseFragment(), GuideCondition {
    /**
     * Assigned in initViews, so any method that touches it before the views are set up throws
     * UninitializedPropertyAccessException.
     */
    lateinit var fragmentSwitcher: FragmentSwitcher
    /**
     * Returns true when it had to open the detail pane itself. Once the pane is open, it hands the
     * decision to the current child page if that page is a GuideCondition, and otherwise returns
     * false.
     */
    override fun check(): Boolean {
        return if (!isDetailShown()) {
            //详细页面未显示,切换
            setDetailVisible(true, null)
            true
        } else {
            if (fragmentSwitcher.currentFragment is GuideCondition) {
                val fragmentSwitcher = fragmentSwitcher.currentFragment as GuideCondition?
                    ?: throw NullPointerException("null cannot be cast to non-null type org.cylebex.cagtv.app.MainActivityListener")
                return fragmentSwitcher.check()
            }
            false
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_settings

    override fun initViews() {
        //控制加载子页面
        fragmentSwitcher = FragmentSwitcher(childFragmentManager, R.id.rl_setting_detail_content)
        //添加子页面
        fragmentSwitcher.addFragment(AboutUsFragment::class.java)
        // The registration order fixes the select indexes: about us 0, contact us 1, language 2,
        // play history 3, search history 4, privacy 5, license 6.
        fragmentSwitcher.addFragment(ContactUsFragment::class.java)
        fragmentSwitcher.addFragment(LanguageFragment::class.java)
        fragmentSwitcher.addFragment(ClearPlayHistoryFragment::class.java)
        fragmentSwitcher.addFragment(ClearSearchHistoryFragment::class.java)
        fragmentSwitcher.addFragment(PrivacyFragment::class.java)
        fragmentSwitcher.addFragment(LicenseFragment::class.java)
        // In RTL the content is offset by the same 224 dp that setDetailVisible scrolls, with the
        // sign negated there as well.
        if (LocaleHelper.isRtlLanguage()) {
            rl_setting_detail_content.translationX = AppUtils.dp(-224f).toFloat()
        }

        // The TV build steers entries through focus; otherwise focus is disabled and the entries
        // are styled with backgrounds instead.
        if (App.instance.isTv) {
            val focusListener = SettingsFocusListener(this@SettingsFragment)
            setFocusChangeListeners(
                focusListener,
                arrayOf(
                    tv_language,
                    tv_clear_play_history,
                    tv_clear_search_history,
                    tv_about_us,
                    tv_contact_us,
                    tv_privacy_policy,
                    tv_term_of_use,
                    tv_license,tv_privacy
                )
            )
        } else {
            arrayOf(
                tv_language,
                tv_clear_play_history,
                tv_clear_search_history,
                tv_about_us,
                tv_contact_us,
                tv_privacy_policy,
                tv_term_of_use,
                tv_license,tv_privacy
            ).disableFocus()
            arrayOf(
                tv_language,
                tv_clear_play_history,
                tv_clear_search_history,
                tv_about_us,
                tv_contact_us,
                tv_privacy_policy,
                tv_term_of_use,
                tv_license,tv_privacy
            ).map {
                // Loads from the top activity's resources, falling back to the application
                // instance when no activity is held.
                it.background =
                    (ActivityHolder.topActivity() ?: ArchApp.instance).resources.getDrawable(
                        R.drawable.bg_tab_item
                    )
            }
            // Throws if the fragment is not attached, because context is forced non-null.
            left_view.background = context!!.getDrawable(
                2131165287
            )
        }
        //添加点击事件
        arrayOf(
            tv_language,
            tv_clear_play_history,
            tv_clear_search_history,
            tv_about_us,
            tv_contact_us,
            tv_privacy_policy,
            tv_term_of_use,
            tv_license,tv_privacy
        ).setClickListeners(
            listener = {
                onLeftBarClick(it)
            }
        )
        // The flag opens the language page (index 2) once and is then cleared, so later creations
        // open about us (index 0).
        if (App.initialized) {
            tv_language.isSelected = true
            fragmentSwitcher.select(2)
            App.initialized = false
        } else {
            tv_about_us.isSelected = true
            fragmentSwitcher.select(0)
        }

        // In RTL every entry's right focus goes to the same target. Left focus points at the
        // toolbar or a tab, or is -1 (View.NO_ID), which leaves the choice to the default focus
        // search.
        if (LocaleHelper.isRtlLanguage()) {
            //Rtl语言滚动方向与普通方向相反，所以需要调换滚动方向焦点方向
            tv_language.nextFocusRightId = 2131296811
            tv_language.nextFocusLeftId = R.id.rl_setting_toolbar
            tv_clear_play_history.nextFocusRightId = 2131296811
            tv_clear_play_history.nextFocusLeftId = -1
            tv_clear_search_history.nextFocusRightId = 2131296811
            tv_clear_search_history.nextFocusLeftId = -1
            tv_about_us.nextFocusRightId = 2131296811
            tv_about_us.nextFocusLeftId = R.id.gl_optimized_tab4
            tv_contact_us.nextFocusRightId = 2131296811
            tv_contact_us.nextFocusLeftId = R.id.gl_optimized_tab2
            tv_term_of_use.nextFocusRightId = 2131296811
            tv_term_of_use.nextFocusLeftId = -1
            tv_privacy_policy.nextFocusRightId = 2131296811
            tv_privacy_policy.nextFocusLeftId = -1
            tv_license.nextFocusRightId = 2131296811
            tv_license.nextFocusLeftId = -1
            tv_privacy.nextFocusRightId = 2131296811
            // The outward focus target of the last entry depends on whether the locale is a
            // European language.
            tv_privacy.nextFocusLeftId = if (LocaleHelper.instance.isEuropeanLanguage()) 2131297436 else R.id.darat_footer
        } else {
            // In LTR only the last entry gets explicit targets, mirroring its RTL left/right
            // assignment.
            tv_privacy.nextFocusLeftId = 2131296811
            tv_privacy.nextFocusRightId = if (LocaleHelper.instance.isEuropeanLanguage()) 2131297436 else R.id.darat_footer
        }
    }

    /**
     * canFocusLeft true points the entry at gl_optimized_tab2, and false gives -1 (default
     * search). The RTL branch sets nextFocusLeftId and the other branch sets nextFocusRightId.
     */
    fun setContactUsFocus(canFocusLeft: Boolean) {
        val v = if (canFocusLeft) R.id.gl_optimized_tab2 else -1
        if (LocaleHelper.isRtlLanguage()) {
            tv_contact_us.nextFocusLeftId = if (v == R.id.gl_optimized_tab2) R.id.gl_optimized_tab2 else -1
        } else {
            tv_contact_us.nextFocusRightId = if (v == R.id.gl_optimized_tab2) R.id.gl_optimized_tab2 else -1
        }
    }

    /**
     * Same scheme as setContactUsFocus, using gl_optimized_tab4 for the about us entry.
     */
    fun setAboutUsFocus(canFocusLeft: Boolean) {
        val v = if (canFocusLeft) R.id.gl_optimized_tab4 else -1
        if (LocaleHelper.isRtlLanguage()) {
            tv_about_us.nextFocusLeftId = if (v == R.id.gl_optimized_tab4) R.id.gl_optimized_tab4 else -1
        } else {
            tv_about_us.nextFocusRightId = if (v == R.id.gl_optimized_tab4) R.id.gl_optimized_tab4 else -1
        }
    }

    /**
     * Target scroll is 0 when visible. When hidden it is dp(224f), negated in RTL; for example,
     * 448 px becomes -448 in RTL. Nothing happens when the root is already at the target.
     * setLoading reaches the current child before select runs in onLeftBarClick, so it lands on
     * the previously shown page.
     */
    fun setDetailVisible(visible: Boolean, view: View?) {
        val translationX =
            if (visible) 0 else AppUtils.dp(224f) * if (LocaleHelper.isRtlLanguage()) -1 else 1
        // Synthetic view lookup can be null when the view is not created, so the scroll is skipped
        // then.
        if (rl_setting_root != null) {
            if (rl_setting_root.scrollX != translationX) {
                val showLoading =
                    view == tv_term_of_use || view == tv_privacy_policy || view == tv_license || view == tv_contact_us || view == tv_about_us
                if (showLoading) {
                    //需要加载数据
                    (fragmentSwitcher.currentFragment as LoadingHost?
                        ?: throw NullPointerException("null cannot be cast to non-null type org.cylebex.cagtv.settings.RequestSettingFragmentAction"))
                        .setLoading(true)
                }
                rl_setting_root.smoothScrollTo(translationX)
            }
        }
    }

    /**
     * Opens the pane first, then marks the entry selected, then switches pages. About us scrolls
     * the catalog to the top over 250 ms, and license scrolls it down by its first child's height.
     * A null view throws at the forced non-null use.
     */
    fun onLeftBarClick(view: View?) {
        setDetailVisible(true, view)
        if (view == tv_about_us) {
            nsw_setting_catalog.smoothScrollTo(0, 0, 250)
        }

        if (view == tv_license) {
            nsw_setting_catalog.smoothScrollTo(
                0,
                nsw_setting_catalog.getChildAt(0).height,
                250
            )
        }
        view!!.isSelected = true
        if (view == tv_about_us) {
            fragmentSwitcher.select(0)
        } else if (view == tv_contact_us) {
            fragmentSwitcher.select(1)
        } else if (view == tv_language) {
            fragmentSwitcher.select(2)
        } else if (view == tv_clear_play_history) {
            fragmentSwitcher.select(3)
        } else if (view == tv_clear_search_history) {
            fragmentSwitcher.select(4)
        } else if(view==tv_privacy){
            fragmentSwitcher.select(5)
        }else if (view == tv_term_of_use || view == tv_privacy_policy || view == tv_license) {
            fragmentSwitcher.select(6)
            if (fragmentSwitcher.currentFragment is LicenseFragment) {
                if (view == tv_term_of_use) {
                    (fragmentSwitcher.currentFragment as LicenseFragment?)!!.switchType("term_of_use")
                } else if (view == tv_privacy_policy) {
                    (fragmentSwitcher.currentFragment as LicenseFragment?)!!.switchType("privacy_policy")
                } else if (view == tv_license) {
                    (fragmentSwitcher.currentFragment as LicenseFragment?)!!.switchType("license")
                }
            }
        }
        // Runs after the clicked entry was set selected.
        ll_setting_catalog.setViewUnSelectedExcept(view)
    }

    /**
     * Whenever the fragment becomes visible again, the detail pane is reopened. The isViewCreated
     * guard keeps this off views that do not exist yet.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (isViewCreated && !hidden) {
            setDetailVisible(true, null)
        }
    }

    fun isDetailShown(): Boolean {
        // Matches the visible case of setDetailVisible, where the target scroll is 0.
        return rl_setting_root.scrollX == 0
    }

    companion object {
        /**
         * Equals the about us registration position in initViews.
         */
        const val ABOUT_US_INDEX = 0
    }
}
