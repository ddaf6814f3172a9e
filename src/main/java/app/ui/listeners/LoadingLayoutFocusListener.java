/*
 * Focus listener that forwards each focus change to the loading layout's focusChangeListener. The
 * field is read at event time, so a listener set later is still used; with none set, nothing
 * happens.
 */
package app.ui.listeners;

import android.view.View;

import org.cylebex.arch.views.LoadingLayout;

public final class LoadingLayoutFocusListener implements View.OnFocusChangeListener {
    public final LoadingLayout loadingLayout;

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        View.OnFocusChangeListener focusChangeListener = loadingLayout.focusChangeListener;
        if (focusChangeListener != null) {
            focusChangeListener.onFocusChange(view, hasFocus);
        }
    }

    public LoadingLayoutFocusListener(LoadingLayout loadingLayout) {
        this.loadingLayout = loadingLayout;
    }
}
