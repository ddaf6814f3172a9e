/*
 * Runs when a confirmation dialog's delete choice is pressed. It removes the shown playlist from
 * the database and passes each of its stored video ids to removeIfUnused. It then logs an
 * analytics event carrying the current language, closes the dialog and pops the detail screen.
 */
package app.playlist.ui;

import android.content.DialogInterface;
import android.os.Bundle;

import java.util.List;

import kotlin.text.StringsKt;

import org.cylebex.arch.database.Db;
import org.cylebex.cagtv.phone.app.PhoneApp;
import org.cylebex.cagtv.phone.playlists.PlaylistDetailFragment;

import app.locale.LocaleHelper;

public final class DeletePlaylistListener implements DialogInterface.OnClickListener {
    public final PlaylistDetailFragment fragment;

    public DeletePlaylistListener(PlaylistDetailFragment playlistDetailFragment) {
        this.fragment = playlistDetailFragment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        PlaylistDetailFragment fragment = this.fragment;
        // Set before the row is deleted because PlaylistDetailObserver skips its empty state when
        // deleted is true, so the vanishing playlist does not show the empty view while the screen
        // closes.
        fragment.deleted = true;
        Db.Companion.getInstance().playlistDao().delete(fragment.getPlaylist());
        // Video ids are stored as one '|'-separated string, so "a|b|c" becomes [a, b, c] and each
        // id is checked against the video table.
        List<String> videoIds = StringsKt.split(fragment.getPlaylist().getVideoIds(), new String[]{"|"}, false, 0);
        if (!videoIds.isEmpty()) {
            for (String videoId : videoIds) {
                app.utils.VideoIdLanExtKt.removeIfUnused(Db.Companion.getInstance().videoDao(), videoId);
            }
        }
        Bundle bundle = new Bundle();
        bundle.putString("\u8bed\u8a00", LocaleHelper.INSTANCE.getLanguage());
        PhoneApp.getInstance().getAnalytics().logEvent("\u64ad\u653e\u5217\u8868\u5220\u9664", bundle);
        dialogInterface.dismiss();
        // The detail screen was added to the parent's child manager with a back-stack entry, so
        // popping that stack returns to the playlists list.
        fragment.requireParentFragment().getChildFragmentManager().popBackStack();
    }
}
