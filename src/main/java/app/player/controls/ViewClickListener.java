package app.player.controls;

import android.view.View;

import app.utils.ViewExtKt;
import o.j.b.Intrinsics;

public final class ViewClickListener implements View.OnClickListener {
    public static final ViewClickListener INSTANCE = new ViewClickListener();

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Intrinsics.d(view, "it");
        ViewExtKt.hideView$default(view, false, 1);
    }
}
