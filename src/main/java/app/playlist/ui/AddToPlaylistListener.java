/*
 * Opens the action menu for one video in a playlist's detail list, delegating to the fragment's
 * AddToPlayListHelper with the clicked view, the current playlist and the tapped video. Two
 * callbacks built from the fragment and the list adapter are handed over so the helper can report
 * back into the detail screen.
 */
package app.playlist.ui;

import android.view.View;

import org.cylebex.arch.model.GospelVideo;
import org.cylebex.cagtv.phone.addto.AddToPlayListHelper;
import org.cylebex.cagtv.phone.playlists.PlaylistDetailFragment;
import org.cylebex.cagtv.phone.playlists.PlaylistVideosAdapter;
import org.cylebex.cagtv.phone.playlists.PlaylistDetailFragmentSetupRvOnBindClosure1x1x1;
import org.cylebex.cagtv.phone.playlists.PlaylistDetailFragmentSetupRvOnBindClosure1x1x2;

public final class AddToPlaylistListener implements View.OnClickListener {
    public final PlaylistDetailFragment fragment;
    public final GospelVideo item;
    /**
     * Adapter of the detail list; it is only forwarded into the two callbacks and never used
     * directly here.
     */
    public final PlaylistVideosAdapter detailListener;

    public AddToPlaylistListener(PlaylistDetailFragment playlistDetailFragment, GospelVideo gospelVideo, PlaylistVideosAdapter adapter) {
        this.fragment = playlistDetailFragment;
        this.item = gospelVideo;
        this.detailListener = adapter;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AddToPlayListHelper helper = (AddToPlayListHelper) this.fragment.addToPlayListHelperLazy.getValue();
        // The playlist is read from the fragment at click time while the video was fixed when the
        // listener was built, so an update stored on the fragment in between is seen here.
        helper.onPlaylistVideoMore(view, this.fragment.getPlaylist(), this.item,
                new PlaylistDetailFragmentSetupRvOnBindClosure1x1x1(this.fragment, this.detailListener),
                new PlaylistDetailFragmentSetupRvOnBindClosure1x1x2(this.fragment, this.detailListener));
    }
}
