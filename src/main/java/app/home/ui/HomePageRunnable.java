package app.home.ui;

import org.cylebex.cagtv.home.HomePageFragment;

import o.m.KProperty;
import o.j.b.Intrinsics;

public final class HomePageRunnable implements Runnable {
    public final HomePageFragment fragment;

    @Override
    public final void run() {
        HomePageFragment fragment = this.fragment;
        KProperty<Object>[] delegatedProperties = HomePageFragment.delegatedProperties;
        Intrinsics.e(fragment, "this$0");
        fragment.linkFocusToTabs();
    }

    public HomePageRunnable(HomePageFragment homePageFragment) {
        this.fragment = homePageFragment;
    }
}
