/*
 * Connects an OrderChooseAddressActivity's title bar and address list to a layout and routes the
 * confirm button's clicks to myOnclick. unbind clears both fields, removes the button's listener
 * and drops the target; a second call throws IllegalStateException.
 */
package com.velnofen.mofangyun.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velnofen.mofangyun.R;
import com.velnofen.mofangyun.base.recycleview.BaseRecycleViewList;
import com.velnofen.mofangyun.witget.TitleBar;

public class OrderChooseAddressActivity_ViewBinding<T extends OrderChooseAddressActivity> implements Unbinder {
  protected T target;

  /**
   * The confirm button has no activity field, so it is kept here only for unbind to remove its
   * listener.
   */
  private View view2131296470;

  @UiThread
  public OrderChooseAddressActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.choose_address_title, "field 'mTitleBar'", TitleBar.class);
    target.addressRecycle = Utils.findRequiredViewAsType(source, R.id.choose_address_recycle, "field 'addressRecycle'", BaseRecycleViewList.class);
    view = Utils.findRequiredView(source, R.id.choose_address_sure_btn, "method 'myOnclick'");
    view2131296470 = view;
    // DebouncingOnClickListener ignores a click that follows another too closely, so a double tap
    // does not run myOnclick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnclick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleBar = null;
    target.addressRecycle = null;

    // Detaching the listener stops later clicks from reaching an activity whose bindings are
    // cleared.
    view2131296470.setOnClickListener(null);
    view2131296470 = null;

    this.target = null;
  }
}
