/*
 * Click listener that passes the stored video to AbsVideoPlayerHelper.Companion.start, with null,
 * two empty strings, false and true as the other arguments. It then records the click with
 * ScreenTracker under a fixed label.
 */
package app.search.listeners;

import android.view.View;

import app.dialogs.ScreenTracker;

import org.cylebex.arch.model.GospelVideo;
import org.cylebex.cagtv.phone.videoplayer.AbsVideoPlayerHelper;

public final class PlayVideoClickListener implements View.OnClickListener {
    public final GospelVideo video;

    public PlayVideoClickListener(GospelVideo gospelVideo) {
        this.video = gospelVideo;
    }

    @Override
    public final void onClick(View view) {
        GospelVideo video = this.video;
        AbsVideoPlayerHelper.Companion companion = AbsVideoPlayerHelper.Companion;
        companion.start(video, null, "", "", false, true);
        ScreenTracker.Companion.logVideoClick("\u641c\u7d22\u7ed3\u679c\u9875");
    }
}
