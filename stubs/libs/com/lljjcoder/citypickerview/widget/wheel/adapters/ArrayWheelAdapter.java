// Stand-in for the city picker's ArrayWheelAdapter (not served by any registry): the items a WheelView shows and their text size.
package com.lljjcoder.citypickerview.widget.wheel.adapters;

import android.content.Context;

public class ArrayWheelAdapter<T> {
    protected Context context;
    private T[] items;
    // sp
    private int textSize = 18;

    public ArrayWheelAdapter(Context context, T[] items) {
        this.context = context;
        this.items = items;
    }

    public CharSequence getItemText(int index) {
        if (index >= 0 && index < items.length) {
            T item = items[index];
            return item == null ? "" : item.toString();
        }
        return null;
    }

    public int getItemsCount() {
        return items.length;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public int getTextSize() {
        return textSize;
    }
}
