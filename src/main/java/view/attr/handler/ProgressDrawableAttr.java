/*
 * Swaps the progress drawable of a ProgressBar or SeekBar for one resolved by entry name; empty or
 * unresolved names change nothing.
 */
package view.attr.handler;

import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.SeekBar;

import view.attr.AttrHandler;

public class ProgressDrawableAttr extends AttrHandler {
    public ProgressDrawableAttr() {
        super("progressDrawable");
    }

    @Override
    public void applyValue(View view, String name) {
        if(TextUtils.isEmpty(name))
            return;
        // The view must be a ProgressBar, SeekBar included; any other view type throws
        // ClassCastException at the cast below.
        Drawable drawable = resolveDrawable(view.getContext(), name);
        if(drawable == null)
            return;
        // SeekBar 需要沿用原进度 drawable 的边界
        if(view instanceof SeekBar) {
            SeekBar  progressBar = ((SeekBar)view);
            // Bounds are read from the old drawable before it is replaced and then set on the new
            // one, so the new track takes the old position and size at once.
            Rect bounds = progressBar.getProgressDrawable().getBounds();
            progressBar.setProgressDrawable(drawable);
            progressBar.getProgressDrawable().setBounds(bounds);
        } else {
            ((ProgressBar)view).setProgressDrawable(drawable);
        }
    }

    @Override
    public String resolveResourceName(String resourceEntry, Resources resources) {
        return getResourceName(resourceEntry, resources);
    }
}
