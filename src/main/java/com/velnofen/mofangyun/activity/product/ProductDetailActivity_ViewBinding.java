/*
 * Wires the product detail screen. It looks up fifteen views and stores them in the activity's
 * fields: the banner, name, price, tabs, content area, frame, mask, attribute chooser, title bar,
 * small and large QR images, sticky scroll view, title text, root and QR container. It connects
 * seven views to the activity's single onClick method: the mask, the attribute chooser, the title
 * bar, the small QR image, and the share, download and close images of the QR container. Four of
 * those seven are also fields. unbind clears all fifteen fields, removes the seven listeners and
 * drops their references. It throws if called twice.
 */
package com.velnofen.mofangyun.activity.product;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bingoogolapple.bgabanner.BGABanner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velnofen.mofangyun.R;
import com.velnofen.mofangyun.witget.StickyScrollView;

public class ProductDetailActivity_ViewBinding<T extends ProductDetailActivity> implements Unbinder {
  protected T target;

  /**
   * The seven fields below hold the click targets in the order they are bound, from the mask
   * through to the QR close image. unbind needs them to remove each listener.
   */
  private View view2131296911;

  private View view2131296912;

  private View view2131296913;

  private View view2131296914;

  private View view2131296915;

  private View view2131296916;

  private View view2131296917;

  @UiThread
  public ProductDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.headerBanner = Utils.findRequiredViewAsType(source, R.id.column_header_banner, "field 'headerBanner'", BGABanner.class);
    target.productNameTv = Utils.findRequiredViewAsType(source, R.id.product_name, "field 'productNameTv'", TextView.class);
    target.productPriceTv = Utils.findRequiredViewAsType(source, R.id.product_price, "field 'productPriceTv'", TextView.class);
    target.productDetailTab = Utils.findRequiredViewAsType(source, R.id.product_detail_tab, "field 'productDetailTab'", TabLayout.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.product_detail_fram, "field 'frameLayout'", FrameLayout.class);
    // The mask is stored as a plain View with no cast, since only its visibility and clicks are
    // used. Clicking it goes to the same onClick as the other targets.
    view = Utils.findRequiredView(source, R.id.product_detail_view_mask, "field 'viewMask' and method 'onClick'");
    target.viewMask = view;
    view2131296911 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The attribute chooser has to be a LinearLayout. If it is not, castView throws, even though
    // the listener is attached to the uncast View.
    view = Utils.findRequiredView(source, R.id.product_choose_attr, "field 'productChooseAttr' and method 'onClick'");
    target.productChooseAttr = Utils.castView(view, R.id.product_choose_attr, "field 'productChooseAttr'", LinearLayout.class);
    view2131296912 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // In this screen mTitleBar is a RelativeLayout that serves as the title container, not the
    // TitleBar widget used by the other screens. Clicks on the whole container go to onClick.
    view = Utils.findRequiredView(source, R.id.product_detail_title_continer, "field 'mTitleBar' and method 'onClick'");
    target.mTitleBar = Utils.castView(view, R.id.product_detail_title_continer, "field 'mTitleBar'", RelativeLayout.class);
    view2131296913 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The small QR image is both a field and a click target. It is cast to ImageView so the
    // activity can set its picture.
    view = Utils.findRequiredView(source, R.id.product_detail_share_erweicode, "field 'qrCodeImv' and method 'onClick'");
    target.qrCodeImv = Utils.castView(view, R.id.product_detail_share_erweicode, "field 'qrCodeImv'", ImageView.class);
    view2131296914 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The large QR image is only a field and has no click listener. Its share, download and close
    // actions are the three separate images bound below.
    target.largeQrCodeImv = Utils.findRequiredViewAsType(source, R.id.qrcode_imv, "field 'largeQrCodeImv'", ImageView.class);
    target.stickyScrollView = Utils.findRequiredViewAsType(source, R.id.sticky_scrollview, "field 'stickyScrollView'", StickyScrollView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.product_detail_title_tv, "field 'titleTv'", TextView.class);
    target.productDetailRoot = Utils.findRequiredViewAsType(source, R.id.product_detail_root, "field 'productDetailRoot'", RelativeLayout.class);
    target.qrcodeContiner = Utils.findRequiredViewAsType(source, R.id.pruduct_qrcode_continer, "field 'qrcodeContiner'", RelativeLayout.class);
    // The share, download and close images exist only as click sources, so they have no fields in
    // the activity and are held only by this object.
    view = Utils.findRequiredView(source, R.id.qrcode_share_imv, "method 'onClick'");
    view2131296915 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qrcode_download_imv, "method 'onClick'");
    view2131296916 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qrcode_close_imv, "method 'onClick'");
    view2131296917 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is checked before anything is cleared, so a second call fails at once and leaves no
    // field half-cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.headerBanner = null;
    target.productNameTv = null;
    target.productPriceTv = null;
    target.productDetailTab = null;
    target.llContent = null;
    target.frameLayout = null;
    target.viewMask = null;
    target.productChooseAttr = null;
    target.mTitleBar = null;
    target.qrCodeImv = null;
    target.largeQrCodeImv = null;
    target.stickyScrollView = null;
    target.titleTv = null;
    target.productDetailRoot = null;
    target.qrcodeContiner = null;

    // The seven listeners are removed in the same order they were attached. Each reference is then
    // set to null so the views no longer point back to the activity through the listeners.
    view2131296911.setOnClickListener(null);
    view2131296911 = null;
    view2131296912.setOnClickListener(null);
    view2131296912 = null;
    view2131296913.setOnClickListener(null);
    view2131296913 = null;
    view2131296914.setOnClickListener(null);
    view2131296914 = null;
    view2131296915.setOnClickListener(null);
    view2131296915 = null;
    view2131296916.setOnClickListener(null);
    view2131296916 = null;
    view2131296917.setOnClickListener(null);
    view2131296917 = null;

    this.target = null;
  }
}
