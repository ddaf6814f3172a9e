/*
 * Builds a privacy settings screen whose two switches show the stored usage-data and crash-info
 * choices from PrivacyPreferences, with a click listener on each surrounding row. For European
 * languages the title gets a clickable link span, a focus listener and a shared movement method;
 * otherwise the title is hidden. Loading state is read and written through ImageLoader keyed on
 * this fragment. Every view lookup goes through this.view, so initViews expects the fragment view
 * to exist.
 */
package org.cylebex.cagtv.settings

import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat

import app.locale.LocaleHelper
import app.utils.setNextFocusStart
import app.privacy.PrivacyPreferences
import app.settings.contact.CrashInfoClickListener
import app.settings.contact.LoadingHost
import app.settings.contact.PrivacyLinkSpan
import app.settings.contact.PrivacyTitleFocusListener
import app.settings.contact.TitleMovementMethod
import app.settings.contact.UseDataClickListener

import app.utils.gone
import app.utils.resString

import org.cylebex.arch.base.BaseFragment
import org.cylebex.arch.views.LoadingLayout
import org.cylebex.cagtv.R

import app.utils.ImageLoader

class PrivacyFragment : BaseFragment(), LoadingHost {

    companion object {
        @JvmField
        val DEFAULT_MODE: Int = 0

    }

    override fun setLoading(loading: Boolean) {
        ImageLoader.setLoading(this, loading)
    }

    override fun initViews() {
        setNextFocusStart(
            R.id.tv_privacy_title,
            this.view?.findViewById<View>(R.id.rl_approve_collect_use_data),
            this.view?.findViewById<View>(R.id.rl_approve_collect_crash_info),
            this.view?.findViewById<View>(R.id.tv_privacy_title)
        )

        this.view?.findViewById<View>(R.id.sc_use_data).let {
            it as SwitchCompat
            // The switch only mirrors the saved preference here; clicks are handled by the row
            // listeners set at the end of initViews.
            it.isChecked = PrivacyPreferences.collectUseData
        }

        this.view?.findViewById<View>(R.id.sc_crash_info).let {
            it as SwitchCompat
            it.isChecked = PrivacyPreferences.collectCrashInfo
        }

        if (LocaleHelper.instance.isEuropeanLanguage()) {
            PrivacyLinkSpan(this).let { link ->
                try {
                    val tag_name: String = 2131820869.resString()
                    val tag_url: String = 2131820870.resString()
                    // Finds the link text inside the full sentence, e.g. "policy" in "Read our
                    // policy" gives index 9 and a span over 9 to 15. If the text is absent, index
                    // is -1 and setSpan throws. The catch then leaves the title with its layout
                    // text.
                    val index: Int = tag_url.indexOf(tag_name)
                    val ss = SpannableString(tag_url).apply {
                        setSpan(link, index, index + tag_name.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                    }
                    (this.view?.findViewById<View>(R.id.tv_privacy_title) as TextView).text = TextUtils.concat(ss)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            (this.view?.findViewById<View>(R.id.tv_privacy_title) as TextView).onFocusChangeListener = PrivacyTitleFocusListener(this)

            // Creates one TitleMovementMethod on first use and stores it in the static Instance
            // field, so later instances reuse it.
            if (TitleMovementMethod.Instance == null) {
                TitleMovementMethod.Instance = TitleMovementMethod()
            }
            (this.view?.findViewById<View>(R.id.tv_privacy_title) as TextView).movementMethod = TitleMovementMethod.Instance
        } else {
            // Without a European language the title is removed, so it gets no span, focus listener
            // or movement method.
            this.view?.findViewById<View>(R.id.tv_privacy_title)!!.gone()
        }

        (this.view?.findViewById<View>(R.id.rl_approve_collect_use_data) as RelativeLayout).setOnClickListener(UseDataClickListener(this))

        (this.view?.findViewById<View>(R.id.rl_approve_collect_crash_info) as RelativeLayout).setOnClickListener(CrashInfoClickListener(this))
    }


    /**
     * No LoadingLayout is returned; loading state is tracked only through ImageLoader.
     */
    override fun getLoadingLayout(): LoadingLayout? = null

    override fun isLoading(): Boolean = ImageLoader.isLoading(this)

    override fun getLayoutId(): Int = 2131492974

}
