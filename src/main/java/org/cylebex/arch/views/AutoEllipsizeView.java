/*
 * TextView that trims its line count to the lines that fit its measured height, so the end
 * ellipsis set in the constructor lands on the last visible line. Whenever the measured size
 * changes, onDraw lays the text out again with a StaticLayout at the content width, picks a
 * maxLines value and returns early, leaving the redraw under that limit to do the drawing.
 */
package org.cylebex.arch.views;

import android.content.Context;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import app.locale.LocaleHelper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class AutoEllipsizeView extends AppCompatTextView {
    public int lastWidth = 0;
    public int lastHeight = 0;
    public StaticLayout ellipsizedLayout = null;

    public AutoEllipsizeView(Context context) {
        this(context, null);
    }

    @Override
    public void onDraw(Canvas canvas) {
        boolean sizeChanged = true;
        // Only a change in measured size triggers the costly re-layout; after setMaxLines the next
        // draw sees the same size and goes straight to super.onDraw.
        if (this.lastWidth == getMeasuredWidth()) {
            if (this.lastHeight == getMeasuredHeight()) {
                sizeChanged = false;
            }
        }
        if (sizeChanged) {
            this.lastWidth = getMeasuredWidth();
            this.lastHeight = getMeasuredHeight();
            try {
                // Reads TextView's alignment through reflection so the StaticLayout breaks lines
                // the same way; if the method cannot be found or called, the stack trace is
                // printed and the text is drawn as it is.
                Method declaredMethod = TextView.class.getDeclaredMethod("getLayoutAlignment", new Class[0]);
                declaredMethod.setAccessible(true);
                Layout.Alignment alignment = (Layout.Alignment) declaredMethod.invoke(this);
                this.ellipsizedLayout = new StaticLayout(getText(), getPaint(), (getMeasuredWidth() - getPaddingLeft()) - getPaddingRight(), alignment, getLineSpacingMultiplier(), getLineSpacingExtra(), false);
                if (getLayout() != null && getLayout().getLineCount() > 0 && this.ellipsizedLayout != null) {
                    // Only text at least as tall as the space inside the padding needs a limit;
                    // shorter text has any earlier limit lifted.
                    if (this.ellipsizedLayout.getHeight() >= (getMeasuredHeight() - getPaddingTop()) - getPaddingBottom()) {
                        int i = 0;
                        int usedHeight = 0;
                        while (true) {
                            if (i >= this.ellipsizedLayout.getLineCount()) {
                                break;
                            } else if (usedHeight + (this.ellipsizedLayout.getLineBottom(i) - this.ellipsizedLayout.getLineTop(i)) < (getMeasuredHeight() - getPaddingTop()) - getPaddingBottom()) {
                                usedHeight = this.ellipsizedLayout.getLineBottom(i);
                                i++;
                            } else {
                                if (getMaxLines() != i) {
                                    // Skip this frame; the new line limit redraws the view
                                    setMaxLines(i);
                                    return;
                                }
                                break;
                            }
                        }
                    } else if (getMaxLines() != Integer.MAX_VALUE) {
                        setMaxLines(Integer.MAX_VALUE);
                        return;
                    }
                }
            } catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        super.onDraw(canvas);
    }

    public AutoEllipsizeView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 16842884);
    }

    public AutoEllipsizeView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        setEllipsize(TextUtils.TruncateAt.END);
        setIncludeFontPadding(false);
        // Right-to-left locales take their text direction from the locale.
        if (LocaleHelper.isRtlLanguage()) {
            setTextDirection(TEXT_DIRECTION_LOCALE);
        }
    }
}
