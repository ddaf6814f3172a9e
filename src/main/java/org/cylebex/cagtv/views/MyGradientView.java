/*
 * Fills its whole area with a horizontal gradient running from an opaque dark color to the same
 * color at zero alpha. In right-to-left locales the direction is flipped, so the opaque end sits
 * on the right. The gradient is created once, at the first size change, using that width.
 */
package org.cylebex.cagtv.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import app.locale.LocaleHelper;

public class MyGradientView extends View {

    public LinearGradient gradient;
    public Paint paint;

    public MyGradientView(Context context) {
        super(context);
        init();
    }


    public MyGradientView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MyGradientView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void init(){
        paint=new Paint();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();

        // Until the first size change the gradient is null, and the rectangle is drawn with the
        // paint's default settings.
        if (gradient != null) {
            paint.setShader(gradient);
        }
        canvas.drawRect(0,0, w, h, paint);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Built only once, so a later width change keeps the first width's gradient, and CLAMP
        // repeats its end color past that width.
        if (gradient == null) {
            if (LocaleHelper.isRtlLanguage()){
                // In RTL the color order is swapped so the opaque end lands at x = w.
                gradient = new LinearGradient(0, 0, w, 0,
                        new int[]{Color.parseColor("#000C0D2B"), Color.parseColor("#0C0D2B")}, null, Shader.TileMode.CLAMP);
            }else {
                gradient = new LinearGradient(0, 0, w, 0,
                        new int[]{Color.parseColor("#0C0D2B"), Color.parseColor("#000C0D2B")}, null, Shader.TileMode.CLAMP);
            }
        }
    }

}
