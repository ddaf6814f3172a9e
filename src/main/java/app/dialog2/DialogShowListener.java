/*
 * When the dialog appears, moves input focus to the view with id tv_dialog_cancel inside the
 * dialog's content view.
 */
package app.dialog2;

import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import org.cylebex.cagtv.R;

public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final View view;

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        View view = this.view;
        // The layout held in view must contain this id. A failed lookup returns null, and the
        // cast-and-call would then throw.
        int cancelId = R.id.tv_dialog_cancel;
        ((TextView) view.findViewById(cancelId)).requestFocus();
    }

    public DialogShowListener(View view) {
        this.view = view;
    }
}
