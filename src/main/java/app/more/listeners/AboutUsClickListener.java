package app.more.listeners;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;

import app.locale.LocaleHelper;
import app.dialogs.ScreenTracker;

import kotlin.jvm.internal.Intrinsics;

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
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        FragmentManager childFragmentManager = fragment.getChildFragmentManager();
        Intrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
        androidx.fragment.app.FragmentTransaction transaction = childFragmentManager.beginTransaction();
        Intrinsics.checkNotNullExpressionValue(transaction, "beginTransaction()");
        AboutUsFragment aboutUsFragment = new AboutUsFragment();
        transaction.add(R.id.rl_more_root, aboutUsFragment, AboutUsFragment.class.getName());
        transaction.setMaxLifecycle(aboutUsFragment, Lifecycle.State.RESUMED);
        transaction.addToBackStack(null);
        transaction.commit();

        ScreenTracker.Companion events = ScreenTracker.Companion;
        Bundle param = new Bundle();
        param.putString("语言", LocaleHelper.INSTANCE.getApiLanguage2());
        PhoneApp.getInstance().getAnalytics().logEvent("更多关于我们", param);
    }
}
