/*
 * Click handler that empties the edit text of an expandable text input layout by setting it to an
 * empty SpannableStringBuilder. If the layout has no edit text, the click does nothing.
 */
package app.ui.listeners;

import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.EditText;

import org.cylebex.arch.views.ExpandTextInputLayout;

public final class ClearTextClickListener implements View.OnClickListener {
    public final ExpandTextInputLayout layout;

    @Override
    public final void onClick(View view) {
        EditText editText = layout.getEditText();
        if (editText != null) {
            editText.setText(new SpannableStringBuilder(""));
        }
    }

    public ClearTextClickListener(ExpandTextInputLayout layout) {
        this.layout = layout;
    }
}
