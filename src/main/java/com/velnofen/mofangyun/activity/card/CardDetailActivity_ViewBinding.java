/*
 * Binds the card detail screen. It finds each required view in the source by id, assigns it to the
 * activity's fields, and forwards clicks on the use group to the activity's onClick. unbind nulls
 * every field, removes that one click listener and clears the target. unbind throws if it is
 * called a second time.
 */
package com.velnofen.mofangyun.activity.card;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velnofen.mofangyun.R;
import com.velnofen.mofangyun.witget.TitleBar;

public class CardDetailActivity_ViewBinding<T extends CardDetailActivity> implements Unbinder {
  /**
   * Stays non-null until unbind, which treats null here as proof that the bindings were already
   * cleared.
   */
  protected T target;

  /**
   * Kept so unbind can still detach the listener after it has nulled the activity's mUseGroup
   * field.
   */
  private View cardUseGroupView;

  @UiThread
  public CardDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.card_detail_titleBar, "field 'mTitleBar'", TitleBar.class);
    target.mHeader = Utils.findRequiredViewAsType(source, R.id.card_detail_header, "field 'mHeader'", RelativeLayout.class);
    target.mValue = Utils.findRequiredViewAsType(source, R.id.card_detail_value, "field 'mValue'", TextView.class);
    target.mValueFlag = Utils.findRequiredViewAsType(source, R.id.card_detail_value_flag, "field 'mValueFlag'", TextView.class);
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.card_detail_price, "field 'mPrice'", TextView.class);
    target.mType = Utils.findRequiredViewAsType(source, R.id.card_detail_type, "field 'mType'", TextView.class);
    target.mNum = Utils.findRequiredViewAsType(source, R.id.card_detail_salenum, "field 'mNum'", TextView.class);
    target.mLeft = Utils.findRequiredViewAsType(source, R.id.card_detail_left, "field 'mLeft'", TextView.class);
    target.mExplain = Utils.findRequiredViewAsType(source, R.id.card_detail_explain, "field 'mExplain'", TextView.class);
    // Looked up once and used both for the field, after a checked cast to RelativeLayout, and as
    // the click source. A missing id or a wrong view type fails at construction with this
    // description text.
    View view = Utils.findRequiredView(source, R.id.card_use_group, "field 'mUseGroup' and method 'onClick'");
    target.mUseGroup = Utils.castView(view, R.id.card_use_group, "field 'mUseGroup'", RelativeLayout.class);
    cardUseGroupView = view;
    // The debouncing listener ignores a tap that comes before the main thread has handled the
    // previous click, so a double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mUseTv = Utils.findRequiredViewAsType(source, R.id.card_use_tv, "field 'mUseTv'", TextView.class);
    target.mInfoTitle = Utils.findRequiredViewAsType(source, R.id.card_detail_red_title, "field 'mInfoTitle'", TextView.class);
    target.mBuy = Utils.findRequiredViewAsType(source, R.id.card_detail_buy, "field 'mBuy'", Button.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice fails here before any field or listener is touched again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleBar = null;
    target.mHeader = null;
    target.mValue = null;
    target.mValueFlag = null;
    target.mPrice = null;
    target.mType = null;
    target.mNum = null;
    target.mLeft = null;
    target.mExplain = null;
    target.mUseGroup = null;
    target.mUseTv = null;
    target.mInfoTitle = null;
    target.mBuy = null;

    // The listener is detached before the reference is dropped, so the view no longer holds the
    // listener, which captures the activity.
    cardUseGroupView.setOnClickListener(null);
    cardUseGroupView = null;

    this.target = null;
  }
}
