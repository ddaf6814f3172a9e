/*
 * Click listener bound to one CardPresenterAdapter slot; on click it reads the GospelVideo at the
 * captured position from the adapter's videoList.
 */
package app.search.ui;

import android.view.View;

import org.cylebex.arch.model.GospelVideo;
import org.cylebex.cagtv.search.CardPresenterAdapter;

public final class CardItemClickListener implements View.OnClickListener {
    public final CardPresenterAdapter adapter;
    public final int position;

    public CardItemClickListener(CardPresenterAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // The position is fixed at construction and must still be in range of videoList when the
        // click arrives.
        GospelVideo video = this.adapter.videoList.get(this.position);
    }
}
