/*
 * Binds the edit screen's views onto a DailyEditActivity and unbinds them. The constructor assigns
 * the title bar, date text, both text fields, the image grid and the mask from source, and sends
 * debounced taps on the commit button to myOnclick. unbind may run only once; it clears those
 * fields, removes the commit listener and drops the target.
 */
package com.velnofen.mofangyun.activity.daily;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velnofen.mofangyun.R;
import com.velnofen.mofangyun.base.recycleview.BaseRecycleViewGrid;
import com.velnofen.mofangyun.witget.TitleBar;

public class DailyEditActivity_ViewBinding<T extends DailyEditActivity> implements Unbinder {
  protected T target;

  private View commitView;

  @UiThread
  public DailyEditActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.daily_edit_titlebar, "field 'mTitleBar'", TitleBar.class);
    target.editTimeTv = Utils.findRequiredViewAsType(source, R.id.daily_edit_time, "field 'editTimeTv'", TextView.class);
    target.summaryEdit = Utils.findRequiredViewAsType(source, R.id.daily_edit_summary, "field 'summaryEdit'", EditText.class);
    target.arrangeEdit = Utils.findRequiredViewAsType(source, R.id.daily_edit_arrange, "field 'arrangeEdit'", EditText.class);
    target.imageRecycle = Utils.findRequiredViewAsType(source, R.id.choose_image_recycle, "field 'imageRecycle'", BaseRecycleViewGrid.class);
    target.viewMask = Utils.findRequiredView(source, R.id.daily_edit_viewmask, "field 'viewMask'");
    // Commit binds a method only, so its view is kept in commitView just so unbind can detach the
    // listener.
    view = Utils.findRequiredView(source, R.id.daily_commit_tv, "method 'myOnclick'");
    commitView = view;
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
    // Fails if unbind already ran, since target is cleared at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mTitleBar = null;
    target.editTimeTv = null;
    target.summaryEdit = null;
    target.arrangeEdit = null;
    target.imageRecycle = null;
    target.viewMask = null;

    commitView.setOnClickListener(null);
    commitView = null;

    this.target = null;
  }
}
