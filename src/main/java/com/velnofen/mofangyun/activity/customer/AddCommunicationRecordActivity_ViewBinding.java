/*
 * Connects AddCommunicationRecordActivity's annotated fields to views found by id in the given
 * root, and wires three time TextViews to its onclick. unbind undoes all of it. Each lookup uses
 * the required-view helpers, so a missing view or one of the wrong type fails at bind time with a
 * message naming the field. The three clickable views are also kept here so their listeners can be
 * cleared later, and unbind may run only once.
 */
package com.velnofen.mofangyun.activity.customer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velnofen.mofangyun.R;
import com.velnofen.mofangyun.witget.TitleBar;

public class AddCommunicationRecordActivity_ViewBinding<T extends AddCommunicationRecordActivity> implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as cleared.
   */
  protected T target;

  /**
   * Holds the add_record_time_start_tv view so unbind can remove its listener; the next two fields
   * do the same for the install start and install end views.
   */
  private View view2131296362;

  private View view2131296359;

  private View view2131296358;

  @UiThread
  public AddCommunicationRecordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.add_record_titlebar, "field 'mTitleBar'", TitleBar.class);
    target.stateSp = Utils.findRequiredViewAsType(source, R.id.add_record_state_sp, "field 'stateSp'", Spinner.class);
    target.genderSp = Utils.findRequiredViewAsType(source, R.id.add_record_gender_sp, "field 'genderSp'", Spinner.class);
    target.ageEdit = Utils.findRequiredViewAsType(source, R.id.add_record_age_edit, "field 'ageEdit'", EditText.class);
    target.areaEdit = Utils.findRequiredViewAsType(source, R.id.add_record_install_area_edit, "field 'areaEdit'", EditText.class);
    target.hourseAreaEdit = Utils.findRequiredViewAsType(source, R.id.add_record_hourse_area_edit, "field 'hourseAreaEdit'", EditText.class);
    target.modeEdit = Utils.findRequiredViewAsType(source, R.id.add_record_install_mode_edit, "field 'modeEdit'", EditText.class);
    target.budgetEdit = Utils.findRequiredViewAsType(source, R.id.add_record_decoration_budget_edit, "field 'budgetEdit'", EditText.class);
    target.communicationEdit = Utils.findRequiredViewAsType(source, R.id.add_record_communication_edit, "field 'communicationEdit'", EditText.class);
    target.remarkEdit = Utils.findRequiredViewAsType(source, R.id.add_record_remark_edit, "field 'remarkEdit'", EditText.class);
    // These three views are fetched untyped first because each is both a field and a click source;
    // castView then checks the type.
    view = Utils.findRequiredView(source, R.id.add_record_time_start_tv, "field 'timeStartTv' and method 'onclick'");
    target.timeStartTv = Utils.castView(view, R.id.add_record_time_start_tv, "field 'timeStartTv'", TextView.class);
    view2131296362 = view;
    // Clicks pass through DebouncingOnClickListener, which filters repeated clicks before
    // forwarding to onclick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_record_install_time_start_tv, "field 'installStartTimeTv' and method 'onclick'");
    target.installStartTimeTv = Utils.castView(view, R.id.add_record_install_time_start_tv, "field 'installStartTimeTv'", TextView.class);
    view2131296359 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_record_install_time_end_tv, "field 'installEndTimeTv' and method 'onclick'");
    target.installEndTimeTv = Utils.castView(view, R.id.add_record_install_time_end_tv, "field 'installEndTimeTv'", TextView.class);
    view2131296358 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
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
    // A second call throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleBar = null;
    target.stateSp = null;
    target.genderSp = null;
    target.ageEdit = null;
    target.areaEdit = null;
    target.hourseAreaEdit = null;
    target.modeEdit = null;
    target.budgetEdit = null;
    target.communicationEdit = null;
    target.remarkEdit = null;
    target.timeStartTv = null;
    target.installStartTimeTv = null;
    target.installEndTimeTv = null;

    // The listeners are removed so the views no longer call into the activity.
    view2131296362.setOnClickListener(null);
    view2131296362 = null;
    view2131296359.setOnClickListener(null);
    view2131296359 = null;
    view2131296358.setOnClickListener(null);
    view2131296358 = null;

    this.target = null;
  }
}
