/*
 * Stores an adapter and an item position for a card, and on click reads that card's video from the
 * adapter's list.
 */
package app.home.ui;

import android.view.View;

import org.cylebex.arch.model.GospelVideo;
import org.cylebex.cagtv.home.HomeMulCardAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class CardClickListener implements View.OnClickListener {
    public final HomeMulCardAdapter adapter;
    public final int position;

    @Override
    public final void onClick(View view) {
        HomeMulCardAdapter adapter = this.adapter;
        int position = this.position;
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        // The lookup uses the position captured at construction, not the view's current position.
        // If items shift after binding, it reads whatever now sits at that index.
        GospelVideo video = adapter.getVideos().get(position);
    }

    public CardClickListener(HomeMulCardAdapter homeMulCardAdapter, int position) {
        this.adapter = homeMulCardAdapter;
        this.position = position;
    }
}
