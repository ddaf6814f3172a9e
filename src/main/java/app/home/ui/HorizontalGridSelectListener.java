package app.home.ui;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.leanback.widget.ItemBridgeAdapter;

import g.p.h.g0;

import org.cylebex.cagtv.home.HorizontalGridPresenter;

public class HorizontalGridSelectListener implements g0 {
    public final HorizontalGridPresenter presenter;
    public final HorizontalGridPresenter.ViewHolder viewHolder;

    public HorizontalGridSelectListener(HorizontalGridPresenter horizontalGridPresenter, HorizontalGridPresenter.ViewHolder viewHolder) {
        this.presenter = horizontalGridPresenter;
        this.viewHolder = viewHolder;
    }

    @Override
    public void a(ViewGroup parent, View view, int position, long id) {
        HorizontalGridPresenter horizontalGridPresenter = this.presenter;
        HorizontalGridPresenter.ViewHolder viewHolder = this.viewHolder;
        if (horizontalGridPresenter.selectedListener != null) {
            Log.d("GridPresenter", "select");
            ItemBridgeAdapter.ViewHolder holder;
            if (view == null) {
                holder = null;
            } else {
                holder = (ItemBridgeAdapter.ViewHolder) viewHolder.gridView.M(view);
            }
            if (holder == null) {
                horizontalGridPresenter.selectedListener.a(null, null, null, null);
            } else {
                horizontalGridPresenter.selectedListener.a(holder.v, holder.x, null, null);
            }
        }
    }
}
