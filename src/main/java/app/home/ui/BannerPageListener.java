/*
 * Adapts the banner view's page-click callback to the banner click handling, keeping the fragment
 * and the banner row's view holder for that handler.
 */
package app.home.ui;

import android.view.View;

import app.ui.banner.BannerClickListener;
import org.cylebex.arch.views.mzbanner.MZBannerView;
import org.cylebex.cagtv.home.HomePageFragment;

public final class BannerPageListener implements MZBannerView.BannerCallback {
    public final HomePageFragment fragment;
    public final HomePageFragment.PageAdapter.BannerViewHolder bannerViewHolder;

    public BannerPageListener(HomePageFragment homePageFragment, HomePageFragment.PageAdapter.BannerViewHolder bannerViewHolder) {
        this.fragment = homePageFragment;
        this.bannerViewHolder = bannerViewHolder;
    }

    @Override
    public final void onPageClick(View view, int position) {
        // A fresh BannerClickListener is built on every click, carrying this object and the
        // clicked page position, and is invoked straight away with the same view.
        new BannerClickListener(this, position).onClick(view);
    }
}
