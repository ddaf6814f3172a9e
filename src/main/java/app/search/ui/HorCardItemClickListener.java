/*
 * Click listener bound to one HorCardPresenterAdapter slot; on click it reads the GospelVideo at
 * the captured position from the adapter's videoList.
 */
package app.search.ui;

import android.view.View;

import org.cylebex.arch.model.GospelVideo;
import org.cylebex.cagtv.search.HorCardPresenterAdapter;

public final class HorCardItemClickListener implements View.OnClickListener {
    public final HorCardPresenterAdapter adapter;
    public final int position;

    public HorCardItemClickListener(HorCardPresenterAdapter adapter, int position) {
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
