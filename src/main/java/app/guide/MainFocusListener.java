/*
 * Focus listener for the main activity's left bar. When a view gains focus, that view goes to the
 * activity's selection handler; losing focus does nothing.
 */
package app.guide;

import android.view.View;

import org.cylebex.cagtv.app.MainActivity;

public final class MainFocusListener implements View.OnFocusChangeListener {
    public final MainActivity activity;

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            activity.onLeftBarSelected(view);
        }
    }

    public MainFocusListener(MainActivity activity) {
        this.activity = activity;
    }
}
