/*
 * Stateless click handler, shared through INSTANCE, that hides whichever view was clicked.
 */
package app.player.controls;

import android.view.View;

import app.utils.ViewExtKt;
import kotlin.jvm.internal.Intrinsics;

public final class ViewClickListener implements View.OnClickListener {
    /**
     * One instance serves every view because the handler keeps no state.
     */
    public static final ViewClickListener INSTANCE = new ViewClickListener();

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Intrinsics.checkNotNullExpressionValue(view, "it");
        ViewExtKt.hide(view);
    }
}
