/*
 * Opens a tapped grid thumbnail in the full-size pager. It finds the item's index in the adapter's
 * list, moves the pager to that page, passes the same index to the activity and then shows the
 * pager view.
 */
package app.more.listeners;

import android.view.View;

import org.cylebex.arch.model.AboutUsModel;
import org.cylebex.arch.views.rtlviewpager.RtlViewPager;
import org.cylebex.cagtv.phone.R;
import org.cylebex.cagtv.phone.more.GalleryGridActivity;
import org.cylebex.arch.base.BaseListAdapter;

public final class GalleryItemClickListener implements View.OnClickListener {
    public final BaseListAdapter<AboutUsModel.AboutImageBean.AboutImageBeanX> adapter;
    public final AboutUsModel.AboutImageBean.AboutImageBeanX item;
    public final GalleryGridActivity activity;

    @Override
    final public void onClick(View receiver) {
        // The index comes from the live list rather than being stored at bind time, so it stays
        // correct after items shift. For example, an item now fourth in the list yields 3.
        int position = this.adapter.items.indexOf(this.item);
        if (position >= 0) {
            ((RtlViewPager)this.activity.findViewById(R.id.vp_gallery)).setCurrentItem(position, false);
        }

        // The pager is moved only when the index is 0 or more, but the activity receives the value
        // either way, which is -1 when the item is no longer in the list.
        this.activity.setCurrentItem(position);
        this.activity.showPagerView();
    }

    public GalleryItemClickListener(BaseListAdapter<AboutUsModel.AboutImageBean.AboutImageBeanX> adapter, AboutUsModel.AboutImageBean.AboutImageBeanX item, GalleryGridActivity activity) {
        this.adapter = adapter;
        this.item = item;
        this.activity = activity;
    }
}
