package app.locale;

import android.view.View;

import o.j.a.Function1;
import o.j.b.Intrinsics;

public final class ViewClickListener implements View.OnClickListener {

    public final Function1 listener;

    public ViewClickListener(Function1 listener) {
        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {
        Function1 listener = this.listener;
        Intrinsics.e(listener, "$listener");
        Intrinsics.d(view, "it");
        listener.invoke(view);
    }
}
