/*
 * Declares what a presenter-driven screen exposes: error, empty and progress states, error
 * messages, and toasts by text or string resource.
 */
package com.velnofen.mofangyun.base;

import android.view.View;

public interface BaseView {

    void showErrorLayout(View.OnClickListener onClickListener);

    void hideErrorLayout();

    void showNullLayout();

    void hideNullLayout();

    void showProgress();

    void hideProgress();

    void onError(String msg);

    void toast(CharSequence text);

    void toast(int resId);
}
