/*
 * Base RecyclerView list adapter: subclasses supply a layout id and bind one item to a ViewHolder.
 * Rows are inflated through the shared MaxWidthAdaptHelper, which also runs adaptViews on each
 * holder before bindItem. setItems and addItems build a fresh list before replaceItems submits it.
 */
package org.cylebex.arch.base;

import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;

import app.layout.MaxWidthAdaptHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class BaseListAdapter<T> extends ListAdapter<T, ViewHolder> {
    /**
     * Last list handed to replaceItems, the same object submitList got; while a diff is pending it
     * can be ahead of the rows getItem reads.
     */
    public List<T> items = new ArrayList<>();
    public MaxWidthAdaptHelper viewBinder = new MaxWidthAdaptHelper();

    public BaseListAdapter() {
        // Items are never treated as the same, so every submitted list rebinds all rows
        super(new DiffUtil.ItemCallback<T>() {
            @Override
            public boolean areItemsTheSame(T oldItem, T newItem) {
                return false;
            }

            @Override
            public boolean areContentsTheSame(T oldItem, T newItem) {
                return false;
            }
        });
    }

    public BaseListAdapter(DiffUtil.ItemCallback<T> diffCallback) {
        super(diffCallback);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(viewBinder.inflateView(parent, viewType, getLayoutId()));
    }

    public abstract int getLayoutId();

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        viewBinder.adaptViews(holder);
        bindItem(holder, getItem(position));
    }

    public abstract void bindItem(ViewHolder holder, T item);

    public void setItems(List<T> newItems) {
        // Null and empty input both become a new empty list; otherwise elements are copied, so
        // later edits to the caller's list don't reach the adapter.
        ArrayList<T> copyItems = (newItems == null || newItems.isEmpty()) ? new ArrayList<>() : new ArrayList<>(newItems);
        replaceItems(copyItems);
    }

    public void replaceItems(List<T> newItems) {
        submitList(newItems);
        items = newItems;
    }

    public void addItems(Collection<T> newItems) {
        // Old items come first, then new ones; e.g. items [a, b] plus [c] submits [a, b, c].
        ArrayList<T> list = new ArrayList<>();
        list.addAll(items);
        list.addAll(newItems);
        replaceItems(list);
    }

    public List<T> getData() {
        return items;
    }
}
