/*
 * Tints the item icons and label text of a BottomNavigationViewEx with a color state list found by
 * entry name.
 */
package view.attr.handler;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.view.View;

import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;

import view.attr.AttrHandler;

public class ItemIconTintAttr extends AttrHandler {
    public ItemIconTintAttr() {
        super("itemIconTint");
    }

    @Override
    public void applyValue(View view, String value) {
        Resources resources = view.getResources();
        int id = resources.getIdentifier(value,"color", view.getContext().getPackageName());
        // An unknown color name yields id 0 and stops here, before the view type is checked.
        if(id == 0)
            return;
        if(view instanceof BottomNavigationViewEx) {
            try {
                ColorStateList colorStateList = resources.getColorStateList(id);
                if(colorStateList == null)
                    return;
                // Walks item positions 0 to 3 and sets icon tint and text color in separate try
                // blocks. A missing item, or a failure in one setter, is swallowed without
                // stopping the other setter or later positions.
                for(int i=0;i<4;i++) {
                    try {
                        ((BottomNavigationViewEx) view).getBottomNavigationItemView(i).setIconTintList(colorStateList);
                    } catch (Exception ignored) {

                    }
                    try {
                        ((BottomNavigationViewEx) view).getBottomNavigationItemView(i).setTextColor(colorStateList);
                    } catch (Exception ignored) {

                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
