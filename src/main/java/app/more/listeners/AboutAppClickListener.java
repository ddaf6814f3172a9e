/*
 * Stateless click handler that opens the about-app screen through AppUtils.startActivity; one
 * shared INSTANCE serves every view it is attached to.
 */
package app.more.listeners;

import android.view.View;

import app.utils.AppUtils;

import kotlin.reflect.KProperty;

import org.cylebex.cagtv.phone.more.AboutAppActivity;
import org.cylebex.cagtv.phone.more.MoreFragment;

public final class AboutAppClickListener implements View.OnClickListener {

    public static final AboutAppClickListener INSTANCE = new AboutAppClickListener();

    @Override
    public final void onClick(View view) {
        AppUtils.startActivity(AboutAppActivity.class);
    }
}
