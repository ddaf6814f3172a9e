/*
 * Ignores the value and asks the view to refresh itself when it implements Refreshable; any other
 * view is left untouched.
 */
package view.attr.handler;

import android.view.View;

import view.attr.AttrHandler;
import app.skin.intercept.support.Refreshable;

public class AttrTypeMaskAttr extends AttrHandler {
    public AttrTypeMaskAttr() {
        super("attr_type_mask");
    }

    @Override
    public void applyValue(View view, String value) {
        if(view instanceof Refreshable) {
            ((Refreshable)view).refresh();
        }
    }
}
