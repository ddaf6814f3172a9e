/*
 * Refreshes HomePageFragment's adapter with a stored flag and then relinks focus to the tabs, as
 * one deferred step.
 */
package app.home.ui;

import org.cylebex.cagtv.home.HomePageFragment;

import kotlin.reflect.KProperty;
import kotlin.jvm.internal.Intrinsics;

public final class HomePageRefreshRunnable implements Runnable {
    public final HomePageFragment fragment;
    public final boolean refresh;

    @Override
    public final void run() {
        HomePageFragment fragment = this.fragment;
        boolean refresh = this.refresh;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // The adapter is refreshed first, so linkFocusToTabs works on the rebuilt views rather
        // than the old ones.
        fragment.refreshAdapter(refresh);
        fragment.linkFocusToTabs();
    }

    public HomePageRefreshRunnable(HomePageFragment homePageFragment, boolean refresh) {
        this.fragment = homePageFragment;
        this.refresh = refresh;
    }
}
