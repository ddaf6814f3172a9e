package org.cylebex.cagtv.views.light;

import android.view.View;

public class CircleFocusListener implements View.OnFocusChangeListener {
    public final CircleBgLightView view;

    public CircleFocusListener(CircleBgLightView view) {
        this.view = view;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (view.getParent() instanceof View) {
            ((View) view.getParent()).invalidate();
        }
        view.invalidate();
    }
}
