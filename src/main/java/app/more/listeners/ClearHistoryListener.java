/*
 * Confirms clearing the watch history from a dialog. The click handler launches a coroutine in the
 * settings activity's scope, using the empty context and default start, and runs a closure built
 * around that same activity.
 */
package app.more.listeners;

import android.content.DialogInterface;

import org.cylebex.cagtv.phone.more.SettingActivity;
import org.cylebex.cagtv.phone.more.SettingActivityOnClearWatchHistoryClosure1x1;

public final class ClearHistoryListener implements DialogInterface.OnClickListener {
    public final SettingActivity activity;

    @Override
    final public void onClick(DialogInterface dialog, int which) {
        SettingActivity activity = this.activity;
        kotlinx.coroutines.BuildersKt.launch(activity, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new SettingActivityOnClearWatchHistoryClosure1x1(activity));
    }

    public ClearHistoryListener(SettingActivity activity) {
        this.activity = activity;
    }
}
