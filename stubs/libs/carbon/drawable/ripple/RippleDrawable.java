// Stand-in for Carbon carbon.drawable.ripple.RippleDrawable
package carbon.drawable.ripple;

import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

public interface RippleDrawable {
    enum Style {
        Over, Background, Borderless
    }

    Style getStyle();

    boolean isHotspotEnabled();

    int getRadius();

    Drawable asDrawable();

    static RippleDrawable create(ColorStateList color, Style style, View view, boolean useHotspot, int radius) {
        Drawable mask = style == Style.Borderless ? null : new ColorDrawable(0xFFFFFFFF);
        return new RippleDrawableImpl(color, style, mask, useHotspot, radius);
    }
}
