/*
 * Base for handlers that re-apply one attribute, named by attrName, to a view from a resource
 * entry name. Subclasses implement applyValue, often through resolveDrawable, which tries two
 * theme attributes, then a drawable, then a color resource of the app package. getResourceName
 * turns a reference into an entry name, and resolveResourceName delegates to it so subclasses can
 * override the conversion. clearView is a no-op hook.
 */
package view.attr;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;

import app.utils.AppUtils;

import org.cylebex.cagtv.phone.R;

public abstract class AttrHandler {
    public String attrName;

    public AttrHandler(String attrName) {
        this.attrName = attrName;
    }

    public abstract void applyValue(View view, String value);

    public Drawable resolveDrawable(Context context, String resourceName) {
        Drawable drawable = null;
        Resources resources = context.getResources();
        try {
            drawable = "selectableItemBackground".equals(resourceName) ?
                    AppUtils.getAttrDrawable(R.attr.selectableItemBackground, null) :
                    "actionBarItemBackground".equals(resourceName) ?
                    AppUtils.getAttrDrawable(R.attr.actionBarItemBackground, null) :
                    resources.getDrawable(resources.getIdentifier(resourceName, "drawable", context.getPackageName()));
        } catch (Resources.NotFoundException e1) {
            // Reached when getIdentifier finds no drawable (id 0) and getDrawable throws. If the
            // name also fails as a color, null is returned.
            try {
                drawable = resources.getDrawable(resources.getIdentifier(resourceName, "color", context.getPackageName()));
            } catch (Resources.NotFoundException e2) {
            }
        }
        return drawable;
    }

    /**
     * Turns a reference such as "@2131099648" into its resource entry name,
     * or null for the id 0.
     */
    public String getResourceName(String resourceEntry, Resources resources) {
        int resId = Integer.parseInt(resourceEntry.substring(1));
        if(resId == 0)
            return null;
        return resources.getResourceEntryName(resId);
    }
    public String resolveResourceName(String resourceEntry, Resources resources) {
        return getResourceName(resourceEntry, resources);
    }

    public void clearView(View view) {
    }
}
