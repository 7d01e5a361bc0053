/*
 * Shows one card's details. initData reads the card id and type from the launching intent, styles
 * the header, type label and info title by type, and then asks the presenter for the details. The
 * reply arrives in setCardDetail, which fills the value, price, sales, remaining and explanation
 * texts. The request body is a JSON object built from the stored login state and the card id.
 * Tapping the use group opens CardUseActivity for the same card. The progress, toast, empty-state
 * and error callbacks have no effect on this screen.
 */
package com.velnofen.mofangyun.activity.card;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velnofen.mofangyun.R;
import com.velnofen.mofangyun.base.MvpActivity;
import com.velnofen.mofangyun.model.CardDetail;
import com.velnofen.mofangyun.persenter.CardDetailPersenter;
import com.velnofen.mofangyun.utils.SharePerforenceUtils;
import com.velnofen.mofangyun.view.CardDetailView;
import com.velnofen.mofangyun.witget.TitleBar;

import org.json.JSONException;
import org.json.JSONObject;

public class CardDetailActivity extends MvpActivity<CardDetailView, CardDetailPersenter> implements CardDetailView {


    @BindView(R.id.card_detail_titleBar)
    TitleBar mTitleBar;
    @BindView(R.id.card_detail_header)
    RelativeLayout mHeader;
    @BindView(R.id.card_detail_value)
    TextView mValue;
    @BindView(R.id.card_detail_value_flag)
    TextView mValueFlag;
    @BindView(R.id.card_detail_price)
    TextView mPrice;
    @BindView(R.id.card_detail_type)
    TextView mType;
    @BindView(R.id.card_detail_salenum)
    TextView mNum;
    @BindView(R.id.card_detail_left)
    TextView mLeft;
    @BindView(R.id.card_detail_explain)
    TextView mExplain;
    @BindView(R.id.card_use_group)
    RelativeLayout mUseGroup;
    @BindView(R.id.card_use_tv)
    TextView mUseTv;
    @BindView(R.id.card_detail_red_title)
    TextView mInfoTitle;
    @BindView(R.id.card_detail_buy)
    Button mBuy;
    private Dialog mDialog;
    /**
     * 0 means the intent carried no id, and in that case initData sends no request.
     */
    private int card_id;
    /**
     * Values 1, 2 and 3 select red-bag, coupon and discount styling. 0, the intent default, or any
     * other value leaves the layout's own defaults.
     */
    private int  type;

    @Override
    public void initView() {
        inflateLayout(R.layout.activity_card_detail_layout);
        initTitleBar();
    }

    @Override
    public void initData() {
        type=getIntent().getIntExtra("type",0);
        card_id=getIntent().getIntExtra("card_id",0);
        // mValueFlag is shown for types 1 and 2 and hidden for type 3.
        switch (type)
        {
            case 1:
                mValueFlag.setVisibility(View.VISIBLE);
                mType.setText(R.string.card_redbag_text);
                mInfoTitle.setText(R.string.redbag_info_text);
                mHeader.setBackgroundDrawable(getResources().getDrawable(R.mipmap.redbag_info_bg));
                break;
            case 2:
                mValueFlag.setVisibility(View.VISIBLE);
                mType.setText(R.string.coupon_text);
                mInfoTitle.setText(R.string.coupon_info_text);
                mHeader.setBackgroundDrawable(getResources().getDrawable(R.mipmap.coupon_info_bg));
                break;
            case 3:
                mValueFlag.setVisibility(View.GONE);
                mType.setText(R.string.discount_text);
                mInfoTitle.setText(R.string.discount_info_text);
                mHeader.setBackgroundDrawable(getResources().getDrawable(R.mipmap.discount_info_bg));
                break;
        }
        if (card_id!=0)
        {
            presenter.getCardDetail(getRequestParam(true).toString());
        }
    }

    /**
     * Builds a request body. customer_id is added only while the stored login flag is true, so a
     * signed-out request carries only the card key. tag chooses the key name: true sends the card
     * as "id" and false sends it as "coupons_id". For example, with no login, card 12 and tag
     * true, the result is {"id":12}.
     */
    private JSONObject getRequestParam(boolean tag){
        JSONObject jsonObject=new JSONObject();
        try {
            if (SharePerforenceUtils.getInstance(this).getLogin())
            {
                jsonObject.put("customer_id", SharePerforenceUtils.getInstance(this).getUserID());
            }
            if (tag)
            {
                jsonObject.put("id",card_id);
            }  else
            {
                jsonObject.put("coupons_id",card_id);
            }


        } catch (JSONException e) {
            // If put throws, the object is still returned with whatever keys were added before the
            // failure.
            e.printStackTrace();
        }
        return jsonObject;
    }

    @OnClick({R.id.card_use_group})
    void onClick(View v){
        switch (v.getId())
        {
            case R.id.card_use_group:
                // Only card_id is passed on, and CardUseActivity sends no request when it is 0.
                startActivity(new Intent(this,CardUseActivity.class).putExtra("card_id",card_id));
                break;
        }
    }
    @Override
    public void showProgress() {

    }

    @Override
    public void setCardDetail(CardDetail cardDetail) {
        CardDetail.Result result = cardDetail.getResult();
        // Concatenating with an empty string turns each getter result into text; if a getter
        // returns an int, passing it to setText directly would be read as a string resource id.
        mValue.setText(result.getCoupons_price() + "");
        mPrice.setText(result.getPrice() + "");
        mNum.setText(result.getSale_count() + "");
        mLeft.setText(result.getSurplus() + "");
        mExplain.setText(result.getExplain());
    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void toast(CharSequence msg) {

    }

    @Override
    public void toast(int msg) {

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

    }

    @Override
    public CardDetailPersenter initPresenter() {
        return new CardDetailPersenter();
    }
    /**
     * Sets the back image and a left-click handler that finishes this activity, so the left button
     * closes the screen.
     */
    private void initTitleBar(){
        initTitleBar(mTitleBar,-1);
        mTitleBar.setLeftImageResource(R.mipmap.activity_title_back_koala);
        mTitleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
