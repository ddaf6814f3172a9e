/*
 * Decides whether the description's more control should be visible, re-checking every 200 ms
 * through AppHandler.mainHandler until the description text has been measured. Every view is
 * looked up again from the fragment's root on each attempt rather than cached.
 */
package app.player.controls;

import android.util.Log;
import android.view.View;

import at.blogc.android.views.ExpandableTextView;

import org.cylebex.cagtv.phone.R;
import org.cylebex.cagtv.phone.videoplayer.SingleVideoPlayerFragment;

import app.utils.AppHandler;

public final class DescriptionMoreRunnable implements Runnable {
    public final SingleVideoPlayerFragment fragment;
    @Override
    public final void run() {
        SingleVideoPlayerFragment videoFragment = fragment;
        View root = videoFragment.getView();
        // If the fragment has no view or the more view is absent, nothing happens and no retry is
        // posted, which ends the polling.
        if ((root == null ? null : root.findViewById(R.id.tv_header_des_more)) != null) {
            View descriptionRoot = videoFragment.getView();
            if (DescriptionLayout.isMeasured((ExpandableTextView) (descriptionRoot == null ? null : descriptionRoot.findViewById(R.id.tv_header_video_des)))) {
                View moreRoot = videoFragment.getView();
                View moreView = moreRoot == null ? null : moreRoot.findViewById(R.id.tv_header_des_more);
                View textRoot = videoFragment.getView();
                // 0 and 8 are View.VISIBLE and View.GONE, so the more control is shown only when
                // DescriptionLayout.hasMore returns true for the description view.
                moreView.setVisibility(DescriptionLayout.hasMore((ExpandableTextView) (textRoot != null ? textRoot.findViewById(R.id.tv_header_video_des)
                        : null)) ? 0 : 8);
            } else {
                // Not ready yet, check again shortly
                Log.d("VideoPlayer", "ifShowMore: ");
                // A fresh runnable for the same fragment is posted 200 ms later and repeats every
                // check, so polling continues until the text is measured or the view disappears.
                DescriptionMoreRunnable retry = new DescriptionMoreRunnable(videoFragment);
                AppHandler.mainHandler.postDelayed(retry, 200L);
            }
        }
    }

    public DescriptionMoreRunnable(SingleVideoPlayerFragment fragment) {
        this.fragment = fragment;
    }


}
