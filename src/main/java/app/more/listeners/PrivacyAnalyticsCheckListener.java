/*
 * Saves the usage-data switch to the privacy preferences. When Firebase is available, it also
 * turns Firebase Analytics collection on or off to match.
 */
package app.more.listeners;

import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.privacy.PrivacyPreferences;
import org.cylebex.arch.app.ArchApp;
import org.cylebex.cagtv.phone.R;
import org.cylebex.cagtv.phone.more.PrivacyFragment;

public final class PrivacyAnalyticsCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final PrivacyFragment fragment;

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        PrivacyPreferences preferences = PrivacyPreferences.INSTANCE;
        View view = fragment.getView();
        // The state is read from the switch in the fragment's view, not from the callback's
        // boolean; a missing view throws NullPointerException.
        preferences.setCollectUseData(((SwitchCompat) (view == null ? null
                : view.findViewById(R.id.sc_allow_collect_usage_data))).isChecked());
        // When Firebase is unavailable, only the preference is saved.
        if (!ArchApp.Companion.isFirebaseUnavailable()) {
            FirebaseAnalytics.getInstance(ArchApp.Companion.getApp())
                    .setAnalyticsCollectionEnabled(preferences.getCollectUseData());
        }
    }

    public PrivacyAnalyticsCheckListener(PrivacyFragment fragment) {
        this.fragment = fragment;
    }
}
