/*
 * Carries out the server switch once it is confirmed. It flips the fragment's server, closes the
 * dialog, clears the app-start refresh fields and start model, Glide's memory cache and both
 * update markers, then launches a coroutine in the fragment's scope.
 */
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
import org.cylebex.cagtv.phone.more.MoreFragmentInitServerClosure1x1x1;

public final class ServerSwitchConfirmListener implements DialogInterface.OnClickListener {
    public final MoreFragment fragment;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // This uses the same toggle as the confirmation message: "kr" becomes "cn", and anything
        // else, including null, becomes "kr".
        String server = Intrinsics.areEqual(fragment.getServer(), "kr") ? "cn" : "kr";
        fragment.setServer(server);
        dialogInterface.dismiss();
        // Reset start-up state and caches so the app reloads from the new server
        AppStart appStart = AppStart.INSTANCE;
        // lastRefreshTime and refreshing are static fields reset directly on AppStart, while the
        // start model is reached through its singleton.
        AppStart.lastRefreshTime = 0L;
        AppStart.refreshing = false;
        appStart.getAppStartModel().setValue(null);
        Glide.get(ArchApp.Companion.getApp()).clearMemory();
        UpdatePreferences preferences = UpdatePreferences.INSTANCE;
        // Both the stored update flag and the observed update notice are cleared, so no update
        // state from the previous server remains.
        preferences.setHasUpdate(false);
        AppUpdater.Companion.getUpdateNoticeData().setValue(Boolean.FALSE);
        // The fragment itself is the coroutine scope; with default start the closure is scheduled
        // right away.
        BuildersKt.launch(fragment, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                new MoreFragmentInitServerClosure1x1x1());
    }

    public ServerSwitchConfirmListener(MoreFragment fragment) {
        this.fragment = fragment;
    }
}
