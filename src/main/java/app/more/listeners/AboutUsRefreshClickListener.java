/*
 * Retries the about-us page when the refresh view is tapped, handing ImageLoader.retry a new
 * closure built around the fragment.
 */
package app.more.listeners;

import android.view.View;

import app.utils.ImageLoader;
import org.cylebex.cagtv.phone.more.AboutUsFragment;
import org.cylebex.cagtv.phone.more.AboutUsFragmentRefreshDataClosure;

public final class AboutUsRefreshClickListener implements View.OnClickListener {
    public final AboutUsFragment fragment;

    @Override
    public final void onClick(View view) {
        // A fresh closure is created on every click, so each retry holds the current fragment
        // reference.
        ImageLoader.retry(new AboutUsFragmentRefreshDataClosure(fragment));
    }

    public AboutUsRefreshClickListener(AboutUsFragment fragment) {
        this.fragment = fragment;
    }
}
