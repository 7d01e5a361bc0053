/*
 * Binds the second phone-change screen: it finds the title bar, both input fields and the code
 * button in the root view and stores them on the activity. Clicks from the code button and the
 * confirm button both go into the same OnClick method, which tells them apart by view id. unbind
 * clears the fields and listeners, and it can run only once.
 */
package com.velnofen.mofangyun.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velnofen.mofangyun.R;
import com.velnofen.mofangyun.witget.TitleBar;

public class ChangePhoneSecondAcitvity_ViewBinding<T extends ChangePhoneSecondAcitvity> implements Unbinder {
  protected T target;

  private View view2131296465;

  private View view2131296463;

  @UiThread
  public ChangePhoneSecondAcitvity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.change_phone, "field 'mTitleBar'", TitleBar.class);
    target.accountEdit = Utils.findRequiredViewAsType(source, R.id.change_phone_second_account_edit, "field 'accountEdit'", EditText.class);
    target.codeEdit = Utils.findRequiredViewAsType(source, R.id.change_phone_second_second_get_code, "field 'codeEdit'", EditText.class);
    // The code button is both a field and a click target, so it is found once and then cast to
    // TextView; castView throws if the view has another type.
    view = Utils.findRequiredView(source, R.id.change_second_phone_get_code, "field 'validateTv' and method 'OnClick'");
    target.validateTv = Utils.castView(view, R.id.change_second_phone_get_code, "field 'validateTv'", TextView.class);
    view2131296465 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The confirm button has no field on the activity, only a listener, so it is kept here just
    // for unbind.
    view = Utils.findRequiredView(source, R.id.change_phone_second_sure, "method 'OnClick'");
    view2131296463 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleBar = null;
    target.accountEdit = null;
    target.codeEdit = null;
    target.validateTv = null;

    view2131296465.setOnClickListener(null);
    view2131296465 = null;
    view2131296463.setOnClickListener(null);
    view2131296463 = null;

    this.target = null;
  }
}
