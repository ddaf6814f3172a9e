/*
 * Toggles the fragment's v_divide divider on each focus change, between VISIBLE (0) and GONE (8).
 * It does nothing when the fragment has no view yet or the layout lacks that divider.
 */
package app.search.listeners;

import android.view.View;

import androidx.fragment.app.Fragment;

import org.cylebex.cagtv.phone.R;
import org.cylebex.cagtv.phone.search.SearchFragment;

public final class SearchFocusListener implements View.OnFocusChangeListener {
    public final SearchFragment fragment;

    public SearchFocusListener(SearchFragment searchFragment) {
        this.fragment = searchFragment;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        Fragment fragment = this.fragment;
        View rootView = fragment.getView();
        View divider;
        if (rootView == null) {
            divider = null;
        } else {
            divider = rootView.findViewById(R.id.v_divide);
        }
        // The divider is only shown while the search box has no focus
        if (divider != null) {
            divider.setVisibility(!hasFocus ? 0 : 8);
        }
    }
}
