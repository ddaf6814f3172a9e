/*
 * Expands a category row on the home list when it is tapped. The click records the row's list id
 * as expanded in the fragment's shared map and redraws the row's inner category list. It then
 * passes the more icon to ViewExtKt.gone and shows the show-all label only when the list holds
 * more than ten videos.
 */
package app.home.listeners;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.utils.ViewExtKt;
import org.cylebex.arch.base.ViewHolder;
import org.cylebex.arch.model.VideoListModel;
import org.cylebex.cagtv.phone.R;
import org.cylebex.cagtv.phone.home.MultiListFragment;

public final class CategoryHolderClickListener implements View.OnClickListener {
    public final MultiListFragment fragment;
    public final VideoListModel videoListModel;
    public final ViewHolder holder;

    public CategoryHolderClickListener(MultiListFragment fragment, VideoListModel videoListModel, ViewHolder holder) {
        this.fragment = fragment;
        this.videoListModel = videoListModel;
        this.holder = holder;
    }

    @Override
    public final void onClick(View it) {
        MultiListFragment _this = this.fragment;
        VideoListModel videoListModel = this.videoListModel;
        ViewHolder viewHolder = this.holder;
        // This is written before notifyDataSetChanged below, so any rebinding that consults the
        // map already sees this list as expanded.
        _this.getExpandedMap().put(videoListModel.getListId(), true);
        View itemView = viewHolder.itemView;
        View itemView2 = null;
        RecyclerView.Adapter adapter = ((RecyclerView) (itemView == null ? null : itemView.findViewById(R.id.rv_category_list))).getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        View itemView3 = viewHolder.itemView;
        View moreView;
        if (itemView3 == null) {
            moreView = null;
        } else {
            moreView = itemView3.findViewById(R.id.iv_category_more);
        }
        // mask 1: the flag takes its default
        ViewExtKt.gone(moreView, true);
        View itemView4 = viewHolder.itemView;
        if (itemView4 != null) {
            itemView2 = itemView4.findViewById(R.id.tv_show_all);
        }
        // 0 and 8 are View.VISIBLE and View.GONE. With 11 videos the show-all label appears; with
        // exactly 10 it is hidden.
        itemView2.setVisibility(videoListModel.getList().size() > 10 ? 0 : 8);
    }
}
