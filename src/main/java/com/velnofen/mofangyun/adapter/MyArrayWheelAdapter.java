/*
 * Wheel adapter over a fixed array. Province, City and Area items are labelled by their getName
 * value, and any other item by toString. getItemsCount reads the same array that getItemText
 * indexes.
 */
package com.velnofen.mofangyun.adapter;

import android.content.Context;

import com.lljjcoder.citypickerview.widget.wheel.adapters.ArrayWheelAdapter;
import com.velnofen.mofangyun.model.Area;
import com.velnofen.mofangyun.model.City;
import com.velnofen.mofangyun.model.Province;

public class MyArrayWheelAdapter<T> extends ArrayWheelAdapter {
    private T[] items;

    public MyArrayWheelAdapter(Context context, Object[] items) {
        super(context, items);
        // Unchecked cast. It keeps the array for typed lookup, and the same array is also passed
        // to the superclass.
        this.items = (T[]) items;
    }

    @Override
    public CharSequence getItemText(int index) {
        // An index outside the array returns null instead of throwing.
        if (index >= 0 && index < items.length) {
            T item = items[index];
            if (item instanceof Province) {
                return ((Province) item).getName().toString();
            }else if (item instanceof City) {
                return ((City) item).getName().toString();
            }else if (item instanceof Area) {
                return ((Area) item).getName().toString();
            }
            return item.toString();
        }
        return null;
    }

    @Override
    public int getItemsCount() {
        return items.length;
    }
}
