/*
 * Binds the about screen's title bar and four text views into an AboutActivity and wires three
 * containers to its OnClick handler, then reverses both in unbind. The constructor keeps each
 * clicked container in a private field, because unbind needs the view to remove its listener. A
 * binding is to be unbound once; a second call throws.
 */
package com.velnofen.mofangyun.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velnofen.mofangyun.R;
import com.velnofen.mofangyun.witget.TitleBar;

/**
 * 描述: AboutActivity_ViewBinding
 */
public class AboutActivity_ViewBinding<T extends AboutActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; null means the bindings are gone.
   */
  protected T target;

  private View view2131296264;

  private View view2131296652;

  private View view2131296269;

  @UiThread
  public AboutActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType both finds and casts; a missing id or a view of another type throws,
    // with the quoted field name in the message.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.about_titlebar, "field 'mTitleBar'", TitleBar.class);
    target.visionTv = Utils.findRequiredViewAsType(source, R.id.about_vision, "field 'visionTv'", TextView.class);
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.about_phone, "field 'phoneTv'", TextView.class);
    target.aboutVisionNewTv = Utils.findRequiredViewAsType(source, R.id.about_vision_new, "field 'aboutVisionNewTv'", TextView.class);
    target.visionNameTv = Utils.findRequiredViewAsType(source, R.id.about_rq_vision_tv, "field 'visionNameTv'", TextView.class);
    // The containers are bound only for clicks, so no target field is set; all three go to the
    // same OnClick, which switches on the view id.
    view = Utils.findRequiredView(source, R.id.about_phone_continer, "method 'OnClick'");
    view2131296264 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.disclaimer_of_liability_continer, "method 'OnClick'");
    view2131296652 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.about_vision_continer, "method 'OnClick'");
    view2131296269 = view;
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
    // Guards against a repeat call, after which the view fields are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleBar = null;
    target.visionTv = null;
    target.phoneTv = null;
    target.aboutVisionNewTv = null;
    target.visionNameTv = null;

    // Detaching matters because each listener captures the target, which would otherwise stay
    // reachable from the view.
    view2131296264.setOnClickListener(null);
    view2131296264 = null;
    view2131296652.setOnClickListener(null);
    view2131296652 = null;
    view2131296269.setOnClickListener(null);
    view2131296269 = null;

    this.target = null;
  }
}
