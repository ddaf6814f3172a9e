/*
 * Opens the gallery grid for the about-us images. On click it puts the fragment's image path
 * prefix and the image list into a bundle, then starts GalleryGridActivity from the top-most
 * context held by ActivityHolder.
 */
package app.more.listeners;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import app.utils.AppUtils;
import app.utils.ActivityHolder;
import org.cylebex.cagtv.phone.more.AboutUsFragment;
import org.cylebex.cagtv.phone.more.GalleryGridActivity;

public final class AboutUsGalleryClickListener implements View.OnClickListener {
    public final AboutUsFragment fragment;
    public final List imageList;

    @Override
    public final void onClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putString("imageBaseUrl", fragment.getImagePathPrefix());
        // The cast requires imageList to be an ArrayList of Parcelable items; any other List
        // implementation throws ClassCastException here.
        bundle.putParcelableArrayList("imageList", (ArrayList) imageList);
        Context context = ActivityHolder.getTopContext();
        AppUtils.startActivity(context, bundle, context.getPackageName(), GalleryGridActivity.class.getName(), null);
    }

    public AboutUsGalleryClickListener(AboutUsFragment fragment, List imageList) {
        this.fragment = fragment;
        this.imageList = imageList;
    }
}
