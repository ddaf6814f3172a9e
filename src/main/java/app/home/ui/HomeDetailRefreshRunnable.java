package app.home.ui;

import org.cylebex.cagtv.home.HomeDetailFragment;

import kotlin.jvm.internal.Intrinsics;

public final class HomeDetailRefreshRunnable implements Runnable {
    public final HomeDetailFragment fragment;

    @Override
    public final void run() {
        HomeDetailFragment fragment = this.fragment;
        HomeDetailFragment.Companion companion = HomeDetailFragment.Companion;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.refreshAdapter();
    }

    public HomeDetailRefreshRunnable(HomeDetailFragment homeDetailFragment) {
        this.fragment = homeDetailFragment;
    }
}
