/*
 * Builds the rows of a brand filter list. Each row is a group with a title, a "whole" toggle and a
 * three-column grid of series chips. createView reuses rows through a holder kept in the view tag.
 * It sizes the grid to one 50 dp row, unless the group has more than three series and its whole
 * flag is set; in that case getItemHeight gives the height needed for all rows. Taps on chips and
 * on the toggle go to listener objects that receive the shared filterInterface, the group position
 * and the data.
 */
package com.velnofen.mofangyun.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velnofen.mofangyun.R;
import com.velnofen.mofangyun.base.BaseGridAdapter;
import com.velnofen.mofangyun.base.recycleview.BaseRecycleViewAdapter;
import com.velnofen.mofangyun.base.recycleview.BaseViewHolder;
import com.velnofen.mofangyun.model.BrandFilter;
import com.velnofen.mofangyun.utils.BrandCategoryClickListener;
import com.velnofen.mofangyun.utils.BrandFilterInterface;
import com.velnofen.mofangyun.utils.BrandWholeClickListener;
import com.velnofen.mofangyun.utils.ScreenUtils;
import com.velnofen.mofangyun.witget.DividerGridItemDecoration;

import java.util.List;

/**
 * 品牌的父级标签filter
 */
public class BrandFilterArrayAdapter extends BaseGridAdapter<BrandFilter.BrandFilterData> {
    /**
     * Created once in the constructor for three columns and shared by every row's grid.
     */
    private DividerGridItemDecoration diver;
    /**
     * Passed to every chip listener and every toggle listener built by this adapter.
     */
    private BrandFilterInterface filterInterface;

    public BrandFilterArrayAdapter(Context context, List<BrandFilter.BrandFilterData> mList, BrandFilterInterface filterInterface) {
        super(context, mList);
        this.filterInterface = filterInterface;
        diver = new DividerGridItemDecoration(context, 3, R.drawable.category_diver);
    }

    @Override
    public View createView(int position, View convertView, ViewGroup parent) {
        BrandArrayHolder holder;
        // Views are looked up only when a row is first inflated; a reused row takes them from its
        // holder.
        if (convertView == null) {
            holder = new BrandArrayHolder();
            convertView = inflater.inflate(R.layout.product_filter_parent, null);
            holder.title = (TextView) convertView.findViewById(R.id.product_filter_item_title);
            holder.whole = (TextView) convertView.findViewById(R.id.product_filter_item_whole);
            holder.recyclerView = (RecyclerView) convertView.findViewById(R.id.product_filter_item_rv);
            convertView.setTag(holder);
        } else {
            holder = (BrandArrayHolder) convertView.getTag();
        }
        // The cast requires the grid's parent in product_filter_parent to be a LinearLayout. If
        // the params are null, the height is left as it was.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.recyclerView.getLayoutParams();
        if (mList.get(position).getName() != null) {
            holder.title.setText(mList.get(position).getName());
        }
        if (layoutParams != null) {
            // Example: seven series with whole set gives getItemHeight(7) = 3 rows = 3*30 + 2*10 +
            // 20 = 130 dp. With whole unset, or with three or fewer series, the height is 50 dp,
            // the same as one row: 1*30 + 20.
            if (mList.get(position).getBrandSeries() != null && mList.get(position).getBrandSeries().size() > 3) {
                if (mList.get(position).getWhole()) {
                    layoutParams.height = ScreenUtils.dp2px(mContext, getItemHeight(mList.get(position).getBrandSeries().size()));
                    holder.recyclerView.setLayoutParams(layoutParams);
                } else {
                    layoutParams.height = ScreenUtils.dp2px(mContext, 50);
                    holder.recyclerView.setLayoutParams(layoutParams);
                }
            } else {
                layoutParams.height = ScreenUtils.dp2px(mContext, 50);
                holder.recyclerView.setLayoutParams(layoutParams);
            }


        }
        // A new layout manager and child adapter are set on every bind, so a reused row shows this
        // group's series, or none.
        if (mList.get(position).getBrandSeries() != null) {
            holder.recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
            // Removing the shared decoration before adding it stops it from being stacked again
            // each time a reused row is bound.
            holder.recyclerView.removeItemDecoration(diver);
            holder.recyclerView.addItemDecoration(diver);
            // The group's position is passed so chip taps can identify which group they belong to.
            Brand_Filter_Child_adapter brand_filter_child_adapter = new Brand_Filter_Child_adapter(mList.get(position).getBrandSeries(), mContext, R.layout.product_filter_child, position);
            holder.recyclerView.setAdapter(brand_filter_child_adapter);
        } else {
            // A reused row must not keep showing the series of the group it showed before.
            holder.recyclerView.setAdapter(null);
        }

        // A new listener is attached on every bind, so the toggle of a reused row acts on this
        // position's group and views.
        holder.whole.setOnClickListener(new BrandWholeClickListener(filterInterface, position, holder.recyclerView, mList.get(position), holder.whole));
        return convertView;
    }

    /**
     * Unchecks every series in every group, then redraws. Groups without a series list are
     * skipped.
     */
    public void clearFilter() {
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).getBrandSeries() == null) continue;
            for (int j = 0; j < mList.get(i).getBrandSeries().size(); j++) {
                mList.get(i).getBrandSeries().get(j).setCheck(false);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Caches a row's grid, title and toggle views so they are looked up only once.
     */
    class BrandArrayHolder {
        RecyclerView recyclerView;
        TextView title, whole;
    }

    /**
     * Binds the series chips of one group; parentPosition records which group the chips belong to.
     */
    class Brand_Filter_Child_adapter extends BaseRecycleViewAdapter {
        private int parentPosition;

        public Brand_Filter_Child_adapter(List<?> mData, Context mContext, int item_layout, int parentPosition) {
            super(mData, mContext, item_layout);
            this.parentPosition = parentPosition;
        }


        @Override
        protected <T> void convert(BaseViewHolder holder, T bean, int position) {
            BrandFilter.BrandFilterData.Category data = (BrandFilter.BrandFilterData.Category) bean;
            TextView textView = (TextView) holder.itemView.findViewById(R.id.product_filter_child_tv);
            if (data.getName() != null) {
                textView.setText(data.getName());
            }
            // The selected state follows the model's check flag, so a rebind redraws the chip as
            // checked or unchecked.
            holder.itemView.setSelected(data.getCheck());
            // The listener receives the chip's layout position, its model, the group position and
            // this child adapter.
            holder.itemView.setOnClickListener(new BrandCategoryClickListener(filterInterface, holder.getLayoutPosition(), data, parentPosition, this));
        }


    }

    /**
     * Returns the grid height in dp for size items in three columns: 30 per row, 10 between rows
     * and 20 extra. The row count is size divided by 3, rounded up. Example: 4 items gives 2 rows,
     * so 60 + 10 + 20 = 90. Zero items gives 0 rows, so 20.
     */
    private int getItemHeight(int size) {
        //按照3列获取行数
        int row;
        if ((size % 3) == 0) {
            row = size / 3;
        } else {
            row = size / 3 + 1;
        }
        int height;
        if (row <= 1) {
            height = row * 30 + 20;
        } else {
            height = row * 30 + (row - 1) * 10 + 20;
        }
        return height;

    }
}
