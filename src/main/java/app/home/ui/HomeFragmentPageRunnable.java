/*
 * Moves HomeFragment's video pager to a stored page index, but only when that index is below the
 * pager adapter's page count. It is built as a Runnable so the move can be deferred until the
 * pager and its adapter exist.
 */
package app.home.ui;

import android.view.View;

import org.cylebex.arch.base.ViewPagerAdapter;
import org.cylebex.arch.views.rtlviewpager.RtlViewPager;
import org.cylebex.cagtv.R;
import org.cylebex.cagtv.home.HomeFragment;

import kotlin.jvm.internal.Intrinsics;

public final class HomeFragmentPageRunnable implements Runnable {
    public final int position;
    public final HomeFragment fragment;

    @Override
    public final void run() {
        int currentVideoPosition = this.position;
        HomeFragment fragment = this.fragment;
        HomeFragment.Companion companion = HomeFragment.companion;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        ViewPagerAdapter viewPagerAdapter = fragment.viewPagerAdapter;
        // A missing adapter counts as zero pages, so nothing moves. With three pages, index 3 is
        // skipped and index 2 is applied.
        if (currentVideoPosition < (viewPagerAdapter == null ? 0 : viewPagerAdapter.getCount())) {
            View view = fragment.rootView;
            // The pager is found through the fragment's root view. Without a root view, or without
            // a vp_video inside it, the call is silently skipped.
            RtlViewPager vp_video = (RtlViewPager) (view == null ? null : view.findViewById(R.id.vp_video));
            if (vp_video != null) {
                vp_video.setCurrentItem(currentVideoPosition);
            }
        }
    }

    public HomeFragmentPageRunnable(int position, HomeFragment homeFragment) {
        this.position = position;
        this.fragment = homeFragment;
    }
}
