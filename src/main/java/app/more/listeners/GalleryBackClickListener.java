/*
 * Back-button handler for GalleryGridActivity. If the grid RecyclerView is visible, it switches
 * back to the pager view through showPagerView; otherwise it finishes the activity, so the grid is
 * left before the screen closes.
 */
package app.more.listeners;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import org.cylebex.cagtv.phone.R;
import org.cylebex.cagtv.phone.more.GalleryGridActivity;

import app.utils.ViewExtKt;

public final class GalleryBackClickListener implements View.OnClickListener {

    public final GalleryGridActivity activity;

    public GalleryBackClickListener(GalleryGridActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        GalleryGridActivity galleryGridActivity = this.activity;
        int i = GalleryGridActivity.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(galleryGridActivity, "this$0");
        // Visibility is read from the view on each click rather than tracked in a field.
        if (ViewExtKt.isVisible((RecyclerView) galleryGridActivity.findViewById(R.id.rv_gallery))) {
            galleryGridActivity.showPagerView();
        } else {
            galleryGridActivity.finish();
        }
    }
}
