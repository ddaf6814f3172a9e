package app.locale;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

import app.utils.j_2;

public final class ActivityTouchListener implements View.OnTouchListener {

    public final Activity activity;

    public ActivityTouchListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        j_2.a(activity);
        return false;
    }
}
