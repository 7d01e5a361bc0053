/*
 * Shows a bottom popup with a radio list of coupons. The caller sets the coupon list and the type
 * code, then calls initData to rebuild the list. The list has a "不使用" button with a null tag,
 * followed by one button per coupon that carries the coupon as its tag. Checking a button stores
 * its tag in currentCoupon. Confirm reports couponType and currentCoupon, and cancel calls
 * onCancel.
 */
package com.velnofen.mofangyun.witget;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.velnofen.mofangyun.R;
import com.velnofen.mofangyun.model.Coupon;

import java.util.List;

public class CouponsPicker {

    private PopupWindow popupWindow;

    private Context mContext;

    private View popView;

    private CouponsClickListener listener;

    /**
     * Must be set before initData, which iterates over it.
     */
    private List<Coupon> couponList;

    /**
     * Compared against "yhq", "zkq" and "hb" in initData, so it must be non-null by then. Any
     * other value leaves the coupon titles empty.
     */
    private String couponType;

    private RadioGroup cuponsGroup;

    private Coupon currentCoupon;


    public CouponsPicker(Context context) {
        super();
        this.mContext = context;
        initView();
    }

    private void initView() {
        // Inflated once. Only the radio buttons inside cuponsGroup are rebuilt on each initData.
        popView = LayoutInflater.from(mContext).inflate(R.layout.coupon_picker_layout, null);

        popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setAnimationStyle(R.style.popupAnimation);

        popView.findViewById(R.id.cupons_list_cancel_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCancel();
            }
        });
        popView.findViewById(R.id.cupons_list_sure_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // currentCoupon is null when "不使用" is picked. initData sets it to the preselected
                // coupon, so confirming without a change keeps what is checked.
                listener.onSelected(couponType, currentCoupon);
            }
        });

       cuponsGroup=(RadioGroup) popView.findViewById(R.id.cupons_list_continer);
    }

    public void initData(Coupon coupon, double orderAllPrice) {

        // Clears the earlier buttons so repeated initData calls do not stack duplicates.
        cuponsGroup.removeAllViews();
        currentCoupon = coupon;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        RadioButton defaultCouponBtn= (RadioButton) LayoutInflater.from(mContext).inflate(R.layout.radio_btn_layout, null);
        defaultCouponBtn.setText("不使用");
        // A null tag marks "no coupon". The check listener turns it into a null currentCoupon.
        defaultCouponBtn.setTag(null);
        cuponsGroup.addView(defaultCouponBtn,params);

        for(int i=0;i<couponList.size();i++){

            RadioButton couponBtn= (RadioButton) LayoutInflater.from(mContext).inflate(R.layout.radio_btn_layout, null);
            String title = "";
            double useCondition = couponList.get(i).getUse_condition();
            double denomination = couponList.get(i).getDenomination();

            if (couponType.equals("yhq")) {
                // For example, a condition of 100.0 and a denomination of 20.0 gives "满100.0
                // 减20.0", since both values are doubles.
                title = "满" + useCondition + "  减" + denomination;
                // An order total below the threshold disables the coupon. For example, a total of
                // 80 against a condition of 100 makes it unselectable. "不使用" stays enabled.
                if (orderAllPrice < useCondition) {
                    couponBtn.setEnabled(false);
                }

            } else if (couponType.equals("zkq")) {
                title = "满" + useCondition + "  " + denomination + "折";
                if (orderAllPrice < useCondition) {
                    couponBtn.setEnabled(false);
                }
            } else if (couponType.equals("hb")) {
                // Red packets have no threshold, so their buttons are never disabled here.
                title = "红包" + denomination;
            }
            couponBtn.setText(title);

            // Matches the preselected coupon by id. With a null coupon, the default button is
            // checked inside the loop, so an empty coupon list leaves it unchecked.
            if(coupon!=null){
                if(coupon.getId()==couponList.get(i).getId()){
                    couponBtn.setChecked(true);
                }else{
                    couponBtn.setChecked(false);
                }
            }else {
                defaultCouponBtn.setChecked(true);
            }
            // The tag is how the check listener gets back from a button to its Coupon.
            couponBtn.setTag(couponList.get(i));
            cuponsGroup.addView(couponBtn,params);
        }

        cuponsGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                RadioButton rb= (RadioButton) group.findViewById(checkedId);

                Coupon coupon = (Coupon) rb.getTag();
                if(coupon!=null){
                    currentCoupon=coupon;
                }else {
                    currentCoupon=null;
                }

                // Walks every child and leaves only the clicked button checked. With just the
                // default button there is nothing to sync.
                if(group.getChildCount()>1){
                    for(int i=0;i<group.getChildCount();i++){

                        // The cast holds because initData adds only RadioButtons to the group.
                        RadioButton radioButton= (RadioButton) group.getChildAt(i);

                        if(radioButton!=rb){
                            radioButton.setChecked(false);
                        }else {
                            radioButton.setChecked(true);
                        }
                    }
                }

            }
        });
    }

    public List<Coupon> getCouponList() {
        return couponList;
    }

    public void setCouponList(List<Coupon> couponList) {
        this.couponList = couponList;
    }

    public String getCouponType() {
        return couponType;
    }

    public void setCouponType(String couponType) {
        this.couponType = couponType;
    }

    public void show(){
        popupWindow.showAtLocation(popView, Gravity.BOTTOM, 0, 0);
    }

    public void dismiss(){
        popupWindow.dismiss();
    }

    public boolean isShown(){
        return popupWindow.isShowing();
    }

    public interface CouponsClickListener {
        void onCancel();
        void onSelected(String couponType, Coupon coupon);
    }

    public void setCouponsClickListener(CouponsClickListener listener){
        this.listener = listener;
    }

}
