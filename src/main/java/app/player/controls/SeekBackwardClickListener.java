/*
 * Jumps the YouTube web player's controller back ten seconds, never going below zero.
 */
package app.player.controls;

import android.view.View;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.WebUiControllerView;

import kotlin.jvm.internal.Intrinsics;

public final class SeekBackwardClickListener implements View.OnClickListener {
    public final WebUiControllerView controllerView;

    public SeekBackwardClickListener(WebUiControllerView webUiControllerView) {
        this.controllerView = webUiControllerView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        WebUiControllerView controllerView = this.controllerView;
        Intrinsics.checkNotNullParameter(controllerView, "$controllerView");
        // Subtracting ten from the current second can go negative near the start: at 7 s this
        // gives -3.
        int position = controllerView.currentSecond() - 10;
        // Negative targets are clamped, so the -3 example seeks to 0.
        controllerView.seekTo(position < 0 ? 0 : position);
    }
}
