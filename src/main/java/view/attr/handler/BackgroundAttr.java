/*
 * Replaces a view's background with a drawable or color resolved by entry name; names that resolve
 * to nothing change nothing.
 */
package view.attr.handler;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;

import view.attr.AttrHandler;

public class BackgroundAttr extends AttrHandler {
    public BackgroundAttr() {
        super("background");
    }

    @Override
    public void applyValue(View view, String resourceName) {
        Drawable drawable = resolveDrawable(view.getContext(), resourceName);
        if(drawable == null) {
            return;
        }
        // Padding is captured before setBackground and, on API 17 and below, written back
        // afterwards, so the view keeps its own padding there instead of taking the new
        // drawable's.
        int paddingLeft = view.getPaddingLeft();
        int paddingTop = view.getPaddingTop();
        int paddingRight = view.getPaddingRight();
        int paddingBottom = view.getPaddingBottom();
        view.setBackground(drawable);
        if(Build.VERSION.SDK_INT <= 17) {
            view.setPadding(paddingLeft, paddingTop , paddingRight, paddingBottom);
        }
    }

    @Override
    public String resolveResourceName(String resourceEntry, Resources resources) {
        return getResourceName(resourceEntry, resources);
    }

}
