/*
 * On click, reruns searchVideos with the fragment's current query, passing false then true, the
 * reverse of the flags used for load-more.
 */
package app.search.listeners;

import android.view.View;

import org.cylebex.cagtv.phone.search.SearchFragment;

public final class SearchClickListener implements View.OnClickListener {
    public final SearchFragment fragment;

    public SearchClickListener(SearchFragment searchFragment) {
        this.fragment = searchFragment;
    }

    @Override
    public final void onClick(View view) {
        SearchFragment fragment = this.fragment;
        fragment.searchVideos(fragment.getQuery(), false, true);
    }
}
