/*
 * Runs the About screen. It sizes the menu rows and dividers through applyDalvaRen and adaptViews,
 * writes the version label, and gives each row a click listener. The check-update row's dot comes
 * from UpdatePreferences.hasUpdate. The public updateDialog field is the state it shares with the
 * check-update closures, which read it to dismiss the dialog.
 */
package org.cylebex.cagtv.phone.more

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.utils.adaptViews
import app.more.listeners.AboutAppLicenseClickListener
import app.more.listeners.CheckUpdateClickListener
import app.more.listeners.PrivacyPolicyClickListener
import app.more.listeners.RateAppClickListener
import app.more.listeners.UserAgreementClickListener
import app.listener.UpdatePreferences
import app.dalvaren.applyDalvaRen
import app.utils.getResString
import com.blankj.utilcode.util.AppUtils as VersionUtils
import org.cylebex.arch.views.DotTextView
import org.cylebex.cagtv.phone.R
import org.cylebex.cagtv.phone.base.BasePhoneActivity

class AboutAppActivity : BasePhoneActivity() {
    companion object {
        const val DEFAULT_VALUE = 0
    }
    /**
     * Public so the check-update closures can reach and dismiss it. Null means there is no dialog,
     * and both closures use a safe call, so a null value is simply skipped.
     */
    var updateDialog: AlertDialog? = null
    override fun getLayoutId(): Int = R.layout.p_activity_about_app

    override fun initViews() {
        applyDalvaRen {
            adaptViews(
                32f, 882f,
                findViewById<TextView>(R.id.tv_rate),
                findViewById<TextView>(R.id.tv_terms),
                findViewById<TextView>(R.id.tv_privacy_policy),
                findViewById<TextView>(R.id.tv_open_sources_license),
                findViewById<DotTextView>(R.id.tv_check_update)
            )
            adaptViews(
                48f, 850f,
                findViewById<View>(R.id.v_divide1),
                findViewById<View>(R.id.v_divide2),
                findViewById<View>(R.id.v_divide3),
                findViewById<View>(R.id.v_divide4),
                findViewById<View>(R.id.v_divide5)
            )
        }
        // The version name is appended to the format string; the label fills the "%s"
        findViewById<TextView>(R.id.tv_version).text =
            String.format("%s " + VersionUtils.getAppVersionName(), getResString(R.string.more_version))
        findViewById<DotTextView>(R.id.tv_check_update).apply {
            // hasUpdate is read only once, when initViews runs, so a later change to it does not
            // change the dot while this screen stays open.
            hasDot = UpdatePreferences.hasUpdate
        }
        // The rate, license and check-update listeners are built with this activity, while the
        // terms and privacy rows share single INSTANCE objects.
        findViewById<TextView>(R.id.tv_rate).setOnClickListener(RateAppClickListener(this))
        findViewById<TextView>(R.id.tv_terms)!!.setOnClickListener(UserAgreementClickListener.INSTANCE)
        findViewById<TextView>(R.id.tv_privacy_policy)!!.setOnClickListener(PrivacyPolicyClickListener.INSTANCE)
        findViewById<TextView>(R.id.tv_open_sources_license).setOnClickListener(AboutAppLicenseClickListener(this))
        findViewById<DotTextView>(R.id.tv_check_update).setOnClickListener(CheckUpdateClickListener(this))
    }
}
