/*
 * On click, refocuses HomePageFragment's tabs and fetches the video list again for the fragment's
 * current video id.
 */
package app.home.ui;

import android.view.View;

import org.cylebex.cagtv.home.HomePageFragment;

import kotlin.reflect.KProperty;
import kotlin.jvm.internal.Intrinsics;

public final class HomePageClickListener implements View.OnClickListener {
    public final HomePageFragment fragment;

    @Override
    public final void onClick(View view) {
        HomePageFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.focusTabLayout();
        // The false flag is passed unchanged to fetchVideoList, and the id is read at click time,
        // so a changed id is picked up.
        fragment.fetchVideoList(fragment.getVideoId(), false);
    }

    public HomePageClickListener(HomePageFragment homePageFragment) {
        this.fragment = homePageFragment;
    }
}
