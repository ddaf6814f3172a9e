/*
 * Deletes the message shown in MessageDetailActivity from the local database through the
 * user-message DAO, then finishes the activity.
 */
package app.more.listeners;

import android.content.DialogInterface;

import app.dao.UserMessageDao;
import kotlin.jvm.internal.Intrinsics;
import org.cylebex.arch.database.Db;
import org.cylebex.arch.model.UserMessage;
import org.cylebex.cagtv.phone.more.MessageDetailActivity;

public final class DeleteMessageDialogListener implements DialogInterface.OnClickListener {
    public final MessageDetailActivity activity;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        UserMessageDao dao = Db.Companion.getInstance().userMessageDao();
        UserMessage message = activity.getDetailMessage();
        // Throws NullPointerException when the activity has no detail message, so neither the
        // delete nor finish runs.
        Intrinsics.checkNotNull(message);
        dao.delete(message);
        activity.finish();
    }

    public DeleteMessageDialogListener(MessageDetailActivity activity) {
        this.activity = activity;
    }
}
