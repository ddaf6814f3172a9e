// Stand-in for Carbon carbon.widget.ConstraintLayout
package carbon.widget;

import android.content.Context;
import android.util.AttributeSet;

import carbon.drawable.ripple.RippleDrawable;
import carbon.drawable.ripple.RippleView;
import carbon.view.MarginView;
import carbon.view.MaxSizeView;
import carbon.view.RoundedCornersView;

public class ConstraintLayout extends androidx.constraintlayout.widget.ConstraintLayout implements MarginView, MaxSizeView, RoundedCornersView, RippleView {
    private RippleDrawable rippleDrawable;
    private float cornerRadius;

    public ConstraintLayout(Context context) {
        super(context);
    }

    public ConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public RippleDrawable getRippleDrawable() {
        return rippleDrawable;
    }

    @Override
    public void setRippleDrawable(RippleDrawable drawable) {
        rippleDrawable = drawable;
        RippleView.applyRipple(this, drawable);
    }

    @Override
    public float getCornerRadius() {
        return cornerRadius;
    }

    @Override
    public void setCornerRadius(float cornerRadius) {
        this.cornerRadius = cornerRadius;
        RoundedCornersView.applyCornerRadius(this, cornerRadius);
    }

    @Deprecated
    @Override
    public int getMaximumWidth() {
        return getMaxWidth();
    }

    @Deprecated
    @Override
    public void setMaximumWidth(int maxWidth) {
        setMaxWidth(maxWidth);
    }

    @Deprecated
    @Override
    public int getMaximumHeight() {
        return getMaxHeight();
    }

    @Deprecated
    @Override
    public void setMaximumHeight(int maxHeight) {
        setMaxHeight(maxHeight);
    }
}
