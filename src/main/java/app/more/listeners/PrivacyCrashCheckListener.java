/*
 * Saves the crash-report switch to the privacy preferences and, unless Firebase is marked
 * unavailable, turns Crashlytics collection on or off to match the stored value.
 */
package app.more.listeners;

import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import org.cylebex.arch.app.ArchApp;
import app.privacy.PrivacyPreferences;
import org.cylebex.cagtv.phone.R;
import org.cylebex.cagtv.phone.more.PrivacyFragment;

public final class PrivacyCrashCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final PrivacyFragment fragment;

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        PrivacyPreferences preferences = PrivacyPreferences.INSTANCE;
        View view = fragment.getView();
        preferences.setCollectCrashInfo(((SwitchCompat) (view == null ? null
                : view.findViewById(R.id.sc_allow_collect_crash))).isChecked());
        if (!ArchApp.Companion.isFirebaseUnavailable()) {
            // Reading the value back from the preferences keeps Crashlytics in line with what was
            // just saved.
            FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(preferences.getCollectCrashInfo());
        }
    }

    public PrivacyCrashCheckListener(PrivacyFragment fragment) {
        this.fragment = fragment;
    }
}
