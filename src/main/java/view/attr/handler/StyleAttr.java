/*
 * Re-applies the background and text color defined by a style resource to a view. The style is
 * found by entry name and read for just the two attributes in attrs. Each one is applied only if
 * the style defines it.
 */
package view.attr.handler;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import view.attr.AttrHandler;

public class StyleAttr extends AttrHandler {
    /**
     * Index order matters: applyValue reads index 0 as the background and index 1 as the text
     * color.
     */
    public static int[] attrs = {android.R.attr.background, android.R.attr.textColor};
    public StyleAttr() {
        super("style");
    }

    @Override
    public void applyValue(View view, String value) {
        if(TextUtils.isEmpty(value))
            return;
        int styleId = view.getResources().getIdentifier(value, "style", view.getContext().getPackageName());
        if(styleId == 0)
            return;
        TypedArray a = view.getContext().obtainStyledAttributes(styleId, attrs);
        if(a.hasValue(0)) {
            Drawable drawable = a.getDrawable(0);
            if(drawable != null) {
                view.setBackground(drawable);
            }
        }
        if(view instanceof TextView) {
            if(a.hasValue(1)) {
                ((TextView) view).setTextColor(a.getColor(1, 0));
            }
        }
        // Recycled after both reads; no return sits between obtaining the array and recycling it.
        a.recycle();
    }

    @Override
    public String resolveResourceName(String value, Resources resources) {
        // Unlike the other handlers, this only drops the first character and parses no id, so the
        // rest of the value is used as the style name.
        return value.substring(1);
    }
}
