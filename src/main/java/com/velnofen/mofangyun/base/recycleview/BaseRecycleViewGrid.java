package com.velnofen.mofangyun.base.recycleview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * Vertical grid, one column until setColumNum. Calls loadMore like BaseRecycleViewList: when
 * scrolling comes to rest with the last item completely visible.
 */
public class BaseRecycleViewGrid extends RecyclerView {

    private MyRecycleOnScrollListener gridOnScrollListener;

    public BaseRecycleViewGrid(Context context) {
        super(context);
        setColumNum(1, false);
    }

    public BaseRecycleViewGrid(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setColumNum(1, false);
    }

    public BaseRecycleViewGrid(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setColumNum(1, false);
    }

    /**
     * Replaces the layout manager with a vertical grid of num columns; reverseLayout as in
     * GridLayoutManager.
     */
    public void setColumNum(int num, boolean reverseLayout) {
        setLayoutManager(new GridLayoutManager(getContext(), num, GridLayoutManager.VERTICAL, reverseLayout));
    }

    public void setGridOnScrollListener(MyRecycleOnScrollListener gridOnScrollListener) {
        this.gridOnScrollListener = gridOnScrollListener;
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE && gridOnScrollListener != null && BaseRecycleViewList.isAtEnd(this)) {
            gridOnScrollListener.loadMore();
        }
    }

    public interface MyRecycleOnScrollListener {
        void loadMore();
    }
}
