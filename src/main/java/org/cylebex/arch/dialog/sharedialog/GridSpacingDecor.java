/*
 * Spreads a gap evenly across the columns of a GridLayoutManager grid and adds a top gap to every
 * row after the first.
 */
package org.cylebex.arch.dialog.sharedialog;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingDecor extends RecyclerView.ItemDecoration {
    @Override
    public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        int spanCount = ((GridLayoutManager) recyclerView.getLayoutManager()).getSpanCount();
        int l = recyclerView.getChildAdapterPosition(view);
        int column = l % spanCount;
        int min = 0;
        // For spanCount 3 and a gap of 12, column 1 gets left 4 and right 12 - 8 = 4; with min at
        // 0, every offset is zero.
        rect.left = (column * min) / spanCount;
        rect.right = min - ((column + 1) * min) / spanCount;
        if (l >= spanCount) {
            rect.top = min;
        }
    }
}
