/*
 * Runnable that, when run, finds the start text view inside the held guide view and requests focus
 * on it. The lookup happens at run time, not at construction.
 */
package app.guide;

import org.cylebex.cagtv.R;
import org.cylebex.cagtv.app.GuideView;
import org.cylebex.cagtv.views.light.LightTextView;

public final class GuideFocusDelayRunnable implements Runnable {
    public final GuideView guideView;

    @Override
    public final void run() {
        ((LightTextView) guideView.findViewById(R.id.tv_start)).requestFocus();
    }

    public GuideFocusDelayRunnable(GuideView guideView) {
        this.guideView = guideView;
    }
}
