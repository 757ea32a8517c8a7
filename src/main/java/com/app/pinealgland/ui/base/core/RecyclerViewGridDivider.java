package com.app.pinealgland.ui.base.core;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Even gaps between the cells of a grid: hGap between columns, vGap between rows, none at the
 * outer edges.
 */
public class RecyclerViewGridDivider extends RecyclerView.ItemDecoration {

    private final int spanCount;
    private final int hGap;
    private final int vGap;

    public RecyclerViewGridDivider(int spanCount, int hGap, int vGap) {
        this.spanCount = spanCount;
        this.hGap = hGap;
        this.vGap = vGap;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;
        outRect.left = column * hGap / spanCount;
        outRect.right = hGap - (column + 1) * hGap / spanCount;
        outRect.top = position >= spanCount ? vGap : 0;
    }
}
