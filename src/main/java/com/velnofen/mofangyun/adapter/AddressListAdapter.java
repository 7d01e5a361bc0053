/*
 * Binds delivery addresses into rows and keeps one address as the chosen default, marked by a
 * visible check image. Binding picks the first row flagged isState when no default exists yet. A
 * tap shows the tapped row's mark, hides the mark remembered in lastCheckImv and records that
 * row's address as the default, which callers read through getDefaultAddress.
 */
package com.velnofen.mofangyun.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.velnofen.mofangyun.R;
import com.velnofen.mofangyun.base.recycleview.BaseRecycleViewAdapter;
import com.velnofen.mofangyun.base.recycleview.BaseViewHolder;
import com.velnofen.mofangyun.model.OrderAddress;

import java.util.List;

public class AddressListAdapter extends BaseRecycleViewAdapter {


    /**
     * The check image currently shown for the default. Only this one view is hidden on a tap, so
     * it must always point at the visible mark.
     */
    private ImageView lastCheckImv;

    public AddressListAdapter(List<?> data, Context mContext, int layoutId) {
        super(data, mContext, layoutId);
    }


    private OrderAddress.Result defaultAddress;
    @Override
    protected <T> void convert(final BaseViewHolder holder, T bean, int position) {
        final OrderAddress.Result result = (OrderAddress.Result) bean;
        holder.setText(R.id.custom_name_tv, result.getReceiver_name() + "," + result.getPhone_num());
        holder.setText(R.id.address_name_tv, result.getProvince() + " " + result.getCity() + " " + result.getDistrict() + " " + result.getAddress_details());
        // A row flagged isState becomes the default when bound, unless one is already set. Only the
        // default row shows the mark and takes over lastCheckImv.
        if (defaultAddress == null && result.isState()) {
            defaultAddress=result;
        }
        // The comparison is by reference, so the mark only follows the exact object stored, not an
        // equal address loaded again.
        if (result == defaultAddress) {
            holder.setViewVisiable(R.id.address_check_imv, View.VISIBLE);
            lastCheckImv = (ImageView) holder.itemView.findViewById(R.id.address_check_imv);
        } else {
            holder.setViewVisiable(R.id.address_check_imv, View.INVISIBLE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The view is looked up at tap time from the holder, so it belongs to whatever row
                // this holder shows when it is tapped.
                ImageView imageView = (ImageView) holder.itemView.findViewById(R.id.address_check_imv);
                imageView.setVisibility(View.VISIBLE);
                // Tapping the row that is already marked leaves its mark visible instead of hiding
                // it.
                if (lastCheckImv != null && lastCheckImv != imageView) {
                    lastCheckImv.setVisibility(View.INVISIBLE);
                }
                lastCheckImv = imageView;
                setDefaultAddress(result);
            }
        });
        holder.itemView.setTag(result);
    }

    /**
     * Returns the last clicked address, or the first bound row with isState true, or null if
     * neither happened.
     */
    public OrderAddress.Result getDefaultAddress() {
        return defaultAddress;
    }

    public void setDefaultAddress(OrderAddress.Result defaultAddress) {
        this.defaultAddress = defaultAddress;
    }
}
