/*
 * Observes a LiveData and sets HomeFragment's needsRefresh field on every emission, whatever the
 * value.
 */
package app.home.ui;

import androidx.lifecycle.Observer;

import org.cylebex.cagtv.home.HomeFragment;

import kotlin.jvm.internal.Intrinsics;

public final class HomeFragmentObserver implements Observer<Object> {
    public final HomeFragment fragment;

    @Override
    public final void onChanged(Object obj) {
        HomeFragment fragment = this.fragment;
        // The cast only guards the type: a non-Boolean throws, null passes, and the value itself
        // is never used.
        Boolean value = (Boolean) obj;
        HomeFragment.Companion companion = HomeFragment.companion;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Writes the field directly, so nothing is reloaded here. It takes effect only where the
        // fragment later reads it.
        fragment.needsRefresh = true;
    }

    public HomeFragmentObserver(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }
}
