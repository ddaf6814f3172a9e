/*
 * Stateless, shared focus listener that swaps a view's background between two drawable resources
 * depending on whether the view gained or lost focus.
 */
package app.search.ui;

import android.view.View;

import androidx.core.content.ContextCompat;

public final class FocusBackgroundListener implements View.OnFocusChangeListener {
    public static final FocusBackgroundListener INSTANCE = new FocusBackgroundListener();

    @Override
    public final void onFocusChange(View view, boolean z) {
        view.setBackground(ContextCompat.getDrawable(view.getContext(), z ? 2131165292 : 2131165293));
    }
}
