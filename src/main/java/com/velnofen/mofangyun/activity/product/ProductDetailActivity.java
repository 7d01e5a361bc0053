/*
 * Shows a product page with a header image carousel, name and price, a tab area that switches
 * between a description fragment and a parameters fragment, a bottom sheet for picking color and
 * standard, and a QR-code panel that can be saved or shared. Data arrives through a chain of
 * presenter callbacks. The detail response triggers the color request, the first color triggers
 * the standard and QR-code requests, and the first standard triggers the properties request that
 * fills the sheet's price and image. Fields such as productId, productColor, productStandard,
 * qrCodeUrl and productName are shared by these callbacks and the click handlers, so later steps
 * depend on earlier callbacks having run. Scrolling fades the title bar from transparent to opaque
 * white over a distance measured once from layout.
 */
package com.velnofen.mofangyun.activity.product;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.velnofen.mofangyun.R;
import com.velnofen.mofangyun.adapter.BGABannerAdapter;
import com.velnofen.mofangyun.adapter.ProductColorAdapter;
import com.velnofen.mofangyun.adapter.ProductStandardAdapter;
import com.velnofen.mofangyun.base.BaseApplication;
import com.velnofen.mofangyun.base.MvpActivity;
import com.velnofen.mofangyun.base.recycleview.BaseRecycleViewAdapter;
import com.velnofen.mofangyun.fragment.product.ProductDetailFragment;
import com.velnofen.mofangyun.fragment.product.ProductParamsFragment;
import com.velnofen.mofangyun.model.ProductColor;
import com.velnofen.mofangyun.model.ProductDetail;
import com.velnofen.mofangyun.model.ProductProperties;
import com.velnofen.mofangyun.model.ProductStandard;
import com.velnofen.mofangyun.model.ResultMessage4;
import com.velnofen.mofangyun.persenter.ProductDetailPersenter;
import com.velnofen.mofangyun.service.DownloadService;
import com.velnofen.mofangyun.utils.DialogUtils;
import com.velnofen.mofangyun.utils.GlideLoader;
import com.velnofen.mofangyun.utils.L;
import com.velnofen.mofangyun.utils.LoadPrograss;
import com.velnofen.mofangyun.utils.NetUtiles;
import com.velnofen.mofangyun.utils.SDCardUtils;
import com.velnofen.mofangyun.utils.SharePerforenceUtils;
import com.velnofen.mofangyun.utils.ShareUtils;
import com.velnofen.mofangyun.utils.T;
import com.velnofen.mofangyun.utils.image.ShowImageActivity;
import com.velnofen.mofangyun.utils.library.StatusBarUtil;
import com.velnofen.mofangyun.view.ProductDetailView;
import com.velnofen.mofangyun.witget.RetrocationView;
import com.velnofen.mofangyun.witget.StickyScrollView;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Acts as the presenter's view (the set* callbacks), as the tab listener for the detail/parameters
 * switch, and as the scroll listener that drives the title bar fade.
 */
public class ProductDetailActivity extends MvpActivity<ProductDetailView, ProductDetailPersenter> implements ProductDetailView, TabLayout.OnTabSelectedListener, StickyScrollView.OnScrollChangedListener {

    @BindView(R.id.column_header_banner)
    BGABanner headerBanner;

    @BindView(R.id.product_name)
    TextView productNameTv;

    @BindView(R.id.product_price)
    TextView productPriceTv;

    @BindView(R.id.product_detail_tab)
    TabLayout productDetailTab;

    @BindView(R.id.ll_content)
    LinearLayout llContent;


    @BindView(R.id.product_detail_fram)
    FrameLayout frameLayout;

    /**
     * Created lazily by setSelect on first use and then only shown or hidden, never replaced.
     */
    ProductDetailFragment productDetailFragment;

    ProductParamsFragment productParamsFragment;

    /**
     * Must be assigned before the detail fragment is first created, because setSelect passes it to
     * the fragment only at creation.
     */
    private String description;
    /**
     * Holds the server's attribute list plus one appended unit entry; the parameters fragment
     * receives this same list when first created.
     */
    private List<ProductDetail.Attr> attrs;
    /**
     * Read from the launching intent; -1 when the "ProductId" extra is absent, and then sent to
     * every product request as is.
     */
    private Integer productId;

    /**
     * Scroll distance in pixels over which the title bar goes from transparent to opaque. The
     * layout listeners in initListeners set it, and onScrollChanged reads it.
     */
    private int height;


    @BindView(R.id.product_detail_view_mask)
    View viewMask;
    @BindView(R.id.product_choose_attr)
    LinearLayout productChooseAttr;

    @BindView(R.id.product_detail_title_continer)
    RelativeLayout mTitleBar;

    @BindView(R.id.product_detail_share_erweicode)
    ImageView qrCodeImv;
    @BindView(R.id.qrcode_imv)
    ImageView largeQrCodeImv;

    @BindView(R.id.sticky_scrollview)
    StickyScrollView stickyScrollView;

    @BindView(R.id.product_detail_title_tv)
    TextView titleTv;

    @BindView(R.id.product_detail_root)
    RelativeLayout productDetailRoot;

    @BindView(R.id.pruduct_qrcode_continer)
    RelativeLayout qrcodeContiner;
    /**
     * The color and standard grids and the price, image, stock and choice views below live inside
     * the bottom sheet, not the activity layout, so initProductAttrPop looks them up by hand
     * instead of through view binding.
     */
    RecyclerView colorRecycle;
    RecyclerView standardRecycle;

    TextView priceTv;
    ImageView productImv;

    TextView stockTv;
    TextView chooseTv;


    RetrocationView productAttrPop;
    private List<Bitmap> qrCodeBitmaps;
    /**
     * URL of the product QR code; stays null until setQrcode runs, and the enlarge, download and
     * share actions use it.
     */
    private String qrCodeUrl;
    private Dialog sharedDialog;
    private File localQrcodeImage;

    private LoadPrograss loadPrograss;
    /**
     * The color and standard names currently chosen in the sheet; setProductProperties joins them
     * for the "chosen" label.
     */
    String productColor;
    String productStandard;
    private Dialog savePicSureDialog;
    String productName;

    @Override
    public void initView() {
        // The layout must be inflated before anything below touches the bound views.
        inflateLayout(R.layout.activity_product_detail_layout2);
        loadPrograss=new LoadPrograss(this);

        stickyScrollView.setOnScrollListener(this);
        // The title bar is drawn under a translucent status bar, so it is pushed down by the
        // status bar height to keep its content below the system icons.
        StatusBarUtil.setTranslucentForImageView(this, 0, mTitleBar);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mTitleBar.getLayoutParams();
        params.setMargins(0, getStatusHeight(), 0, 0);
        mTitleBar.setLayoutParams(params);
        initListeners();

    }

    @Override
    public void initData() {


        // This value is replaced when llContent's layout listener fires, which sets height from
        // the content height before the other listeners subtract from it.
        height = headerBanner.getHeight();

        initDetailTab();
        productId = getIntent().getIntExtra("ProductId", -1);
        Integer customerId = SharePerforenceUtils.getInstance(this).getUserID();
        // First request of the chain; its result arrives in setProductDetail.
        presenter.getProductDetail(productId, customerId);

        // The sheet must exist before setProductColor and setProductStandard attach adapters to
        // its grids.
        initProductAttrPop();

    }

    /**
     * Measures the fade distance once views have been laid out: height = content height - tab
     * frame height - title bar height - status bar height. For example, content 1600, frame 900,
     * title 150 and status 60 give 1600 - 900 - 150 - 60 = 490 pixels. The subtractions assume
     * llContent's listener assigns height before the other two run.
     */
    private void initListeners() {

        ViewTreeObserver vto = llContent.getViewTreeObserver();

        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                height = llContent.getHeight();
                // Each listener removes itself after the first layout pass, so later layouts never
                // subtract a second time.
                llContent.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });

        ViewTreeObserver viewTreeObserver = frameLayout.getViewTreeObserver();
        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                height = height - frameLayout.getHeight();
                frameLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });

        ViewTreeObserver titleBarObserver = mTitleBar.getViewTreeObserver();
        titleBarObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                height = height - mTitleBar.getHeight() - getStatusHeight();
                // The sticky area pins just below the title bar and status bar, the same offset
                // pushed onto the title bar in initView.
                stickyScrollView.setStickTop(mTitleBar.getHeight() + getStatusHeight());
                mTitleBar.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });


    }


    //获取状态栏高度
    private int getStatusHeight() {
        // Looks up the platform's status bar height dimension by name and returns its size in
        // pixels.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        return getResources().getDimensionPixelSize(resourceId);
    }


    @Override
    public void setProductDetail(ProductDetail productDetail) {

        // Image URLs for the carousel; the click handler captures the same list so the viewer
        // opens at the tapped position.
        final List<String> images = new ArrayList<>();
        List<ProductDetail.Img> imgs = productDetail.getResult().getImg();
        for (ProductDetail.Img img : imgs) {
            images.add(img.getImgurl());
        }
        BGABannerAdapter adapter = new BGABannerAdapter(this);
        headerBanner.setAdapter(adapter);
        headerBanner.setData(images, null);

        headerBanner.setDelegate(new BGABanner.Delegate<ImageView, String>() {
            @Override
            public void onBannerItemClick(BGABanner banner, ImageView itemView, String model, int position) {
                L.i("BGABanner", "model------------->" + model);
                L.i("BGABanner", "position------------->" + position);


                // The list is passed as a Serializable extra, which depends on it being an
                // ArrayList, as it is here.
                startActivity(new Intent(ProductDetailActivity.this, ShowImageActivity.class)
                        .putExtra("imageList", (Serializable) images)
                        .putExtra("position", position));
            }
        });


        productName = productDetail.getResult().getInfo().getProduct_title();
        productNameTv.setText(productName);

        productPriceTv.setText("¥ " + productDetail.getResult().getInfo().getMin_price());

        description = productDetail.getResult().getInfo().getDescription();

        attrs = productDetail.getResult().getAttr();
        // Adds a synthetic "单位" (unit) row holding the product unit, so the parameters tab shows
        // it with the server's attributes. It mutates the model's own list, so the row appears
        // once per detail response.
        ProductDetail.Attr mAttr = new ProductDetail().new Attr();
        mAttr.setName("单位");
        mAttr.setValue(productDetail.getResult().getInfo().getProduct_unit());
        attrs.add(mAttr);

        // Description is already set here, so the first tab's fragment gets it when created.
        setSelect(0);


        // Next step of the chain; the reply comes back in setProductColor.
        presenter.getProductColor(productId);


    }


    @Override
    public void setProductColor(ProductColor color) {
        // With no colors, nothing more is requested: no standards, properties or QR code. The
        // progress indicator is still hidden.
        if (color.getResult() != null&&color.getResult().size()>0) {
            // The first color becomes the default choice, and its standards are requested right
            // away so the sheet is filled without user input.
            productColor = color.getResult().get(0);
            presenter.getProductStandard(productId, color.getResult().get(0));

            final ProductColorAdapter adapter = new ProductColorAdapter(color.getResult(), this, R.layout.product_attr_pop_item);
            adapter.setOnItemClickListner(new BaseRecycleViewAdapter.OnItemClickListner() {
                @Override
                public void onItemClickListner(ViewGroup parent, View v, int position) {
                    // Each color item's tag carries its color string. The standards for the tapped
                    // color are reloaded, and setmPosition marks it as selected.
                    String colorParam = (String) v.getTag();
                    productColor = colorParam;
                    presenter.getProductStandard(productId, colorParam);
                    adapter.setmPosition(position);
                }
            });
            colorRecycle.setAdapter(adapter);

            String node3Id = SharePerforenceUtils.getInstance(this).getNode3Id();
            Integer userId = SharePerforenceUtils.getInstance(this).getUserID();

            // The QR code is requested only after colors arrive; its reply goes to setQrcode.
            presenter.getQrCode("C", productId, node3Id, userId,false);

        }
        hideProgress();

    }

    @Override
    public void setProductStandard(ProductStandard standard) {
        if (standard.getResult() != null&&standard.getResult().size()>0) {
            // The first standard is the default, and its id fetches price and image through
            // setProductProperties.
            productStandard = standard.getResult().get(0).getStandard();
            presenter.getProductProperties(productId, standard.getResult().get(0).getId());
            final ProductStandardAdapter adapter = new ProductStandardAdapter(standard.getResult(), this, R.layout.product_attr_pop_item);
            adapter.setOnItemClickListner(new BaseRecycleViewAdapter.OnItemClickListner() {
                @Override
                public void onItemClickListner(ViewGroup parent, View v, int position) {
                    // Here the tag holds the whole Standard object, unlike the color grid's plain
                    // string, because both the display name and the id are needed.
                    ProductStandard.Standard standard = (ProductStandard.Standard) v.getTag();
                    productStandard = standard.getStandard();
                    presenter.getProductProperties(productId, standard.getId());
                    adapter.setmPosition(position);
                }
            });
            standardRecycle.setAdapter(adapter);
        }
        hideProgress();
    }

    @Override
    public void setProductProperties(ProductProperties properties) {
        // Shows the color-specific image, using the default product background as placeholder, and
        // the price for the current color/standard pair.
        GlideLoader.getInstance(this).loadImage(properties.getResult().getColor_url(), productImv, R.mipmap.default_product_bg);
        priceTv.setText("" + properties.getResult().getPrice());
        // Label in the form "color;standard"; for example, color "Red" and standard "XL" give
        // "Red;XL".
        chooseTv.setText(productColor + ";" + productStandard);
        hideProgress();
    }


    //商品属性pop
    private void initProductAttrPop() {
        // The null check makes this idempotent, so the sheet is built and added to the root only
        // once.
        if (productAttrPop == null) {
            View view = LayoutInflater.from(this).inflate(R.layout.product_detail_pop_layout, null);
            productImv = view.findViewById(R.id.detail_pop_img);
            priceTv = view.findViewById(R.id.detail_pop_price);
            stockTv = view.findViewById(R.id.detail_pop_stock);

            chooseTv = view.findViewById(R.id.detail_pop_choose);
            colorRecycle = view.findViewById(R.id.detail_pop_color_rv);
            // Both option grids use four columns.
            colorRecycle.setLayoutManager(new GridLayoutManager(this, 4));
            standardRecycle = view.findViewById(R.id.detail_pop_standard_rv);
            standardRecycle.setLayoutManager(new GridLayoutManager(this, 4));
            view.findViewById(R.id.detail_pop_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each dismissal records the sheet's current height into viewHeight before
                    // dismissBottom; the mask click and back press follow the same pattern.
                    productAttrPop.viewHeight = productAttrPop.getHeight();
                    productAttrPop.dismissBottom();
                }
            });

            productAttrPop = new RetrocationView(ProductDetailActivity.this, view, 1);


            // Width matches the parent, height wraps the content, and the sheet is anchored to the
            // bottom of the root layout.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);

            productDetailRoot.addView(productAttrPop, params);


            // The dimming mask is visible exactly while the sheet is shown; tapping it dismisses
            // the sheet through onClick.
            productAttrPop.setOnStatusListener(new RetrocationView.onStatusListener() {
                @Override
                public void onShow() {
                    viewMask.setVisibility(View.VISIBLE);
                }

                @Override
                public void onDismiss() {
                    viewMask.setVisibility(View.GONE);
                }
            });


        }
    }


    @OnClick({R.id.product_choose_attr,R.id.qrcode_share_imv,R.id.qrcode_download_imv,R.id.qrcode_close_imv,R.id.product_detail_view_mask, R.id.product_detail_title_continer, R.id.product_detail_share_erweicode})
    void onClick(View v) {

        switch (v.getId()) {

            case R.id.product_detail_title_continer:
                finish();
                break;


            case R.id.product_detail_view_mask:
                productAttrPop.viewHeight = productAttrPop.getHeight();
                productAttrPop.dismissBottom();
                break;

            case R.id.product_detail_share_erweicode:
                // The enlarged QR panel opens only once setQrcode has supplied a URL; before that,
                // the tap does nothing.
                if (qrCodeUrl != null) {
                    qrcodeContiner.setVisibility(View.VISIBLE);
                    GlideLoader.getInstance(this).loadImage(qrCodeUrl, largeQrCodeImv,-1);
                }

                break;

            case R.id.product_choose_attr:
                productAttrPop.showBottom();
                break;



            case R.id.qrcode_close_imv:
                qrcodeContiner.setVisibility(View.GONE);
                break;

            case R.id.qrcode_download_imv:
//               写文件到SD卡
                DateFormat df = new DateFormat();
                // The file name comes from the current time in the pattern yyyyMMdd_hhmmss plus
                // ".png". With hh being 12-hour, morning and afternoon times can produce the same
                // name.
                final String fileName = df.format("yyyyMMdd_hhmmss", Calendar.getInstance(Locale.CHINA))+".png";
                final String savePath = SDCardUtils.getPath("saveImage");
                // Downloads the QR image from qrCodeUrl into savePath/fileName; the callback runs
                // when the file has been written.
                DownloadService.startService(this, qrCodeUrl,savePath, fileName, new DownloadService.IFileDownloadCallback() {
                    @Override
                    public void fileDownloadFinish(String path) {
                        // The confirmation dialog is built on the first successful save and reused
                        // afterwards.
                        if (savePicSureDialog == null) savePicSureDialog = DialogUtils.MessageSureDialog(ProductDetailActivity.this, new MySavePicSureDialogListener(), "图片已保存到相册");
                        savePicSureDialog.show();
//                        存储图片到系统相册
                        Uri localUri = Uri.fromFile(new File(savePath, fileName));
                        // Asks the media scanner to index the new file so it shows up in the
                        // system gallery.
                        Intent localIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", localUri);
                        BaseApplication.getApplication().sendBroadcast(localIntent);
                        hideProgress();
                    }

                    @Override
                    public void fail() {

                    }


                });
                // The QR panel closes right after the download starts, without waiting for the
                // result.
                qrcodeContiner.setVisibility(View.GONE);
                break;


            case R.id.qrcode_share_imv:
                DialogUtils.getInstance();
                // A new share dialog is built on each tap and stored in sharedDialog so its own
                // click handler can dismiss it.
                sharedDialog = DialogUtils.MySharedDialog(ProductDetailActivity.this, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case R.id.share_moments_imv:
                               // Type 2 makes shareImageToWeiChat use the timeline share; type 1
                               // uses the friend share.
                               shareImageToWeiChat(2);
                                break;
                            case R.id.share_wechat_imv:
                                String bindWeichat = SharePerforenceUtils.getInstance(ProductDetailActivity.this).getBindWeichat();
                                // Chooses between the mini-program share and the plain image share
                                // from a stored flag; equals is called on the stored value, so it
                                // must not be null.
                                if (bindWeichat.equals("1")) {
                                    shareMinProgram();
                                } else {
                                    shareImageToWeiChat(1);
                                }
                                 break;
                            case R.id.share_cancle_tv:
                                sharedDialog.dismiss();
                                break;
                            default:
                                break;
                        }
                        // Runs after every branch, so any button closes the dialog; for cancel it
                        // comes after an earlier dismiss.
                        sharedDialog.dismiss();
                    }
                });
                qrcodeContiner.setVisibility(View.GONE);
                sharedDialog.show();
                break;
        }
    }

    //    获取分享数据 ,分享
    public void shareMinProgram() {
        // Downloads the stored node image on a background thread, then shares on the main thread
        // in onPostExecute with the product name, an empty description, the stored id, type "C",
        // the user and the product id.
        final ShareUtils shareUtils = new ShareUtils(ProductDetailActivity.this);
        String node3Img = SharePerforenceUtils.getInstance(ProductDetailActivity.this).getNode3Image();
        new AsyncTask<String, Void, Bitmap>() {
            @Override
            protected Bitmap doInBackground(String... params) {
                return new NetUtiles().getBitmap(params[0]);
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                super.onPostExecute(bitmap);
                Integer userId = SharePerforenceUtils.getInstance(ProductDetailActivity.this).getUserID();
                String xcxId = SharePerforenceUtils.getInstance(ProductDetailActivity.this).getXcxId();
                if (bitmap != null) {
                    shareUtils.shareMinProgram(productName, "", xcxId, "C", null, userId, productId, bitmap);
                } else {
                    // A null bitmap means the image could not be fetched, so the user is told
                    // instead of sharing.
                    ProductDetailActivity.this.toast("抱歉，获取分享数据失败");
                }
            }
        }.execute(node3Img);

    }


    public void shareImageToWeiChat( final int type) {
        showProgress();
        SharePerforenceUtils.getInstance(ProductDetailActivity.this).getNode3Id();
        final String productsharing_url = SharePerforenceUtils.getInstance(ProductDetailActivity.this).getProductshardUrl();
        // Fetches two images, the stored product-sharing URL and the product QR code, and returns
        // them as a list to the callback.
        new NetUtiles().getImageBitmap(ProductDetailActivity.this, productsharing_url, qrCodeUrl, new NetUtiles.ICorvertImage2() {
            @Override
            public void corvertSuccess(List<Bitmap> bitmap) {
                qrCodeBitmaps = bitmap;
                // Both images must be present; mergeBitmap combines them into one image file,
                // which is then shared to a friend (type 1) or to the timeline (any other type).
                if (qrCodeBitmaps.get(0) != null && qrCodeBitmaps.get(1) != null) {
                    localQrcodeImage = new NetUtiles().mergeBitmap(qrCodeBitmaps.get(0), qrCodeBitmaps.get(1));
                    if (type == 1) {
                        new ShareUtils(ProductDetailActivity.this).shareToFriend(ProductDetailActivity.this, localQrcodeImage, productName, productId);
                    } else {
                        new ShareUtils(ProductDetailActivity.this).shareToTimeLine(ProductDetailActivity.this, localQrcodeImage, productName, productId);
                    }

                } else {
                    ProductDetailActivity.this.toast("二维码获取失败,请重试");
                }
                hideProgress();
            }

            @Override
            public void covertFail() {
                ProductDetailActivity.this.toast("二维码获取失败,请重试");
            }
        });
        // Progress is also hidden here, right after the fetch has been started, besides the hide
        // in the success callback.
        hideProgress();
    }






    @Override
    public void setQrcode(ResultMessage4 qrcode) {
        // Stores the URL for the enlarge, download and share actions and shows a small copy in the
        // title bar.
        qrCodeUrl = qrcode.getResult();
        GlideLoader.getInstance(this).loadImage(qrCodeUrl, qrCodeImv,-1);
        showProgress();

    }


    private void initDetailTab() {
        // Each tab's tag (1 or 2) identifies it in onTabSelected; the listener is registered only
        // after both tabs exist.
        productDetailTab.addTab(productDetailTab.newTab().setText("图文详情").setTag(1));
        productDetailTab.addTab(productDetailTab.newTab().setText("产品参数").setTag(2));
        productDetailTab.setOnTabSelectedListener(this);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // The tag is unboxed for the switch. Tag 1 maps to fragment index 0 and tag 2 to index 1;
        // other tags do nothing.
        Integer flag = (Integer) tab.getTag();
        switch (flag) {
            case 1:
                setSelect(0);
                break;
            case 2:
                setSelect(1);
                break;
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }


    /**
     * Hides any existing fragment, then creates the requested one on first use (passing
     * description or attrs) and shows it. This keeps each fragment alive across tab switches, and
     * the data passed at creation is not refreshed later.
     */
    private void setSelect(int index) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        hideFragment(transaction);
        switch (index) {
            case 0:
                if (productDetailFragment == null) {
                    productDetailFragment = new ProductDetailFragment();
                    productDetailFragment.setDescription(description);
                    transaction.add(R.id.product_detail_fram, productDetailFragment);
                }
                transaction.show(productDetailFragment);
                break;
            case 1:
                if (productParamsFragment == null) {
                    productParamsFragment = new ProductParamsFragment();
                    productParamsFragment.setAttrs(attrs);
                    transaction.add(R.id.product_detail_fram, productParamsFragment);
                }
                transaction.show(productParamsFragment);
                break;
        }
        transaction.commit();
    }


    /**
     * Hides whichever fragments exist, so after commit only the one shown by setSelect is visible.
     */
    private void hideFragment(FragmentTransaction transaction) {
        if (productDetailFragment != null) {
            transaction.hide(productDetailFragment);
        }
        if (productParamsFragment != null) {
            transaction.hide(productParamsFragment);
        }
    }





    @Override
    public void showProgress() {
        loadPrograss.show();
    }

    @Override
    public void hideProgress() {
        loadPrograss.hide();
    }

    @Override
    public void toast(CharSequence s) {
        T.showShort(this, s);
    }

    @Override
    public void toast(int id) {

    }

    @Override
    public void showNullLayout() {

    }

    @Override
    public void hideNullLayout() {

    }

    @Override
    public void showErrorLayout(View.OnClickListener listener) {

    }

    @Override
    public void hideErrorLayout() {

    }

    @Override
    public void onError(String errorInfo) {
        // Presenter errors reach the user as a short message, and any running progress indicator
        // is hidden.
        toast(errorInfo);
        hideProgress();

    }

    @Override
    public ProductDetailPersenter initPresenter() {
        return new ProductDetailPersenter();
    }


    /**
     * Maps the vertical offset t to title bar opacity. At t ≤ 0 it is fully transparent, beyond
     * height fully opaque white with black title text, and in between alpha = 255 * t / height.
     * For example, t = 245 with height = 490 gives 0.5 and alpha 127.
     */
    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        if (t <= 0) {
            mTitleBar.setBackgroundColor(Color.argb(0, 255, 255, 255));
            titleTv.setTextColor(Color.argb(0, 0, 0, 0));
            // The status bar tint follows the same alpha as the title bar, so both fade together.
            StatusBarUtil.setTranslucentForImageView(this, 0, null);
        } else if (t > 0 && t <= height) {
            float scale = (float) t / height;
            int alpha = (int) (255 * scale);
            mTitleBar.setBackgroundColor(Color.argb(alpha, 255, 255, 255));
            titleTv.setTextColor(Color.argb(alpha, 0, 0, 0));
            StatusBarUtil.setTranslucentForImageView(this, alpha, null);
        } else {
            mTitleBar.setBackgroundColor(Color.argb(255, 255, 255, 255));
            titleTv.setTextColor(Color.argb(255, 0, 0, 0));
            StatusBarUtil.setTranslucentForImageView(this, 255, null);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Asks the presenter to stop its requests when the screen is torn down.
        presenter.stopRequest();
    }

    @Override
    public void onBackPressed() {
        // Back closes an open attribute sheet first; only when it is hidden does back leave the
        // screen.
        if (productAttrPop.isShow()) {
            productAttrPop.viewHeight = productAttrPop.getHeight();
            productAttrPop.dismissBottom();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Handles the save-confirmation dialog; only its confirm button is acted on, and it just
     * closes the dialog.
     */
    private class MySavePicSureDialogListener implements View.OnClickListener{

        @Override
        public void onClick(View v) {

            switch (v.getId()){

                case R.id.choose_dialog_sure_tv1:
                    savePicSureDialog.dismiss();
                    break;
            }

        }
    }
}
