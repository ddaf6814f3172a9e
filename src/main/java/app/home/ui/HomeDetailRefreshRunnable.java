package app.home.ui;

import org.cylebex.cagtv.home.HomeDetailFragment;

import o.j.b.Intrinsics;

public final class HomeDetailRefreshRunnable implements Runnable {
    public final HomeDetailFragment fragment;

    @Override
    public final void run() {
        HomeDetailFragment fragment = this.fragment;
        HomeDetailFragment.Companion companion = HomeDetailFragment.companion;
        Intrinsics.e(fragment, "this$0");
        fragment.refreshAdapter();
    }

    public HomeDetailRefreshRunnable(HomeDetailFragment homeDetailFragment) {
        this.fragment = homeDetailFragment;
    }
}
