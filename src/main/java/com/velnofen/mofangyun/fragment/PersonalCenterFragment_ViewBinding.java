/*
 * Binds PersonalCenterFragment's annotated views and click handler to the inflated layout, and
 * releases them on unbind. Nine TextView and LinearLayout fields are found by id with a type check
 * that fails on a missing or mistyped view. Five rows each get a debouncing listener that forwards
 * to onclick, which then switches on the view id: account change, phone binding, invitation, about
 * and exit. unbind nulls the fields, detaches all five listeners, and throws if called again.
 */
package com.velnofen.mofangyun.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velnofen.mofangyun.R;

public class PersonalCenterFragment_ViewBinding<T extends PersonalCenterFragment> implements Unbinder {
    protected T target;

    /**
     * Each of these five fields holds one clickable row so that unbind can remove its listener.
     */
    private View view2131624204;

    private View view2131624577;

    private View view2131624579;

    private View view2131624582;

    private View view2131624586;

    @UiThread
    public PersonalCenterFragment_ViewBinding(final T target, View source) {
        this.target = target;

        target.accountTv = Utils.findRequiredViewAsType(source, R.id.user_account_tv, "field 'accountTv'", TextView.class);
        target.bindPhoneTv = Utils.findRequiredViewAsType(source, R.id.binding_phone_tv, "field 'bindPhoneTv'", TextView.class);
        target.bindingPhoneTitle = Utils.findRequiredViewAsType(source, R.id.binding_phone_title, "field 'bindingPhoneTitle'", TextView.class);
        // The view is fetched once. castView checks that it is a LinearLayout for the field, and
        // the same object then gets the click listener.
        view2131624577 = Utils.findRequiredView(source, R.id.binding_phone_continer, "field 'bindingPhoneContiner' and method 'onclick'");
        target.bindingPhoneContiner = Utils.castView(view2131624577, R.id.binding_phone_continer, "field 'bindingPhoneContiner'", LinearLayout.class);
        // ButterKnife's DebouncingOnClickListener drops clicks that arrive in quick succession, so
        // a fast double tap does not start a screen twice.
        view2131624577.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        target.companyTv = Utils.findRequiredViewAsType(source, R.id.company_tv, "field 'companyTv'", TextView.class);
        target.nameTv = Utils.findRequiredViewAsType(source, R.id.work_plant_brand_nme_tv, "field 'nameTv'", TextView.class);
        target.companyNameTv = Utils.findRequiredViewAsType(source, R.id.company_name_tv, "field 'companyNameTv'", TextView.class);
        view2131624579 = Utils.findRequiredView(source, R.id.invitation_code_continer, "field 'invitationContiner' and method 'onclick'");
        target.invitationContiner = Utils.castView(view2131624579, R.id.invitation_code_continer, "field 'invitationContiner'", LinearLayout.class);
        view2131624579.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        target.invitationTv = Utils.findRequiredViewAsType(source, R.id.invitation_text, "field 'invitationTv'", TextView.class);
        // Rows with no matching field need only a lookup to attach their listener.
        view2131624204 = Utils.findRequiredView(source, R.id.change_account_continer, "method 'onclick'");
        view2131624204.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        view2131624582 = Utils.findRequiredView(source, R.id.about_continer, "method 'onclick'");
        view2131624582.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        view2131624586 = Utils.findRequiredView(source, R.id.personal_user_exit, "method 'onclick'");
        view2131624586.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is set to null at the end, so a second unbind throws here instead of touching
        // cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.accountTv = null;
        target.bindPhoneTv = null;
        target.bindingPhoneTitle = null;
        target.bindingPhoneContiner = null;
        target.companyTv = null;
        target.nameTv = null;
        target.companyNameTv = null;
        target.invitationContiner = null;
        target.invitationTv = null;

        // Removing the listeners breaks the link from each view back to the fragment, which the
        // anonymous classes hold through the captured target.
        view2131624577.setOnClickListener(null);
        view2131624577 = null;
        view2131624579.setOnClickListener(null);
        view2131624579 = null;
        view2131624204.setOnClickListener(null);
        view2131624204 = null;
        view2131624582.setOnClickListener(null);
        view2131624582 = null;
        view2131624586.setOnClickListener(null);
        view2131624586 = null;

        this.target = null;
    }
}
