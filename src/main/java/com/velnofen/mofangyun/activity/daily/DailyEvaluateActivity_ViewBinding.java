/*
 * Puts the evaluation screen's views into the target activity's fields and sends taps on the
 * commit text to MyOnclick through one debounced listener. unbind undoes this once: it clears each
 * field and the listener so the activity no longer holds the views.
 */
package com.velnofen.mofangyun.activity.daily;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velnofen.mofangyun.R;
import com.velnofen.mofangyun.witget.TitleBar;

public class DailyEvaluateActivity_ViewBinding<T extends DailyEvaluateActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can detach the click listener from the commit view.
   */
  private View commitView;

  @UiThread
  public DailyEvaluateActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.daily_evaluate_title, "field 'mTitleBar'", TitleBar.class);
    // The view is looked up once, then cast into commitTv and given the click handler.
    // findRequiredView throws IllegalStateException naming the field and method if the id is
    // missing from the layout.
    View view = Utils.findRequiredView(source, R.id.daily_evaluate_commit_tv, "field 'commitTv' and method 'MyOnclick'");
    target.commitTv = Utils.castView(view, R.id.daily_evaluate_commit_tv, "field 'commitTv'", TextView.class);
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.MyOnclick(clickedView);
      }
    });
    target.evaluateEdit = Utils.findRequiredViewAsType(source, R.id.daily_evaluate_edit, "field 'evaluateEdit'", EditText.class);
    target.mRatingbar = Utils.findRequiredViewAsType(source, R.id.daily_evaluate_ratingbar, "field 'mRatingbar'", RatingBar.class);
    target.gradeTv = Utils.findRequiredViewAsType(source, R.id.daily_evaluate_grade_tv, "field 'gradeTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, because target is cleared last, so nothing null is dereferenced.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleBar = null;
    target.commitTv = null;
    target.evaluateEdit = null;
    target.mRatingbar = null;
    target.gradeTv = null;

    commitView.setOnClickListener(null);
    commitView = null;

    this.target = null;
  }
}
