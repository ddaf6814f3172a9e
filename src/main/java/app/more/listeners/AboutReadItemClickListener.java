/*
 * Opens an about-us reading item in the in-app HTML screen when its view is tapped.
 */
package app.more.listeners;

import android.content.Context;
import android.view.View;

import app.config.ApiConfig;
import org.cylebex.arch.model.AboutUsModel;
import org.cylebex.cagtv.phone.more.AboutUsFragment;
import org.cylebex.cagtv.phone.more.HtmlActivity;

public final class AboutReadItemClickListener implements View.OnClickListener {
    public final AboutUsFragment fragment;
    public final AboutUsModel.AboutReadBean item;

    @Override
    public final void onClick(View view) {
        HtmlActivity.Companion companion = HtmlActivity.Companion;
        Context context = fragment.requireContext();
        // The address is the configured base URL, the fragment's page key and the item's name
        // joined with no separator, so any slashes must already be part of these parts. The false
        // flag goes to HtmlActivity.start unchanged.
        companion.start(context, ApiConfig.getBaseUrl() + fragment.getPageKey() + item.getName(), false);
    }

    public AboutReadItemClickListener(AboutUsFragment fragment, AboutUsModel.AboutReadBean aboutReadBean) {
        this.fragment = fragment;
        this.item = aboutReadBean;
    }
}
