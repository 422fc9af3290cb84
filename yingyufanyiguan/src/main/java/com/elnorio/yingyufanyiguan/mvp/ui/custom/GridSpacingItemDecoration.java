/*
 * Item decoration that spaces grid cells evenly. The column comes from the adapter position modulo
 * spanCount, and the spacing is split between left and right so that neighbouring cells add up to
 * one full gap. With includeEdge the outer edges also get spacing, and the first row gets top
 * spacing; without it only rows after the first get a top gap.
 */
package com.elnorio.yingyufanyiguan.mvp.ui.custom;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int spanCount;

    private int spacing;

    private boolean includeEdge;

    /***
     *
     * @param spanCount Number of columns
     * @param spacing   distance
     * @param includeEdge
     */
    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;
        if (includeEdge) { //Whether the outer edges get spacing too.
            // Example with spanCount 3 and spacing 30: columns 0, 1, 2 get left 30, 20, 10 and
            // right 10, 20, 30, so every inner gap is 10 + 20 = 30.
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;
            if (position < spanCount) {
                outRect.top = spacing;
            }
            outRect.bottom = spacing;
        } else {
            // Same numbers without edges: left 0, 10, 20 and right 20, 10, 0, leaving no gap on
            // the outer sides.
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
            if (position >= spanCount) {
                outRect.top = spacing;
            }
        }
    }
}
