package app.player.controls;

import android.view.View;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.WebUiControllerView;

import o.j.b.Intrinsics;

public final class SeekForwardClickListener implements View.OnClickListener {
    public final WebUiControllerView controllerView;

    public SeekForwardClickListener(WebUiControllerView webUiControllerView) {
        this.controllerView = webUiControllerView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        WebUiControllerView controllerView = this.controllerView;
        Intrinsics.e(controllerView, "$controllerView");
        int position = controllerView.a() + 10;
        controllerView.e(position > controllerView.b() ? controllerView.b() : position);
    }
}
