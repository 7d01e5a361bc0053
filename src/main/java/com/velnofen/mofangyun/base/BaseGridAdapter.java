/*
 * Adapts a List to a ListView or GridView. Count, item and id come from the list, and getView
 * hands each row to the subclass's createView together with the recycled convertView.
 */
package com.velnofen.mofangyun.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * Base for ListView/GridView adapters over a list; subclasses build each row in createView.
 */
public abstract class BaseGridAdapter<T> extends BaseAdapter {

    protected Context mContext;
    protected List<T> mList;
    protected LayoutInflater inflater;

    public BaseGridAdapter(Context context, List<T> mList) {
        this.mContext = context;
        this.mList = mList;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the view shows no rows.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public T getItem(int position) {
        // Expects a non-null list and a position from 0 to getCount() - 1.
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids shift when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return createView(position, convertView, parent);
    }

    public abstract View createView(int position, View convertView, ViewGroup parent);
}
