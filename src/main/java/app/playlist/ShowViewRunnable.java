/*
 * Hides the panel's content view and then runs the panel's onDismiss callback, so the callback
 * sees the view already hidden. Either step is skipped when its field is null.
 */
package app.playlist;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ShowViewRunnable implements Runnable {
    public final PlaylistPanel panel;

    public ShowViewRunnable(PlaylistPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void run() {
        PlaylistPanel panel = this.panel;
        View view = panel.contentView;
        if (view != null) {
            app.utils.ViewExtKt.hide(view);
        }
        Function0<Unit> onDismiss = panel.onDismiss;
        if (onDismiss != null) {
            onDismiss.invoke();
        }
    }
}
