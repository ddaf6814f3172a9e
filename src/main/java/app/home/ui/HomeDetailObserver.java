package app.home.ui;

import g.q.m_2;

import org.cylebex.cagtv.home.HomeDetailFragment;

import kotlin.jvm.internal.Intrinsics;

public final class HomeDetailObserver implements m_2 {
    public final HomeDetailFragment fragment;

    @Override
    public final void a(Object obj) {
        HomeDetailFragment fragment = this.fragment;
        Boolean value = (Boolean) obj;
        HomeDetailFragment.Companion companion = HomeDetailFragment.companion;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.needsRefresh = true;
    }

    public HomeDetailObserver(HomeDetailFragment homeDetailFragment) {
        this.fragment = homeDetailFragment;
    }
}
