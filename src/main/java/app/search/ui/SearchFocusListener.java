/*
 * Focus listener that, on each focus change of its view, gained or lost alike, hands focus to the
 * first child of the results layout that is visible and focusable in both modes.
 */
package app.search.ui;

import android.view.View;
import android.widget.FrameLayout;

import app.utils.ViewExtKt;

import org.cylebex.cagtv.search.SearchResultFL;

public final class SearchFocusListener implements View.OnFocusChangeListener {
    public final SearchResultFL $resultsLayout;

    public SearchFocusListener(SearchResultFL $resultsLayout) {
        this.$resultsLayout = $resultsLayout;
    }

    @Override
    public final void onFocusChange(View view, boolean z) {
        FrameLayout layout = this.$resultsLayout;
        int childCount = layout.getChildCount();
        if (childCount > 0) {
            // Hand the focus to the first visible, focusable child.
            int i = 0;
            // Children [hidden, shown and focusable]: index 0 fails, next becomes 1, which is
            // below the count 2, and index 1 takes focus; with no match the loop ends after the
            // last child.
            while (true) {
                int next = i + 1;
                View child = layout.getChildAt(i);
                if (ViewExtKt.isVisible(child) && child.isFocusable() && child.isFocusableInTouchMode()) {
                    child.requestFocus();
                    return;
                }
                if (next >= childCount) {
                    return;
                }
                i = next;
            }
        }
    }
}
