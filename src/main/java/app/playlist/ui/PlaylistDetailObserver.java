/*
 * Reacts to updates of the playlist shown on the detail screen. A null value shows the empty state
 * unless the fragment deleted the playlist itself. Otherwise the new playlist replaces the
 * fragment's copy and the header row and empty-state title are refreshed. The stored ids are then
 * filtered, reversed and loaded from cache or network into a closure bound to the fragment. Each
 * view lookup tolerates a fragment whose view is gone.
 */
package app.playlist.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import kotlin.text.StringsKt;

import org.cylebex.arch.api.util.VideoRequestKt;
import org.cylebex.arch.app.ArchApp;
import org.cylebex.arch.model.Playlist;
import org.cylebex.arch.views.LoadingLayout;
import org.cylebex.cagtv.phone.R;
import org.cylebex.cagtv.phone.playlists.PlaylistDetailFragment;
import org.cylebex.cagtv.phone.playlists.PlaylistDetailFragmentLoadPlayListVideosClosure;
import org.cylebex.cagtv.phone.playlists.PlaylistDetailFragmentLoadPlayListVideosClosure2;

public final class PlaylistDetailObserver implements Observer<Object> {
    public final PlaylistDetailFragment fragment;

    public PlaylistDetailObserver(PlaylistDetailFragment playlistDetailFragment) {
        this.fragment = playlistDetailFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        PlaylistDetailFragment fragment = this.fragment;
        Playlist playlist = (Playlist) obj;
        if (playlist == null) {
            // DeletePlaylistListener sets deleted before removing the row, so a deletion the user
            // just confirmed does not show the empty state while the screen closes.
            if (!fragment.deleted) {
                View root = fragment.getView();
                LoadingLayout loadingLayout = (LoadingLayout) (root != null ? root.findViewById(R.id.ll_loading) : null);
                if (loadingLayout != null) {
                    loadingLayout.showEmpty();
                }
            }
        } else {
            // Stored first so that the header rebind and the getPlaylist() calls below read the
            // new values.
            fragment.mPlaylist = playlist;
            View root = fragment.getView();
            RecyclerView recyclerView = (RecyclerView) (root == null ? null : root.findViewById(R.id.rv_list));
            if (recyclerView != null) {
                RecyclerView.Adapter adapter = recyclerView.getAdapter();
                if (adapter != null) {
                    // Rebinds only position 0 with the "refreshTitle" payload, so the header
                    // updates without redrawing the video rows.
                    adapter.notifyItemRangeChanged(0, 1, "refreshTitle");
                }
            }
            View root2 = fragment.getView();
            FrameLayout loadingLayout = (LoadingLayout) (root2 == null ? null : root2.findViewById(R.id.ll_loading));
            TextView errorTitle;
            if (loadingLayout == null) {
                errorTitle = null;
            } else {
                errorTitle = (TextView) loadingLayout.findViewById(R.id.tv_error_title);
            }
            if (errorTitle != null) {
                // The empty-state title carries the playlist name, so an empty playlist still
                // shows which playlist it is.
                errorTitle.setText(fragment.getPlaylist().getPlaylistName());
            }
            // A playlist with zero videos never reaches the loader and only shows the empty
            // layout.
            if (fragment.getPlaylist().videoCount() == 0) {
                View root3 = fragment.getView();
                LoadingLayout emptyLayout = (LoadingLayout) (root3 != null ? root3.findViewById(R.id.ll_loading) : null);
                if (emptyLayout != null) {
                    emptyLayout.showEmpty();
                }
            } else {
                List<String> ids = StringsKt.split(fragment.getPlaylist().getVideoIds(), new String[]{"|"}, false, 0);
                ArrayList<String> matchingIds = new ArrayList<>();
                // keep only the ids whose digits-only form matches the app's id scheme
                for (String id : ids) {
                    // Kept when the digits-only test equals the flag: with numeric ids on, "123"
                    // stays and "a1" is dropped, and with the flag off it is the reverse.
                    if (TextUtils.isDigitsOnly(id) == ArchApp.Companion.getNumericVideoIds()) {
                        matchingIds.add(id);
                    }
                }
                // Reversed so the last stored id loads first; for example, "a|b|c" is requested as
                // [c, b, a].
                List videoIds = kotlin.collections.CollectionsKt.reversed(matchingIds);
                PlaylistDetailFragmentLoadPlayListVideosClosure onLoaded = new PlaylistDetailFragmentLoadPlayListVideosClosure(fragment);
                new PlaylistDetailFragmentLoadPlayListVideosClosure2(fragment);
                // The loaded videos reach the fragment only through onLoaded.
                VideoRequestKt.getVideoFromCacheOrNet(videoIds, true, onLoaded);
            }
        }
    }
}
