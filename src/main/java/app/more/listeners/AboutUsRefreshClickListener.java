package app.more.listeners;

import android.view.View;

import app.utils.ImageLoader;
import org.cylebex.cagtv.phone.more.AboutUsFragment;
import org.cylebex.cagtv.phone.more.AboutUsFragment$refreshData$1;

public final class AboutUsRefreshClickListener implements View.OnClickListener {
    public final AboutUsFragment fragment;

    @Override
    public final void onClick(View view) {
        ImageLoader.retry(new AboutUsFragment$refreshData$1(fragment));
    }

    public AboutUsRefreshClickListener(AboutUsFragment fragment) {
        this.fragment = fragment;
    }
}
