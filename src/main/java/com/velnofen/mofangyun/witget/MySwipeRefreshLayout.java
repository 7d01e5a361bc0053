/*
 * SwipeRefreshLayout that takes its spinner colors from a resource array and adds show and hide
 * shortcuts for the refreshing state.
 */
package com.velnofen.mofangyun.witget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

import com.velnofen.mofangyun.R;

public class MySwipeRefreshLayout extends SwipeRefreshLayout  {


    public MySwipeRefreshLayout(@NonNull Context context) {
        super(context);
        setColorSchemeColors(getResources().getIntArray(R.array.swipe_refresh_colors));
    }

    public MySwipeRefreshLayout(@NonNull Context context, AttributeSet attrs) {
        super(context,attrs);
        setColorSchemeColors(getResources().getIntArray(R.array.swipe_refresh_colors));
    }

    public void show(){
        // Posting queues setRefreshing on the view's message queue, so show can be called while
        // the layout is still being set up.
        post(new Runnable() {
            @Override
            public void run() {
                setRefreshing(true);
            }
        });
    }

    public void hide(){
        setRefreshing(false);
    }

}
