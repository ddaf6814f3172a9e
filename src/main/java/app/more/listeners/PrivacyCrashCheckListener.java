package app.more.listeners;

import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import app.config.AppConfig;
import app.privacy.PrivacyPreferences;
import org.cylebex.cagtv.phone.R;
import org.cylebex.cagtv.phone.more.PrivacyFragment;

public final class PrivacyCrashCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final PrivacyFragment fragment;

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        PrivacyPreferences preferences = PrivacyPreferences.INSTANCE;
        View view = fragment.getView();
        preferences.setCrashCollectionEnabled(((SwitchCompat) (view == null ? null
                : view.findViewById(R.id.sc_allow_collect_crash))).isChecked());
        if (AppConfig.firebaseEnabled) {
            FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(preferences.isCrashCollectionEnabled());
        }
    }

    public PrivacyCrashCheckListener(PrivacyFragment fragment) {
        this.fragment = fragment;
    }
}
