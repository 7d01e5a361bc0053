/*
 * Connects a ProductListActivity to its inflated layout. The constructor looks up seven views by
 * id and writes them into the activity's fields, then gives two buttons click listeners that both
 * forward to the activity's onclick. unbind reverses this by nulling every field and listener, and
 * it may run only once per binding. The constructor runs on the UI thread, and source must be a
 * layout root that contains every listed id.
 */
package com.velnofen.mofangyun.activity.product;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velnofen.mofangyun.R;
import com.velnofen.mofangyun.base.recycleview.BaseRecycleViewGrid;
import com.velnofen.mofangyun.witget.MySwipeRefreshLayout;
import com.velnofen.mofangyun.witget.TitleBar;

public class ProductListActivity_ViewBinding<T extends ProductListActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach this button's listener; the next field plays the same role for
   * the filter reset button.
   */
  private View view2131296900;

  private View view2131296901;

  @UiThread
  public ProductListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent from source or the view is not of the given class, so
    // a layout mismatch shows up at construction rather than later.
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.product_list_drawer, "field 'drawerLayout'", DrawerLayout.class);
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.product_list_title, "field 'mTitleBar'", TitleBar.class);
    target.searchEdit = Utils.findRequiredViewAsType(source, R.id.product_list_search_edit, "field 'searchEdit'", EditText.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.product_list_refresh, "field 'refreshLayout'", MySwipeRefreshLayout.class);
    target.productRecycle = Utils.findRequiredViewAsType(source, R.id.product_list_recycle, "field 'productRecycle'", BaseRecycleViewGrid.class);
    target.noDataTv = Utils.findRequiredViewAsType(source, R.id.product_list_no_data, "field 'noDataTv'", TextView.class);
    target.filterListView = Utils.findRequiredViewAsType(source, R.id.product_filter_list, "field 'filterListView'", ListView.class);
    // Both buttons call the same target.onclick, so the activity tells them apart by the clicked
    // view's id; the debouncing listener drops rapid repeat clicks until the main thread has run
    // again.
    view = Utils.findRequiredView(source, R.id.product_list_search_btn, "method 'onclick'");
    view2131296900 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.product_filter_reset, "method 'onclick'");
    view2131296901 = view;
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
    // A second unbind fails here because the last step clears this.target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.drawerLayout = null;
    target.mTitleBar = null;
    target.searchEdit = null;
    target.refreshLayout = null;
    target.productRecycle = null;
    target.noDataTv = null;
    target.filterListView = null;

    // Listeners are removed as well, since each anonymous listener holds target and would keep the
    // activity reachable from the views.
    view2131296900.setOnClickListener(null);
    view2131296900 = null;
    view2131296901.setOnClickListener(null);
    view2131296901 = null;

    this.target = null;
  }
}
