/*
 * Shared listener whose only effect, for any dialog button, is setting Score's scored flag to
 * true.
 */
package app.dialogs;

import android.content.DialogInterface;

import org.cylebex.cagtv.phone.utils.Score;

public final class ScoreDialogListener implements DialogInterface.OnClickListener {
    public static final ScoreDialogListener INSTANCE = new ScoreDialogListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        Score.INSTANCE.setScored(true);
    }
}
