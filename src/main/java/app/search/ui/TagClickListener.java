/*
 * Tag click listener installed by HistoryLoadedCallback; it passes the clicked tag's index to the
 * fragment's onHistoryTagClick and returns that method's boolean to TagFlowLayout unchanged.
 */
package app.search.ui;

import android.view.View;

import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.cylebex.cagtv.search.VideoSearchFragment;

public final class TagClickListener implements TagFlowLayout.OnTagClickListener {
    public final VideoSearchFragment $fragment;

    public TagClickListener(VideoSearchFragment $fragment) {
        this.$fragment = $fragment;
    }

    @Override
    public final boolean onTagClick(View view, int i, FlowLayout flowLayout) {
        return this.$fragment.onHistoryTagClick(i);
    }
}
