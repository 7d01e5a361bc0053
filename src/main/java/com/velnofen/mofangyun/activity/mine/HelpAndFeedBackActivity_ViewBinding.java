/*
 * Binds the help screen: it finds the title bar, the expandable list and the feedback button in
 * the root view and assigns them to the activity. Clicks on the feedback button go to the
 * activity's Onclick through a debouncing listener. unbind nulls the fields, detaches the listener
 * and marks the binding cleared.
 */
package com.velnofen.mofangyun.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velnofen.mofangyun.R;
import com.velnofen.mofangyun.witget.TitleBar;

public class HelpAndFeedBackActivity_ViewBinding<T extends HelpAndFeedBackActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the feedback button so unbind can remove its listener.
   */
  private View view2131296718;

  @UiThread
  public HelpAndFeedBackActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.help_and_feedback_title, "field 'mTitleBar'", TitleBar.class);
    target.expandableListView = Utils.findRequiredViewAsType(source, R.id.help_and_feedback_list, "field 'expandableListView'", ExpandableListView.class);
    // Found once and used both as the feedBackBtn field and as the click target; castView throws
    // if the view is not a Button.
    view = Utils.findRequiredView(source, R.id.help_and_feedback_btn, "field 'feedBackBtn' and method 'Onclick'");
    target.feedBackBtn = Utils.castView(view, R.id.help_and_feedback_btn, "field 'feedBackBtn'", Button.class);
    view2131296718 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A cleared binding has a null target, so calling unbind twice fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleBar = null;
    target.expandableListView = null;
    target.feedBackBtn = null;

    view2131296718.setOnClickListener(null);
    view2131296718 = null;

    this.target = null;
  }
}
