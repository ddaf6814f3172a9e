package app.home.ui;

import g.q.m_2;

import org.cylebex.cagtv.home.HomeFragment;

import o.j.b.Intrinsics;

public final class HomeFragmentObserver implements m_2 {
    public final HomeFragment fragment;

    @Override
    public final void a(Object obj) {
        HomeFragment fragment = this.fragment;
        Boolean value = (Boolean) obj;
        HomeFragment.Companion companion = HomeFragment.companion;
        Intrinsics.e(fragment, "this$0");
        fragment.needsRefresh = true;
    }

    public HomeFragmentObserver(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }
}
