/*
 * Keyboard height listener that stores the first height argument on the search fragment, calls
 * animateSearchBar(true) when it is positive, and calls animateSearchBar(false) otherwise only if
 * the fragment's data adapter is empty.
 */
package app.search.ui;

import app.keyboard.KeyboardHeightListener;

import org.cylebex.cagtv.search.VideoSearchFragment;

public final class SearchKeyboardListener implements KeyboardHeightListener {
    public final VideoSearchFragment $fragment;

    public SearchKeyboardListener(VideoSearchFragment $fragment) {
        this.$fragment = $fragment;
    }

    @Override
    public final void onKeyboardHeightChanged(int i, int i2) {
        VideoSearchFragment fragment = this.$fragment;
        fragment.keyboardHeight = i;
        if (i > 0) {
            fragment.animateSearchBar(true);
        } else if (fragment.getMDataAdapter().size() == 0) {
            fragment.animateSearchBar(false);
        }
    }
}
