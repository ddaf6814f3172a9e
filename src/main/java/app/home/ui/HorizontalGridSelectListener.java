/*
 * Forwards child selection in a horizontal grid to the presenter's item selected listener. It
 * resolves the selected view to its bridge adapter view holder so the listener receives the item
 * view holder and its item.
 */
package app.home.ui;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.leanback.widget.ItemBridgeAdapter;

import androidx.leanback.widget.OnChildSelectedListener;

import org.cylebex.cagtv.home.HorizontalGridPresenter;

public class HorizontalGridSelectListener implements OnChildSelectedListener {
    public final HorizontalGridPresenter presenter;
    public final HorizontalGridPresenter.ViewHolder viewHolder;

    public HorizontalGridSelectListener(HorizontalGridPresenter horizontalGridPresenter, HorizontalGridPresenter.ViewHolder viewHolder) {
        this.presenter = horizontalGridPresenter;
        this.viewHolder = viewHolder;
    }

    @Override
    public void onChildSelected(ViewGroup parent, View view, int position, long id) {
        HorizontalGridPresenter horizontalGridPresenter = this.presenter;
        HorizontalGridPresenter.ViewHolder viewHolder = this.viewHolder;
        // With no selected listener set, selection changes are dropped, including the log line.
        if (horizontalGridPresenter.selectedListener != null) {
            Log.d("GridPresenter", "select");
            ItemBridgeAdapter.ViewHolder holder;
            // A null view, meaning no child is selected, skips the holder lookup.
            if (view == null) {
                holder = null;
            } else {
                // The cast assumes the grid's holders come from an ItemBridgeAdapter. Any other
                // holder type throws a ClassCastException.
                holder = (ItemBridgeAdapter.ViewHolder) viewHolder.getGridView().getChildViewHolder(view);
            }
            // When there is no selection, the listener is still called, with all four arguments
            // null, so listeners must accept nulls.
            if (holder == null) {
                horizontalGridPresenter.selectedListener.onItemSelected(null, null, null, null);
            } else {
                // The row arguments are null here too, since this grid has no row structure.
                horizontalGridPresenter.selectedListener.onItemSelected(holder.getViewHolder(), holder.getItem(), null, null);
            }
        }
    }
}
