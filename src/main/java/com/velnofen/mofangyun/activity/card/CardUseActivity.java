/*
 * Lists the shops where a card can be used. initData reads card_id from the intent and, if it is
 * nonzero, sends {"id":card_id} to the presenter. The reply arrives in setCardShop, which attaches
 * an adapter only when the result list is present and non-empty. onError hides the progress dialog
 * without showing the message.
 */
package com.velnofen.mofangyun.activity.card;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.velnofen.mofangyun.R;
import com.velnofen.mofangyun.adapter.CardShopAdapter;
import com.velnofen.mofangyun.base.MvpActivity;
import com.velnofen.mofangyun.model.CardShop;
import com.velnofen.mofangyun.persenter.CardUserPresenter;
import com.velnofen.mofangyun.utils.LoadPrograss;
import com.velnofen.mofangyun.utils.T;
import com.velnofen.mofangyun.view.CardUseView;
import com.velnofen.mofangyun.witget.TitleBar;

import org.json.JSONException;
import org.json.JSONObject;

public class CardUseActivity extends MvpActivity<CardUseView, CardUserPresenter> implements CardUseView {


    @BindView(R.id.card_use_title)
    TitleBar mTitleBar;
    @BindView(R.id.card_use_rv)
    RecyclerView recyclerView;
    private CardShopAdapter adapter;
    private LoadPrograss loadPrograss;
    private Dialog mDialog;
    /**
     * 0 when the launching intent carries no card_id extra, and then no request is sent.
     */
    private int card_id;

    @Override
    public void initView() {
        inflateLayout(R.layout.activity_card_use_layout);
        initTitle();
        loadPrograss=new LoadPrograss(this);
    }

    @Override
    public void initData() {
        card_id=getIntent().getIntExtra("card_id",0);
        if (card_id!=0)
        {
            try {
                // put returns the same JSONObject, so the chain yields {"id":12} for card 12. A
                // JSONException is only printed, and no request is made.
                presenter.getCardUse(new JSONObject().put("id",card_id).toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void setCardShop(CardShop cardShop) {
        // A null or empty result leaves the list's previous adapter, or no adapter, in place;
        // showNullLayout is not called and has no effect anyway.
        if (cardShop.getResult()!=null&&cardShop.getResult().size()>0)
        {
            adapter=new CardShopAdapter(cardShop.getResult(),this,R.layout.card_shop_item_layout);
            recyclerView.setAdapter(adapter);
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
    public void toast(CharSequence msg) {
        T.showShort(this,msg);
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
        // Only the progress dialog is hidden, so the error text is not shown to the user.
        loadPrograss.hide();
    }

    @Override
    public CardUserPresenter initPresenter() {
        return new CardUserPresenter();
    }
    private void initTitle(){
        initTitleBarWithback(mTitleBar,R.string.card_use_title);
    }
}
