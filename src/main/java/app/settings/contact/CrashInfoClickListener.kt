package app.settings.contact

import android.view.View
import androidx.appcompat.widget.SwitchCompat
import app.privacy.PrivacyPreferences
import com.google.firebase.crashlytics.FirebaseCrashlytics
import org.cylebex.arch.app.ArchApp
import org.cylebex.cagtv.R
import org.cylebex.cagtv.settings.PrivacyFragment

/**
 * @Description: 崩溃信息收集开关
 */
internal class CrashInfoClickListener(private val fragment: PrivacyFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        val switch = fragment.view?.findViewById<SwitchCompat>(R.id.sc_crash_info) ?: return
        switch.isChecked = !switch.isChecked
        PrivacyPreferences.collectCrashInfo = switch.isChecked
        if (!ArchApp.isFirebaseDisabled()) {
            FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(switch.isChecked)
        }
    }
}
