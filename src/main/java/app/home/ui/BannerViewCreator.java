/*
 * Supplies the banner with item binders, creating a new VideoCardPresenter each time one is
 * requested.
 */
package app.home.ui;

import app.ui.banner.holder.ItemBinder;
import app.ui.banner.holder.ViewHolderFactory;

import org.cylebex.cagtv.home.HomePageFragment;

public final class BannerViewCreator implements ViewHolderFactory {
    /**
     * Single shared instance; it holds no state, so any number of banners can reuse it.
     */
    public static final BannerViewCreator instance = new BannerViewCreator();

    @Override
    public final ItemBinder create() {
        return new VideoCardPresenter();
    }
}
