/*
 * Dialog click handler that runs an optional no-argument action. A null action makes the click do
 * nothing, and the dialog and button index are ignored.
 */
package app.locale;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function0;

public final class ActionClickListener implements DialogInterface.OnClickListener {

    public final Function0 action;

    public ActionClickListener(Function0 action) {
        this.action = action;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Function0 action = this.action;
        if (action != null) {
            action.invoke();
        }
    }
}
