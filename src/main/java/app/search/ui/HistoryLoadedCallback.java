/*
 * Observer that fills the search fragment's history tag layout: each non-null list it receives
 * becomes a new SearchHistoryAdapter, and tag clicks are routed back to the fragment through
 * TagClickListener.
 */
package app.search.ui;

import android.view.View;

import androidx.lifecycle.Observer;

import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

import org.cylebex.cagtv.R;
import org.cylebex.cagtv.search.VideoSearchFragment;

public final class HistoryLoadedCallback implements Observer {
    public final VideoSearchFragment $fragment;

    public HistoryLoadedCallback(VideoSearchFragment $fragment) {
        this.$fragment = $fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        VideoSearchFragment fragment = this.$fragment;
        List list = (List) obj;
        // A null emission leaves the layout untouched; otherwise the fragment's view must exist,
        // since the cast lookup result is dereferenced directly.
        if (list != null) {
            View view = fragment.getView();
            ((TagFlowLayout) (view == null ? null : view.findViewById(R.id.tfl_search_history)))
                    .setAdapter(new SearchHistoryAdapter(list));
            View view1 = fragment.getView();
            ((TagFlowLayout) (view1 != null ? view1.findViewById(R.id.tfl_search_history) : null))
                    .setOnTagClickListener(new TagClickListener(fragment));
        }
    }
}
