/*
 * Toggles the gallery toolbar each time the photo is tapped. A visible toolbar fades out and is
 * then removed from the layout. Any other state fades it back in, with a listener that is bound to
 * the activity.
 */
package app.more.listeners;

import android.view.View;

import org.cylebex.cagtv.phone.R;
import org.cylebex.cagtv.phone.more.GalleryGridActivity;

import uk.co.senab.photoview.PhotoViewAttacher;

public final class GalleryGridHolder implements PhotoViewAttacher.OnViewTapListener {
    public final GalleryGridActivity activity;

    public GalleryGridHolder(GalleryGridActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onViewTap(View view, float x, float y) {
        View toolbar = this.activity.findViewById(R.id.gallery_toolbar);
        if (toolbar.getVisibility() == View.VISIBLE) {
            // A view's property animator keeps its last listener, so clearing it here stops the
            // show animation's listener from firing on this fade-out; GONE is set only once the
            // fade ends.
            toolbar.animate().alpha(0f).setListener(null).withEndAction(() -> toolbar.setVisibility(View.GONE)).start();
        } else {
            // Starting from fully transparent makes the fade-in always run from 0 to 1, even if an
            // earlier fade-out was interrupted part way.
            toolbar.setAlpha(0f);
            toolbar.animate().alpha(1f).setListener(new GalleryToolbarHideListener(this.activity)).start();
        }
    }
}
