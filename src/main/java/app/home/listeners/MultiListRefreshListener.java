package app.home.listeners;

import k.o.a.a.b.i_2;
import k.o.a.a.f.b;
import org.cylebex.cagtv.phone.home.MultiListFragment;

public final class MultiListRefreshListener implements b {
    public final MultiListFragment fragment;

    public MultiListRefreshListener(MultiListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void a(i_2 it) {
        MultiListFragment _this = this.fragment;
        int START_INDEX = MultiListFragment.START_INDEX;
        _this.loadVideos(false);
    }
}
