/*
 * Butter Knife view binding for OrderDetailActivity. The constructor looks up each view by id in
 * the inflated source view, casts it to the field's type and stores it on the activity. unbind()
 * later sets every one of those fields back to null. The instance is built once with a target, and
 * unbind() may run only once after that, because a second call throws.
 */
package com.velnofen.mofangyun.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnofen.mofangyun.R;
import com.velnofen.mofangyun.base.recycleview.BaseRecycleViewList;
import com.velnofen.mofangyun.witget.MySwipeRefreshLayout;
import com.velnofen.mofangyun.witget.TitleBar;

/**
 * The generic target type lets the same binding fill in the fields of any subclass of
 * OrderDetailActivity.
 */
public class OrderDetailActivity_ViewBinding<T extends OrderDetailActivity> implements Unbinder {
  /**
   * Holds the activity from construction until unbind(). A null value means the bindings are
   * already cleared, and unbind() checks for that.
   */
  protected T target;

  /**
   * Must run on the main thread, since it reads views from the hierarchy. Each lookup fails with
   * an IllegalStateException that names the field in its quoted text if the id is not in the
   * layout or the view is of another class. A layout change must therefore keep every id here and
   * keep its type.
   */
  @UiThread
  public OrderDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The refresh and title widgets are the project's own classes, so the layout must declare
    // those exact classes and not their plain parents.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.orde_detail_refresh, "field 'refreshLayout'", MySwipeRefreshLayout.class);
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.orde_detail_titlebar, "field 'mTitleBar'", TitleBar.class);
    target.ordeCodeTv = Utils.findRequiredViewAsType(source, R.id.orde_detail_code_tv, "field 'ordeCodeTv'", TextView.class);
    target.ordeStateTv = Utils.findRequiredViewAsType(source, R.id.orde_detail_state_tv, "field 'ordeStateTv'", TextView.class);
    target.activityNameTv = Utils.findRequiredViewAsType(source, R.id.activity_name_tv, "field 'activityNameTv'", TextView.class);
    target.activityCodeTv = Utils.findRequiredViewAsType(source, R.id.activity_code_tv, "field 'activityCodeTv'", TextView.class);
    target.customerNameTv = Utils.findRequiredViewAsType(source, R.id.orde_detail_customer_name, "field 'customerNameTv'", TextView.class);
    target.customerPhoneTv = Utils.findRequiredViewAsType(source, R.id.orde_detail_customer_phone, "field 'customerPhoneTv'", TextView.class);
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.order_detial_address, "field 'addressTv'", TextView.class);
    target.createTimeTv = Utils.findRequiredViewAsType(source, R.id.order_detial_time, "field 'createTimeTv'", TextView.class);
    target.depositPriceTv = Utils.findRequiredViewAsType(source, R.id.order_detail_advance_deposit, "field 'depositPriceTv'", TextView.class);
    target.paymentMethodTv = Utils.findRequiredViewAsType(source, R.id.order_detail_payment_method, "field 'paymentMethodTv'", TextView.class);
    target.prizeContentTv = Utils.findRequiredViewAsType(source, R.id.order_detail_prize_content, "field 'prizeContentTv'", TextView.class);
    target.fullGiftTv = Utils.findRequiredViewAsType(source, R.id.order_detail_full_gift, "field 'fullGiftTv'", TextView.class);
    target.paidInAmountTv = Utils.findRequiredViewAsType(source, R.id.order_detail_paid_in_amount, "field 'paidInAmountTv'", TextView.class);
    target.explainContentTv = Utils.findRequiredViewAsType(source, R.id.order_detial_explain_content, "field 'explainContentTv'", TextView.class);
    target.exclusiveClerkName = Utils.findRequiredViewAsType(source, R.id.exclusive_clerk_name, "field 'exclusiveClerkName'", TextView.class);
    target.exclusiveClerkPhoneTv = Utils.findRequiredViewAsType(source, R.id.exclusive_clerk_phone, "field 'exclusiveClerkPhoneTv'", TextView.class);
    target.couponPriceTv = Utils.findRequiredViewAsType(source, R.id.coupon_price_tv, "field 'couponPriceTv'", TextView.class);
    target.orderAllPriceTv = Utils.findRequiredViewAsType(source, R.id.order_all_price_tv, "field 'orderAllPriceTv'", TextView.class);
    target.printClerkNameTv = Utils.findRequiredViewAsType(source, R.id.print_clerk_name, "field 'printClerkNameTv'", TextView.class);
    target.printClerkPhoneTv = Utils.findRequiredViewAsType(source, R.id.print_clerk_phone, "field 'printClerkPhoneTv'", TextView.class);
    // Containers are bound as LinearLayout. If the layout wraps these sections in another
    // ViewGroup type, the cast check fails at bind time rather than when the activity later uses
    // them.
    target.printClerkContiner = Utils.findRequiredViewAsType(source, R.id.print_clerk_continer, "field 'printClerkContiner'", LinearLayout.class);
    // Both lists are bound as the project's BaseRecycleViewList, so the layout must use that class
    // for the product list and the payment-progress list.
    target.productList = Utils.findRequiredViewAsType(source, R.id.order_detial_product_list, "field 'productList'", BaseRecycleViewList.class);
    target.userCardTv = Utils.findRequiredViewAsType(source, R.id.order_detail_user_card_tv, "field 'userCardTv'", TextView.class);
    target.remarkTv = Utils.findRequiredViewAsType(source, R.id.order_detial_remark_tv, "field 'remarkTv'", TextView.class);
    target.activityOrdeDetailContiner1 = Utils.findRequiredViewAsType(source, R.id.activity_orde_detail_continer1, "field 'activityOrdeDetailContiner1'", LinearLayout.class);
    target.continer1 = Utils.findRequiredViewAsType(source, R.id.order_detail_continer1, "field 'continer1'", LinearLayout.class);
    target.continer2 = Utils.findRequiredViewAsType(source, R.id.order_detail_continer2, "field 'continer2'", LinearLayout.class);
    target.couponContiner = Utils.findRequiredViewAsType(source, R.id.order_detail_coupon_continer, "field 'couponContiner'", LinearLayout.class);
    target.consigneeTv = Utils.findRequiredViewAsType(source, R.id.order_detial_consignee, "field 'consigneeTv'", TextView.class);
    target.consigneePhoneTv = Utils.findRequiredViewAsType(source, R.id.order_detial_consignee_phone, "field 'consigneePhoneTv'", TextView.class);
    target.onlineOrderContiner = Utils.findRequiredViewAsType(source, R.id.online_order_continer, "field 'onlineOrderContiner'", LinearLayout.class);
    target.onlineOrderContiner2 = Utils.findRequiredViewAsType(source, R.id.online_order_continer2, "field 'onlineOrderContiner2'", LinearLayout.class);
    // Several ids here mix the "orde", "order", "detial" and "edit" spellings, and each must match
    // the layout resource exactly.
    target.orderStateTv = Utils.findRequiredViewAsType(source, R.id.order_edit_state_tv, "field 'orderStateTv'", TextView.class);
    target.payThisTv = Utils.findRequiredViewAsType(source, R.id.orde_edit_this_payment, "field 'payThisTv'", TextView.class);
    target.payProgressRecycle = Utils.findRequiredViewAsType(source, R.id.progress_of_pay_list, "field 'payProgressRecycle'", BaseRecycleViewList.class);
    target.totalPaymentTv = Utils.findRequiredViewAsType(source, R.id.total_payment_tv, "field 'totalPaymentTv'", TextView.class);
    target.notTotalPaymentTv = Utils.findRequiredViewAsType(source, R.id.not_total_payment_tv, "field 'notTotalPaymentTv'", TextView.class);
    target.notOnlineContiner = Utils.findRequiredViewAsType(source, R.id.order_detail_not_online_continer, "field 'notOnlineContiner'", LinearLayout.class);
    target.remainderTv = Utils.findRequiredViewAsType(source, R.id.remainder_tv, "field 'remainderTv'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Stops a second unbind() from running, which would otherwise dereference the already-cleared
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field drops the activity's references to its views, so the view hierarchy is
    // not kept alive through these fields after unbinding. The list must stay in step with the
    // fields assigned in the constructor.
    target.refreshLayout = null;
    target.mTitleBar = null;
    target.ordeCodeTv = null;
    target.ordeStateTv = null;
    target.activityNameTv = null;
    target.activityCodeTv = null;
    target.customerNameTv = null;
    target.customerPhoneTv = null;
    target.addressTv = null;
    target.createTimeTv = null;
    target.depositPriceTv = null;
    target.paymentMethodTv = null;
    target.prizeContentTv = null;
    target.fullGiftTv = null;
    target.paidInAmountTv = null;
    target.explainContentTv = null;
    target.exclusiveClerkName = null;
    target.exclusiveClerkPhoneTv = null;
    target.couponPriceTv = null;
    target.orderAllPriceTv = null;
    target.printClerkNameTv = null;
    target.printClerkPhoneTv = null;
    target.printClerkContiner = null;
    target.productList = null;
    target.userCardTv = null;
    target.remarkTv = null;
    target.activityOrdeDetailContiner1 = null;
    target.continer1 = null;
    target.continer2 = null;
    target.couponContiner = null;
    target.consigneeTv = null;
    target.consigneePhoneTv = null;
    target.onlineOrderContiner = null;
    target.onlineOrderContiner2 = null;
    target.orderStateTv = null;
    target.payThisTv = null;
    target.payProgressRecycle = null;
    target.totalPaymentTv = null;
    target.notTotalPaymentTv = null;
    target.notOnlineContiner = null;
    target.remainderTv = null;

    // Clearing target last is what makes a later unbind() hit the IllegalStateException above.
    this.target = null;
  }
}
