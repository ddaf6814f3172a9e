package app.listener;

import android.view.View;
import android.view.ViewTreeObserver;

import org.cylebex.cagtv.phone.R;
import org.cylebex.cagtv.phone.app.MainActivity;

public final class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final MainActivity activity;

    public KeyboardLayoutListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onGlobalLayout() {
        MainActivity activity = this.activity;
        View root = activity.findViewById(R.id.rl_main_root);
        if (root == null) return;
        root.getWindowVisibleDisplayFrame(activity.getVisibleRect());
        int rootHeight = root.getRootView().getHeight();
        boolean shown = rootHeight - activity.getVisibleRect().bottom > rootHeight / 4;
        if (shown != activity.getKeyboardShown()) {
            activity.setKeyboardShown(shown);
            activity.findViewById(R.id.bottomBar).setVisibility(shown ? View.GONE : View.VISIBLE);
        }
    }
}
