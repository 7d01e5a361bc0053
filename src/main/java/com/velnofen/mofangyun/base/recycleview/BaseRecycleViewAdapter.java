/*
 * Base RecyclerView adapter that inflates one fixed layout for every row, hands each row's item to
 * a subclass's convert, and reports row clicks and long clicks to optional listeners with the
 * holder's layout position. The constructor sets the data list, context and inflater as public
 * fields, and getItemCount and onBindViewHolder read the list. A shared clickFlag links the two
 * touch listeners. A long click clears it so that the click Android performs when the long press
 * is released is ignored, and every click sets it back to true.
 */
package com.velnofen.mofangyun.base.recycleview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class BaseRecycleViewAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private OnItemClickListner onItemClickListner;
    private OnItemLongClickListner onItemLongClickListner;
    /**
     * Inflated for every row whatever the viewType, so all rows share one layout.
     */
    private int layoutId;
    // Set to false by a long click so the click that follows it is ignored
    private boolean clickFlag = true;

    /**
     * The list is kept by reference and read on each count and bind, so it must be non-null.
     */
    public BaseRecycleViewAdapter(List<?> data, Context mContext, int layoutId) {
        this.mData = data;
        this.mContext = mContext;
        this.layoutId = layoutId;
        this.mInflater = LayoutInflater.from(this.mContext);
    }

    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row its layout params while leaving
        // RecyclerView to attach it.
        View v = LayoutInflater.from(this.mContext).inflate(this.layoutId, parent, false);
        final BaseViewHolder holder = new BaseViewHolder(v, this.mContext);
        v.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if(clickFlag && onItemClickListner != null) {
                    // The position is read at click time, so it follows the row if rows have moved
                    // since it was created.
                    onItemClickListner.onItemClickListner(parent, v, holder.getLayoutPosition());
                }

                // Runs even with no listener, so a swallowed click still re-arms the flag.
                clickFlag = true;
            }
        });
        v.setOnLongClickListener(new View.OnLongClickListener() {
            public boolean onLongClick(View v) {
                if(onItemLongClickListner != null) {
                    onItemLongClickListner.onItemLongClickListner(parent, v, holder.getLayoutPosition());
                }

                // onLongClick returns false, so the view still fires onClick on release; clearing
                // the flag makes that one click a no-op.
                clickFlag = false;
                return false;
            }
        });
        return holder;
    }

    public void onBindViewHolder(BaseViewHolder viewHolder, int position) {
        // Passes the raw list element; the subclass picks T, so the element type is not checked
        // here.
        this.convert(viewHolder, this.mData.get(position), position);
    }

    protected abstract <T> void convert(BaseViewHolder holder, T item, int position);

    public int getItemCount() {
        return this.mData.size();
    }

    public void setOnItemClickListner(OnItemClickListner onItemClickListner) {
        this.onItemClickListner = onItemClickListner;
    }

    public void setOnItemLongClickListner(OnItemLongClickListner onItemLongClickListner) {
        this.onItemLongClickListner = onItemLongClickListner;
    }

    public LayoutInflater mInflater = null;
    public Context mContext = null;
    public List mData = null;

    public interface OnItemLongClickListner {
        void onItemLongClickListner(ViewGroup parent, View view, int position);
    }

    public interface OnItemClickListner {
        void onItemClickListner(ViewGroup parent, View view, int position);
    }
}
