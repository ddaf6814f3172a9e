/*
 * Relinks HomePageFragment's focus to its tabs, packaged as a Runnable so it can run after pending
 * layout or posting.
 */
package app.home.ui;

import org.cylebex.cagtv.home.HomePageFragment;

import kotlin.reflect.KProperty;
import kotlin.jvm.internal.Intrinsics;

public final class HomePageRunnable implements Runnable {
    public final HomePageFragment fragment;

    @Override
    public final void run() {
        HomePageFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.linkFocusToTabs();
    }

    public HomePageRunnable(HomePageFragment homePageFragment) {
        this.fragment = homePageFragment;
    }
}
