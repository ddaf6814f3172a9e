package app.more.listeners;

import android.view.View;

import common.ext.CommonExt;

import g.q.m_2;

import kotlin.jvm.internal.Intrinsics;
import o.m.i_2;

import org.cylebex.arch.views.DotTextView;
import org.cylebex.cagtv.phone.R;
import org.cylebex.cagtv.phone.more.MoreFragment;

/**
 * APP更新监听器
 */
public final class AppUpdateObserver implements m_2 {
    public final MoreFragment fragment;

    public AppUpdateObserver(MoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void a(Object obj) {
        MoreFragment fragment = this.fragment;
        Boolean hasUpdate = (Boolean) obj;
        i_2<Object>[] prop = MoreFragment.properties;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        View viewById = fragment.getView();
        DotTextView aboutView = (DotTextView) (viewById == null ? null : viewById.findViewById(R.id.tv_about_app));
        Intrinsics.checkNotNullExpressionValue(hasUpdate, "it");
        aboutView.setHasDot(hasUpdate);
        CommonExt.logInfo("AppUpdate", Intrinsics.stringPlus(" MoreFragment app has update ", hasUpdate), null, 4);
    }
}
