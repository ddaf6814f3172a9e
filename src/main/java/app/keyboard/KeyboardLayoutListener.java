/*
 * Global layout listener that measures how much of the display lies below the visible window
 * frame. On each layout pass it reports that height, with the orientation, to
 * KeyboardHeightHelper.dispatchHeightChanged.
 */
package app.keyboard;

import android.graphics.Point;
import android.graphics.Rect;
import android.view.Display;
import android.view.ViewTreeObserver;

import org.cylebex.arch.keyboard.KeyboardHeightHelper;

public final class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final KeyboardHeightHelper helper;

    public KeyboardLayoutListener(KeyboardHeightHelper helper) {
        this.helper = helper;
    }

    @Override
    public final void onGlobalLayout() {
        // Without a content view there is no frame to measure, so the pass reports nothing.
        if (helper.contentView != null) {
            Point point = new Point();
            Display defaultDisplay = helper.activity.getWindowManager().getDefaultDisplay();
            defaultDisplay.getSize(point);
            Rect rect = new Rect();
            helper.contentView.getWindowVisibleDisplayFrame(rect);
            int orientation = helper.activity.getResources().getConfiguration().orientation;
            // screen height hidden below the visible frame, i.e. covered by the keyboard
            int heightDiff = point.y - rect.bottom;
            // For example, display height 2400 and visible bottom 1500 give 900, and a frame that
            // reaches the bottom gives 0.
            if (heightDiff == 0) {
                helper.dispatchHeightChanged(0, orientation);
            } else if (orientation == 1) {
                helper.dispatchHeightChanged(heightDiff, orientation);
            } else {
                helper.dispatchHeightChanged(heightDiff, orientation);
            }
        }
    }
}
