/*
 * Click handler for the error screen that launches the main activity and then finishes the error
 * activity, so the error screen is not left behind.
 */
package app.guide;

import android.view.View;

import org.cylebex.cagtv.app.ErrorActivity;
import org.cylebex.cagtv.app.MainActivity;

import app.utils.AppUtils;

public final class ErrorExitListener implements View.OnClickListener {
    public final ErrorActivity activity;

    @Override
    public final void onClick(View view) {
        AppUtils.startActivity(MainActivity.class);
        activity.finish();
    }

    public ErrorExitListener(ErrorActivity activity) {
        this.activity = activity;
    }
}
