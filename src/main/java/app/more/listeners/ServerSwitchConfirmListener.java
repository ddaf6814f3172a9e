package app.more.listeners;

import android.content.DialogInterface;

import com.bumptech.glide.Glide;

import app.listener.UpdatePreferences;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import org.cylebex.arch.app.ArchApp;
import org.cylebex.cagtv.phone.app.AppStart;
import org.cylebex.cagtv.phone.app.AppUpdater;
import org.cylebex.cagtv.phone.more.MoreFragment;
import org.cylebex.cagtv.phone.more.MoreFragment$initServer$1$1$1;

public final class ServerSwitchConfirmListener implements DialogInterface.OnClickListener {
    public final MoreFragment fragment;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        String server = Intrinsics.areEqual(fragment.getServer(), "kr") ? "cn" : "kr";
        fragment.serverPref.setValue(MoreFragment.$$delegatedProperties[0], server);
        dialogInterface.dismiss();
        // Reset start-up state and caches so the app reloads from the new server
        AppStart appStart = AppStart.INSTANCE;
        AppStart.lastCheckTime = 0L;
        AppStart.checked = false;
        appStart.getStartData().i(null);
        Glide.get(ArchApp.Companion.getApp()).clearMemory();
        UpdatePreferences preferences = AppUpdater.getPreferences();
        preferences.setNewVersionAvailable(false);
        AppUpdater.hasNewVersion.i(Boolean.FALSE);
        BuildersKt.launch(fragment, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                new MoreFragment$initServer$1$1$1(null));
    }

    public ServerSwitchConfirmListener(MoreFragment fragment) {
        this.fragment = fragment;
    }
}
