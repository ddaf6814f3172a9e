/*
 * The ViewModelProvider keyed on the activity returns the same MainModel other screens of that
 * activity use. Posting 0 to its selected tab on click therefore reaches all of them.
 */
package app.playlist.ui;

import android.view.View;

import org.cylebex.cagtv.phone.app.MainModel;
import org.cylebex.cagtv.phone.playlists.PlaylistDetailFragment;

public final class ResetStateListener implements View.OnClickListener {
    public final PlaylistDetailFragment fragment;

    public ResetStateListener(PlaylistDetailFragment playlistDetailFragment) {
        this.fragment = playlistDetailFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        new androidx.lifecycle.ViewModelProvider(this.fragment.requireActivity()).get(MainModel.class).getSelectedTab().postValue(0);
    }
}
