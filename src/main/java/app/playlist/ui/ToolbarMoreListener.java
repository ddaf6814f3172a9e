/*
 * Opens the detail screen's toolbar overflow menu: a ThreeDotListPopup listing rename and delete
 * on a dialog background. A closure bound to the fragment handles the choice, and the popup is
 * anchored to the toolbar's more icon.
 */
package app.playlist.ui;

import android.content.Context;
import android.view.View;

import org.cylebex.cagtv.phone.R;
import org.cylebex.cagtv.phone.R;
import org.cylebex.cagtv.phone.R;
import org.cylebex.cagtv.phone.playlists.PlaylistDetailFragment;
import org.cylebex.cagtv.phone.playlists.PlaylistDetailFragmentInitToolbarMoreClosure1x1;
import org.cylebex.cagtv.phone.popup.ThreeDotListPopup;

import razerdp.custom.ThreeDotPopup;

import app.utils.AppUtils;

public final class ToolbarMoreListener implements View.OnClickListener {
    public final PlaylistDetailFragment fragment;

    public ToolbarMoreListener(PlaylistDetailFragment playlistDetailFragment) {
        this.fragment = playlistDetailFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PlaylistDetailFragment fragment = this.fragment;
        // requireContext throws when the fragment is detached, so the popup is never built without
        // a context.
        Context context = fragment.requireContext();
        String[] items = {AppUtils.getString(R.string.playlist_rename),
                AppUtils.getString(R.string.playlist_delete_playlist)};
        ThreeDotPopup popup = new ThreeDotListPopup(context, items, R.drawable.p_bg_dialog_2,
                new PlaylistDetailFragmentInitToolbarMoreClosure1x1(fragment));
        View root = fragment.getView();
        // If the fragment has no view, the popup receives a null anchor.
        popup.showPopupWindow(root != null ? root.findViewById(R.id.iv_toolbar_more) : null);
    }
}
