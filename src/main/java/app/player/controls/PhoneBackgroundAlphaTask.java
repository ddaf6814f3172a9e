/*
 * Runnable that fades the player container's background according to the root view's vertical
 * offset.
 */
package app.player.controls;

import android.graphics.drawable.Drawable;
import android.view.ViewGroup;

import org.cylebex.cagtv.phone.videoplayer.VideoPlayerHelperPhone;

public final class PhoneBackgroundAlphaTask implements Runnable {
    public final VideoPlayerHelperPhone helper;

    public PhoneBackgroundAlphaTask(VideoPlayerHelperPhone videoPlayerHelperPhone) {
        this.helper = videoPlayerHelperPhone;
    }

    @Override
    public final void run() {
        VideoPlayerHelperPhone helper = this.helper;
        float translationY = helper.getRoot().getTranslationY();
        ViewGroup rootLayout = helper.getPlayerViewContainer();
        Drawable drawable;
        if (rootLayout == null) {
            drawable = null;
        } else {
            drawable = rootLayout.getBackground();
        }
        // Fade the background slightly with the player's vertical offset
        if (drawable != null) {
            float slideDistance = helper.getExpandedTranslationY();
            // With offset y and expanded offset d, alpha = (int)((1 - y*0.03/d)*255): y=0 gives
            // 255, y=d/2 gives 251, y=d gives 247. Any offset beyond d stays at 247.
            drawable.setAlpha(translationY > slideDistance ? 247 : (int) ((1 - translationY * 0.03F / slideDistance) * 255));
        }
    }
}
