package com.velnofen.mofangyun.witget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * Vertical LinearLayoutManager that lets a wrap_content RecyclerView take the full height of its
 * items, for lists placed inside a scrolling parent (comments and their replies).
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    public FullyLinearLayoutManager(Context context) {
        super(context, VERTICAL, false);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        // Measured by laying out the items, so wrap_content covers all of them.
        return true;
    }
}
