package app.more.listeners;

import android.view.View;

import org.cylebex.cagtv.phone.more.HtmlActivity;

public final class HtmlBackListener implements View.OnClickListener {
    public final HtmlActivity activity;

    @Override
    final public void onClick(View receiver) {
        HtmlActivity activity = this.activity;
        HtmlActivity.Companion companion = HtmlActivity.Companion;
        activity.initData();
    }

    public HtmlBackListener(HtmlActivity activity) {
        this.activity = activity;
    }
}
