/*
 * Plays one list item, fixed at construction, when its view is tapped, but only while the device
 * reports a network connection.
 */
package app.player.controls;

import android.view.View;

import com.blankj.utilcode.util.NetworkUtils;

import org.cylebex.arch.model.GospelVideo;
import org.cylebex.cagtv.phone.R;
import org.cylebex.cagtv.phone.videoplayer.VideoListPlayerFragment;

import app.utils.AppUtils;
import app.utils.ToastUtils;

public final class VideoListPlayClickListener2 implements View.OnClickListener {
    public final org.cylebex.cagtv.phone.videoplayer.VideoListPlayerFragment fragment;
    /**
     * The video is captured per listener, so each list row needs its own instance.
     */
    public final GospelVideo video;
    public VideoListPlayClickListener2(org.cylebex.cagtv.phone.videoplayer.VideoListPlayerFragment fragment, GospelVideo video) {
        this.fragment = fragment;
        this.video = video;
    }
    @Override
    public final void onClick(View view) {
        VideoListPlayerFragment listFragment = fragment;
        GospelVideo item = video;
        // Without a connection nothing plays, and a toast from the search_no_wifi_retry string is
        // shown instead; the tap can simply be repeated once connected.
        if (NetworkUtils.isConnected()) {
            listFragment.playVideo(item);
        } else {
            ToastUtils.show(AppUtils.getString(R.string.search_no_wifi_retry));
        }
    }

}
