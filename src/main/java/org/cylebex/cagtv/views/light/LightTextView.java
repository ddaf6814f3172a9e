/*
 * A text view that paints a rounded-rectangle backdrop onto its parent's canvas through
 * drawShadow. When focused it draws a gradient glow plus a fill; otherwise it draws a solid
 * rectangle in normalColor. bounds and gradient track the view's position in parent coordinates:
 * they are set in onSizeChanged and rebuilt in drawShadow whenever that position changes. XML
 * attributes can override the normal color and the glow sizes.
 */
package org.cylebex.cagtv.views.light;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import app.utils.AppUtils;

import org.cylebex.arch.customSystemViews.CustomTextView;
import org.cylebex.cagtv.R;

public class LightTextView extends CustomTextView implements ShadowDrawable {

    /**
     * The parent-coordinate rectangle that the current gradient was built for.
     */
    public RectF bounds;
    public LinearGradient gradient;

    /**
     * These dp defaults are converted to pixels, and initAttributes may replace glowRadius,
     * glowSpread and glowInset.
     */
    public float glowRadius = AppUtils.dp2px(16);
    public float glowSpread = AppUtils.dp2px(16);
    public float glowInset = AppUtils.dp2px(8);
    public int glowOffset = AppUtils.dp2px(8);
    public int strokeWidth = AppUtils.dp2px(2);
    /**
     * Unfocused fill in ARGB form, which attribute index 0 or setNormalColor can replace.
     */
    public int normalColor = 0x4DF7F7F7;

    public LightTextView(Context context) {
        super(context);
        initAttributes(null);
    }


    public LightTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }


    public LightTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs);
    }

    @Override
    public void drawShadow(Canvas canvas) {
        // Layout can move the view without resizing it, and then onSizeChanged does not fire. So
        // any change in position rebuilds the rectangle and gradient here.
        if (bounds.left != getLeft() || bounds.top != getTop() || bounds.right != getRight() || bounds.bottom != getBottom()) {
            bounds = new RectF(getLeft(), getTop(), getRight(), getBottom());
            gradient = new LinearGradient(getLeft(), getTop(), getLeft(), getBottom(), 0xFF52A0FF, 0xFF0060D3, Shader.TileMode.CLAMP);
        }
        // Only focus triggers the glow here; selection alone does not.
        if (hasFocus()) {
            final Paint paint1 = ShadowPaints.get().gradient(this.gradient, glowOffset);
            // strokeWidth serves as both corner radii of the rounded rectangle.
            canvas.drawRoundRect(bounds, strokeWidth, strokeWidth, paint1);

            final Paint paint = ShadowPaints.get().fill();
            canvas.drawRoundRect(bounds, strokeWidth, strokeWidth, paint);
        } else {
            final Paint paint = ShadowPaints.get().solid(normalColor);
            canvas.drawRoundRect(bounds, strokeWidth, strokeWidth, paint);
        }
    }

    public void initAttributes(AttributeSet attributeSet) {
        if (attributeSet != null) {
            // Indices 0, 2, 3 and 4 follow the order of the LightTextView styleable; index 1 is
            // not read.
            TypedArray a = getContext().obtainStyledAttributes(attributeSet, R.styleable.LightTextView);
            if (a.hasValue(0)) {
                normalColor = a.getColor(0, normalColor);
            }
            if (a.hasValue(3)) {
                glowInset = a.getDimension(3, glowInset);
            }
            if (a.hasValue(4)) {
                glowRadius = a.getDimension(4, glowRadius);
            }
            if (a.hasValue(2)) {
                glowSpread = a.getDimension(2, glowSpread);
            }
            a.recycle();
        }
        // Runs for every constructor, including those with no attributes.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        setOnFocusChangeListener(new TextFocusListener(this));
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (gradient == null) {
            gradient = new LinearGradient(getLeft(), getTop(), getLeft(), getBottom(), 0xFF52A0FF, 0xFF0060D3, Shader.TileMode.CLAMP);
        }
        // bounds is refreshed on each size change, while the gradient is created only the first
        // time; drawShadow rebuilds both together once they drift apart.
        bounds = new RectF(getLeft(), getTop(), getRight(), getBottom());
    }

    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
        // Schedules a redraw so the new unfocused color is shown.
        invalidate();
    }

}
