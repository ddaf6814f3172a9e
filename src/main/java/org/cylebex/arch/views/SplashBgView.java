/*
 * Fills the whole view with a radial gradient centered on the view. The gradient is built once
 * from the first known size and then drawn as a full-size rectangle on every draw.
 */
package org.cylebex.arch.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

public class SplashBgView extends View {
    public Paint        paint;
    public RadialGradient gradient;

    public SplashBgView(Context context) {
        super(context);
        initPaint();
    }

    public SplashBgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public SplashBgView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    public void initPaint() {
        paint = new Paint();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        // Until onSizeChanged has built the gradient, the rectangle is drawn with the plain
        // default Paint.
        if (gradient != null) {
            paint.setDither(true);
            paint.setShader(gradient);
        }

        canvas.drawRect(0, 0, width, height, paint);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The gradient is created only on the first size change and kept afterward, so later
        // resizes keep the old center and radius.
        if (null == gradient) {
            // Example: w = 1080 and h = 1920 give a center of (540, 960) and a radius of 648.
            // Beyond that radius, CLAMP repeats the outer color.
            double radius = w*0.6;
            int[] colors = {
                0xFF00043F, 0xFF000222
            };
            gradient =
                new RadialGradient(w / 2, h / 2, (float) radius, colors, new float[]{
                    0.0f, 1f
                }, Shader.TileMode.CLAMP);
        }
    }
}
