/*
 * Stores the title bar and the RecyclerView of the card-use screen in the activity, and unbind
 * sets them back to null. If either view is missing from the source layout, the constructor
 * throws. If unbind is called twice, the second call throws IllegalStateException.
 */
package com.velnofen.mofangyun.activity.card;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnofen.mofangyun.R;
import com.velnofen.mofangyun.witget.TitleBar;

public class CardUseActivity_ViewBinding<T extends CardUseActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CardUseActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.card_use_title, "field 'mTitleBar'", TitleBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.card_use_rv, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleBar = null;
    target.recyclerView = null;

    this.target = null;
  }
}
