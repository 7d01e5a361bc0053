/*
 * Binds the views of an ActivityListAct's layout into its fields and routes taps on the search
 * button to the activity's onclick method, and unbind undoes both. The constructor looks each view
 * up by id in source. It fails if a required view is absent or of another type. unbind may run
 * only once: it nulls target, so a second call throws IllegalStateException.
 */
package com.velnofen.mofangyun.activity.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velnofen.mofangyun.R;
import com.velnofen.mofangyun.base.recycleview.BaseRecycleViewList;
import com.velnofen.mofangyun.witget.TitleBar;

public class ActivityListAct_ViewBinding<T extends ActivityListAct> implements Unbinder {
  protected T target;

  /**
   * Holds the search button so unbind can detach its click listener, since the button itself is
   * not stored on the target.
   */
  private View view2131296323;

  @UiThread
  public ActivityListAct_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.activity_list_titlebar, "field 'mTitleBar'", TitleBar.class);
    target.searchEdit = Utils.findRequiredViewAsType(source, R.id.activity_list_search_edit, "field 'searchEdit'", EditText.class);
    target.cActivityRecycle = Utils.findRequiredViewAsType(source, R.id.activity_list_current_list, "field 'cActivityRecycle'", BaseRecycleViewList.class);
    target.pActivityRecycle = Utils.findRequiredViewAsType(source, R.id.activity_list_past_list, "field 'pActivityRecycle'", BaseRecycleViewList.class);
    view = Utils.findRequiredView(source, R.id.activity_list_search_btn, "method 'onclick'");
    view2131296323 = view;
    // The debouncing listener drops a tap that arrives while an earlier one is still pending, so a
    // quick double tap calls onclick once.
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

    target.mTitleBar = null;
    target.searchEdit = null;
    target.cActivityRecycle = null;
    target.pActivityRecycle = null;

    view2131296323.setOnClickListener(null);
    view2131296323 = null;

    this.target = null;
  }
}
