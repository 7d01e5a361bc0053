/*
 * Binds the login screen's views to fields of the given LoginActivity and sends clicks on five
 * views to its onclick method, then undoes all of it in unbind. The constructor looks up each view
 * in the source view and casts it where a typed field needs it. It keeps each clickable view in a
 * private field so unbind can detach that view's listener later. The calls must come in order:
 * construct once, then unbind once. A second unbind throws because target is already null.
 */
package com.velnofen.mofangyun.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velnofen.mofangyun.R;
import com.velnofen.mofangyun.witget.TitleBar;

/**
 * 描述: LoginActivity_ViewBinding
 */
public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  /**
   * Held until unbind; a null value here is what marks the bindings as cleared.
   */
  protected T target;

  /**
   * Each private View field keeps one clickable view so unbind can remove its listener; they are
   * set only in the constructor.
   */
  private View view2131296788;

  private View view2131296785;

  private View view2131296780;

  private View view2131296779;

  private View view2131296778;

  @UiThread
  public LoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.login_title, "field 'mTitleBar'", TitleBar.class);
    target.mAccount = Utils.findRequiredViewAsType(source, R.id.login_user_edit, "field 'mAccount'", EditText.class);
    target.mPassword = Utils.findRequiredViewAsType(source, R.id.login_pwd_edit, "field 'mPassword'", EditText.class);
    target.validateEdit = Utils.findRequiredViewAsType(source, R.id.login_validate_edit, "field 'validateEdit'", EditText.class);
    // The image is fetched as a plain View first so the same reference serves both the typed field
    // and the click listener; a missing view makes findRequiredView throw, with the quoted text
    // naming the field and method in the message.
    view = Utils.findRequiredView(source, R.id.login_vcode_imv, "field 'validateImv' and method 'onclick'");
    target.validateImv = Utils.castView(view, R.id.login_vcode_imv, "field 'validateImv'", ImageView.class);
    view2131296788 = view;
    // Every listener here forwards to the same onclick, so that method must tell the views apart
    // by id; the debouncing base filters repeated clicks that arrive together.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.validateContiner = Utils.findRequiredViewAsType(source, R.id.login_validate_continer, "field 'validateContiner'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.login_username_clear, "field 'usernameClear' and method 'onclick'");
    target.usernameClear = Utils.castView(view, R.id.login_username_clear, "field 'usernameClear'", ImageView.class);
    view2131296785 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_password_clear, "field 'passwordClear' and method 'onclick'");
    target.passwordClear = Utils.castView(view, R.id.login_password_clear, "field 'passwordClear'", ImageView.class);
    view2131296780 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // The login button and forget-password link get no field on the target; only their listener is
    // bound, and the view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.login_login_btn, "method 'onclick'");
    view2131296779 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_forget_pwd, "method 'onclick'");
    view2131296778 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here instead of touching the view fields, which are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the target's fields drops its references to the layout, so the activity no longer
    // points at views after unbind.
    target.mTitleBar = null;
    target.mAccount = null;
    target.mPassword = null;
    target.validateEdit = null;
    target.validateImv = null;
    target.validateContiner = null;
    target.usernameClear = null;
    target.passwordClear = null;

    // Listeners are removed before the fields are nulled, since each anonymous listener captures
    // the target and would keep it reachable from the view.
    view2131296788.setOnClickListener(null);
    view2131296788 = null;
    view2131296785.setOnClickListener(null);
    view2131296785 = null;
    view2131296780.setOnClickListener(null);
    view2131296780 = null;
    view2131296779.setOnClickListener(null);
    view2131296779 = null;
    view2131296778.setOnClickListener(null);
    view2131296778 = null;

    this.target = null;
  }
}
