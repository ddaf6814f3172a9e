/*
 * Connects a HorizontalGridPresenter to the item bridge adapter's view holder lifecycle. It sets
 * the activated state on attach, applies the presenter's shadow overlay helper on create, and
 * installs or clears a click handler on bind and unbind. Each click is routed to the presenter's
 * item click listener.
 */
package app.home.ui;

import android.view.View;

import androidx.leanback.widget.ItemBridgeAdapter;

import androidx.leanback.widget.BaseOnItemViewClickedListener;
import androidx.leanback.widget.ShadowOverlayHelper;

import org.cylebex.cagtv.home.HorizontalGridPresenter;

/**
 * Reads the presenter's clickedListener and itemViewHelper fields at each callback, so changes to
 * them take effect for holders handled later.
 */
public class HorizontalGridAdapterCallback extends ItemBridgeAdapter.AdapterListener {
    public final HorizontalGridPresenter presenter;

    public HorizontalGridAdapterCallback(HorizontalGridPresenter horizontalGridPresenter) {
        this.presenter = horizontalGridPresenter;
    }

    @Override
    public void onAttachedToWindow(ItemBridgeAdapter.ViewHolder viewHolder) {
        // Every attached item view is marked activated, whatever its position or focus.
        viewHolder.itemView.setActivated(true);
    }

    @Override
    public void onBind(ItemBridgeAdapter.ViewHolder viewHolder) {
        // A click handler is installed only if a listener exists at bind time. If one is set
        // later, already-bound items get no handler until they are rebound.
        if (this.presenter.clickedListener != null) {
            viewHolder.getViewHolder().view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener is read again at click time, so a listener cleared after
                    // binding makes the click a no-op instead of throwing.
                    BaseOnItemViewClickedListener listener = HorizontalGridAdapterCallback.this.presenter.clickedListener;
                    if (listener != null) {
                        ItemBridgeAdapter.ViewHolder holder = viewHolder;
                        // Grid items have no row, so the row view holder and row arguments are
                        // always null.
                        listener.onItemClicked(holder.getViewHolder(), holder.getItem(), null, null);
                    }
                }
            });
        }
    }

    @Override
    public void onCreate(ItemBridgeAdapter.ViewHolder viewHolder) {
        // Without a helper, views are created with no shadow or overlay setup.
        ShadowOverlayHelper helper = this.presenter.itemViewHelper;
        if (helper != null) {
            helper.onViewCreated(viewHolder.itemView);
        }
    }

    @Override
    public void onUnbind(ItemBridgeAdapter.ViewHolder viewHolder) {
        // The handler is cleared only when a listener is present now. If the listener was removed
        // after binding, the old handler stays on the view, but it becomes a no-op because it
        // rechecks the listener.
        if (this.presenter.clickedListener != null) {
            viewHolder.getViewHolder().view.setOnClickListener(null);
        }
    }
}
