package com.velnofen.mofangyun.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base for MVP fragments, like MvpActivity: views first (initView), then the presenter is created
 * and attached, then initData (from BaseFragment). The presenter lives until onDestroy.
 */
public abstract class MvpFragment<V, P extends BasePresent<V>> extends BaseFragment {

    protected P presenter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        presenter = initPresenter();
        presenter.attach(this);
        return view;
    }

    public abstract P initPresenter();

    @Override
    public void onDestroy() {
        // As in MvpActivity: stop requests while the view is still attached, then detach.
        if (presenter != null) {
            presenter.stopRequest();
            presenter.detach();
        }
        super.onDestroy();
    }
}
