package app.home.ui;

import android.view.View;

import androidx.leanback.widget.ItemBridgeAdapter;

import g.p.h.f_2;
import g.p.h.x0;

import org.cylebex.cagtv.home.HorizontalGridPresenter;

public class HorizontalGridAdapterCallback extends ItemBridgeAdapter.b {
    public final HorizontalGridPresenter presenter;

    public HorizontalGridAdapterCallback(HorizontalGridPresenter horizontalGridPresenter) {
        this.presenter = horizontalGridPresenter;
    }

    @Override
    public void b(ItemBridgeAdapter.ViewHolder viewHolder) {
        viewHolder.a_4.setActivated(true);
    }

    @Override
    public void c(ItemBridgeAdapter.ViewHolder viewHolder) {
        if (this.presenter.clickedListener != null) {
            viewHolder.v.a.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    f_2 listener = HorizontalGridAdapterCallback.this.presenter.clickedListener;
                    if (listener != null) {
                        ItemBridgeAdapter.ViewHolder holder = viewHolder;
                        listener.a(holder.v, holder.x, null, null);
                    }
                }
            });
        }
    }

    @Override
    public void d(ItemBridgeAdapter.ViewHolder viewHolder) {
        x0 helper = this.presenter.itemViewHelper;
        if (helper != null) {
            helper.a(viewHolder.a_4);
        }
    }

    @Override
    public void f(ItemBridgeAdapter.ViewHolder viewHolder) {
        if (this.presenter.clickedListener != null) {
            viewHolder.v.a.setOnClickListener(null);
        }
    }
}
