/*
 * View click handler that passes the clicked view to a one-argument Kotlin function and ignores
 * the function's return value.
 */
package app.locale;

import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ViewClickListener implements View.OnClickListener {

    public final Function1 listener;

    public ViewClickListener(Function1 listener) {
        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {
        Function1 listener = this.listener;
        // Both the function and the view are checked for null before the call.
        Intrinsics.checkNotNullParameter(listener, "$listener");
        Intrinsics.checkNotNullExpressionValue(view, "it");
        listener.invoke(view);
    }
}
