/*
 * Binds the list view of a ProductParamsFragment and later releases it. The constructor looks up
 * product_params_list in the source view and throws an IllegalStateException if it is missing or
 * is not a BaseRecycleViewList. unbind nulls that field and clears target, so a second unbind
 * throws.
 */
package com.velnofen.mofangyun.fragment.product;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnofen.mofangyun.R;
import com.velnofen.mofangyun.base.recycleview.BaseRecycleViewList;

public class ProductParamsFragment_ViewBinding<T extends ProductParamsFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ProductParamsFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.productParamsList = Utils.findRequiredViewAsType(source, R.id.product_params_list, "field 'productParamsList'", BaseRecycleViewList.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.productParamsList = null;

    this.target = null;
  }
}
