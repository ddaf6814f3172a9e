/*
 * Replaces an ImageView's image with a drawable or color resolved by entry name; other views and
 * unresolved names are ignored.
 */
package view.attr.handler;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import view.attr.AttrHandler;

public class SrcAttr extends AttrHandler {
    public SrcAttr() {
        super("src");
    }

    @Override
    public void applyValue(View view, String name) {
        if(!(view instanceof ImageView))
            return;
        // The type is checked before the lookup, so views that are not ImageViews trigger no
        // resource resolution.
        Drawable drawable = resolveDrawable(view.getContext(), name);
        if(drawable == null)
            return;
        ((ImageView)view).setImageDrawable(drawable);
    }

    @Override
    public String resolveResourceName(String resourceEntry, Resources resources) {
        return getResourceName(resourceEntry, resources);
    }
}
