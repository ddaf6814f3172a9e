// Stand-in for Toaster com.hjq.toast.style.BlackToastStyle
package com.hjq.toast.style;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;

import com.hjq.toast.config.IToastStyle;
import android.widget.TextView;

public class BlackToastStyle implements IToastStyle<View> {

    @Override
    public View createView(Context context) {
        return createTextView(context);
    }

    public TextView createTextView(Context context) {
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(getTextColor(context));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextSize(context));
        int horizontal = dp(context, 24);
        int vertical = dp(context, 16);
        textView.setPaddingRelative(horizontal, vertical, horizontal, vertical);
        textView.setBackground(getBackgroundDrawable(context));
        textView.setMaxLines(5);
        return textView;
    }

    public Drawable getBackgroundDrawable(Context context) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(0xB3000000);
        drawable.setCornerRadius(dp(context, 10));
        return drawable;
    }

    public int getTextColor(Context context) {
        return 0xEEFFFFFF;
    }

    public float getTextSize(Context context) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, context.getResources().getDisplayMetrics());
    }

    private static int dp(Context context, float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }
}
