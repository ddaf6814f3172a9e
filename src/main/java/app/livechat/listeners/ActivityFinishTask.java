/*
 * Runnable that finishes the given chat activity when it runs, so closing the screen can be posted
 * to a handler or view instead of being done right away.
 */
package app.livechat.listeners;

import android.app.Activity;

import kotlin.jvm.internal.Intrinsics;

import org.cylebex.cagtv.phone.livechat.ChatActivity;

public final class ActivityFinishTask implements Runnable {
    public final ChatActivity activity;

    public ActivityFinishTask(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Activity activity = this.activity;
        // The check fails at once if the stored activity is null, before finish is called.
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.finish();
    }
}
