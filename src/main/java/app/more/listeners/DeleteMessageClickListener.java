/*
 * Asks for confirmation before a message is deleted. A click builds a dialog with a
 * warning-coloured positive button. Only that button is wired to DeleteMessageDialogListener,
 * which carries out the delete.
 */
package app.more.listeners;

import android.view.View;

import app.utils.AppUtils;
import org.cylebex.arch.dialog.DialogBuilder;
import org.cylebex.cagtv.phone.R;
import org.cylebex.cagtv.phone.R;
import org.cylebex.cagtv.phone.more.MessageDetailActivity;

public final class DeleteMessageClickListener implements View.OnClickListener {
    public final MessageDetailActivity activity;

    @Override
    public final void onClick(View view) {
        DialogBuilder builder = new DialogBuilder(activity);
        builder.positiveColor = AppUtils.getColor(R.color.p_warning, activity);
        builder.setMessage(AppUtils.getString(R.string.more_sure_delete_message));
        // Cancel has no listener, so choosing it deletes nothing.
        builder.setNegativeButton(AppUtils.getString(R.string.app_cancel), null);
        builder.setPositiveButton(AppUtils.getString(R.string.more_delete),
                new DeleteMessageDialogListener(activity));
        builder.show();
    }

    public DeleteMessageClickListener(MessageDetailActivity activity) {
        this.activity = activity;
    }
}
