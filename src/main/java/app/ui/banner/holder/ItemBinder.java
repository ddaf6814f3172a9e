/*
 * Contract for banner items: create a view for a context, then bind data to it.
 */
package app.ui.banner.holder;

import android.content.Context;
import android.view.View;

public interface ItemBinder<T> {
    View createView(Context context);

    void bind(Context context, int position, T data);
}
