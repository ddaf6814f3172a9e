/*
 * Ignores the value. For a SlidingTabLayout, it re-runs the class-wide initializer registered on
 * SlidingTabLayout, if one is set, against that view and its context.
 */
package view.attr.handler;

import android.view.View;

import com.flyco.tablayout.SlidingTabLayout;

import view.attr.AttrHandler;

public class SlidingTabLayoutColorAttr extends AttrHandler {
    public SlidingTabLayoutColorAttr() {
        super("SlidingTabLayoutColor");
    }

    @Override
    public void applyValue(View view, String value) {
        if(view instanceof SlidingTabLayout && SlidingTabLayout.getInitializer() != null)
            SlidingTabLayout.getInitializer().initialize(view.getContext(), (SlidingTabLayout) view);
    }
}
