/*
 * Drives an editable list of order product lines, each row showing model, unit price, quantity and
 * total. convert fills a row from its ProductInfoList bean, then attaches watchers to the price
 * and quantity fields. On each edit they recompute price times quantity and write the total to the
 * view and to the bean at the holder's current adapter position. They then call logInfo, which
 * logs every line and asks the UpDataCallBack to recompute the order price. The first row's icon
 * appends a blank line, and each other row's icon removes its own line.
 */
package com.velnofen.mofangyun.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.velnofen.mofangyun.R;
import com.velnofen.mofangyun.base.recycleview.BaseRecycleViewAdapter;
import com.velnofen.mofangyun.base.recycleview.BaseViewHolder;
import com.velnofen.mofangyun.model.OrderDetial;
import com.velnofen.mofangyun.utils.L;

import java.util.List;

public class OrderProductEditAdapter extends BaseRecycleViewAdapter {
    /**
     * Notified through logInfo after each recompute; it must be set before the first field edit.
     */
    UpDataCallBack upDataCallBack;
    private IChooseProduct iChooseProduct;
    /**
     * When true, convert disables the model, quantity, icon, total and price views of rows bound
     * afterwards; false re-enables nothing, and the price field's state is decided later from the
     * bean either way.
     */
    private boolean isEditer;
    public OrderProductEditAdapter(List<?> data, Context mContext, int layoutId) {
        super(data, mContext, layoutId);
        // The Context is cast here, so the hosting screen must implement IChooseProduct or
        // construction throws ClassCastException.
        iChooseProduct= (IChooseProduct) mContext;
    }

    public boolean isEditer() {
        return isEditer;
    }

    /**
     * Takes effect only on rows bound after the change, since no redraw is requested here.
     */
    public void setEditer(boolean editer) {
        isEditer = editer;
    }

    @Override
    protected <T> void convert(BaseViewHolder holder, T bean, int position) {
        final OrderDetial.ProductInfoList product= (OrderDetial.ProductInfoList) bean;
        // The watchers of the holder's previous bind come off first, so the texts set below write
        // nothing back and the watchers do not pile up.
        removeWatcher((EditText) holder.itemView.findViewById(R.id.edit_item_price_edit));
        removeWatcher((EditText) holder.itemView.findViewById(R.id.edit_item_num_edit));
        //isEditer为true时设置不可编辑
        if(isEditer){
            holder.setViewEnable(R.id.edit_item_type_edit,false);
            holder.setViewEnable(R.id.edit_item_num_edit,false);
            holder.setViewEnable(R.id.edit_item_plus_imv,false);
            holder.setViewEnable(R.id.edit_item_total_value,false);
            holder.setViewEnable(R.id.edit_item_price_edit,false);
        }
        //产品型号
        holder.setText(R.id.edit_item_type_edit,product.getProductModel());
        //单价
        holder.setText(R.id.edit_item_price_edit,product.getPrice()+"");
        //数量
        if(product.getNum()!=null  && product.getNum()!=0){
            // A null or zero quantity empties the field.
            holder.setText(R.id.edit_item_num_edit, product.getNum() +"");
        }else{
            holder.setText(R.id.edit_item_num_edit, "");
        }
        //总价格
        holder.setText(R.id.edit_item_total_value,"¥ "+String.valueOf(product.getTotalPrice()));
        //添加删除图标设置点击事件
        if(position==0){
            // Only row 0 gets the plus icon. Its handler appends an empty line at the end and
            // redraws all rows so icons and captured positions are rebound; with 3 lines, the new
            // one goes to index 3 and notifyItemInserted gets 3.
            holder.setImageResouse(R.id.edit_item_plus_imv,R.mipmap.plus_icon);
            holder.setOnclickListener(R.id.edit_item_plus_imv, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // ProductInfoList is an inner class, so an OrderDetial instance is created to
                    // construct it.
                    OrderDetial.ProductInfoList newProduct=new OrderDetial().new ProductInfoList();
                    mData.add(getItemCount(),newProduct);
                    notifyItemInserted(getItemCount()-1);
                    notifyItemRangeChanged(0,getItemCount());
                }
            });
        }else{
            holder.setImageResouse(R.id.edit_item_plus_imv,R.mipmap.reduce_icon);
            holder.setOnclickListener(R.id.edit_item_plus_imv, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes the item at this bind's position, then redraws every row so the
                    // other rows' handlers capture their new positions.
                    mData.remove(position);
                    L.i("mDataRemove","position---------->"+position);
                    //这里必须重新刷新布局
                    notifyItemRemoved(position);
                    notifyDataSetChanged();
                }
            });
        }
        final EditText typeTv= (EditText) holder.itemView.findViewById(R.id.edit_item_type_edit);
        // The model field cannot take focus, so a tap only fires the click handler, which passes
        // the row position and shown model text to the hosting screen.
        typeTv.setFocusable(false);
        typeTv.setFocusableInTouchMode(false);
        typeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String typeStr=typeTv.getText().toString();
                iChooseProduct.chooseProduct(position,typeStr);
            }
        });
        final EditText priceTv= (EditText) holder.itemView.findViewById(R.id.edit_item_price_edit);
        TextWatcher priceWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Values are read from the views, not the bean, so the total matches what is on
                // screen. An empty price or a lone decimal point counts as 0.
                String priceStr=holder.getText(R.id.edit_item_price_edit);
                double price=0;
                if(priceStr!=null && !priceStr.equals("") && !priceStr.equals(".")){
                    price=Double.valueOf(priceStr);
                }
                // Quantity is parsed as an int; with price 12.5 and quantity 4 the total is 50.0,
                // and an empty quantity gives 0.0.
                int num=0;
                String numStr=holder.getText(R.id.edit_item_num_edit);
                if(!numStr.equals("") && numStr!=null){
                    num=Integer.parseInt(numStr);
                }
                //每次填充都计算价格
                double totalPrice=price*num;
                holder.setText(R.id.edit_item_total_value,"¥ "+String.valueOf(totalPrice));
                //进行相对应的bean数据刷新
                List<OrderDetial.ProductInfoList> productInfoLists= (List<OrderDetial.ProductInfoList>) mData;
                L.i("mDataRemove","getAdapterPosition---------->"+ holder.getAdapterPosition());
                // The adapter position is read at edit time, not the bind-time position, so edits
                // land on the right bean after lines above it were added or removed.
                productInfoLists.get(holder.getAdapterPosition()).setNum(num);
                productInfoLists.get(holder.getAdapterPosition()).setPrice(price);
                productInfoLists.get(holder.getAdapterPosition()).setProductModel(holder.getText(R.id.edit_item_type_edit));
                productInfoLists.get(holder.getAdapterPosition()).setTotalPrice(totalPrice);
                logInfo();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        priceTv.addTextChangedListener(priceWatcher);
        // The tag is where removeWatcher finds this watcher on the holder's next bind.
        priceTv.setTag(priceWatcher);
        EditText numEdit= (EditText) holder.itemView.findViewById(R.id.edit_item_num_edit);
        // Repeats the price watcher's recompute, but runs after the quantity text has changed.
        TextWatcher numWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String priceStr=holder.getText(R.id.edit_item_price_edit);
                double price=0;
                if(priceStr!=null && !priceStr.equals("") && !priceStr.equals(".")){
                    price=Double.valueOf(priceStr);
                }
                int num=0;
                String numStr=holder.getText(R.id.edit_item_num_edit);
                if(!numStr.equals("") && numStr!=null){
                    num=Integer.parseInt(numStr);
                }
                //每次填充都计算价格
                double totalPrice=price*num;
                holder.setText(R.id.edit_item_total_value,"¥ "+String.valueOf(totalPrice));
                //进行相对应的bean数据刷新
                List<OrderDetial.ProductInfoList> productInfoLists= (List<OrderDetial.ProductInfoList>) mData;
                productInfoLists.get(holder.getAdapterPosition()).setNum(num);
                productInfoLists.get(holder.getAdapterPosition()).setPrice(price);
                productInfoLists.get(holder.getAdapterPosition()).setProductModel(holder.getText(R.id.edit_item_type_edit));
                productInfoLists.get(holder.getAdapterPosition()).setTotalPrice(totalPrice);
                logInfo();
            }
        };
        numEdit.addTextChangedListener(numWatcher);
        numEdit.setTag(numWatcher);
        // Runs after the isEditer block, so the bean's isPriceEditable flag alone decides whether
        // the price field is enabled.
        if(product.isPriceEditable()){
            //可编辑
            holder.setViewEnable(R.id.edit_item_price_edit,true);
        }else{
            //不可编辑
            holder.setViewEnable(R.id.edit_item_price_edit,false);

        }
    }

    public void setPriceEditable(){

    }

    /**
     * A tag that is not a TextWatcher, such as none on a fresh view, leaves the field untouched.
     */
    private void removeWatcher(EditText edit) {
        if (edit.getTag() instanceof TextWatcher) {
            edit.removeTextChangedListener((TextWatcher) edit.getTag());
        }
    }

    /**
     * Logs each line's model, price, quantity and total, with a separator before the first line,
     * then notifies upDataCallBack; an empty list only triggers the callback.
     */
    public  void logInfo(){
        List<OrderDetial.ProductInfoList> productInfoLists= (List<OrderDetial.ProductInfoList>) mData;
        for(int i=0; i<productInfoLists.size(); i++){
            OrderDetial.ProductInfoList product=productInfoLists.get(i);
            if(i==0){
                L.i("ProductInfoList","=============================================================================");
            }
            L.i("ProductInfoList",i+"------>"+product.getProductModel()+"---"+product.getPrice()+"---"+product.getNum()+"---"+product.getTotalPrice());

        }
        upDataCallBack.setOrderPrice();
    }

    public void setUpDataCallBack(UpDataCallBack upDataCallBack) {
        this.upDataCallBack = upDataCallBack;
    }

    /**
     * Receives the row position and the model text shown there, so the chosen product can be
     * written back to that line.
     */
    public interface IChooseProduct{
            void chooseProduct(int posotion,String typeStr);
    }
    public interface UpDataCallBack{
        void setOrderPrice();
    }
}
