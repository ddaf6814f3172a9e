/*
 * Touch listener that hides the soft keyboard for its activity whenever the view is touched.
 */
package app.locale;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

import com.blankj.utilcode.util.KeyboardUtils;

public final class ActivityTouchListener implements View.OnTouchListener {

    public final Activity activity;

    public ActivityTouchListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        KeyboardUtils.hideSoftInput(activity);
        // Returning false leaves the touch unconsumed, so the view's normal handling continues.
        return false;
    }
}
