package org.cylebex.cagtv.views.light;

import android.graphics.BlurMaskFilter;
import android.graphics.Paint;
import android.graphics.Shader;

public final class ShadowPaints {
    private static final ShadowPaints INSTANCE = new ShadowPaints();

    private final Paint glowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint solidPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private ShadowPaints() {
        glowPaint.setStyle(Paint.Style.FILL);
        fillPaint.setStyle(Paint.Style.FILL);
        solidPaint.setStyle(Paint.Style.FILL);
    }

    public static ShadowPaints get() {
        return INSTANCE;
    }

    public Paint gradient(Shader shader, int glowRadius) {
        glowPaint.setShader(shader);
        glowPaint.setMaskFilter(glowRadius > 0 ? new BlurMaskFilter(glowRadius, BlurMaskFilter.Blur.OUTER) : null);
        fillPaint.setShader(shader);
        return glowPaint;
    }

    public Paint fill() {
        return fillPaint;
    }

    public Paint solid(int color) {
        solidPaint.setColor(color);
        return solidPaint;
    }
}
