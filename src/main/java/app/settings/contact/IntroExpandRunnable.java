package app.settings.contact;

import android.view.View;
import android.widget.TextView;

import org.cylebex.cagtv.R;
import org.cylebex.cagtv.settings.AboutUsFragment;
import org.cylebex.cagtv.views.AutoEllipsizeEndTextView;

import app.utils.ViewExtKt;

public final class IntroExpandRunnable implements Runnable {
    public final AboutUsFragment $fragment;

    public IntroExpandRunnable(AboutUsFragment $fragment) {
        this.$fragment = $fragment;
    }

    @Override
    public final void run() {
        AboutUsFragment fragment = this.$fragment;
        View view = fragment.getView();
        View expandMore = null;
        if (((AutoEllipsizeEndTextView) (view == null ? null : view.findViewById(R.id.tv_church_intro))).ellipsized) {
            View view2 = fragment.getView();
            View view3 = view2 == null ? null : view2.findViewById(R.id.tv_expend_more);
            ViewExtKt.gone(view3, false);
            View view5 = fragment.getView();
            ((TextView) (view5 != null ? view5.findViewById(R.id.tv_expend_more) : expandMore))
                    .post(new ExpandMoreRunnable(fragment));
        } else {
            View view2 = fragment.getView();
            if (view2 != null) {
                expandMore = view2.findViewById(R.id.tv_expend_more);
            }
            ViewExtKt.gone(expandMore, true);
        }
    }
}
