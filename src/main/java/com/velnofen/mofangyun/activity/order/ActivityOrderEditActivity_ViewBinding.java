/*
 * Connects an ActivityOrderEditActivity to the views in a layout and routes two clickable views to
 * its onCLick method. The constructor looks up every required view under the source view by id,
 * casts it to the type of the activity field and assigns it. It also keeps the two clickable views
 * in private fields so their listeners can be removed later. unbind reverses all of this: it nulls
 * each field it set, detaches both listeners and drops the target. The constructor runs once per
 * binding, and unbind may be called only once afterwards.
 */
package com.velnofen.mofangyun.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velnofen.mofangyun.R;
import com.velnofen.mofangyun.base.recycleview.BaseRecycleViewList;
import com.velnofen.mofangyun.witget.TitleBar;

public class ActivityOrderEditActivity_ViewBinding<T extends ActivityOrderEditActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; the null value is what marks the bindings as already
   * cleared.
   */
  protected T target;

  /**
   * Held only so unbind can remove the click listener set on the address view.
   */
  private View view2131296904;

  /**
   * Held only so unbind can remove the click listener on the choose-address view, which has no
   * activity field of its own.
   */
  private View view2131296472;

  /**
   * The target parameter is final because both anonymous click listeners below capture it.
   */
  @UiThread
  public ActivityOrderEditActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException when the id is missing under source or the view has
    // the wrong type; the quoted text names the field in that message.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.order_edit_titlebar, "field 'mTitleBar'", TitleBar.class);
    target.actNameTv = Utils.findRequiredViewAsType(source, R.id.order_edit_name, "field 'actNameTv'", TextView.class);
    target.actCodeTv = Utils.findRequiredViewAsType(source, R.id.order_edit_code, "field 'actCodeTv'", TextView.class);
    target.customerNameTv = Utils.findRequiredViewAsType(source, R.id.orde_edit_customer_name, "field 'customerNameTv'", TextView.class);
    target.customerPhoneTv = Utils.findRequiredViewAsType(source, R.id.orde_edit_customer_phone, "field 'customerPhoneTv'", TextView.class);
    target.consigneeNameEdit = Utils.findRequiredViewAsType(source, R.id.consignee_name_edit, "field 'consigneeNameEdit'", EditText.class);
    target.consigneePhoneEdit = Utils.findRequiredViewAsType(source, R.id.consignee_phone_edit, "field 'consigneePhoneEdit'", EditText.class);
    // This view is first fetched untyped because it both fills a field and gets a listener, so the
    // description mentions both; castView then checks that it is a TextView.
    view = Utils.findRequiredView(source, R.id.order_edit_address, "field 'addressTv' and method 'onCLick'");
    target.addressTv = Utils.castView(view, R.id.order_edit_address, "field 'addressTv'", TextView.class);
    view2131296904 = view;
    // DebouncingOnClickListener ignores a click that follows another too closely, so a quick
    // double tap calls onCLick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both clickable views call the same onCLick, which receives the clicked view and can tell
        // them apart by its id.
        target.onCLick(p0);
      }
    });
    target.consigneeAddressEdit = Utils.findRequiredViewAsType(source, R.id.order_edit_address2, "field 'consigneeAddressEdit'", EditText.class);
    target.advanceDepositEdit = Utils.findRequiredViewAsType(source, R.id.orde_edit_advance_deposit, "field 'advanceDepositEdit'", EditText.class);
    target.payMethodSpiner = Utils.findRequiredViewAsType(source, R.id.order_edit_pay_method_spiner, "field 'payMethodSpiner'", Spinner.class);
    target.paidMountEdit = Utils.findRequiredViewAsType(source, R.id.orde_edit_paid_in_amount, "field 'paidMountEdit'", EditText.class);
    target.remarkEdit = Utils.findRequiredViewAsType(source, R.id.order_edit_remark, "field 'remarkEdit'", TextView.class);
    target.explanContent = Utils.findRequiredViewAsType(source, R.id.order_edit_explan_content, "field 'explanContent'", TextView.class);
    target.exclusiveClerkName = Utils.findRequiredViewAsType(source, R.id.order_edit_exclusive_clerk_name, "field 'exclusiveClerkName'", TextView.class);
    target.exclusiveClerkPhone = Utils.findRequiredViewAsType(source, R.id.order_edit_exclusive_clerk_phone, "field 'exclusiveClerkPhone'", TextView.class);
    target.printClerkName = Utils.findRequiredViewAsType(source, R.id.order_edit_print_clerk_name, "field 'printClerkName'", TextView.class);
    target.printClerkPhone = Utils.findRequiredViewAsType(source, R.id.order_edit_print_clerk_phone, "field 'printClerkPhone'", TextView.class);
    target.productRecycle = Utils.findRequiredViewAsType(source, R.id.order_edit_product_list, "field 'productRecycle'", BaseRecycleViewList.class);
    target.continer1 = Utils.findRequiredViewAsType(source, R.id.order_edit_continer1, "field 'continer1'", LinearLayout.class);
    target.continer2 = Utils.findRequiredViewAsType(source, R.id.order_edit_continer2, "field 'continer2'", LinearLayout.class);
    target.couponContiner = Utils.findRequiredViewAsType(source, R.id.order_edit_coupon_continer, "field 'couponContiner'", LinearLayout.class);
    target.activityInfoContiner = Utils.findRequiredViewAsType(source, R.id.activity_info_continer, "field 'activityInfoContiner'", LinearLayout.class);
    target.advanceDepositContiner = Utils.findRequiredViewAsType(source, R.id.advance_deposit_continer, "field 'advanceDepositContiner'", LinearLayout.class);
    target.payMethodContiner = Utils.findRequiredViewAsType(source, R.id.pay_method_spiner_continer, "field 'payMethodContiner'", LinearLayout.class);
    target.couponPriceTv = Utils.findRequiredViewAsType(source, R.id.coupon_price_tv, "field 'couponPriceTv'", TextView.class);
    target.orderAllPriceTv = Utils.findRequiredViewAsType(source, R.id.order_all_price_tv, "field 'orderAllPriceTv'", TextView.class);
    target.onlineOrderContiner = Utils.findRequiredViewAsType(source, R.id.online_order_continer, "field 'onlineOrderContiner'", LinearLayout.class);
    target.onlineOrderContiner2 = Utils.findRequiredViewAsType(source, R.id.online_order_continer2, "field 'onlineOrderContiner2'", LinearLayout.class);
    target.orderStateSp = Utils.findRequiredViewAsType(source, R.id.order_edit_state_spiner, "field 'orderStateSp'", Spinner.class);
    target.payThisTv = Utils.findRequiredViewAsType(source, R.id.orde_edit_this_payment, "field 'payThisTv'", EditText.class);
    target.payProgressRecycle = Utils.findRequiredViewAsType(source, R.id.progress_of_pay_list, "field 'payProgressRecycle'", BaseRecycleViewList.class);
    target.totalPaymentTv = Utils.findRequiredViewAsType(source, R.id.total_payment_tv, "field 'totalPaymentTv'", TextView.class);
    target.notTotalPaymentTv = Utils.findRequiredViewAsType(source, R.id.not_total_payment_tv, "field 'notTotalPaymentTv'", TextView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", RelativeLayout.class);
    // viewMask is bound as a plain View, so no type check is done for it.
    target.viewMask = Utils.findRequiredView(source, R.id.view_mask, "field 'viewMask'");
    target.printClerkContiner = Utils.findRequiredViewAsType(source, R.id.order_edit_print_clerk_continer, "field 'printClerkContiner'", LinearLayout.class);
    target.remainderTv = Utils.findRequiredViewAsType(source, R.id.remainder_tv, "field 'remainderTv'", TextView.class);
    // Only a listener is bound here; the description names the method alone because no field
    // receives this view.
    view = Utils.findRequiredView(source, R.id.choose_address_tv, "method 'onCLick'");
    view2131296472 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCLick(p0);
      }
    });
  }

  /**
   * Throws IllegalStateException when called a second time, because the first call leaves target
   * null.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this, any code in the activity that reads these fields sees null, so it must not touch
    // them once the bindings are cleared.
    target.mTitleBar = null;
    target.actNameTv = null;
    target.actCodeTv = null;
    target.customerNameTv = null;
    target.customerPhoneTv = null;
    target.consigneeNameEdit = null;
    target.consigneePhoneEdit = null;
    target.addressTv = null;
    target.consigneeAddressEdit = null;
    target.advanceDepositEdit = null;
    target.payMethodSpiner = null;
    target.paidMountEdit = null;
    target.remarkEdit = null;
    target.explanContent = null;
    target.exclusiveClerkName = null;
    target.exclusiveClerkPhone = null;
    target.printClerkName = null;
    target.printClerkPhone = null;
    target.productRecycle = null;
    target.continer1 = null;
    target.continer2 = null;
    target.couponContiner = null;
    target.activityInfoContiner = null;
    target.advanceDepositContiner = null;
    target.payMethodContiner = null;
    target.couponPriceTv = null;
    target.orderAllPriceTv = null;
    target.onlineOrderContiner = null;
    target.onlineOrderContiner2 = null;
    target.orderStateSp = null;
    target.payThisTv = null;
    target.payProgressRecycle = null;
    target.totalPaymentTv = null;
    target.notTotalPaymentTv = null;
    target.rootView = null;
    target.viewMask = null;
    target.printClerkContiner = null;
    target.remainderTv = null;

    // Removing the listeners stops these views from calling onCLick on the target after unbind.
    view2131296904.setOnClickListener(null);
    view2131296904 = null;
    view2131296472.setOnClickListener(null);
    view2131296472 = null;

    // Cleared last, so a repeated call fails at the check above rather than partway through.
    this.target = null;
  }
}
