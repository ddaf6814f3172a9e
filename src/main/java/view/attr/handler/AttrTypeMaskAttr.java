package view.attr.handler;

import android.view.View;

import view.attr.AttrHandler;
import app.skin.intercept.widget.SkinSupportable;

public class AttrTypeMaskAttr extends AttrHandler {
    public AttrTypeMaskAttr() {
        super("attr_type_mask");
    }

    @Override
    public void applyValue(View view, String value) {
        if(view instanceof SkinSupportable) {
            ((SkinSupportable)view).applySkin();
        }
    }
}
