/*
 * Carbon TextView that sets locale-based line spacing and text direction at construction,
 * localizes every text it gets, and trims or shifts its text vertically around the last line.
 * onMeasure works out the adjustment from line bounds and either shrinks the measured height or
 * stores extraBottomOffset. onDraw then reads that offset to move the text down while keeping the
 * left and right compound drawables where they were. The two Rect fields are scratch space reused
 * on each measure.
 */
package org.cylebex.arch.customSystemViews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Layout;
import android.util.AttributeSet;
import android.view.Gravity;

import carbon.widget.TextView;

import app.view.TextViewHelper;
import app.locale.FontProvider;
import app.locale.LocaleHelper;

import app.view.MarginHelper;

import app.utils.ImageLoader;

public class CarbonTextView2 extends TextView {
    /**
     * True when getLineSpacingMultiplier was exactly 1.0 after the attributes loaded.
     */
    public boolean defaultLineSpacing = true;
    public float lineSpacingValue = 0f;

    public Rect penultimateLineBounds = new Rect();
    public Rect lastLineBounds = new Rect();

    /**
     * Vertical shift in pixels used by onDraw; onMeasure resets it to 0 each pass and sets it only
     * when the content area is taller than the text layout.
     */
    public float extraBottomOffset = 0;

    public CarbonTextView2(Context context) {
        super(context);
        initAttributes(null, 0);
    }

    public CarbonTextView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs, 0);
    }

    public CarbonTextView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs, defStyleAttr);
    }

    public void initAttributes(AttributeSet attrs, int defStyleAttr) {
        TextViewHelper.applyTextHelper(this, attrs, defStyleAttr);
        if (Build.VERSION.SDK_INT >= 21) {
            this.setStateListAnimator(null);
        }
        // Only a multiplier of exactly 1.0 counts as unset; any other value from XML or a style is
        // kept as it is.
        defaultLineSpacing = getLineSpacingMultiplier() == 1.0f;
        if (defaultLineSpacing) {
            if (LocaleHelper.isCjkLanguage()) {
                lineSpacingValue = 1.1f;
            } else if (LocaleHelper.isMyanmarLanguage()) {
                lineSpacingValue = 1.4f;
            } else {
                lineSpacingValue = 1.2f;
            }
            // The existing extra spacing is kept and only the multiplier changes, e.g. to 1.2 in a
            // locale that is neither CJK nor Myanmar.
            setLineSpacing(getLineSpacingExtra(), lineSpacingValue);
        }

        if (LocaleHelper.isRtlLanguage()) {
            setTextDirection(TEXT_DIRECTION_LOCALE);
        }
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        text = ImageLoader.localizeText(text);
        super.setText(text, type);
        if (LocaleHelper.isMyanmarLanguage()) {
            setTypeface(FontProvider.defaultFont());
        }
    }

    @Override
    @Deprecated
    public int getMaximumWidth() {
        return getMaxWidth();
    }

    @Override
    @Deprecated
    public void setMaximumWidth(int maxWidth) {
        setMaxWidth(maxWidth);
    }

    @Override
    @Deprecated
    public int getMaximumHeight() {
        return getMaxHeight();
    }

    @Override
    @Deprecated
    public void setMaximumHeight(int maxHeight) {
        setMaxHeight(maxHeight);
    }

    @Override
    public void setMargins(int margin) {
        MarginHelper.setAllMargins(this, margin);
    }


    @Override
    public void setMarginBottom(int bottomMargin) {
        MarginHelper.setBottomMargin(this, bottomMargin);
    }

    @Override
    public void setMarginEnd(int marginEnd) {
        MarginHelper.setEndMargin(this, marginEnd);
    }

    @Override
    public void setMarginLeft(int leftMargin) {
        MarginHelper.setLeftMargin(this, leftMargin);
    }

    @Override
    public void setMarginRight(int rightMargin) {
        MarginHelper.setRightMargin(this, rightMargin);
    }

    @Override
    public void setMarginStart(int marginStart) {
        MarginHelper.setStartMargin(this, marginStart);
    }

    @Override
    public void setMarginTop(int topMargin) {
        MarginHelper.setTopMargin(this, topMargin);
    }


    @Override
    public void onDraw(Canvas canvas) {
        if (extraBottomOffset > 0) {
            // 同步移动compoundDrawables
            Drawable[] compoundDrawables = getCompoundDrawables();
            if (compoundDrawables.length > 0) {
                // Indexes 0 and 2 are the left and right drawables; they are raised by the offset
                // so that, once the canvas moves down by the same amount, they land about where
                // they were.
                for (int i = 0; i < 4; i++) {
                    if (i == 0 || i == 2) {
                        if (compoundDrawables[i] != null) {
                            Rect bounds = compoundDrawables[i].getBounds();
                            bounds.offset(0, (int) -extraBottomOffset);
                            compoundDrawables[i].setBounds(bounds);
                        }
                    }
                }
            }
            // 再移动最后内容
            canvas.translate(0, extraBottomOffset);
            super.onDraw(canvas);
            if (compoundDrawables.length > 0) {
                // Undoes the earlier shift with the same truncated amount, so the bounds return to
                // their values from before this draw.
                for (int i = 0; i < 4; i += 2) {
                    if (compoundDrawables[i] != null) {
                        Rect bounds = compoundDrawables[i].getBounds();
                        bounds.offset(0, (int) extraBottomOffset);
                        compoundDrawables[i].setBounds(bounds);
                    }
                }
            }
        } else {
            super.onDraw(canvas);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int diff = 0;
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        extraBottomOffset = 0;
        if (getLineCount() > 0) {
            int lastLineno = getLineCount() - 1;
            // Index of the last line maxLines lets show; it equals lastLineno when maxLines is not
            // below the line count, and is below 0 only when getMaxLines returns 0 or less, which
            // skips the adjustment.
            int penultimateLineno = Math.min(getMaxLines(), getLineCount()) - 1;
            if (penultimateLineno >= 0) {
                // Not null here, since getLineCount is above 0 only when a layout exists.
                Layout layout = getLayout();
                int penultimateBaseline = getLineBounds(penultimateLineno, penultimateLineBounds);
                getLineBounds(lastLineno, lastLineBounds);
                // 容量高度
                int hContent = getMeasuredHeight() - getCompoundPaddingTop() - getCompoundPaddingBottom();
                // 内容高度
                int hLayout = layout.getHeight();
                // 删除最后一行，内容高度变化
                int hLayout2 = hLayout - (lastLineBounds.bottom - penultimateLineBounds.bottom);
                // Worked case: a line whose bounds end at 60 with baseline 50 and descent 4 gives
                // diff 60 - (50 + 4) = 6, so the measured height drops by 6 px.
                if (hContent == hLayout2) {
                    // 最后一行全显示，设置修正值
                    diff = penultimateLineBounds.bottom - (penultimateBaseline + layout.getPaint().getFontMetricsInt().descent);
                } else {
                    if (hContent > layout.getHeight()) {
                        // 最后一行无法全显示，设置修正值
                        extraBottomOffset = (penultimateLineBounds.bottom - penultimateBaseline) + layout.getPaint().getFontMetricsInt().descent;
                        if ((getGravity() & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.CENTER_VERTICAL) {
                            extraBottomOffset /= 2;
                        }
                    }
                }
            }
        }
        // 向上收缩高度
        setMeasuredDimension(width, height - diff);
    }
}
