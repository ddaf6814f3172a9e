/*
 * Observer that mirrors an update-available flag onto the About item of the More screen: true
 * shows a dot on tv_about_app and false hides it. Each change is also written to the log.
 */
package app.more.listeners;

import android.view.View;

import app.utils.AppUtils;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

import org.cylebex.arch.views.DotTextView;
import org.cylebex.cagtv.phone.R;
import org.cylebex.cagtv.phone.more.MoreFragment;

/**
 * APP更新监听器
 */
public final class AppUpdateObserver implements Observer<Object> {
    public final MoreFragment fragment;

    public AppUpdateObserver(MoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        MoreFragment fragment = this.fragment;
        // The observed value is cast to Boolean, so the observed source must emit only Boolean
        // values.
        Boolean hasUpdate = (Boolean) obj;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        View viewById = fragment.getView();
        // getView returns null before the fragment's view is created and after it is destroyed, so
        // the lookup runs only when a view exists.
        DotTextView aboutView = (DotTextView) (viewById == null ? null : viewById.findViewById(R.id.tv_about_app));
        Intrinsics.checkNotNullExpressionValue(hasUpdate, "it");
        aboutView.setHasDot(hasUpdate);
        AppUtils.log("AppUpdate", Intrinsics.stringPlus(" MoreFragment app has update ", hasUpdate));
    }
}
