/*
 * Sets the stroke color of a carbon StrokeView from a color resource found by entry name, then
 * asks for a redraw.
 */
package view.attr.handler;

import android.content.res.Resources;
import android.view.View;

import view.attr.AttrHandler;

import carbon.view.StrokeView;

public class StrokeAttr extends AttrHandler {
    public StrokeAttr() {
        super("carbon_stroke");
    }

    @Override
    public void applyValue(View view, String value) {
        Resources resources = view.getResources();
        int id = resources.getIdentifier(value,"color", view.getContext().getPackageName());
        if(id == 0)
            return;
        if(view instanceof StrokeView) {
            int color  = resources.getColor(id);
            ((StrokeView)view).setStroke(color);
            // postInvalidate schedules a redraw, so the new stroke appears without waiting for
            // some other invalidation.
            view.postInvalidate();
        }
    }
}
