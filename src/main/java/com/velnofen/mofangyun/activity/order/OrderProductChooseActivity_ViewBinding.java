/*
 * Fills OrderProductChooseActivity's annotated view fields from a source view and routes
 * commit-button clicks to its myOnclick. The constructor finds each required view by id through
 * ButterKnife's Utils, which throws if a view is missing, and casts it to the field's type. The
 * commit button view is kept so unbind can remove its listener. unbind clears every bound field,
 * the listener and the target. It may run only once; a second call throws.
 */
package com.velnofen.mofangyun.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velnofen.mofangyun.R;
import com.velnofen.mofangyun.base.recycleview.BaseRecycleViewList;
import com.velnofen.mofangyun.witget.TitleBar;

public class OrderProductChooseActivity_ViewBinding<T extends OrderProductChooseActivity> implements Unbinder {
  protected T target;

  private View view2131296931;

  @UiThread
  public OrderProductChooseActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.order_product_title, "field 'mTitleBar'", TitleBar.class);
    target.orderProductRecycle = Utils.findRequiredViewAsType(source, R.id.order_product_list, "field 'orderProductRecycle'", BaseRecycleViewList.class);
    target.searchEdit = Utils.findRequiredViewAsType(source, R.id.order_product_search_edit, "field 'searchEdit'", EditText.class);
    // The commit button is looked up once and used both for the field and for the click handler.
    view = Utils.findRequiredView(source, R.id.order_product_commit_btn, "field 'commitBtn' and method 'myOnclick'");
    target.commitBtn = Utils.castView(view, R.id.order_product_commit_btn, "field 'commitBtn'", Button.class);
    view2131296931 = view;
    // Clicks go through ButterKnife's debouncing listener, so two taps in the same frame reach
    // myOnclick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnclick(p0);
      }
    });
    target.noDataTv = Utils.findRequiredViewAsType(source, R.id.order_product_no_data, "field 'noDataTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mTitleBar = null;
    target.orderProductRecycle = null;
    target.searchEdit = null;
    target.commitBtn = null;
    target.noDataTv = null;

    // The listener is removed before the reference is dropped, so the button no longer calls into
    // the activity.
    view2131296931.setOnClickListener(null);
    view2131296931 = null;

    this.target = null;
  }
}
