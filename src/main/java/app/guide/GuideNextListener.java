/*
 * Click handler that reports the guide as finished to the guide view's listener.
 */
package app.guide;

import android.view.View;

import org.cylebex.cagtv.app.GuideView;
import app.guide.GuideListener;

public final class GuideNextListener implements View.OnClickListener {
    public final GuideView guideView;

    @Override
    public final void onClick(View view) {
        GuideListener listener = guideView.getGuideViewListener();
        // The listener is read at click time; when none is set, the click does nothing.
        if (listener != null) {
            listener.onGuideFinished();
        }
    }

    public GuideNextListener(GuideView guideView) {
        this.guideView = guideView;
    }
}
