/*
 * Replaces an ImageView's image by entry name, choosing the loader according to what the view
 * currently shows.
 */
package view.attr.handler;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.content.res.AppCompatResources;

import view.attr.AttrHandler;

public class SrcCompatAttr extends AttrHandler {
    public SrcCompatAttr() {
        super("srcCompat");
    }

    @Override
    public void applyValue(View view, String name) {
        if(TextUtils.isEmpty(name))
            return;
        Drawable drawable;
        // Views that are not ImageViews are ignored, even when the name is valid.
        if(view instanceof ImageView) {
            ImageView  imageView = (ImageView) view;
            // If the current drawable's class name contains "vector" in any case, such as
            // VectorDrawable or VectorDrawableCompat, the new image is loaded through
            // AppCompatResources as a drawable only. Otherwise resolveDrawable's theme-attribute,
            // drawable and color fallbacks apply.
            if(imageView.getDrawable() != null &&
                    imageView.getDrawable().getClass().getName().toLowerCase().contains("vector")) {
                int resId = view.getResources().getIdentifier(name, "drawable", view.getContext().getPackageName());
                drawable  = AppCompatResources.getDrawable(view.getContext(), resId);
            } else {
                drawable = resolveDrawable(view.getContext(), name);
            }
            if(drawable == null)
                return;
            imageView.setImageDrawable(drawable);
        }
    }

    @Override
    public String resolveResourceName(String resourceEntry, Resources resources) {
        return getResourceName(resourceEntry, resources);
    }
}
