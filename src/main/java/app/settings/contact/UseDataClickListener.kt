package app.settings.contact

import android.view.View
import androidx.appcompat.widget.SwitchCompat
import app.privacy.PrivacyPreferences
import com.google.firebase.analytics.FirebaseAnalytics
import org.cylebex.arch.app.ArchApp
import org.cylebex.cagtv.R
import org.cylebex.cagtv.settings.PrivacyFragment

/**
 * @Description: 数据收集与使用开关
 */
internal class UseDataClickListener(private val fragment: PrivacyFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        val switch = fragment.view?.findViewById<SwitchCompat>(R.id.sc_use_data) ?: return
        switch.isChecked = !switch.isChecked
        PrivacyPreferences.collectUseData = switch.isChecked
        if (!ArchApp.isFirebaseDisabled()) {
            FirebaseAnalytics.getInstance(ArchApp.getInstance()).setAnalyticsCollectionEnabled(switch.isChecked)
        }
    }
}
