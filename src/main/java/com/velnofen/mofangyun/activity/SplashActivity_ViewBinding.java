/*
 * Stores the splash screen's progress bar in the activity and sends clicks on the login button to
 * the activity's onclick method. unbind clears the field, removes the click listener and drops
 * both references so the activity is no longer held. A second call to unbind throws because target
 * is already null.
 */
package com.velnofen.mofangyun.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velnofen.mofangyun.R;

public class SplashActivity_ViewBinding<T extends SplashActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the login button so that unbind can remove its listener later.
   */
  private View view2131296900;

  @UiThread
  public SplashActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.start_app_pbar, "field 'mProgressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.login_btn, "method 'onclick'");
    view2131296900 = view;
    // Clicks pass through ButterKnife's debouncing listener, which suppresses rapid repeat clicks
    // before onclick runs.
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mProgressBar = null;

    view2131296900.setOnClickListener(null);
    view2131296900 = null;

    this.target = null;
  }
}
