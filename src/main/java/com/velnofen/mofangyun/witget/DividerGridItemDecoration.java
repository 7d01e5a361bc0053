/*
 * Sets each cell's offsets to leave room for the divider, then paints the drawable into that room.
 * Both steps decide the last column and the last row from the adapter position alone. This only
 * matches the screen when items fill rows left to right and each item takes one span.
 */
package com.velnofen.mofangyun.witget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws a divider drawable between the cells of a grid of spanCount columns: on the right of every
 * cell but the last column, and below every cell but the last row. The drawable's intrinsic width
 * and height give the line thickness.
 */
public class DividerGridItemDecoration extends RecyclerView.ItemDecoration {

    private final Drawable mDivider;
    /**
     * Must be positive, because it is the divisor in isLastColumn and isLastRow.
     */
    private final int spanCount;

    public DividerGridItemDecoration(Context context, int spanCount, int dividerRes) {
        this.mDivider = ContextCompat.getDrawable(context, dividerRes);
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Views with no adapter position, such as items being removed, get no offset.
        int position = parent.getChildAdapterPosition(view);
        int itemCount = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        if (position == RecyclerView.NO_POSITION) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        // With spanCount 3, position 5 gives (5 + 1) % 3 == 0. That cell is in the last column, so
        // it gets no right gap.
        int right = isLastColumn(position) ? 0 : mDivider.getIntrinsicWidth();
        // With 7 items and spanCount 3, only position 6 is in the last row, so every earlier cell
        // keeps a bottom gap.
        int bottom = isLastRow(position, itemCount) ? 0 : mDivider.getIntrinsicHeight();
        outRect.set(0, 0, right, bottom);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // The drawing happens before the children are drawn, into the gaps made by getItemOffsets.
        int itemCount = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The horizontal line spans the child plus its margins. When a vertical divider sits
            // to the right, the line is also stretched by that divider's width so the crossing
            // corner is filled.
            if (!isLastRow(position, itemCount)) {
                int top = child.getBottom() + params.bottomMargin;
                int left = child.getLeft() - params.leftMargin;
                int right = child.getRight() + params.rightMargin
                        + (isLastColumn(position) ? 0 : mDivider.getIntrinsicWidth());
                mDivider.setBounds(left, top, right, top + mDivider.getIntrinsicHeight());
                mDivider.draw(c);
            }
            if (!isLastColumn(position)) {
                // The vertical line starts just past the child's right margin and covers the
                // child's full height with its margins.
                int left = child.getRight() + params.rightMargin;
                int top = child.getTop() - params.topMargin;
                int bottom = child.getBottom() + params.bottomMargin;
                mDivider.setBounds(left, top, left + mDivider.getIntrinsicWidth(), bottom);
                mDivider.draw(c);
            }
        }
    }

    private boolean isLastColumn(int position) {
        // Positions 2, 5 and 8 are last-column cells when spanCount is 3.
        return (position + 1) % spanCount == 0;
    }

    private boolean isLastRow(int position, int itemCount) {
        // A full final row counts spanCount items: 6 items in 3 columns give a last row of
        // positions 3 to 5. With 0 items, every position counts as the last row.
        int lastRowCount = itemCount % spanCount == 0 ? spanCount : itemCount % spanCount;
        return position >= itemCount - lastRowCount;
    }
}
