package view.attr.handler;

import android.view.View;

import com.flyco.tablayout.SlidingTabLayout;

import view.attr.AttrHandler;

import org.cylebex.cagtv.phone.app.PhoneApp;

public class SlidingTabLayoutColorAttr extends AttrHandler {
    public SlidingTabLayoutColorAttr() {
        super("SlidingTabLayoutColor");
    }

    @Override
    public void applyValue(View view, String value) {
        if(view instanceof SlidingTabLayout && SlidingTabLayout.getInitializer() != null)
            PhoneApp.initSlidingTabLayout(view.getContext(), (SlidingTabLayout) view);
    }
}
