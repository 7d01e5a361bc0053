/*
 * Binds the three views of a ShowImageActivity to its fields from a root view, then clears them.
 * The constructor looks up each view by resource id and casts it to the field's type. unbind must
 * run only once, because the first call nulls the target and a second call then throws.
 */
package com.velnofen.mofangyun.utils.image;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnofen.mofangyun.R;
import com.velnofen.mofangyun.witget.HViewPager;

public class ShowImageActivity_ViewBinding<T extends ShowImageActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ShowImageActivity_ViewBinding(T target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws if the id is missing from source, and the quoted
    // field name appears in that error.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.show_image_vp, "field 'viewPager'", HViewPager.class);
    target.currentTv = Utils.findRequiredViewAsType(source, R.id.show_image_current, "field 'currentTv'", TextView.class);
    target.totalTv = Utils.findRequiredViewAsType(source, R.id.show_image_total, "field 'totalTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewPager = null;
    target.currentTv = null;
    target.totalTv = null;

    // Dropping the target here is what makes any later unbind call fail the null check above.
    this.target = null;
  }
}
