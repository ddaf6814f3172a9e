/*
 * Handles editor actions in the new-playlist name dialog. The done action saves a non-blank name
 * to the database, then closes the dialog and logs the creation. On supported views, next and
 * previous just close the dialog.
 */
package app.playlist;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.locale.LocaleHelper;
import app.common.ScreenTracker;
import kotlin.text.StringsKt;
import org.cylebex.arch.database.Db;
import org.cylebex.arch.model.Playlist;

public final class PlaylistNameEditorListener implements TextView.OnEditorActionListener {
    public final PlaylistPanel panel;
    public final AlertDialog dialog;

    public PlaylistNameEditorListener(PlaylistPanel panel, AlertDialog dialog) {
        this.panel = panel;
        this.dialog = dialog;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        PlaylistPanel panel = this.panel;
        AlertDialog dialog = this.dialog;
        // 6 is the "done" action: save the entered name as a new playlist
        if (6 == actionId) {
            // Blank input such as three spaces skips the insert, but the dialog still closes and
            // the event is still logged.
            if (StringsKt.trim(v.getText()).length() > 0) {
                // mask 32 lets the constructor use its default for the sixth argument
                Playlist playlist = new Playlist(String.valueOf(System.currentTimeMillis()),
                        StringsKt.trim(v.getText().toString()).toString(), "", System.currentTimeMillis(),
                        LocaleHelper.INSTANCE.getApiLanguage2(), false);
                // The id is the current time in milliseconds as text, and the name is trimmed, so
                // "  Jazz " is stored as "Jazz".
                Db.Companion.getInstance().playlistDao().insert(playlist);
            }
            View layout = panel.layout;
            if (layout != null) {
                com.blankj.utilcode.util.KeyboardUtils.hideSoftInput(layout);
            }
            dialog.dismiss();
            // The page label sent with the event depends on showCheckbox.
            ScreenTracker.Events.logPlaylistCreate(panel.showCheckbox ? "播放页" : "详情页");
        }
        // 5 and 7 are the "next" and "previous" actions
        if (app.utils.AppUtils.isSupportView()) {
            if (actionId == 5 || actionId == 7) {
                View layout = panel.layout;
                if (layout != null) {
                    com.blankj.utilcode.util.KeyboardUtils.hideSoftInput(layout);
                }
                dialog.dismiss();
            }
        }
        // Returning true for every action id consumes it, so the editor performs no default
        // handling.
        return true;
    }
}
