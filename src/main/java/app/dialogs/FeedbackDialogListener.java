/*
 * Shared stateless dialog listener that sets Score's scored flag to true and then opens
 * FeedbackActivity, whichever button was pressed; INSTANCE is the only instance created here.
 */
package app.dialogs;

import android.content.DialogInterface;

import app.utils.AppUtils;

import org.cylebex.cagtv.phone.more.FeedbackActivity;
import org.cylebex.cagtv.phone.utils.Score;

public final class FeedbackDialogListener implements DialogInterface.OnClickListener {
    public static final FeedbackDialogListener INSTANCE = new FeedbackDialogListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        Score.INSTANCE.setScored(true);
        AppUtils.startActivity(FeedbackActivity.class);
    }
}
