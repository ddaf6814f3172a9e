package org.cylebex.cagtv.views.light;

import android.view.View;
import android.view.ViewParent;

public class CircleFocusListener implements View.OnFocusChangeListener {
    public final View view;

    public CircleFocusListener(View view) {
        this.view = view;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        ViewParent parent = view.getParent();
        if (parent instanceof View) {
            ((View) parent).invalidate();
        }
        view.invalidate();
    }
}
