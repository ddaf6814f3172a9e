/*
 * Records which playlist row holds focus by copying the row's playlist id into the owner when the
 * row gains focus.
 */
package app.playlist;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import org.cylebex.arch.model.Playlist;
import org.cylebex.cagtv.videoPlayer.AddToPlaylistHelperShowAddToPlaylistLayoutClosure5x1;

public final class PlaylistFocusListener implements View.OnFocusChangeListener {
    public final AddToPlaylistHelperShowAddToPlaylistLayoutClosure5x1 owner;
    public final Playlist playlist;

    public PlaylistFocusListener(AddToPlaylistHelperShowAddToPlaylistLayoutClosure5x1 owner, Playlist playlist) {
        this.owner = owner;
        this.playlist = playlist;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        AddToPlaylistHelperShowAddToPlaylistLayoutClosure5x1 owner = this.owner;
        Playlist playlist = this.playlist;
        // areEqual allows nulls, so the setter runs only on a real change. If the focused id is
        // "a" and the row id is "b", it sets "b". Equal ids, or losing focus, change nothing.
        if (hasFocus && !Intrinsics.areEqual(owner.getFocusedPlaylistId(), playlist.getPlaylistId())) {
            owner.setFocusedPlaylistId(playlist.getPlaylistId());
        }
    }
}
