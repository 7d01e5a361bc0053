/*
 * Checks that the list asks for more data only when scrolling settles with its last row laid out.
 * Thirty rows of 100 pixels go into an 800 pixel high frame, which shows 8 rows. Going idle at the
 * top asks for nothing. Dragging at the end asks for nothing. Going idle at the end asks once.
 */
package com.velnofen.mofangyun.base.recycleview;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseRecycleViewListTest {

    /**
     * Counts loadMore calls. JUnit makes a new test instance for each test method, so the count
     * starts at zero.
     */
    private int loads;

    @Test
    public void asksForMoreOnlyAtTheEndOfItsList() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BaseRecycleViewList list = new BaseRecycleViewList(activity);
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                TextView row = new TextView(parent.getContext());
                row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
                return new RecyclerView.ViewHolder(row) { };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText("row " + position);
            }

            @Override
            public int getItemCount() {
                return 30;
            }
        });
        list.setListOnScrollListener(new BaseRecycleViewList.MyRecycleOnScrollListener() {
            @Override
            public void loadMore() {
                loads++;
            }
        });
        layout(list);

        // At the top only positions 0 to 7 fit into 800 pixels, so position 29 is not laid out and
        // nothing is asked for.
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        assertEquals(0, loads);

        // scrollToPosition only takes effect at the next layout, which is why layout runs again
        // before the state changes.
        list.scrollToPosition(29);
        layout(list);
        // The start of a drag is not a settled scroll, so the count stays at zero even with the
        // last row on screen.
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_DRAGGING);
        assertEquals(0, loads);
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        assertEquals(1, loads);
    }

    /**
     * Gives the list a fixed 480 by 800 frame, because no window lays it out in the test.
     */
    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 800);
    }
}
