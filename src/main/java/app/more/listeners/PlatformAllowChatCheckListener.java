/*
 * Checked-change listener for a privacy platform row that saves the allow-chat switch's state
 * under the platform's name in PrivacyPreferences.
 */
package app.more.listeners;

import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

import app.privacy.PrivacyPreferences;

import kotlin.jvm.internal.Intrinsics;

import org.cylebex.arch.base.ViewHolder;
import org.cylebex.arch.model.PrivacyPlatform;
import org.cylebex.cagtv.phone.R;

public final class PlatformAllowChatCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final PrivacyPlatform platform;
    public final ViewHolder holder;

    public PlatformAllowChatCheckListener(PrivacyPlatform platform, ViewHolder holder) {
        this.platform = platform;
        this.holder = holder;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean z) {
        PrivacyPlatform platform = this.platform;
        ViewHolder holder = this.holder;
        Intrinsics.checkNotNullParameter(platform, "$item");
        Intrinsics.checkNotNullParameter(holder, "$holder");
        PrivacyPreferences privacy = PrivacyPreferences.INSTANCE;
        String platformName = platform.getPlatform();
        View view = holder.getContainerView();
        // The saved value comes from the sc_allow_chat switch inside the row, read at callback
        // time, and is keyed by platform name, so each platform keeps its own setting.
        privacy.setChatDataCollected(platformName, ((SwitchCompat)
                (view == null ? null : view.findViewById(R.id.sc_allow_chat))).isChecked());
    }
}
