/*
 * Wires the forgot-password screen. It stores the phone field, the code field and the get-code
 * text view in the activity, and sends clicks on three views to the activity's single OnClick
 * method. That method has to tell the views apart by their ids. unbind clears the fields, removes
 * every listener it added and drops its view references. It can run only once.
 */
package com.velnofen.mofangyun.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velnofen.mofangyun.R;

public class ForgetPasswordActivity_ViewBinding<T extends ForgetPasswordActivity> implements Unbinder {
  protected T target;

  /**
   * These three fields hold the get-code view, the back image and the next button, so unbind can
   * later remove their listeners.
   */
  private View view2131296908;

  private View view2131296909;

  private View view2131296910;

  @UiThread
  public ForgetPasswordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.phoneEdit = Utils.findRequiredViewAsType(source, R.id.forget_password_phone_edit, "field 'phoneEdit'", EditText.class);
    target.vcodeEdit = Utils.findRequiredViewAsType(source, R.id.forget_password_vcode_edit, "field 'vcodeEdit'", EditText.class);
    // The get-code view is both a field and a click target. It is found once as a plain View, and
    // castView then checks that it is a TextView. The same View object also receives the listener.
    view = Utils.findRequiredView(source, R.id.forget_password_get_vcode, "field 'validateTv' and method 'OnClick'");
    target.validateTv = Utils.castView(view, R.id.forget_password_get_vcode, "field 'validateTv'", TextView.class);
    view2131296908 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The back image and the next button have no fields in the activity. They exist only as click
    // sources, so their references are kept here.
    view = Utils.findRequiredView(source, R.id.forget_password_back_imv, "method 'OnClick'");
    view2131296909 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.forget_password_next_btn, "method 'OnClick'");
    view2131296910 = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.phoneEdit = null;
    target.vcodeEdit = null;
    target.validateTv = null;

    // Each listener is set to null before the reference is dropped. Otherwise the view would keep
    // the listener, and the listener would keep the activity.
    view2131296908.setOnClickListener(null);
    view2131296908 = null;
    view2131296909.setOnClickListener(null);
    view2131296909 = null;
    view2131296910.setOnClickListener(null);
    view2131296910 = null;

    this.target = null;
  }
}
