/*
 * Deletes the messages selected in the message screen once the dialog is confirmed. It removes
 * them from the database, has the adapter drop them from the list and leaves edit mode.
 */
package app.more.listeners;

import android.content.DialogInterface;

import java.util.List;

import org.cylebex.arch.database.Db;
import org.cylebex.arch.model.UserMessage;
import org.cylebex.cagtv.phone.more.MessageActivity;

public final class MessageDeleteListener implements DialogInterface.OnClickListener {
    public final MessageActivity activity;

    @Override
    final public void onClick(DialogInterface dialog, int which) {
        MessageActivity activity = this.activity;
        // The selection is read before onItemsDeleted runs, so the database delete receives
        // exactly the items the adapter marked as selected.
        List<UserMessage> originalList = activity.getAdapter().getSelectedItems();
        Db.Companion.getInstance().userMessageDao().deleteAll(originalList);
        activity.getAdapter().onItemsDeleted();
        // Edit mode ends only after both the database and the adapter have handled the deletion.
        activity.setEditMode(false);
    }

    public MessageDeleteListener(MessageActivity activity) {
        this.activity = activity;
    }
}
