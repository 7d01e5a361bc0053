/*
 * Binds GuildListActivity's annotated fields to the views found in the given source view by id,
 * and routes clicks on the search button to the activity's onclick. The constructor does all the
 * lookups at once. unbind nulls every field and detaches the click listener, and may run only
 * once.
 */
package com.velnofen.mofangyun.activity.guild;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velnofen.mofangyun.R;
import com.velnofen.mofangyun.base.recycleview.BaseRecycleViewList;
import com.velnofen.mofangyun.witget.MySwipeRefreshLayout;
import com.velnofen.mofangyun.witget.TitleBar;

public class GuildListActivity_ViewBinding<T extends GuildListActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the search button so unbind can remove its click listener.
   */
  private View view2131296712;

  @UiThread
  public GuildListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws with the quoted field name if the id is missing from the
    // layout or the view has the wrong type.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.guild_list_title, "field 'mTitleBar'", TitleBar.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.guild_list_refresh_layout, "field 'refreshLayout'", MySwipeRefreshLayout.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.guild_list_tab, "field 'mTabLayout'", TabLayout.class);
    target.searchEdit = Utils.findRequiredViewAsType(source, R.id.guild_list_search_edit, "field 'searchEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.guild_list_search_btn, "field 'searchBtn' and method 'onclick'");
    target.searchBtn = Utils.castView(view, R.id.guild_list_search_btn, "field 'searchBtn'", ImageView.class);
    view2131296712 = view;
    // DebouncingOnClickListener filters out rapid repeat clicks, so a double tap starts only one
    // search.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.gulidRecycleview = Utils.findRequiredViewAsType(source, R.id.guild_list_recycle, "field 'gulidRecycleview'", BaseRecycleViewList.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mTitleBar = null;
    target.refreshLayout = null;
    target.mTabLayout = null;
    target.searchEdit = null;
    target.searchBtn = null;
    target.gulidRecycleview = null;

    // The listener is removed before the reference is dropped, so the button no longer holds the
    // activity.
    view2131296712.setOnClickListener(null);
    view2131296712 = null;

    this.target = null;
  }
}
