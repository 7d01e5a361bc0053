/*
 * Binds MyInvalidataActivity's image, title bar and share text fields to the views with matching
 * ids, and sends clicks on the share view to the activity's onclick method. The clicked view is
 * kept in a field so that unbind can remove its listener. unbind then sets all three fields to
 * null and can succeed only once.
 */
package com.velnofen.mofangyun.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velnofen.mofangyun.R;
import com.velnofen.mofangyun.witget.TitleBar;

public class MyInvalidataActivity_ViewBinding<T extends MyInvalidataActivity> implements Unbinder {
    protected T target;

    private View view2131296751;

    @UiThread
    public MyInvalidataActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.qrcodeImv = Utils.findRequiredViewAsType(source, R.id.invalidate_qrcode_imv, "field 'qrcodeImv'", ImageView.class);
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.invalidate_qrcode_title, "field 'mTitleBar'", TitleBar.class);
        // The share view is looked up once and used both for the field, cast to TextView, and for
        // the click listener. A view of another type fails here with the quoted description.
        target.qrcodeShareTv = Utils.castView(view = Utils.findRequiredView(source, R.id.invalidate_qrcode_share, "field 'qrcodeShareTv' and method 'onclick'"),
            R.id.invalidate_qrcode_share, "field 'qrcodeShareTv'", TextView.class);
        view2131296751 = view;
        // DebouncingOnClickListener drops taps that follow too closely on one another before it
        // calls doClick, so rapid repeated taps reach onclick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.qrcodeImv = null;
        target.mTitleBar = null;
        target.qrcodeShareTv = null;

        // Removing the listener drops its hold on target, which is cleared just below.
        view2131296751.setOnClickListener(null);
        view2131296751 = null;

        this.target = null;
    }
}
