/*
 * Click listener that switches the message list activity into edit mode, whichever view was
 * tapped. It is the counterpart of the listener that turns edit mode off.
 */
package app.more.listeners;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import org.cylebex.cagtv.phone.more.MessageActivity;

public final class MessageEditOnClickListener implements View.OnClickListener {
    public final MessageActivity activity;

    public MessageEditOnClickListener(MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        MessageActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // Passing true is the only difference from the edit-off listener.
        activity.setEditMode(true);
    }
}
