/*
 * Binds the phone-verify screen's title bar, bound-phone label, code field and send-code label
 * into a BindPhoneVerifyActivity. Clicks on the send-code label and the confirm button go to its
 * OnClick. Both clicked views are kept in private fields so unbind can detach their listeners
 * before releasing the target; unbind may run only once.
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

/**
 * 描述: BindPhoneVerifyActivity_ViewBinding
 */
public class BindPhoneVerifyActivity_ViewBinding<T extends BindPhoneVerifyActivity> implements Unbinder {
  protected T target;

  private View view2131296460;

  private View view2131296464;

  @UiThread
  public BindPhoneVerifyActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.change_binding_phone, "field 'mTitleBar'", TitleBar.class);
    target.alreadyBindphone = Utils.findRequiredViewAsType(source, R.id.change_phone_already_bindphone, "field 'alreadyBindphone'", TextView.class);
    target.codeEdit = Utils.findRequiredViewAsType(source, R.id.change_phone_code_edit, "field 'codeEdit'", EditText.class);
    // The send-code label is both a field and a click source, so it is looked up once as a View
    // and then cast for the field.
    view = Utils.findRequiredView(source, R.id.change_phone_get_code, "field 'validateTv' and method 'OnClick'");
    target.validateTv = Utils.castView(view, R.id.change_phone_get_code, "field 'validateTv'", TextView.class);
    view2131296460 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The confirm button gets no field, only a listener, which still goes to the shared OnClick
    // that switches on the id.
    view = Utils.findRequiredView(source, R.id.change_phone_sure, "method 'OnClick'");
    view2131296464 = view;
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
    // A repeat unbind throws here instead of touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleBar = null;
    target.alreadyBindphone = null;
    target.codeEdit = null;
    target.validateTv = null;

    // Listeners are removed first because each one captures the target.
    view2131296460.setOnClickListener(null);
    view2131296460 = null;
    view2131296464.setOnClickListener(null);
    view2131296464 = null;

    this.target = null;
  }
}
