/*
 * Runs when a dialog appears and uses the fragment's dialogView to reset the keyboard and move
 * focus to the text input field.
 */
package app.playlist.ui2;

import android.content.DialogInterface;
import android.widget.EditText;

import org.cylebex.cagtv.R;
import org.cylebex.cagtv.playlist.PlaylistFragment;

import com.blankj.utilcode.util.KeyboardUtils;

public final class EditTextShowListener implements DialogInterface.OnShowListener {
    public final PlaylistFragment fragment;
    
    public EditTextShowListener(PlaylistFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public final void onShow(DialogInterface dialogInterface) {
        // Both steps are skipped when dialogView is null. Focus is requested only if that view
        // contains et_user_input. The soft keyboard is hidden before focus moves to the field.
        if (fragment.dialogView != null) {
            KeyboardUtils.hideSoftInput(fragment.dialogView);
        }
        if (fragment.dialogView != null) {
            EditText etUserInput = (EditText) fragment.dialogView.findViewById(R.id.et_user_input);
            if (etUserInput != null) etUserInput.requestFocus();
        }
    }
}
