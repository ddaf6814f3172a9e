/*
 * Badge that draws a non-negative count inside a filled and/or outlined shape: a circle of the
 * given radius for one digit, a rounded rectangle filling the view for 10 and above. Colours,
 * radius, text size and showZero come first from an optional static initializer and then from XML
 * attributes. Setters update the fields and repaint; setNumber and setTypeface also request a new
 * measure because the size depends on the text. Negative counts, and zero unless showZero is set,
 * measure to 0×0 and draw nothing.
 */
package carbon.custom;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Build;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import carbon.R;

import java.util.Locale;


public class BadgeView extends View {

    /**
     * Shared hook applied to every new instance before XML attributes are read; set through
     * setsInitializer.
     */
    public static ViewInitializer initializer;
    public TextPaint paint;
    public int number;
    public int solidColor;
    public int strokeColor;
    /**
     * One density-independent pixel rounded to whole pixels, e.g. density 2.75 gives (int) 3.25 =
     * 3.
     */
    public float strokeWidth = (int) (1 * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    public int textColor;
    public float textSize;
    public float radius;
    public boolean showZero;
    public RectF rect = new RectF();

    public BadgeView(Context context) {
        this(context, null);
    }

    public BadgeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BadgeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        paint = new TextPaint();
        paint.setFlags(TextPaint.ANTI_ALIAS_FLAG);

        if (initializer != null)
            initializer.initialize(getContext(), this);

        // Colours are overwritten only when their attribute is present; radius, text size and text
        // colour default to their current values, so values set by the initializer survive, while
        // showZero falls back to false.
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.BadgeView, defStyleAttr, 0);
        if (a.hasValue(R.styleable.BadgeView_bv_solid_color)) {
            solidColor = a.getColor(R.styleable.BadgeView_bv_solid_color, Color.RED);
        }
        if (a.hasValue(R.styleable.BadgeView_bv_stroke_color)) {
            strokeColor = a.getColor(R.styleable.BadgeView_bv_stroke_color, Color.TRANSPARENT);
        }
        radius = a.getDimension(R.styleable.BadgeView_bv_radius, radius);
        textSize = a.getDimension(R.styleable.BadgeView_bv_text_size, textSize);
        textColor = a.getColor(R.styleable.BadgeView_bv_text_color, textColor);
        showZero = a.getBoolean(R.styleable.BadgeView_bv_show_zero, false);

        paint.setTextSize(textSize);
        a.recycle();
    }

    public static void setsInitializer(ViewInitializer initializer) {
        BadgeView.initializer = initializer;
    }

    /**
     * Empty for hidden values; otherwise formatted with the first configured locale (LocaleList on
     * API 24+, the single locale field before), so the digits follow the user's locale.
     */
    public String getNumberStr() {
        if (number < 0 || number == 0 && !showZero)
            return "";
        Context context = getContext();
        Locale locale = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? context.getResources().getConfiguration().getLocales().get(0) : context.getResources().getConfiguration().locale;
        return String.format(locale, "%d", number);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (number <= 0 && !(number == 0 && showZero))
            return;

        String numberStr = getNumberStr();

        if (solidColor != 0) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(solidColor);
            paint.setTextSize(textSize);
            // Two or more digits get a rounded rectangle over the full view, matching the wider
            // size from onMeasure; one digit gets a centred circle.
            if (number >= 10) {
                rect.set(0, 0, getWidth(), getHeight());
                canvas.drawRoundRect(rect, radius, radius, paint);
            } else {
                canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, paint);
            }
        }

        if (strokeColor != 0) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth);
            paint.setColor(strokeColor);
            if (number >= 10) {
                rect.set(0, 0, getWidth(), getHeight());
                // Inset by the stroke width so the outline stays within the view bounds.
                rect.inset(strokeWidth, strokeWidth);
                canvas.drawRoundRect(rect, radius, radius, paint);
            } else {
                canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, paint);
            }
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(textColor);
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics fm = paint.getFontMetrics();
        // The baseline centres the glyph box: top is negative and bottom positive, so height/2 -
        // (top + bottom)/2; e.g. height 20, top -10, bottom 3 gives 10 + 5 - 1.5 = 13.5, truncated
        // to 13.
        canvas.drawText(numberStr, getWidth() / 2, (int) (getHeight() / 2 - fm.top / 2 - fm.bottom / 2), paint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the parent's measure specs. Example with radius 8 and stroke 1: one digit gives
        // 17×17; 42 with text measuring 14 px gives 14 + 8 + 1 = 23 wide and 17 tall.
        if (number < 0 || number == 0 && !showZero)
            setMeasuredDimension(0, 0);
        else if (number < 10)
            setMeasuredDimension((int) ((radius * 2) + strokeWidth), (int) ((radius * 2) + strokeWidth));
        else {
            String numberStr = getNumberStr();
            float textWidth = paint.measureText(numberStr);

            setMeasuredDimension((int) (textWidth + radius + strokeWidth), (int) (radius * 2 + strokeWidth));
        }
    }

    public void setNumber(int number) {
        this.number = number;
        // The digit count changes the measured size, so layout is requested as well as a redraw.
        requestLayout();
        invalidate();
    }

    public void setRadius(int radius) {
        this.radius = radius;
        invalidate();
    }

    public void setSolidColor(int solidColor) {
        this.solidColor = solidColor;
        invalidate();
    }

    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        invalidate();
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        invalidate();
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
        paint.setTextSize(textSize);
        invalidate();
    }

    public void setTypeface(Typeface tf) {
        paint.setTypeface(tf);
        // The typeface changes text width, which the measure for two or more digits depends on.
        requestLayout();
        invalidate();
    }
}
