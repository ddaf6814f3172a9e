/*
 * On click, flags the player activity as loading and then launches a refresh closure, built with
 * that activity, through ImageLoader.launch.
 */
package app.playlist;

import android.view.View;

import org.cylebex.cagtv.videoPlayer.BaseVimeoPlayerActivity;
import org.cylebex.cagtv.videoPlayer.BaseVimeoPlayerActivityRefreshVideoLinkClosure;

public final class RefreshVideoClickListener implements View.OnClickListener {
    public final BaseVimeoPlayerActivity activity;

    public RefreshVideoClickListener(BaseVimeoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        BaseVimeoPlayerActivity activity = this.activity;
        // The loading flag is set first so it is already true when the launched work starts.
        activity.setLoadingVideo(true);
        app.utils.ImageLoader.launch(new BaseVimeoPlayerActivityRefreshVideoLinkClosure(activity));
    }
}
