/*
 * Draws a numeric badge: nothing for zero or less, a circle for 1 to 9 and a rounded pill for 10
 * or more, labelled with the count, or "99+" above 99. A fill and an optional outline are painted
 * first, then the text, all with one shared TextPaint whose style and color are reset at each
 * step. The badge's size follows the number, so setNumber re-measures while the color setters only
 * redraw.
 */
package org.cylebex.arch.views;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import app.utils.AppUtils;

import org.cylebex.arch.R;

public class BadgeView extends View {
    public int number;
    public int solidColor;
    public int strokeColor;
    public int textColor;
    public float radius;
    public float strokeWidth;
    public TextPaint textPaint;
    public RectF bounds;

    public final int dpToPx(float f) {
        // Rounds to the nearest pixel: 1 dp at density 1.5 gives 1.5 + 0.5 = 2 px.
        return (int) ((f * Resources.getSystem().getDisplayMetrics().density) + 0.5f);
    }

    public final void init(AttributeSet attributeSet, int i) {
        this.bounds = new RectF();
        TypedArray obtainStyledAttributes = getContext().obtainStyledAttributes(attributeSet, R.styleable.BadgeView, i, 0);
        int i2 = R.styleable.BadgeView_solid_color;
        // Solid and stroke colors are only set when their attribute is present; otherwise they
        // stay 0 and onDraw skips that layer.
        if (obtainStyledAttributes.hasValue(i2)) {
            this.solidColor = obtainStyledAttributes.getColor(i2, -43691);
        }
        int i3 = R.styleable.BadgeView_stroke_color;
        if (obtainStyledAttributes.hasValue(i3)) {
            this.strokeColor = obtainStyledAttributes.getColor(i3, 0);
        }
        this.radius = obtainStyledAttributes.getDimension(R.styleable.BadgeView_radius, (float) dpToPx(8.0f));
        this.textColor = obtainStyledAttributes.getColor(R.styleable.BadgeView_textColor, -1);
        float dimension = obtainStyledAttributes.getDimension(R.styleable.BadgeView_textSize, (float) dpToPx(12.0f));
        // The TypedArray is recycled only after every value, including the text size, has been
        // read.
        obtainStyledAttributes.recycle();
        this.strokeWidth = (float) dpToPx(1.0f);
        TextPaint paint = new TextPaint();
        this.textPaint = paint;
        paint.setFlags(1);
        this.textPaint.setTextSize(dimension);
    }

    public int getNumber() {
        return this.number;
    }

    public String getNumberStr() {
        int i = this.number;
        if (i <= 0) {
            return "";
        }
        if (i > 99) {
            return "99+";
        }
        return this.number + "";
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.number > 0) {
            String numberStr = getNumberStr();
            int i = this.solidColor;
            if (i != 0) {
                this.textPaint.setStyle(Paint.Style.FILL);
                this.textPaint.setColor(this.solidColor);
                // For 10 and up the fill covers the whole measured view with corners of the badge
                // radius; single digits get a centred circle.
                if (this.number >= 10) {
                    this.bounds.set(0.0f, 0.0f, (float) getWidth(), (float) getHeight());
                    RectF rectF = this.bounds;
                    float f = this.radius;
                    canvas.drawRoundRect(rectF, f, f, this.textPaint);
                } else {
                    canvas.drawCircle(((float) getWidth()) / 2.0f, ((float) getHeight()) / 2.0f, this.radius, this.textPaint);
                }
            }
            int i2 = this.strokeColor;
            if (i2 != 0) {
                this.textPaint.setStyle(Paint.Style.STROKE);
                this.textPaint.setStrokeWidth(this.strokeWidth);
                this.textPaint.setColor(this.strokeColor);
                if (this.number >= 10) {
                    this.bounds.set(0.0f, 0.0f, (float) getWidth(), (float) getHeight());
                    // Insetting by the stroke width keeps the outline inside the view bounds.
                    this.bounds.inset(this.strokeWidth, this.strokeWidth);
                    RectF rectF2 = this.bounds;
                    float f2 = this.radius;
                    canvas.drawRoundRect(rectF2, f2, f2, this.textPaint);
                } else {
                    canvas.drawCircle(((float) getWidth()) / 2.0f, ((float) getHeight()) / 2.0f, this.radius, this.textPaint);
                }
            }
            this.textPaint.setStyle(Paint.Style.FILL);
            this.textPaint.setColor(this.textColor);
            this.textPaint.setTextAlign(Paint.Align.CENTER);
            Paint.FontMetrics fontMetrics = this.textPaint.getFontMetrics();
            float f3 = fontMetrics.top;
            float f4 = fontMetrics.bottom;
            // Centres the text vertically by moving the baseline by half the font's top-to-bottom
            // span: with height 40, top -28 and bottom 8 the baseline is 20 + 14 - 4 = 30.
            canvas.drawText(numberStr, ((float) getWidth()) / 2.0f, (float) ((int) ((((float) (getHeight() / 2)) - (f3 / 2.0f)) - (f4 / 2.0f))), this.textPaint);
        }
    }

    @Override
    public void onMeasure(int i, int i2) {
        // Ignores the measure specs from the parent. A single digit at radius 16 px, stroke 2 px
        // and 2 dp of 4 px measures 32 + 2 + 4 = 38 px square.
        int i3 = this.number;
        if (i3 <= 0) {
            setMeasuredDimension(0, 0);
        } else if (i3 < 10) {
            setMeasuredDimension((int) ((this.radius * 2.0f) + this.strokeWidth + AppUtils.dp2px(2.0f)), (int) ((this.radius * 2.0f) + this.strokeWidth + AppUtils.dp2px(2.0f)));
        } else {
            // Two or more digits: the width is the text width plus one radius and the stroke, the
            // height a full diameter plus the stroke.
            float measureText = this.textPaint.measureText(getNumberStr());
            float f = this.radius;
            setMeasuredDimension((int) (measureText + f + this.strokeWidth), (int) ((f * 2.0f) + this.strokeWidth));
        }
    }

    public void setNumber(int i) {
        this.number = i;
        // The size depends on the number, so a new layout pass is needed as well as a redraw.
        requestLayout();
        invalidate();
    }

    public void setSolidColor(int i) {
        this.solidColor = i;
        invalidate();
    }

    public void setStrokeColor(int i) {
        this.strokeColor = i;
        invalidate();
    }

    public void setTextColor(int i) {
        this.textColor = i;
        invalidate();
    }

    public BadgeView(Context context) {
        super(context);
        init((AttributeSet) null, 0);
    }

    public BadgeView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init(attributeSet, 0);
    }

    public BadgeView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        init(attributeSet, i);
    }
}
