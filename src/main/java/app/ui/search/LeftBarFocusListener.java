/*
 * When the left bar itself gains focus, this listener passes focus on to its selected children.
 * Losing focus does nothing.
 */
package app.ui.search;

import android.view.View;
import android.widget.RelativeLayout;

import org.cylebex.cagtv.views.LeftBar;

public final class LeftBarFocusListener implements View.OnFocusChangeListener {
    public final LeftBar leftBar;

    public LeftBarFocusListener(LeftBar leftBar) {
        this.leftBar = leftBar;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        RelativeLayout bar = this.leftBar;
        // hand the focus on to the selected child
        if (hasFocus) {
            int i2 = 0;
            int count = bar.getChildCount();
            if (count > 0) {
                // The loop visits indices 0 to count-1 and does not stop at a match, so every
                // selected child requests focus in order. With no children, nothing happens.
                while (true) {
                    int index = i2 + 1;
                    view = bar.getChildAt(i2);
                    if (view != null && view.isSelected()) {
                        view.requestFocus();
                    }
                    if (index < count) {
                        i2 = index;
                    } else {
                        return;
                    }
                }
            }
        }
    }
}
