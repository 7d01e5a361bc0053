/*
 * Shows the user's cards in a list with four type tabs. Requests go through the presenter, and
 * results come back through the CardView callbacks. initData uses the tab layout and the
 * presenter, so it must run after the layout is inflated and the presenter is created. setCard
 * builds a new adapter for each result and opens the detail screen for a tapped row. onError hides
 * the progress dialog and shows the message as a toast.
 */
package com.velnofen.mofangyun.activity.card;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.velnofen.mofangyun.R;
import com.velnofen.mofangyun.adapter.CardAdapter;
import com.velnofen.mofangyun.base.MvpActivity;
import com.velnofen.mofangyun.base.recycleview.BaseRecycleViewAdapter;
import com.velnofen.mofangyun.base.recycleview.BaseRecycleViewList;
import com.velnofen.mofangyun.model.Card;
import com.velnofen.mofangyun.model.CardType;
import com.velnofen.mofangyun.persenter.CardPerenster;
import com.velnofen.mofangyun.utils.LoadPrograss;
import com.velnofen.mofangyun.utils.T;
import com.velnofen.mofangyun.view.CardView;
import com.velnofen.mofangyun.witget.TitleBar;

public class CardActivity extends MvpActivity<CardView, CardPerenster> implements CardView, TabLayout.OnTabSelectedListener {


    @BindView(R.id.card_titlebar)
    TitleBar mTitleBar;
    @BindView(R.id.card_list)
    BaseRecycleViewList cardRecycleList;
    @BindView(R.id.card_tab_layout)
    TabLayout tabLayout;
    /**
     * Replaced on every setCard call rather than updated, so each result replaces the list's
     * contents entirely.
     */
    CardAdapter adapter;
    private LoadPrograss loadPrograss;

    @Override
    public void initView() {
        inflateLayout(R.layout.activity_card_layout);
        initTitle();
        loadPrograss=new LoadPrograss(this);
    }

    @Override
    public void initData() {
        // Each tab carries a CardType tag with an id from 0 to 3, and onTabSelected reads that id
        // back from the tag. Every tab added here must therefore have one.
        CardType allType=new CardType(getResources().getString(R.string.all_text),0);
        // The first tab takes its text from the CardType name, while the others pass the string
        // resource id directly; both forms show the same strings.
        tabLayout.addTab(tabLayout.newTab().setText(allType.getTypeName()).setTag(allType));
        CardType redBagType=new CardType(getResources().getString(R.string.card_redbag_text),1);
        tabLayout.addTab(tabLayout.newTab().setText(R.string.card_redbag_text).setTag(redBagType));
        CardType couponType=new CardType(getResources().getString(R.string.coupon_text),2);
        tabLayout.addTab(tabLayout.newTab().setText(R.string.coupon_text).setTag(couponType));
        CardType discountType=new CardType(getResources().getString(R.string.discount_text),3);
        tabLayout.addTab(tabLayout.newTab().setText(R.string.discount_text).setTag(discountType));
        // The listener is attached only after all four tabs are added, so the first tab's
        // automatic selection does not reach onTabSelected. The initial load comes from the
        // getCard call below instead.
        tabLayout.setOnTabSelectedListener(this);
        presenter.getCard("");
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {

        CardType cardType= (CardType) tab.getTag();
        // Each id from 0 to 3 issues the same getCard("") request; any other id falls through and
        // sends no request.
        switch (cardType.getTypeId())
        {
            case 0:
                presenter.getCard("");
                break;
            case 1:
                presenter.getCard("");
                break;
            case 2:
                presenter.getCard("");
                break;
            case 3:
                presenter.getCard("");
                break;
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void setCard(Card card) {
        adapter=new CardAdapter(card.getResult().getData(),this,R.layout.card_coupon_item_layout);
        adapter.setOnItemClickListner(new BaseRecycleViewAdapter.OnItemClickListner() {
            @Override
            public void onItemClickListner(ViewGroup parent, View v, int position) {
                // The row's tag is its card: its id and type choose what the detail loads and shows.
                Card.Data data = (Card.Data) v.getTag();
                // CardDetailActivity reads both extras with a default of 0 and sends no request
                // when card_id is 0.
                startActivity(new Intent(CardActivity.this,CardDetailActivity.class).putExtra("card_id",data.getId()).putExtra("type",data.getType()));
            }
        });
        cardRecycleList.setAdapter(adapter);
        // Progress is hidden both here and in onError, which between them cover a request's
        // success and its failure.
        hideProgress();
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
      hideProgress();
        toast(errorInfo);
    }

    @Override
    public CardPerenster initPresenter() {
        return new CardPerenster();
    }

    /**
     * Sets the title text and the back button through the base activity's helper.
     */
    private void initTitle(){
        initTitleBarWithback(mTitleBar,R.string.card_title_text);
    }
}
