/*
 * Asks for confirmation before deleting the selected messages. It shows a dialog with a
 * warning-colored title and cancel and delete buttons, where delete hands off to a
 * MessageDeleteListener bound to the activity.
 */
package app.more.listeners;

import android.view.View;

import app.utils.CommonExt;

import kotlin.jvm.internal.Intrinsics;

import org.cylebex.arch.dialog.DialogBuilder;
import org.cylebex.cagtv.phone.R;
import org.cylebex.cagtv.phone.more.MessageActivity;

public final class DeleteSelectedClickListener implements View.OnClickListener {
    public final MessageActivity activity;

    public DeleteSelectedClickListener(MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        MessageActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        DialogBuilder builder = new DialogBuilder(activity);
        builder.titleColor = CommonExt.getColor(R.color.p_warning, activity);

        int sureToDelete;
        // Exactly one selected item picks the singular text. Any other count picks the plural one;
        // for example, 3 selected items use more_sure_to_delete_select_x.
        if (activity.getAdapter().getSelectedItems().size() == 1)
            sureToDelete = R.string.more_sure_to_delete_select_1;
        else sureToDelete = R.string.more_sure_to_delete_select_x;

        builder.setMessage(CommonExt.getFormattedString(sureToDelete));
        // Cancel has no listener, so only the delete button leads to any further action.
        builder.setNegativeButton(CommonExt.getString(R.string.app_cancel, activity), null);
        builder.setPositiveButton(R.string.more_delete, new MessageDeleteListener(activity));
        builder.show();
    }
}
