/*
 * An image view that leaves its circular backdrop for the parent to paint through drawShadow. When
 * focused or selected it draws a gradient glow circle with a fill circle on top; otherwise it
 * draws one light solid circle. Positions come from getLeft/getTop, because the parent calls
 * drawShadow on its own canvas. A focus listener is attached at init.
 */
package org.cylebex.cagtv.views.light;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import app.utils.AppUtils;

public class CircleBgLightView extends ImageView implements ShadowDrawable {

    public LinearGradient gradient;

    public CircleBgLightView(Context context) {
        super(context);
        init();
    }

    public CircleBgLightView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CircleBgLightView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void init() {
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        setOnFocusChangeListener(new CircleFocusListener(this));
    }

    @Override
    public void drawShadow(Canvas canvas) {

        // The centre is taken in parent coordinates, and the radius is half the width, so a view
        // that is not square still gets a circle sized by its width alone.
        int cX = (getLeft() + getRight()) / 2;
        int cY = (getTop() + getBottom()) / 2;

        if (hasFocus() || isSelected()) {
            final Paint paint1 = ShadowPaints.get().gradient(this.gradient, AppUtils.dp2px(8));
            canvas.drawCircle(cX, cY, (float) (getRight() - getLeft()) / 2, paint1);

            // The fill circle is drawn after the glow, so it covers the glow's interior.
            final Paint paint = ShadowPaints.get().fill();
            canvas.drawCircle(cX, cY, (float) (getRight() - getLeft()) / 2, paint);
        } else {
            final Paint paint = ShadowPaints.get().solid(0xFFF5F7FA);
            canvas.drawCircle(cX, cY, (float) (getRight() - getLeft()) / 2, paint);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (gradient == null) {
            // Created once from the view's vertical span at the first size change; if the view
            // later moves, the gradient stays at the old position.
            gradient = new LinearGradient(getLeft(), getTop(), getLeft(), getBottom(), 0xFF52A0FF, 0xFF0060D3, Shader.TileMode.CLAMP);
        }
    }
}
