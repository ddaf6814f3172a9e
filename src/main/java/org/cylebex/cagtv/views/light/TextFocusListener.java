package org.cylebex.cagtv.views.light;

import android.view.View;

public final class TextFocusListener extends CircleFocusListener {

    public TextFocusListener(View view) {
        super(view);
    }
}
