/*
 * Shows one activity's details and shares it to WeChat contacts or Moments. initData takes the
 * activity id from the intent and the shop id, role and grade from preferences. It then asks the
 * presenter for the detail, the past-activity list and the share background image. The presenter
 * answers through the ActivityDetailView callbacks below, which fill the views and store the URLs
 * that sharing needs. Sharing starts from the title bar's 分享 action and ends in setQrCode, which
 * only proceeds once setActivityShareBg has stored activityUrl. Tapping a past activity reloads
 * this same screen in place.
 */
package com.velnofen.mofangyun.activity.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.velnofen.mofangyun.R;
import com.velnofen.mofangyun.adapter.PastActivityListAdapter;
import com.velnofen.mofangyun.adapter.ServerPastActivityListAdapter;
import com.velnofen.mofangyun.adapter.SignInListAdapter;
import com.velnofen.mofangyun.base.MvpActivity;
import com.velnofen.mofangyun.base.recycleview.BaseRecycleViewAdapter;
import com.velnofen.mofangyun.base.recycleview.BaseRecycleViewList;
import com.velnofen.mofangyun.model.ActivityDetail;
import com.velnofen.mofangyun.model.PastActivityList;
import com.velnofen.mofangyun.model.ResultMessage4;
import com.velnofen.mofangyun.model.ServerPastActivityList;
import com.velnofen.mofangyun.persenter.ActivityDetailPersenter;
import com.velnofen.mofangyun.utils.DialogUtils;
import com.velnofen.mofangyun.utils.GlideLoader;
import com.velnofen.mofangyun.utils.LoadPrograss;
import com.velnofen.mofangyun.utils.NetUtiles;
import com.velnofen.mofangyun.utils.SharePerforenceUtils;
import com.velnofen.mofangyun.utils.ShareUtils;
import com.velnofen.mofangyun.utils.T;
import com.velnofen.mofangyun.view.ActivityDetailView;
import com.velnofen.mofangyun.witget.MyWebViewClient;
import com.velnofen.mofangyun.witget.TitleBar;

import java.io.File;
import java.util.List;

/**
 * Serves as both the view and the owner of the presenter field it inherits from MvpActivity;
 * initView sets up widgets and initData starts the requests.
 */
public class ActivityDetailAct extends MvpActivity<ActivityDetailView, ActivityDetailPersenter> implements ActivityDetailView {

    @BindView(R.id.activity_detail_title)
    TitleBar mTitleBar;
    /**
     * Created in initView and shown by showProgress; it is hidden once the detail, share
     * background or QR-code callbacks arrive, or on onError.
     */
    LoadPrograss loadPrograss;
    /**
     * 活动头像
     */
    @BindView(R.id.activity_detial_head_imv)
    ImageView headImv;

    /**
     * 活动名称
     */
    @BindView(R.id.activity_detial_name_tv)
    TextView nameTv;

    /**
     * 观看人数
     */
    @BindView(R.id.activity_detial_seen_num)
    TextView seenNumTv;
    /**
     * 报名人数
     */
    @BindView(R.id.sign_up_num)
    TextView signUpTv;
    /**
     * 活动时间
     */
    @BindView(R.id.activity_time_tv)
    TextView timeTv;
    /**
     * 活动地址
     */
    @BindView(R.id.activity_address_tv)
    TextView addressTv;
    /**
     * 活动详情
     */
    @BindView(R.id.activity_detail_web)
    WebView mWebView;

    @BindView(R.id.activity_detail_rule)
    TextView detailRuleTv;

    @BindView(R.id.activity_detial_scrollview)
    ScrollView scrollView;

    @BindView(R.id.activity_detail_past_list)
    BaseRecycleViewList pastList;

    @BindView(R.id.activity_sign_list)
    BaseRecycleViewList signList;

    /**
     * Role read from preferences in initData. It must not be null, because initData calls equals
     * on it; "server" selects the grade-based past list.
     */
    private String identity;
    private Integer shopId;
    /**
     * This is -1 when the intent has no "ActivityId". Tapping a past activity makes it that
     * activity's id, so the sign-in page and every share call name the activity shown.
     */
    private int activityId;
    private String activityTitle;
    /**
     * Sent only with the non-server past-list request and never advanced here, so that path
     * fetches just the first page of 10.
     */
    private int page = 1;
    private int pageSize = 10;
    private int customerId;
    /**
     * 分享弹窗
     */
    private Dialog sharedDialog;
    /**
     * Share background URL from setActivityShareBg. setQrCode shares nothing while this is null or
     * empty, because this is one of the two images it merges.
     */
    private String activityUrl;
    /**
     * Holds the last non-empty QR-code URL, so an empty reply from the presenter reuses the
     * previous one.
     */
    private String qrCodeUrl;
    private static final int THUMB_SIZE = 150;
    /**
     * File written by mergeBitmap from the two downloaded bitmaps, then handed to ShareUtils.
     */
    private File localQrcodeImage;
    private List<Bitmap> qrCodeBitmaps;
    /**
     * 1分享好友 2 分享朋友圈
     */
    private int shareType;

    @Override
    public void initView() {
        inflateLayout(R.layout.activity_detail_layout);
        initTitleBar();
        loadPrograss = new LoadPrograss(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // Both the past list and the sign-up list run horizontally.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        linearLayoutManager.canScrollVertically();
        pastList.setLayoutManager(linearLayoutManager);
        // Configured before setActivityDetail loads any HTML, so scripts in the detail content can
        // run.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new MyWebViewClient());

        LinearLayoutManager signLayoutManager = new LinearLayoutManager(this);
        signLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        signLayoutManager.canScrollVertically();
        signList.setLayoutManager(signLayoutManager);
    }

    @Override
    public void initData() {
        shopId = SharePerforenceUtils.getInstance(this).getShopId();
        activityId = getIntent().getIntExtra("ActivityId", -1);
        activityId = getIntent().getIntExtra("ActivityId", activityId);
        // The detail request uses the id from the intent, or -1 when the intent has none.
        presenter.getActivityDetail(activityId);
        identity = SharePerforenceUtils.getInstance(this).getRole();
        String grade = SharePerforenceUtils.getInstance(this).getGrade();
        // A role of "server" fetches past activities by grade and shop. Any other role fetches
        // page 1 of 10 for the shop.
        if (identity.equals("server")) {
            presenter.getServerPastActivityList(grade, shopId);
        } else {
            presenter.getPastActivityList(page, pageSize, shopId);
        }
        // Requested now so activityUrl is usually stored before the user taps share.
        presenter.getActivityShareBg(activityId);
    }

    /**
     * 设置控件显示数据,html数据
     *
     * @param activityDetail
     */
    @Override
    public void setActivityDetail(ActivityDetail activityDetail) {
        // Reads the result once; every view below is filled from it, so a null result would fail
        // here.
        final ActivityDetail.Result result = activityDetail.getResult();
        GlideLoader.getInstance(this).loadImage(result.getImgurl(), headImv, R.mipmap.list_defaut_bg);
        activityTitle = result.getName();
        nameTv.setText(activityTitle);
        // The sign-up count is the size of the pictures list, or 0 when that list is null; for
        // example, 3 pictures shows "3" above "人报名".
        int num = 0;
        if (result.getPictures() != null) {
            num = result.getPictures().size();
        }
        signUpTv.setText(num + "\n人报名");
        // Shows the range as start, then "---", then end, for example "A---B".
        timeTv.setText(result.getStart_time() + "---" + result.getEnd_time());
        addressTv.setText(result.getStage());
        // Concatenating with "" turns the value into text, so setText shows it as a string.
        seenNumTv.setText("" + result.getLook());
        // Loads the detail HTML with no base URL, so relative links in it have nothing to resolve
        // against.
        mWebView.loadDataWithBaseURL(null, activityDetail.getResult().getDetails(), "text/html", "utf-8", null);
        // Built from the same pictures list that gave the count. A click on any item opens the
        // sign-in page for the activity shown and passes the whole result.
        SignInListAdapter signAdapter = new SignInListAdapter(result.getPictures(), this, R.layout.sign_up_list_item_layout);
        signAdapter.setOnItemClickListner(new BaseRecycleViewAdapter.OnItemClickListner() {
            @Override
            public void onItemClickListner(ViewGroup parent, View v, int position) {
                startActivity(new Intent(ActivityDetailAct.this, ActivitySignInAct.class).putExtra("ActivityId", activityId)
                        .putExtra("SignInList", result));
            }
        });
        signList.setAdapter(signAdapter);
        // Joins each item's view_msg with a trailing newline; items "A" and "B" give "A\nB\n". The
        // items list must not be null.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < activityDetail.getResult().getItmes().size(); i++) {
            sb.append(activityDetail.getResult().getItmes().get(i).getView_msg() + "\n");
        }
        detailRuleTv.setText(sb.toString());
        // Returns to the top, so a detail reloaded from a past-activity tap starts at its head.
        scrollView.scrollTo(0, 0);
        hideProgress();
    }

    /**
     * 设置过去活动集合
     *
     * @param pastActivityList
     */
    @Override
    public void setPastActivityList(PastActivityList pastActivityList) {
        // The adapter tags each row view with its Data, which the click handler reads back through
        // getTag.
        PastActivityListAdapter activityListAdapter = new PastActivityListAdapter(
                pastActivityList.getData(), this, R.layout.past_activity_list_item_layout);
        activityListAdapter.setOnItemClickListner(new BaseRecycleViewAdapter.OnItemClickListner() {
            @Override
            public void onItemClickListner(ViewGroup parent, View v, int position) {
                PastActivityList.Data data = (PastActivityList.Data) v.getTag();
                // getAid is the activity's id. Refetching both the detail and the share background
                // keeps later shares on the newly shown activity.
                activityId = data.getAid();
                presenter.getActivityDetail(activityId);
                presenter.getActivityShareBg(activityId);
            }
        });
        pastList.setAdapter(activityListAdapter);

    }

    @Override
    public void setServerPastActivityList(ServerPastActivityList pastActivityList) {
        ServerPastActivityListAdapter adapter = new ServerPastActivityListAdapter(pastActivityList.getResult()
                , this, R.layout.past_activity_list_item_layout);
        adapter.setOnItemClickListner(new BaseRecycleViewAdapter.OnItemClickListner() {
            @Override
            public void onItemClickListner(ViewGroup parent, View v, int position) {
                ServerPastActivityList.Result data = (ServerPastActivityList.Result) v.getTag();
                // The server list carries the id as a string; a value that is not numeric makes
                // Integer.valueOf throw NumberFormatException.
                activityId = Integer.valueOf(data.getId());
                presenter.getActivityDetail(activityId);
                presenter.getActivityShareBg(activityId);
            }
        });
        pastList.setAdapter(adapter);
    }

    public void initTitleBar() {
        initTitleBarWithback(mTitleBar, R.string.activity_detial_title);
        // Each tap builds a new share dialog and replaces sharedDialog.
        mTitleBar.addAction(new TitleBar.TextAction("分享") {
            @Override
            public void performAction(View view) {
                sharedDialog = DialogUtils.getInstance().MySharedDialog(ActivityDetailAct.this, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case R.id.share_wechat_imv:
                                // When the bound-WeChat flag is "1", the WeChat button opens the
                                // mini-program share flow; otherwise it shares the merged QR-code
                                // image to a friend.
                                if (SharePerforenceUtils.getInstance(ActivityDetailAct.this).getBindWeichat().equals("1")) {
                                    showShareInfoDialog();
                                } else {
                                    shareType = 1;
                                    shareMoments();
                                }
                                break;
                            case R.id.share_moments_imv:
                                shareType = 2;
                                shareMoments();
                                break;
                            case R.id.share_cancle_tv:
                                sharedDialog.dismiss();
                                break;
                        }
                        // Closes the dialog after any button, including the two share buttons.
                        sharedDialog.dismiss();
                    }
                });
                sharedDialog.show();
            }
        });
    }

    /**
     * Used for both friend and Moments shares. The QR-code reply comes back in setQrCode, which
     * picks the target from shareType.
     */
    private void shareMoments() {
        String node3Id = SharePerforenceUtils.getInstance(ActivityDetailAct.this).getNode3Id();
        Integer userId = SharePerforenceUtils.getInstance(this).getUserID();
        presenter.getQrCode("G", activityId, node3Id, userId, false);
    }

    /**
     * Kept in a field so its own callbacks can dismiss it.
     */
    Dialog shareInfoDialog = null;
    /**
     * Holds the text the user typed, for onPostExecute to read after the image download.
     */
    private String mShareInfo = "";

    /**
     * Collects share text, downloads the node3 image off the main thread, then shares a
     * mini-program card built from the title, the text, the xcx id, the current activityId, the
     * user id and that bitmap.
     */
    private void showShareInfoDialog() {
        final ShareUtils shareUtils = new ShareUtils(this);
        shareInfoDialog = DialogUtils.getInstance().shareInfoDialog(this, new DialogUtils.IShareInfo() {
            @Override
            public void getShareInfo(String shareInfo) {
                mShareInfo = shareInfo;
                shareInfoDialog.dismiss();
                String node3Img = SharePerforenceUtils.getInstance(ActivityDetailAct
                        .this).getNode3Image();
                new AsyncTask<String, Void, Bitmap>() {

                    @Override
                    protected Bitmap doInBackground(String... strings) {
                        // Runs on a background thread, because getBitmap fetches over the network.
                        return new NetUtiles().getBitmap(strings[0]);
                    }

                    @Override
                    protected void onPostExecute(Bitmap bitmap) {
                        super.onPostExecute(bitmap);
                        Integer userId = SharePerforenceUtils.getInstance(ActivityDetailAct.this).getUserID();
                        String xcxId = SharePerforenceUtils.getInstance(ActivityDetailAct.this).getXcxId();
                        // A failed download gives a null bitmap, and the user gets a failure toast
                        // instead of a share.
                        if (bitmap != null) {
                            shareUtils.shareMinProgram(activityTitle, mShareInfo, xcxId, "G",
                                    activityId, userId, null, bitmap);
                        } else {
                            toast("抱歉，获取分享数据失败");
                        }
                    }
                }.execute(node3Img);
            }

            @Override
            public void cancleDialog() {
                shareInfoDialog.dismiss();
            }
        });
        shareInfoDialog.show();
    }

    @Override
    public void setQrCode(String qrCode) {
        // Keeps a non-empty reply; an empty or null reply leaves the earlier QR-code URL in place.
        if (qrCode != null && !qrCode.equals("")) {
            qrCodeUrl = qrCode;
        }
        // Without a share background there is nothing to merge, so the request ends here with
        // nothing shared.
        if (activityUrl != null && !activityUrl.equals("")) {
            new NetUtiles().getImageBitmap(this, activityUrl, qrCodeUrl, new NetUtiles.ICorvertImage2() {
                @Override
                public void corvertSuccess(List<Bitmap> bitmap) {
                    qrCodeBitmaps = bitmap;
                    // Both downloads must succeed; the list is read at indexes 0 and 1, so it
                    // needs at least two entries.
                    if (qrCodeBitmaps.get(0) != null && qrCodeBitmaps.get(1) != null) {
                        localQrcodeImage = new NetUtiles().mergeBitmap(qrCodeBitmaps.get(0), qrCodeBitmaps.get(1));

                        // A shareType of 1 goes to a friend; any other value goes to the timeline.
                        if (shareType == 1) {
                            new ShareUtils(ActivityDetailAct.this).shareToFriend(ActivityDetailAct.this, localQrcodeImage, activityTitle, activityId);
                        } else {
                            new ShareUtils(ActivityDetailAct.this).shareToTimeLine(ActivityDetailAct.this, localQrcodeImage, activityTitle, activityId);
                        }
                    } else {
                        toast("二维码获取失败,请重试");
                    }
                    // Hides the progress indicator after either outcome of the merge.
                    hideProgress();
                }

                @Override
                public void covertFail() {
                    toast("二维码获取失败,请重试");
                    hideProgress();
                }
            });
        }
    }

    /**
     * 设置活动宣传图
     *
     * @param resultMessage4
     */
    @Override
    public void setActivityShareBg(ResultMessage4 resultMessage4) {
        // Only stores the URL; nothing is shared until a QR code arrives in setQrCode.
        activityUrl = resultMessage4.getResult();
        hideProgress();
    }

    @Override
    protected void onResume() {
        super.onResume();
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
    public void toast(int id) {

    }

    @Override
    public void toast(CharSequence s) {
        T.showShort(this, s);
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

    /**
     * Shows the error text and stops the progress indicator, so a failed request does not leave it
     * spinning.
     */
    @Override
    public void onError(String errorInfo) {
        toast(errorInfo);
        loadPrograss.hide();
    }

    @Override
    public ActivityDetailPersenter initPresenter() {
        return new ActivityDetailPersenter();
    }
}
