/*
 * Builds a login button by inflating a layout with a text view and a progress bar into this frame.
 * The label comes from the standard android:text attribute, the spinner is tinted white, and a
 * disabled button is shown by fading the whole view.
 */
package org.cylebex.cagtv.phone.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.utils.AppUtils;

import org.cylebex.cagtv.phone.R;

public class LoginButton extends FrameLayout {

    public TextView textView;
    public ProgressBar progressBar;

    public LoginButton(Context context) {
        super(context);
        init(null, 0);
    }

    public LoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public LoginButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs, defStyleAttr);
    }

    /**
     * All three constructors route here, passing null attrs and style 0 when none are given.
     */
    public final void init(AttributeSet attrs, int defStyle) {
        View.inflate(getContext(), R.layout.p_layout_login_button, this);
        textView = findViewById(R.id.text_view);
        progressBar = findViewById(R.id.progress_bar);

        // The array has one entry, so index 0 of the typed array below refers to android:text.
        final int[] attrsArray = new int[]{
                android.R.attr.text
        };
        TypedArray array = getContext().obtainStyledAttributes(attrs, attrsArray, defStyle, 0);
        // The label is replaced only when the attribute is set, so the inflated layout's own text
        // stays otherwise.
        if (array.hasValue(0)){
            textView.setText(array.getString(0));
        }

        // mutate() gives this progress bar its own drawable state, so tinting it white does not
        // recolor other views that share the same drawable resource.
        Drawable drawable = progressBar.getIndeterminateDrawable().mutate();
        AppUtils.setTint(drawable, 0xffffffff);
        progressBar.setIndeterminateDrawable(drawable);

        array.recycle();
    }


    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // A disabled button drops to 40% opacity, and enabling it again restores full opacity.
        if (enabled){
            setAlpha(1f);
        }else{
            setAlpha(0.4f);
        }
    }


}
