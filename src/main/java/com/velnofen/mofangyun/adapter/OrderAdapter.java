/*
 * Fills each order row of a list from an Order.Data bean and routes the row's detail, refresh,
 * edit and close taps to an IOrderClick listener. convert writes the code, state, time, customer,
 * product and price texts, sets whether the refresh icon and close button are visible, and tags
 * the row view with the bean. setOrderClick must be called before any tap, since each click
 * handler calls the listener field directly. addData appends a page of orders to the shared list
 * and redraws the whole list.
 */
package com.velnofen.mofangyun.adapter;

import android.content.Context;
import android.view.View;

import com.velnofen.mofangyun.R;
import com.velnofen.mofangyun.base.recycleview.BaseRecycleViewAdapter;
import com.velnofen.mofangyun.base.recycleview.BaseViewHolder;
import com.velnofen.mofangyun.model.Order;

import java.util.List;

public class  OrderAdapter extends BaseRecycleViewAdapter{
    /**
     * Receiver of all four row actions; it is read only when a button is tapped, not while a row
     * is filled.
     */
    IOrderClick orderClick;
    public OrderAdapter(List<?> data, Context mContext,int layoutId) {
        super(data, mContext,layoutId);
    }

    @Override
    protected <T> void convert(final BaseViewHolder holder, final T bean, int position) {
        final Order.Data data= (Order.Data) bean;
        /**
         * 如果是活动的订单
         * */
        if(data.getActivityCode()!=null &&!data.getActivityCode().equals("")){
            //订单编号
            holder.setText(R.id.order_code_tv,data.getOrderCode());
        }else{
            // Only orders without an activity code get the title label set here, and a null or
            // empty order code shows 无 (none).
            holder.setText(R.id.order_code_title_tv,"订单编号:");
            if(data.getOrderCode()!=null && !data.getOrderCode().equals("")){
                holder.setText(R.id.order_code_tv,data.getOrderCode());
            }else{
                holder.setText(R.id.order_code_tv,"无");
            }
        }
        //订单状态
        int orderStateCode=data.getOrderState();
        // Codes 1 to 4 map to awaiting payment, awaiting installation, completed and closed; any
        // other code, for example 0, leaves the state label empty.
        String orderStateInfo="";
        switch (orderStateCode){
            case 1:
                orderStateInfo="待支付";
                break;
            case 2:
                orderStateInfo="待安装";
                break;
            case 3:
                orderStateInfo="已完成";
                break;
            case 4:
                orderStateInfo="关闭";
                break;
        }
        holder.setText(R.id.order_state_tv,orderStateInfo);


        holder.setText(R.id.order_time_tv,"订单时间："+data.getCreateTime());
        holder.setText(R.id.order_customer_name_tv,data.getCustomerName());
        holder.setText(R.id.order_contact_information_tv,data.getCustomerPhone());
        holder.setText(R.id.order_product_type_tv,data.getProductModel());
        holder.setText(R.id.order_amount_tv,"¥ "+data.getOrderPrice());
        /**
         * 订单详情点击事件
         * */
        holder.itemView.findViewById(R.id.order_detial_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                orderClick.orderDetail(data);
            }
        });
        /**
         * 刷新操作，缺少活动或客户时隐藏
         * */
        if(data.getActivityId()==null||data.getCustomerId()==null){
            holder.setViewVisiable(R.id.order_refresh_imv,View.GONE);
        }else{
            holder.setViewVisiable(R.id.order_refresh_imv,View.VISIBLE);
        }
        holder.itemView.findViewById(R.id.order_refresh_imv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The ids come from the bean captured when this row was filled, so the tap acts on
                // the order shown at that time.
                orderClick.orderRefresh(data.getOrderId(),data.getOrderCode(),data.getActivityId(),data.getCustomerId());
            }
        });
        /**
         * 编辑订单
         * */
        holder.itemView.findViewById(R.id.order_edit_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                orderClick.orderEdit(data);
            }
        });
        /**
         * 关闭订单
         * */
        holder.itemView.findViewById(R.id.order_close_order_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                orderClick.orderClose(data.getOrderId(),data.getOrderState());
            }
        });
        // State 4 is closed, so the close button is hidden for closed orders; both branches set
        // visibility because a reused row view keeps its last setting.
        if(data.getOrderState()==4){
            holder.setViewVisiable(R.id.order_close_order_tv,View.GONE);
        }else{
            holder.setViewVisiable(R.id.order_close_order_tv,View.VISIBLE);
        }
        holder.itemView.setTag(data);
    }

    public void setOrderClick(IOrderClick orderClick) {
        this.orderClick = orderClick;
    }

    /**
     *追加数据并刷新
     * */
    public void addData(List<Order.Data> datas){
        // Appends after the current items and redraws every row; an empty list leaves the items
        // unchanged but still redraws.
        mData.addAll(datas);
        notifyDataSetChanged();
    }

    /**
     * orderDetail and orderEdit receive the whole bean, orderClose the id and current state, and
     * orderRefresh the id, code, activity id and customer id.
     */
    public interface IOrderClick{
        void orderDetail(Order.Data data);
        void orderEdit(Order.Data data);
        void orderClose(int orderId,int orederState);
        void orderRefresh(int orderId,String orderCode,int activityId,int customerId);
    }




}
