/*
 * Splits fragment setup into two hooks: subclasses return their root view from initView and load
 * data in initData, which runs after the host activity exists. toActivity launches another
 * activity from the fragment.
 */
package com.velnofen.mofangyun.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base for plain fragments: mContext is the host activity, set before initView; initData runs once
 * the host activity is created.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Holds the runtime subclass's simple name, not BaseFragment's.
     */
    public String TAG = this.getClass().getSimpleName();

    protected Activity mContext;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mContext = getActivity();
        return initView(inflater);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData(savedInstanceState);
    }

    public abstract View initView(LayoutInflater inflater);

    public abstract void initData(Bundle savedInstanceState);

    /**
     * Starts c with no extras; it reads mContext, so it works only after onCreateView.
     */
    public void toActivity(Class c) {
        Intent intent = new Intent(mContext, c);
        startActivity(intent);
    }
}
