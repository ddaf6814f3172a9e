package app.home.ui;

import org.cylebex.cagtv.home.HomeDetailFragment;

import kotlin.jvm.internal.Intrinsics;

public final class HomeDetailShowRunnable implements Runnable {
    public final HomeDetailFragment fragment;

    @Override
    public final void run() {
        HomeDetailFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        HomeDetailFragment.Companion companion = HomeDetailFragment.Companion;
        fragment.updateVideos(true);
    }

    public HomeDetailShowRunnable(HomeDetailFragment homeDetailFragment) {
        this.fragment = homeDetailFragment;
    }
}
