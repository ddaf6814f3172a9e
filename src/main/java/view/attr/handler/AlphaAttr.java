/*
 * Sets a view's alpha from a fraction resource looked up by entry name, and renames one entry when
 * turning a reference into a name.
 */
package view.attr.handler;

import android.content.res.Resources;
import android.view.View;

import view.attr.AttrHandler;

public class AlphaAttr extends AttrHandler {
    public AlphaAttr() {
        super("alpha");
    }

    @Override
    public void applyValue(View view, String value) {
        Resources resources = view.getResources();
        int id = resources.getIdentifier(value, "fraction", view.getContext().getPackageName());
        if(id != 0) {
            try {
                // With base 1 and parent base 0, "50%" yields 0.5f while a parent-relative "50%p"
                // yields 0. Errors are caught and printed.
                view.setAlpha(resources.getFraction(id, 1, 0));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public String getResourceName(String resourceEntry, Resources resources) {
        String  ret = super.getResourceName(resourceEntry, resources);
        // Replaces the entry error_image_alpha with error_image_alpha_percentage, so applyValue
        // looks the fraction up under the new name.
        if("error_image_alpha".equals(ret)) {
            ret = "error_image_alpha_percentage";
        }
        return ret;
    }
}
