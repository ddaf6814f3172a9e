/*
 * TextView that can paint a small dot just past the end of its first line, measured from the left
 * edge or, for layout direction 1, from the right. setHasDot toggles the dot, notifies an optional
 * OnDotChangeListener and redraws, while setDotColor only redraws.
 */
package org.cylebex.arch.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.core.view.ViewCompat;

import app.utils.AppUtils;

import org.cylebex.arch.customSystemViews.CustomTextView;

@SuppressLint({"AppCompatCustomView"})
public class DotTextView extends CustomTextView {
    public int dotColor = -20900;
    public boolean hasDot;
    public OnDotChangeListener dotChangeListener;
    public Rect textBounds;
    public int dotRadius;

    public DotTextView(Context context) {
        super(context);
        init();
    }

    private void init() {
        this.textBounds = new Rect();
        // The circle is drawn with half this value as its radius, so 6 dp gives a 3 dp radius.
        this.dotRadius = AppUtils.dp2px(6.0F);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.hasDot) {
            // Keeps the text paint's color so it can be restored after the dot, leaving later text
            // drawing unchanged.
            int i = this.getPaint().getColor();
            this.getPaint().getTextBounds(this.getText().toString(), 0, this.getText().length(), this.textBounds);
            this.getPaint().setColor(this.dotColor);
            if ((ViewCompat.getLayoutDirection(this) == 1)) {
                // Mirrored placement starts from the view width and subtracts the line width and
                // start padding. The y centre is (height - text height) / 2 minus the dot radius,
                // so height 60, text height 30 and dotRadius 12 give 15 - 6 = 9.
                canvas.drawCircle((float) this.getWidth() - this.getLayout().getLineWidth(0) - (float) this.getCompoundPaddingStart() - (float) (this.dotRadius / 2), (float) ((this.getHeight() - this.textBounds.height()) / 2 - this.dotRadius / 2), (float) (this.dotRadius / 2), this.getPaint());
            } else {
                canvas.drawCircle(this.getLayout().getLineWidth(0) + (float) (this.dotRadius / 2) + (float) this.getCompoundPaddingLeft(), (float) ((this.getHeight() - this.textBounds.height()) / 2 - this.dotRadius / 2), (float) (this.dotRadius / 2), this.getPaint());
            }
            this.getPaint().setColor(i);
        }

    }

    public void setDotColor(int i) {
        this.dotColor = i;
        this.invalidate();
    }

    public void setHasDot(boolean b) {
        this.hasDot = b;
        // Called on every set, even when the value is unchanged.
        if (this.dotChangeListener != null) {
            this.dotChangeListener.onDotChanged(this.hasDot);
        }
        this.invalidate();
    }

    public void setOnDotChangeListener(OnDotChangeListener onDotChangeListener) {
        this.dotChangeListener = onDotChangeListener;
    }

    public DotTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.init();
    }

    public DotTextView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        this.init();
    }

    public interface OnDotChangeListener {
        void onDotChanged(boolean b);
    }
}
