/*
 * Observer that sets the search fragment's searchLoaded flag on every emission, whatever the
 * value, null included; it never resets the flag.
 */
package app.search.ui;

import androidx.lifecycle.Observer;

import org.cylebex.cagtv.search.VideoSearchFragment;

public final class SearchLoadedCallback implements Observer {
    public final VideoSearchFragment $fragment;

    public SearchLoadedCallback(VideoSearchFragment $fragment) {
        this.$fragment = $fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        this.$fragment.searchLoaded = true;
    }
}
