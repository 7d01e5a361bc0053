package com.velnofen.mofangyun.base.recycleview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * Vertical list. With a MyRecycleOnScrollListener set, loadMore is called each time scrolling
 * comes to rest (state IDLE) with the last item completely visible, i.e. the list is at its end.
 */
public class BaseRecycleViewList extends RecyclerView {

    private MyRecycleOnScrollListener listOnScrollListener;

    public BaseRecycleViewList(Context context) {
        super(context);
        init(context);
    }

    public BaseRecycleViewList(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BaseRecycleViewList(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
    }

    public void setListOnScrollListener(MyRecycleOnScrollListener listOnScrollListener) {
        this.listOnScrollListener = listOnScrollListener;
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE && listOnScrollListener != null && isAtEnd(this)) {
            listOnScrollListener.loadMore();
        }
    }

    /**
     * True when the list has items and its last one is completely visible. Callers may replace the
     * layout manager; any LinearLayoutManager (GridLayoutManager too) is read the same way.
     */
    static boolean isAtEnd(RecyclerView recyclerView) {
        LayoutManager layoutManager = recyclerView.getLayoutManager();
        Adapter adapter = recyclerView.getAdapter();
        if (!(layoutManager instanceof LinearLayoutManager) || adapter == null) {
            return false;
        }
        int itemCount = adapter.getItemCount();
        int lastVisible = ((LinearLayoutManager) layoutManager).findLastCompletelyVisibleItemPosition();
        return itemCount > 0 && lastVisible == itemCount - 1;
    }

    public interface MyRecycleOnScrollListener {
        void loadMore();
    }
}
