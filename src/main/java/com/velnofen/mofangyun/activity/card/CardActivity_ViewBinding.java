/*
 * Finds the card screen's title bar, the card list and the tab layout in the source view and
 * stores them in the activity. unbind sets all three fields to null again. The constructor fails
 * if any view is missing or has the wrong type, and unbind throws if it is called a second time.
 */
package com.velnofen.mofangyun.activity.card;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnofen.mofangyun.R;
import com.velnofen.mofangyun.base.recycleview.BaseRecycleViewList;
import com.velnofen.mofangyun.witget.TitleBar;

public class CardActivity_ViewBinding<T extends CardActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CardActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.card_titlebar, "field 'mTitleBar'", TitleBar.class);
    target.cardRecycleList = Utils.findRequiredViewAsType(source, R.id.card_list, "field 'cardRecycleList'", BaseRecycleViewList.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.card_tab_layout, "field 'tabLayout'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleBar = null;
    target.cardRecycleList = null;
    target.tabLayout = null;

    this.target = null;
  }
}
