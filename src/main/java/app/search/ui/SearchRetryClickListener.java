package app.search.ui;

import android.os.Handler;
import android.view.View;

import com.blankj.utilcode.util.NetworkUtils;

import app.utils.ViewExtKt;

import org.cylebex.arch.views.LoadingLayout;
import org.cylebex.cagtv.R;
import org.cylebex.cagtv.search.VideoSearchFragment;
import org.cylebex.cagtv.views.LimitFocusInsideRelativeLayout;

public final class SearchRetryClickListener implements View.OnClickListener {
    public final VideoSearchFragment $fragment;

    public SearchRetryClickListener(VideoSearchFragment $fragment) {
        this.$fragment = $fragment;
    }

    @Override
    public final void onClick(View view) {
        VideoSearchFragment fragment = this.$fragment;
        if (NetworkUtils.isConnected()) {
            fragment.retrySearch();
        } else {
            View root = fragment.getView();
            View noWifi = ((LimitFocusInsideRelativeLayout) (root == null ? null
                    : root.findViewById(R.id.fl_search_root))).findViewById(R.id.ll_no_wifi);
            ViewExtKt.gone(noWifi, true);
            View root1 = fragment.getView();
            View loading = root1 == null ? null : root1.findViewById(R.id.loading_layout);
            if (ViewExtKt.isNotVisible(loading)) {
                View root2 = fragment.getView();
                View loading1 = root2 == null ? null : root2.findViewById(R.id.loading_layout);
                ViewExtKt.gone(loading1, false);
            }
            View root3 = fragment.getView();
            ((LoadingLayout) (root3 != null ? root3.findViewById(R.id.loading_layout) : null)).showLoading();
            new Handler().postDelayed(new ShowResultsRunnable(fragment), 500L);
        }
    }
}
