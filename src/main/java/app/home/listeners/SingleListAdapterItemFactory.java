/*
 * Supplies item binders for the featured fragment's single-list adapter. Each create call returns
 * a new SingleListItemBinder, built as an inner instance of the given adapter, so every binder can
 * reach that adapter's state.
 */
package app.home.listeners;

import app.ui.banner.holder.ItemBinder;
import app.ui.banner.holder.ViewHolderFactory;
import org.cylebex.cagtv.phone.home.FeaturedFragment;

public final class SingleListAdapterItemFactory implements ViewHolderFactory {
    public final FeaturedFragment.SingleListAdapter adapter;

    public SingleListAdapterItemFactory(FeaturedFragment.SingleListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final ItemBinder create() {
        FeaturedFragment.SingleListAdapter _this = this.adapter;
        FeaturedFragment.SingleListAdapter.SingleListItemBinder binder =
            _this. new SingleListItemBinder();
        return binder;
    }
}
