package org.cylebex.cagtv.views.light;

import android.view.View;

public class TextFocusListener implements View.OnFocusChangeListener {
    public final LightTextView view;

    public TextFocusListener(LightTextView view) {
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
