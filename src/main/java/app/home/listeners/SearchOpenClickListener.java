/*
 * Opens the search screen over the home fragment, reusing an existing search fragment when one is
 * already attached. Lookup uses the SearchFragment class name as the tag, so the tag given on add
 * is what later clicks find.
 */
package app.home.listeners;

import android.view.View;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;

import org.cylebex.cagtv.phone.R;
import org.cylebex.cagtv.phone.home.HomeFragment;
import org.cylebex.cagtv.phone.search.SearchFragment;

public final class SearchOpenClickListener implements View.OnClickListener {
    public final HomeFragment fragment;

    public SearchOpenClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {
        HomeFragment this$0 = this.fragment;
        HomeFragment.Companion companion = HomeFragment.Companion;
        Fragment I = this$0.getChildFragmentManager().findFragmentByTag(SearchFragment.class.getName());
        int id = R.id.rl_home_root;
        // On the first open, a new fragment is added into the home root and allowed to reach
        // RESUMED. The transaction goes on the back stack so that back removes it.
        if (I == null) {
            FragmentManager manager = this$0.getChildFragmentManager();
            FragmentTransaction aVar = manager.beginTransaction();
            SearchFragment searchFragment = new SearchFragment();
            aVar.add(id, searchFragment, SearchFragment.class.getName());
            aVar.setMaxLifecycle(searchFragment, Lifecycle.State.RESUMED);
            aVar.addToBackStack(null);
            aVar.commit();
            return;
        }
        FragmentManager manager = this$0.getChildFragmentManager();
        FragmentTransaction aVar2 = manager.beginTransaction();
        // Later opens only show the existing fragment and raise its lifecycle cap. No back-stack
        // entry is added on this path.
        aVar2.show(I);
        aVar2.setMaxLifecycle(I, Lifecycle.State.RESUMED);
        aVar2.commit();
    }
}
