/*
 * On click, returns focus to HomeMultipleFragment's tab layout and reloads its data.
 */
package app.home.ui;

import android.view.View;

import org.cylebex.cagtv.home.HomeMultipleFragment;

import kotlin.jvm.internal.Intrinsics;

public final class HomeMultipleClickListener implements View.OnClickListener {
    public final HomeMultipleFragment fragment;

    @Override
    public final void onClick(View view) {
        HomeMultipleFragment fragment = this.fragment;
        // Read but unused. The handler behaves the same whatever that constant holds.
        int initialIndex = HomeMultipleFragment.INITIAL_INDEX;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Focus moves before the reload, so it lands on the tabs while new content is fetched.
        fragment.focusTabLayout();
        fragment.refreshData();
    }

    public HomeMultipleClickListener(HomeMultipleFragment homeMultipleFragment) {
        this.fragment = homeMultipleFragment;
    }
}
