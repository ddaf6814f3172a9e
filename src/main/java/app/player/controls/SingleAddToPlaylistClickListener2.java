/*
 * Handles a tap on the player page's add-to-playlist control by opening the playlist dialog for
 * the fragment's current video and logging the action.
 */
package app.player.controls;

import android.content.Context;
import android.view.View;

import org.cylebex.cagtv.phone.addto.AddToPlayListHelper;
import org.cylebex.cagtv.phone.videoplayer.SingleVideoPlayerFragment;

import app.dialogs.ScreenTracker;

public final class SingleAddToPlaylistClickListener2 implements View.OnClickListener {
    public final org.cylebex.cagtv.phone.videoplayer.SingleVideoPlayerFragment fragment;
    public SingleAddToPlaylistClickListener2(org.cylebex.cagtv.phone.videoplayer.SingleVideoPlayerFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public final void onClick(View view) {
        SingleVideoPlayerFragment videoFragment = fragment;
        AddToPlayListHelper helper = videoFragment.getAddToPlayListHelper();
        // Without a helper the dialog is skipped, but the analytics event below is still logged.
        if (helper != null) {
            Context context = videoFragment.requireContext();
            // requireContext throws if the fragment is not attached; the two nulls and the
            // trailing true are passed to AddToPlayListHelper unchanged.
            helper.showAddToPlaylistDialog(context, videoFragment.getCurrentVideo(), null, null, true);
        }
        // The event carries a fixed screen label, the same one the share listeners send.
        ScreenTracker.Companion.logAddToPlaylist("\u64ad\u653e\u9875");
    }

}
