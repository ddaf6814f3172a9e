/*
 * Sets a Toolbar's title color from a color resource found by entry name.
 */
package view.attr.handler;

import android.content.res.Resources;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import view.attr.AttrHandler;

public class TitleTextColorAttr extends AttrHandler {
    public TitleTextColorAttr() {
        super("titleTextColor");
    }

    @Override
    public void applyValue(View view, String value) {
        Resources resources = view.getResources();
        int id = resources.getIdentifier(value,"color", view.getContext().getPackageName());
        if(id == 0)
            return;
        if(view instanceof Toolbar) {
            // Only a single color is read, not a state list, and any failure is printed and
            // ignored.
            try {
                ((Toolbar)view).setTitleTextColor(resources.getColor(id));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
