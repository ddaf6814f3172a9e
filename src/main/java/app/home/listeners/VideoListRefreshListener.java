package app.home.listeners;

import k.o.a.a.b.i_2;
import k.o.a.a.f.b;
import org.cylebex.cagtv.phone.home.VideoListFragment;

public final class VideoListRefreshListener implements b {
    public final VideoListFragment fragment;

    public VideoListRefreshListener(VideoListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void a(i_2 it) {
        VideoListFragment this$0 = this.fragment;
        int i = VideoListFragment.defaultPage;
        this$0.loadData(true);
    }
}
