/*
 * Focus listener for an expandable text input layout. On each focus change it updates the
 * clear-text end icon, clears any error when focus arrives, and shows or hides the custom clear
 * view.
 */
package app.ui.listeners;

import android.view.View;

import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.textfield.TextInputLayout;

import org.cylebex.arch.views.ExpandTextInputLayout;

public final class EndIconFocusListener implements View.OnFocusChangeListener {
    public final ExpandTextInputLayout layout;

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (layout.getEndIconMode() == TextInputLayout.END_ICON_CLEAR_TEXT) {
            // The icon shows only while focused with non-empty text, so losing focus always hides
            // it.
            boolean visible = hasFocus && layout.getEditText().getText().length() > 0;
            layout.setEndIconVisible(visible);
        }

        if (hasFocus && layout.isErrorEnabled()) {
            // An error is removed as soon as the user returns to the field.
            layout.setError("");
        }

        CheckableImageButton clearView = layout.getCustomeClearView();
        if (clearView != null) {
            // Same visibility rule as the end icon: focused and non-empty.
            boolean visible = hasFocus && layout.getEditText().getText().length() > 0;
            layout.setClearViewVisible(clearView, visible);
        }
    }

    public EndIconFocusListener(ExpandTextInputLayout layout) {
        this.layout = layout;
    }
}
