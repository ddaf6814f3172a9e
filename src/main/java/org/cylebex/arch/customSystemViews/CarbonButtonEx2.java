/*
 * Carbon Button whose three constructors all end in initAttributes, which applies TextViewHelper
 * to the attributes and, on API 21 and later, clears the state-list animator. Every text passes
 * through ImageLoader.localizeText before it is stored, and under the Myanmar locale the typeface
 * is reset to FontProvider's default after each set. The deprecated maximum-size accessors forward
 * to the max width and height properties, and every margin setter forwards to MarginHelper with
 * this view.
 */
package org.cylebex.arch.customSystemViews;

import android.content.Context;
import android.util.AttributeSet;

import carbon.widget.Button;

import app.view.TextViewHelper;
import app.locale.FontProvider;
import app.locale.LocaleHelper;

import app.view.MarginHelper;

import app.utils.ImageLoader;

public class CarbonButtonEx2 extends Button {
    public CarbonButtonEx2(Context context) {
        super(context);
        // A view built in code has no attributes, so null and a zero style reach the helper.
        initAttributes(null, 0);
    }

    public CarbonButtonEx2(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs, 0);
    }

    public CarbonButtonEx2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs, defStyleAttr);
    }

    public void initAttributes(AttributeSet attrs, int defStyleAttr) {
        TextViewHelper.applyTextHelper(this, attrs, defStyleAttr);
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            // With the animator cleared, state changes such as presses run no state-list animation
            // on this view.
            this.setStateListAnimator(null);
        }
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        text = ImageLoader.localizeText(text);
        super.setText(text, type);
        // Checked after super.setText, so the font is reapplied on every text change, not just
        // once.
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

}
