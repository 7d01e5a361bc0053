/*
 * Lists a product's attributes. A caller gets a new fragment from getInstance and hands it the
 * attributes with setAttrs. initData then builds a ProductParamsAdapter over whatever attrs holds
 * at that moment, which is null if setAttrs was never called. A later setAttrs does not reach the
 * adapter.
 */
package com.velnofen.mofangyun.fragment.product;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velnofen.mofangyun.R;
import com.velnofen.mofangyun.adapter.ProductParamsAdapter;
import com.velnofen.mofangyun.base.BaseFragment;
import com.velnofen.mofangyun.base.recycleview.BaseRecycleViewList;
import com.velnofen.mofangyun.model.ProductDetail;

import java.util.List;

public class ProductParamsFragment extends BaseFragment {

    @BindView(R.id.product_params_list)
    BaseRecycleViewList productParamsList;
    private List<ProductDetail.Attr> attrs;
    ProductParamsAdapter adapter;
    /**
     * The fragment getInstance made last.
     */
    public static ProductParamsFragment fragment;

    /**
     * Returns a new fragment on every call, so each screen adds its own.
     */
    public static ProductParamsFragment getInstance() {
        // Each call overwrites the static fragment field, so that field only ever refers to the
        // newest instance.
        fragment = new ProductParamsFragment();
        return fragment;
    }

    public void setAttrs(List<ProductDetail.Attr> attrs) {
        this.attrs = attrs;
    }

    @Override
    public View initView(LayoutInflater inflater) {
        // Inflated without a parent, so layout parameters declared on the root of the layout are
        // not applied here.
        View view = inflater.inflate(R.layout.product_params_layoyt, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        adapter = new ProductParamsAdapter(attrs, getActivity(), R.layout.product_params_item);
        productParamsList.setAdapter(adapter);
    }
}
