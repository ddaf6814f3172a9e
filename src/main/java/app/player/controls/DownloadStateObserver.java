/*
 * Observes video ids and, when one matches the fragment's current video, sets the fragment's
 * download icon back to the default p_ic_download drawable.
 */
package app.player.controls;

import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

import org.cylebex.cagtv.phone.R;
import org.cylebex.cagtv.phone.R;
import org.cylebex.cagtv.phone.videoplayer.BaseVideoPlayerFragment;

public final class DownloadStateObserver implements Observer<Object> {
    public final BaseVideoPlayerFragment fragment;

    public DownloadStateObserver(BaseVideoPlayerFragment baseVideoPlayerFragment) {
        this.fragment = baseVideoPlayerFragment;
    }

    @Override
    public final void onChanged(Object object) {
        BaseVideoPlayerFragment fragment = this.fragment;
        // The observed value must be a String video id; any other type throws ClassCastException
        // here.
        String videoId = (String) object;
        // Reset the download icon when the update concerns the video being shown
        if (fragment.currentVideo != null && Intrinsics.areEqual(fragment.getCurrentVideo().getVideoId(), videoId)) {
            // getView is null before the fragment's view exists or after it is destroyed, and then
            // the update is dropped.
            View view = fragment.getView();
            if (view != null) {
                ImageView downloadIcon = (ImageView) view.findViewById(R.id.iv_download);
                if (downloadIcon != null) {
                    downloadIcon.setImageResource(R.drawable.p_ic_download);
                }
            }
        }
    }
}
