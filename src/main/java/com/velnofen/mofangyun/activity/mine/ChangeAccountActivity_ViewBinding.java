/*
 * Finds the change-account screen's title bar, account field and button in the given root view and
 * writes them into the activity's fields. Clicks on the button go to the activity's myOnclick
 * through a debouncing listener, and unbind undoes all of this.
 */
package com.velnofen.mofangyun.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velnofen.mofangyun.R;
import com.velnofen.mofangyun.witget.TitleBar;

public class ChangeAccountActivity_ViewBinding<T extends ChangeAccountActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the button so unbind can detach its click listener later.
   */
  private View view2131296451;

  @UiThread
  public ChangeAccountActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.change_account_titlebar, "field 'mTitleBar'", TitleBar.class);
    target.accountEdit = Utils.findRequiredViewAsType(source, R.id.change_account_edit, "field 'accountEdit'", EditText.class);
    // The required lookup throws if the layout lacks this id, and the description string names
    // what needed the view in that error.
    view = Utils.findRequiredView(source, R.id.change_account_btn, "method 'myOnclick'");
    view2131296451 = view;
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
    // The first unbind nulls target at its end, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleBar = null;
    target.accountEdit = null;

    view2131296451.setOnClickListener(null);
    view2131296451 = null;

    this.target = null;
  }
}
