/*
 * Rebuilds a carbon RippleView's ripple drawable with a new color while keeping its style, hotspot
 * setting and radius. clearView copies those three settings from the current ripple into fields,
 * and applyValue reads them when it creates the replacement. clearView must therefore run first on
 * the same view for the shape to carry over.
 */
package view.attr.handler;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.view.View;

import view.attr.AttrHandler;

import carbon.drawable.ripple.RippleDrawable;

import carbon.drawable.ripple.RippleView;

public class RippleColorAttr extends AttrHandler {
    /**
     * Filled in by clearView; until then these hold null, false and 0, and applyValue passes those
     * defaults on.
     */
    public RippleDrawable.Style rippleStyle;
    public boolean              rippleCentered;
    public int                  rippleRadius;

    public RippleColorAttr() {
        super("carbon_rippleColor");
    }

    @Override
    public void applyValue(View view, String value) {
        Resources resources = view.getResources();
        int id = resources.getIdentifier(value,"color", view.getContext().getPackageName());
        if(id == 0)
            return;
        if(view instanceof RippleView) {
            try {
                ColorStateList color = resources.getColorStateList(id);
                RippleDrawable drawable = RippleDrawable.create(color, rippleStyle, view, rippleCentered, rippleRadius);
                // The drawable is still built in the layout editor, but it is never installed
                // there.
                if(view.isInEditMode())
                    return;
                ((RippleView)view).setRippleDrawable(drawable);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void clearView(View view) {
        if(view instanceof RippleView) {
            RippleDrawable drawable = ((RippleView)view).getRippleDrawable();
            if(drawable != null) {
                rippleStyle = drawable.getStyle();
                rippleCentered = drawable.isHotspotEnabled();
                rippleRadius = drawable.getRadius();
            }
        }
    }
}
