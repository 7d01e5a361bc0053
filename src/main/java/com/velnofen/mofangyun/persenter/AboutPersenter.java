/*
 * Presenter for AboutView that issues no requests; its stopRequest has nothing to cancel and does
 * nothing.
 */
package com.velnofen.mofangyun.persenter;

import com.velnofen.mofangyun.base.BasePresent;
import com.velnofen.mofangyun.utils.http.RetrofitSerives;
import com.velnofen.mofangyun.view.AboutView;

public class AboutPersenter extends BasePresent<AboutView> {

    RetrofitSerives requestSerives;

    public AboutPersenter() {
    }

    @Override
    public void stopRequest() {

    }
}
