package app.more.listeners;

import org.cylebex.cagtv.phone.more.GalleryGridActivity;

public final class GalleryGridHolder implements x.a.a.a.d.h_2 {
    public final GalleryGridActivity activity;

    public GalleryGridHolder(GalleryGridActivity activity) {
        this.activity = activity;
    }
}
