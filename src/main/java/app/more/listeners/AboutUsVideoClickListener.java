/*
 * Starts video playback from the about-us page. It uses the fragment's gospel video when there is
 * one; otherwise it builds a placeholder from the model's church id.
 */
package app.more.listeners;

import android.view.View;

import org.cylebex.arch.model.AboutUsModel;
import org.cylebex.arch.model.GospelVideo;
import org.cylebex.cagtv.phone.more.AboutUsFragment;
import org.cylebex.cagtv.phone.videoplayer.AbsVideoPlayerHelper;

public final class AboutUsVideoClickListener implements View.OnClickListener {
    public final AboutUsFragment fragment;
    public final AboutUsModel aboutUsModel;

    @Override
    public final void onClick(View view) {
        AbsVideoPlayerHelper.Companion companion = AbsVideoPlayerHelper.Companion;
        GospelVideo video = fragment.getGospelVideo();
        if (video == null) {
            String churchId = aboutUsModel.getChurchId();
            // Only the church id carries data: the other strings are empty, the two numbers are 0
            // and the two nullable fields are null.
            video = new GospelVideo(churchId, "", "", "", "", "", "", "", "", 0, "", "", null, null, 0,
                    "");
        }
        // The remaining arguments, including the false and true flags, go to the player helper
        // unchanged.
        companion.start(video, null, "", "", false, true);
    }

    public AboutUsVideoClickListener(AboutUsFragment fragment, AboutUsModel aboutUsModel) {
        this.fragment = fragment;
        this.aboutUsModel = aboutUsModel;
    }
}
