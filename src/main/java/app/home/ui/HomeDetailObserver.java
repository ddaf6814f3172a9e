package app.home.ui;

import androidx.lifecycle.Observer;

import org.cylebex.cagtv.home.HomeDetailFragment;

import kotlin.jvm.internal.Intrinsics;

public final class HomeDetailObserver implements Observer<Object> {
    public final HomeDetailFragment fragment;

    @Override
    public final void onChanged(Object obj) {
        HomeDetailFragment fragment = this.fragment;
        Boolean value = (Boolean) obj;
        HomeDetailFragment.Companion companion = HomeDetailFragment.Companion;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.setNeedsRefresh(true);
    }

    public HomeDetailObserver(HomeDetailFragment homeDetailFragment) {
        this.fragment = homeDetailFragment;
    }
}
