/*
 * Tints a SeekBar's thumb with a color state list found by entry name.
 */
package view.attr.handler;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.os.Build;
import android.view.View;
import android.widget.SeekBar;

import view.attr.AttrHandler;

public class ThumbTintAttr extends AttrHandler {
    public ThumbTintAttr() {
        super("thumbTint");
    }

    @Override
    public void applyValue(View view, String value) {
        Resources resources = view.getResources();
        int id = resources.getIdentifier(value,"color", view.getContext().getPackageName());
        if(id == 0)
            return;
        // setThumbTintList exists only from API 21 on, so older versions and views that are not
        // SeekBars are left as they are.
        if(view instanceof SeekBar && Build.VERSION.SDK_INT >= 21) {
            ColorStateList colorStateList = resources.getColorStateList(id);
            ((SeekBar)view).setThumbTintList(colorStateList);
        }
    }

    @Override
    public String resolveResourceName(String value, Resources resources) {
        return getResourceName(value, resources);
    }
}
