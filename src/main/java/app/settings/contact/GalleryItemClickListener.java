/*
 * Shared, stateless item click listener whose handler has an empty body, so it can be installed
 * wherever gallery item clicks should have no effect.
 */
package app.settings.contact;

import androidx.leanback.widget.OnItemViewClickedListener;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowPresenter;

public final class GalleryItemClickListener implements OnItemViewClickedListener {
    public static final GalleryItemClickListener INSTANCE = new GalleryItemClickListener();

    @Override
    public final void onItemClicked(Presenter.ViewHolder viewHolder, Object obj, RowPresenter.ViewHolder viewHolder2, Row obj2) {
        // Clicks on gallery items are ignored.
    }
}
