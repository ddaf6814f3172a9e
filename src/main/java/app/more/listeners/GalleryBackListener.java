/*
 * Handles the gallery's back control by switching the bound activity from the pager view to the
 * grid view.
 */
package app.more.listeners;

import android.view.View;

import org.cylebex.cagtv.phone.more.GalleryGridActivity;

public final class GalleryBackListener implements View.OnClickListener {
    /**
     * This is the only state the listener holds, and each click reuses it.
     */
    public final GalleryGridActivity activity;

    @Override
    final public void onClick(View receiver) {
        GalleryGridActivity activity = this.activity;
        activity.showGridView();
    }

    public GalleryBackListener(GalleryGridActivity activity) {
        this.activity = activity;
    }
}
