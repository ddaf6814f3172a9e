package org.cylebex.cagtv.views.light;

import android.graphics.Canvas;

public interface ShadowDrawable {
    void drawShadow(Canvas canvas);
}
