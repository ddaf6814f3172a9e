/*
 * Applies a color state list found by entry name as the image tint of an ImageView.
 */
package view.attr.handler;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;

import androidx.core.widget.ImageViewCompat;

import view.attr.AttrHandler;

public class TintAttr extends AttrHandler {
    public TintAttr() {
        super("tint");
    }

    @Override
    public void applyValue(View view, String value) {
        Resources resources = view.getResources();
        int id = resources.getIdentifier(value,"color", view.getContext().getPackageName());
        // An unknown name gives id 0 and returns before the view type is checked.
        if(id == 0)
            return;
        if(view instanceof ImageView) {
            ColorStateList colorStateList = resources.getColorStateList(id);
            // ImageViewCompat sets the tint on every API level it supports, whereas
            // ImageView.setImageTintList needs API 21.
            ImageViewCompat.setImageTintList((ImageView)view, colorStateList);
        }
    }

    @Override
    public String resolveResourceName(String value, Resources resources) {
        return getResourceName(value, resources);
    }
}
