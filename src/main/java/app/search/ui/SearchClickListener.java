/*
 * Click listener that only forwards the click to the search fragment's focusSearchEditor; the
 * clicked view itself is not read.
 */
package app.search.ui;

import android.view.View;

import org.cylebex.cagtv.search.VideoSearchFragment;

public final class SearchClickListener implements View.OnClickListener {
    public final VideoSearchFragment $fragment;

    public SearchClickListener(VideoSearchFragment $fragment) {
        this.$fragment = $fragment;
    }

    @Override
    public final void onClick(View view) {
        this.$fragment.focusSearchEditor();
    }
}
