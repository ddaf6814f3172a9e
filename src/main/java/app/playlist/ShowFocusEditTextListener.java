/*
 * When the dialog appears, shows the soft keyboard for the panel's layout and puts focus in the
 * layout's et_user_input field so typing goes there.
 */
package app.playlist;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import org.cylebex.cagtv.R;

public final class ShowFocusEditTextListener implements DialogInterface.OnShowListener {
    public final PlaylistPanel panel;

    public ShowFocusEditTextListener(PlaylistPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        PlaylistPanel panel = this.panel;
        View layout = panel.layout;
        if (layout != null) {
            com.blankj.utilcode.util.KeyboardUtils.showSoftInput(layout);
        }
        View view = panel.layout;
        if (view != null) {
            // Both steps depend on the layout. With no layout, or no such field inside it, focus
            // is left unchanged.
            EditText editText = (EditText) view.findViewById(R.id.et_user_input);
            if (editText != null) {
                editText.requestFocus();
            }
        }
    }
}
