package app.playlist;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import org.cylebex.arch.model.Playlist;
import org.cylebex.cagtv.videoPlayer.AddToPlaylistHelper$showAddToPlaylistLayout$5$1;

public final class PlaylistFocusListener implements View.OnFocusChangeListener {
    public final AddToPlaylistHelper$showAddToPlaylistLayout$5$1 owner;
    public final Playlist playlist;

    public PlaylistFocusListener(AddToPlaylistHelper$showAddToPlaylistLayout$5$1 owner, Playlist playlist) {
        this.owner = owner;
        this.playlist = playlist;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        AddToPlaylistHelper$showAddToPlaylistLayout$5$1 owner = this.owner;
        Playlist playlist = this.playlist;
        if (hasFocus && !Intrinsics.areEqual(owner.focusedPlaylistId, playlist.getPlaylistId())) {
            owner.focusedPlaylistId = playlist.getPlaylistId();
        }
    }
}
