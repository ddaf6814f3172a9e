/*
 * Switches an activity between full screen and normal display. Entering sets the decor view's
 * system UI flags and hides the given views; leaving resets the flags, shows the views and
 * reapplies status bar styling. An empty view array just skips the loops.
 */
package app.dialogs;

import android.app.Activity;
import android.os.Build;
import android.util.Log;
import android.view.View;

import app.utils.AppUtils;

import com.blankj.utilcode.util.BarUtils;

import org.cylebex.cagtv.phone.R;

public class FullScreenHelper {
    public Activity activity;
    public View[] views;

    public FullScreenHelper(Activity activity, View... viewArray) {
        this.activity = activity;
        this.views = viewArray;
    }

    public void enterFullScreen() {
        Log.d("FullScreenHelper", "enterFullScreen: ");
        this.activity.getWindow().getDecorView().setSystemUiVisibility(5894);
        for (View view : this.views) {
            // GONE (8) also removes each view from layout; invalidate requests a redraw.
            view.setVisibility(8);
            view.invalidate();
        }
    }

    public void exitFullScreen() {
        Log.d("FullScreenHelper", "exitFullScreen: ");
        this.activity.getWindow().getDecorView().setSystemUiVisibility(256);
        for (View view : this.views) {
            view.setVisibility(0);
            view.invalidate();
        }
        // Light status bar icons are used only outside night mode.
        BarUtils.setStatusBarLightMode(this.activity.getWindow(), !AppUtils.isNightMode());
        // setStatusBarColor exists only from API 21, so older devices keep their current color.
        if (Build.VERSION.SDK_INT >= 21) {
            this.activity.getWindow().setStatusBarColor(AppUtils.getColor(R.color.p_bg_status_bar, this.activity));
        }
    }
}
