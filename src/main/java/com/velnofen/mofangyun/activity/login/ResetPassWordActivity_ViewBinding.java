/*
 * Wires the reset-password screen. It stores the new-password field in the activity and sends
 * clicks on the back image and the commit button to the shared OnClick method. unbind clears the
 * field and removes both listeners. A second call to unbind throws because target has already been
 * set to null.
 */
package com.velnofen.mofangyun.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velnofen.mofangyun.R;

public class ResetPassWordActivity_ViewBinding<T extends ResetPassWordActivity> implements Unbinder {
  protected T target;

  /**
   * These two fields hold the back image and the commit button. Neither view is a field of the
   * activity, so these are the only references unbind can use to remove their listeners.
   */
  private View view2131296906;

  private View view2131296907;

  @UiThread
  public ResetPassWordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.pwEdit = Utils.findRequiredViewAsType(source, R.id.reset_password_pw_edit, "field 'pwEdit'", EditText.class);
    // Both click sources call the same OnClick. The activity therefore has to switch on the id of
    // the view it receives.
    view = Utils.findRequiredView(source, R.id.reset_password_back_imv, "method 'OnClick'");
    view2131296906 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.reset_password_commit_btn, "method 'OnClick'");
    view2131296907 = view;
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

    target.pwEdit = null;

    view2131296906.setOnClickListener(null);
    view2131296906 = null;
    view2131296907.setOnClickListener(null);
    view2131296907 = null;

    this.target = null;
  }
}
