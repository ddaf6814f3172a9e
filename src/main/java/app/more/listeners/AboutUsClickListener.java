package app.more.listeners;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;

import app.locale.LocaleHelper;
import app.dialogs.ScreenTracker;

import kotlin.jvm.internal.Intrinsics;
import o.m.i_2;

import org.cylebex.cagtv.phone.R;
import org.cylebex.cagtv.phone.app.PhoneApp;
import org.cylebex.cagtv.phone.more.AboutUsFragment;
import org.cylebex.cagtv.phone.more.MoreFragment;

public final class AboutUsClickListener implements View.OnClickListener {
    public final MoreFragment fragment;

    public AboutUsClickListener(MoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        Fragment fragment = this.fragment;
        i_2<Object>[] properties = MoreFragment.properties;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        FragmentManager childFragmentManager = fragment.getChildFragmentManager();
        Intrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
        g.n.a.a transaction = new g.n.a.a(childFragmentManager);
        Intrinsics.checkNotNullExpressionValue(transaction, "beginTransaction()");
        AboutUsFragment aboutUsFragment = new AboutUsFragment();
        transaction.j(R.id.rl_more_root, aboutUsFragment, AboutUsFragment.class.getName(), 1);
        transaction.m(aboutUsFragment, Lifecycle.State.RESUMED);
        transaction.d(null);
        transaction.e();

        ScreenTracker.Companion events = ScreenTracker.Companion;
        Bundle param = new Bundle();
        param.putString("语言", LocaleHelper.INSTANCE.getApiLanguage2());
        PhoneApp.getInstance().getAnalytics().logEvent("更多关于我们", param);
    }
}
