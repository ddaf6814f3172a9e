/*
 * Runnable that asks the PercentMarginAdapt owner's view to lay itself out again through
 * requestLayout; it does nothing when getView returns null.
 */
package app.layout;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class LayoutRunnable implements Runnable {

    public final PercentMarginAdapt owner;

    public LayoutRunnable(PercentMarginAdapt owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        PercentMarginAdapt adapt = owner;
        Intrinsics.checkNotNullParameter(adapt, "this$0");
        View view = adapt.getView();
        if (view != null) {
            view.requestLayout();
        }
    }
}
