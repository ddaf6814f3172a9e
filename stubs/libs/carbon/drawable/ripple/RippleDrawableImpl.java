// Stand-in for Carbon carbon.drawable.ripple.RippleDrawableLollipop
package carbon.drawable.ripple;

import android.content.res.ColorStateList;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

class RippleDrawableImpl extends android.graphics.drawable.RippleDrawable implements RippleDrawable {
    private final Style mStyle;
    private final boolean mUseHotspot;
    private final int mRadius;

    RippleDrawableImpl(ColorStateList color, Style style, Drawable mask, boolean useHotspot, int radius) {
        super(color, null, mask);
        mStyle = style;
        mUseHotspot = useHotspot;
        mRadius = radius;
        if (radius > 0) {
            setRadius(radius);
        }
    }

    @Override
    public void setHotspot(float x, float y) {
        if (mUseHotspot) {
            super.setHotspot(x, y);
        } else {
            Rect bounds = getBounds();
            super.setHotspot(bounds.exactCenterX(), bounds.exactCenterY());
        }
    }

    @Override
    public Style getStyle() {
        return mStyle;
    }

    @Override
    public boolean isHotspotEnabled() {
        return mUseHotspot;
    }

    @Override
    public int getRadius() {
        return mRadius;
    }

    @Override
    public Drawable asDrawable() {
        return this;
    }
}
