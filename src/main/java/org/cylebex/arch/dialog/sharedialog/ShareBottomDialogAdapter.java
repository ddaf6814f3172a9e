/*
 * Recycler adapter for share-dialog rows: onCreateViewHolder inflates item_dialog_share and wraps
 * it in an AppViewHolder that caches the row's name label, icon and container views.
 */
package org.cylebex.arch.dialog.sharedialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.cylebex.arch.R;

public class ShareBottomDialogAdapter extends RecyclerView.Adapter {
    /**
     * Looks up its three views once per inflated row, so later binding reuses them instead of
     * searching the view tree again.
     */
    public static class AppViewHolder extends RecyclerView.ViewHolder {
        public TextView appName;
        public ImageView appIcon;
        public View container;

        public AppViewHolder(View view) {
            super(view);
            this.appName = view.findViewById(R.id.tv_app_name);
            this.appIcon = view.findViewById(R.id.iv_app_icon);
            this.container = view.findViewById(R.id.ll_container);
        }
    }


    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        recyclerView.getContext();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        AppViewHolder appViewHolder = (AppViewHolder) viewHolder;
        throw null;
    }

    @Override
    public int getItemCount() {
        throw null;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent);
    }

    public AppViewHolder inflateViewHolder(
            ViewGroup viewGroup
    ) {
        // Passing the parent lets the row's layout params resolve against it, while false leaves
        // the attaching to the RecyclerView, which adds the view itself.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_dialog_share, viewGroup, false);
        return new AppViewHolder(inflate);
    }
}
