/*
 * Sets a TextView's text color from a color resource found by entry name, using a ColorStateList
 * so state-dependent colors are kept.
 */
package view.attr.handler;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import view.attr.AttrHandler;

public class TextColorAttr extends AttrHandler {
    public TextColorAttr() {
        super("textColor");
    }

    @Override
    public void applyValue(View view, String value) {
        if(TextUtils.isEmpty(value))
            return;

        Resources resources = view.getResources();
        int id = resources.getIdentifier(value,"color", view.getContext().getPackageName());
        // Empty names have already returned above; an unknown name gives id 0 and also stops here.
        if(id == 0)
            return;
        if(view instanceof TextView) {
            // Lookup failures are printed and leave the current color unchanged.
            try {
                ColorStateList colorStateList = resources.getColorStateList(id);
                if(colorStateList == null)
                    return;
                ((TextView)view).setTextColor(colorStateList);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public String resolveResourceName(String value, Resources resources) {
        return getResourceName(value, resources);
    }
}
