/*
 * Supplies one shared View.OnClickListener instance whose onClick does nothing on any click.
 */
package app.fragment;

import android.view.View;

/**
 * 单例的空点击事件监听器
 */
public final class EmptyClickListener implements View.OnClickListener {
    public static final EmptyClickListener INSTANCE = new EmptyClickListener();

    @Override
    public final void onClick(View view) {
        // 不做任何处理
    }
}
