/*
 * Lets a user fill in and submit a communication record for one customer. initData builds the
 * status and gender spinners, then asks the presenter for the customer's saved details, which come
 * back through setCommunicateInfo and prefill the form. The three time fields open an
 * undecided-or-pick dialog or a date-time picker and write the chosen text straight into their
 * TextViews, which commitInfo later reads back as the values to submit. Submitting from the title
 * bar checks the fields, shows a loading dialog and passes the parameters to the presenter.
 * setAddCommunicate or onError then hide that dialog, and success closes the screen.
 */
package com.velnofen.mofangyun.activity.customer;

import android.app.Dialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velnofen.mofangyun.R;
import com.velnofen.mofangyun.base.MvpActivity;
import com.velnofen.mofangyun.model.CommunicateInfo;
import com.velnofen.mofangyun.model.ResultMessage;
import com.velnofen.mofangyun.persenter.AddCommunicationRecordPersenter;
import com.velnofen.mofangyun.utils.DateUtils;
import com.velnofen.mofangyun.utils.DialogUtils;
import com.velnofen.mofangyun.utils.ParamsUtils;
import com.velnofen.mofangyun.utils.SharePerforenceUtils;
import com.velnofen.mofangyun.utils.T;
import com.velnofen.mofangyun.view.AddCommunicationRecordView;
import com.velnofen.mofangyun.witget.TitleBar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.feezu.liuli.timeselector.TimeSelector;

/**
 * Serves as the view for AddCommunicationRecordPersenter and as the touch listener for the two
 * multi-line edits.
 */
public class AddCommunicationRecordActivity extends MvpActivity<AddCommunicationRecordView, AddCommunicationRecordPersenter> implements AddCommunicationRecordView, View.OnTouchListener {


    @BindView(R.id.add_record_titlebar)
    TitleBar mTitleBar;
    @BindView(R.id.add_record_state_sp)
    Spinner stateSp;
    @BindView(R.id.add_record_gender_sp)
    Spinner genderSp;
    @BindView(R.id.add_record_age_edit)
    EditText ageEdit;
    @BindView(R.id.add_record_install_area_edit)
    EditText areaEdit;
    @BindView(R.id.add_record_hourse_area_edit)
    EditText hourseAreaEdit;
    @BindView(R.id.add_record_install_mode_edit)
    EditText modeEdit;
    @BindView(R.id.add_record_decoration_budget_edit)
    EditText budgetEdit;
    @BindView(R.id.add_record_communication_edit)
    EditText communicationEdit;
    @BindView(R.id.add_record_remark_edit)
    EditText remarkEdit;

    String startTime = "";
    TimeSelector timeSelector;
    List<String> stateList;
    List<String> genderList;
    @BindView(R.id.add_record_time_start_tv)
    TextView timeStartTv;
    /**
     * Set to -1 when the starting intent has no CustomerId extra; it is sent as it is with both
     * presenter requests.
     */
    Integer customerId;
    /**
     * gender and state hold the text of the spinner items now selected; commitInfo maps gender to
     * 1 or 2 and sends state as text.
     */
    String gender = "";
    String state = "";
    /**
     * Kept in a field so the dialog's own click listener can dismiss it after any button.
     */
    Dialog chooseTimeDialog;

    /**
     * Read from shared preferences here and read again in commitInfo just before submitting.
     */
    Integer userId;
    String mTime;
    @BindView(R.id.add_record_install_time_start_tv)
    TextView installStartTimeTv;
    @BindView(R.id.add_record_install_time_end_tv)
    TextView installEndTimeTv;
    /**
     * Saved gender code from the server; 1 puts the first gender text at the top of the spinner,
     * and any other value puts the second there.
     */
    Integer genderInt;
    Integer stateIntFlag;
    private DialogUtils dialogUtils;

    @Override
    public void initView() {
        inflateLayout(R.layout.activity_add_communication_record_layout);
        initTitleBar();
        // Both multi-line edits go through onTouch so their text can scroll inside a scrolling
        // parent.
        remarkEdit.setOnTouchListener(this);
        communicationEdit.setOnTouchListener(this);
    }

    @Override
    public void initData() {
        customerId = getIntent().getIntExtra("CustomerId", -1);
        userId = SharePerforenceUtils.getInstance(this).getUserID();
        stateList = new ArrayList<>();
        // The first entry is a placeholder; commitInfo refuses to submit while it is selected.
        stateList.add("请选择");
        stateList.add("未接通");
        stateList.add("已联系");
        stateList.add("已进店");
        stateList.add("已购卡");
        stateList.add("已订单");
        stateList.add("已活动");
        stateList.add("已物流");
        stateList.add("已安装");
        stateList.add("售后中");
        stateList.add("已关闭");

        ArrayAdapter<String> statePadapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, stateList);
        // 设置下拉列表的风格
        statePadapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        stateSp.setAdapter(statePadapter);

        genderList = new ArrayList<>();
        // Order matters: commitInfo sends 1 when the selected text equals the first entry here and
        // 2 otherwise.
        genderList.add("男");
        genderList.add("女");

        ArrayAdapter<String> genderPadapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, genderList);
        // 设置下拉列表的风格
        genderPadapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        genderSp.setAdapter(genderPadapter);


        genderSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Reads from genderList, not the adapter; setCommunicateInfo refills this same
                // list in a new order, so a position still maps to the text shown.
                gender = genderList.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        stateSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                state = stateList.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Takes both values from position 0 so commitInfo has one even before any selection
        // callback runs.
        state = stateSp.getAdapter().getItem(0).toString();
        gender = genderSp.getAdapter().getItem(0).toString();

        // Asynchronous load of saved details; the answer arrives in setCommunicateInfo, or in
        // onError on failure.
        presenter.getCommunicateInfo(customerId, userId);
    }

    /**
     * While the touched edit can still scroll its text, the parent is told not to take over the
     * gesture, so dragging scrolls the text and not the page; on ACTION_UP that request is lifted.
     * Returning false lets the EditText handle the touch as usual.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {

        if (view.getId() == R.id.add_record_remark_edit) {
            if (canVerticalScroll(remarkEdit)) {
                view.getParent().requestDisallowInterceptTouchEvent(true);
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    view.getParent().requestDisallowInterceptTouchEvent(false);
                }
            }
        }

        if (view.getId() == R.id.add_record_communication_edit) {
            if (canVerticalScroll(communicationEdit)) {
                view.getParent().requestDisallowInterceptTouchEvent(true);
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    view.getParent().requestDisallowInterceptTouchEvent(false);
                }
            }
        }


        return false;
    }

    @Override
    public AddCommunicationRecordPersenter initPresenter() {
        return new AddCommunicationRecordPersenter();
    }


    @Override
    public void setCommunicateInfo(CommunicateInfo communicateInfo) {

        // A null result leaves the form with its defaults.
        if (communicateInfo.getResult() != null) {

            long communicateTimeStart = communicateInfo.getResult().getCommunicate_time_start();

            // A timestamp of 0 means unset. The communication time then keeps its current text,
            // while the install times below show "未定", which onclick and commitInfo treat as an
            // undecided value.
            if (communicateTimeStart != 0) {
                timeStartTv.setText(DateUtils.getMin(communicateTimeStart));
            }

            areaEdit.setText(communicateInfo.getResult().getErection_space() + "");
            hourseAreaEdit.setText(communicateInfo.getResult().getFloor_space() + "");
            budgetEdit.setText(communicateInfo.getResult().getInstall_budget() + "");
            remarkEdit.setText(communicateInfo.getResult().getRemark());

            long installTimeStart = communicateInfo.getResult().getInstallation_time_start();
            if (installTimeStart != 0) {
                installStartTimeTv.setText(DateUtils.getMin(installTimeStart));
            } else {
                installStartTimeTv.setText("未定");
            }
            long installTimeEnd = communicateInfo.getResult().getInstallation_time_end();
            if (installTimeEnd != 0) {
                installEndTimeTv.setText(DateUtils.getMin(installTimeEnd));
            } else {
                installEndTimeTv.setText("未定");
            }

            modeEdit.setText(communicateInfo.getResult().getInstall_style() + "");
            ageEdit.setText(communicateInfo.getResult().getAge() + "");

            // Rebuilds the gender list so the saved gender comes first, then sets a new adapter so
            // the spinner shows it at position 0; a saved code of 2 gives the order 女, 男.
            genderInt = communicateInfo.getResult().getGender();
            genderList.clear();
            if (genderInt == 1) {
                genderList.add("男");
                genderList.add("女");
            } else {
                genderList.add("女");
                genderList.add("男");
            }
            ArrayAdapter<String> genderPadapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, genderList);
            // 设置下拉列表的风格
            genderPadapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            genderSp.setAdapter(genderPadapter);

        }


    }

    @Override
    public void setAddCommunicate(ResultMessage resultMessage) {
        // Success path: the loading dialog from commitInfo is hidden and the screen closes.
        toast("提交成功");
        hideProgress();
        finish();
    }

    @OnClick({R.id.add_record_time_start_tv, R.id.add_record_install_time_start_tv, R.id.add_record_install_time_end_tv})
    void onclick(View v) {
        // Communication start opens the picker directly with flag 1; install start always offers
        // the undecided dialog first, with flag 3.
        switch (v.getId()) {
            case R.id.add_record_time_start_tv: {
                getTime(1);
            }
            break;
            case R.id.add_record_install_time_start_tv: {
                showChooseTimeDialog("预计开始安装时间", 3);
            }
            break;
            case R.id.add_record_install_time_end_tv: {

                // the end time can only be picked once the start time is not undecided
                if (!getinstallStartTime().equals("未定")) {
                    // Empty start text, meaning it was never set, shows the undecided-or-pick
                    // dialog, where picking fills the end field through flag 4; otherwise the
                    // picker opens at once for the end time.
                    if (getinstallStartTime().equals("")) {
                        showChooseTimeDialog("预计开始安装时间", 4);
                    } else {
                        getTime(4);
                    }
                }
            }
            break;
        }
    }

    private String getinstallStartTime() {
        return installStartTimeTv.getText().toString();
    }

    private String getinstallEndTime() {
        return installEndTimeTv.getText().toString();
    }

    /**
     * Shows a dialog with a confirm button and an undecided button. Confirm opens the picker with
     * the same flag. Undecided sets both install fields to "未定" whichever flag was given. Every
     * click reaches dismiss, including ids the switch does not handle.
     */
    private void showChooseTimeDialog(String title, final int flag) {
        dialogUtils = DialogUtils.getInstance();
        chooseTimeDialog = DialogUtils.chooseTimeDialog(this, title, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.commit_dialog_sure_tv:
                        getTime(flag);
                        break;
                    case R.id.commit_dialog_undecided_tv:
                        if (flag == 3) {
                            installStartTimeTv.setText("未定");
                            installEndTimeTv.setText("未定");
                        } else {
                            installStartTimeTv.setText("未定");
                            installEndTimeTv.setText("未定");
                        }
                        break;
                    default:
                        break;
                }
                chooseTimeDialog.dismiss();

            }
        });
        chooseTimeDialog.show();
    }

    /**
     * Opens a year-to-minute picker limited to the range from dateStart to the
     * DateUtils.getNextDateStr() value, and writes the picked text to the field chosen by flag: 1
     * communication start, 3 install start, 4 install end; any other flag writes nothing.
     */
    private void getTime(final int flag) {
        String dateEnd = "";
        String dateStart = "";
        dateEnd = DateUtils.getNextDateStr();
        // Flag 1 takes its lower bound from DateUtils.getCurDateStr(); other flags format the
        // current time as yyyy-MM-dd HH:mm, so 2:05 pm becomes a string ending in 14:05.
        if (flag == 1) {
            dateStart = DateUtils.getCurDateStr();
        } else {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            Date curDate = new Date(System.currentTimeMillis());//获取当前时间
            dateStart = formatter.format(curDate);
        }
        // Fallback for when DateUtils.getCurDateStr() returned an empty string, so the picker
        // never gets an empty lower bound.
        if (dateStart.equals("")) {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            Date curDate = new Date(System.currentTimeMillis());//获取当前时间
            dateStart = formatter.format(curDate);
        }
        timeSelector = new TimeSelector(this, new TimeSelector.ResultHandler() {
            @Override
            public void handle(String time) {
                switch (flag) {
                    case 1:
                        timeStartTv.setText(time);
                        break;
                    case 3:
                        installStartTimeTv.setText(time);
                        break;
                    case 4:
                        installEndTimeTv.setText(time);
                        break;
                }
            }
        }, dateStart, dateEnd);
        timeSelector.setIsLoop(false);
        timeSelector.setMode(TimeSelector.MODE.YMDHM);
        timeSelector.show();
        timeSelector.setTitle("请选择时间");
    }

    /**
     * The title bar's "提交" text action is the only route to commitInfo.
     */
    public void initTitleBar() {
        initTitleBarWithback(mTitleBar, R.string.add_communication);
        mTitleBar.setActionTextColor(getResources().getColor(R.color.fontcolorpowerdekor));
        mTitleBar.addAction(new TitleBar.TextAction("提交") {
            @Override
            public void performAction(View view) {
                commitInfo();
            }
        });
    }


    private void commitInfo() {
        userId = SharePerforenceUtils.getInstance(this).getUserID();

        String communicateStart = timeStartTv.getText().toString();
        // Any selection other than the first gender text, including an empty one, is sent as 2.
        Integer genderFlag;
        if (gender.equals("男")) {
            genderFlag = 1;
        } else {
            genderFlag = 2;
        }
        String age = ageEdit.getText().toString();
        double erectionSpace;
        String erectionSpaceStr = areaEdit.getText().toString();
        double decorationBudget;
        String decorationBudgetStr = budgetEdit.getText().toString();
        double hourseArea;
        String hourseAreaStr = hourseAreaEdit.getText().toString();
        // An empty numeric field becomes 0. Budget is not in the required check below, so an empty
        // budget is sent as 0. Age is also optional and is sent as typed, possibly empty. A field
        // that is not a number (such as a lone ".") is refused like a missing one.
        try {
            if (erectionSpaceStr.equals("")) {
                erectionSpace = 0;
            } else {
                erectionSpace = Double.parseDouble(erectionSpaceStr);
            }
            if (decorationBudgetStr.equals("")) {
                decorationBudget = 0;
            } else {
                decorationBudget = Double.parseDouble(decorationBudgetStr);
            }
            if (hourseAreaStr.equals("")) {
                hourseArea = 0;
            } else {
                hourseArea = Double.parseDouble(hourseAreaStr);
            }
        } catch (NumberFormatException e) {
            toast("请完善信息");
            return;
        }

        String installStart = getinstallStartTime();
        String installEnd = getinstallEndTime();
        String installStyle = modeEdit.getText().toString();
        String communicateContent = communicationEdit.getText().toString();
        String remark = remarkEdit.getText().toString();

        // Communication time, house area, install area, both install times, install mode, remark
        // and communication content must be non-empty, and state must not be the placeholder. "未定"
        // counts as filled, so undecided install times pass.
        if (communicateStart.equals("") || hourseAreaStr.equals("") || erectionSpaceStr.equals("") || installStart.equals("") || installEnd.equals("") || installStyle.equals("") || remark.equals("") || communicateContent.equals("") || state.equals("请选择")) {
            toast("请完善信息");
        } else {
            // This loading dialog is hidden by hideProgress, which setAddCommunicate and onError
            // both call.
            dialogUtils = DialogUtils.getInstance();
            dialogUtils.createLoadingDialog(this, "正在提交请稍候");
            presenter.getAddCommunicate(ParamsUtils.getAddCommunicateParams(customerId, userId, communicateStart, genderFlag
                    , age, decorationBudget, erectionSpace, hourseArea, installStart, installEnd, installStyle, remark, communicateContent, state));
        }

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {
        // dialogUtils stays null until a dialog is first requested, so an error before that skips
        // the hide.
        if (null != dialogUtils) {
            dialogUtils.hideLoadingDialog();
        }
    }

    /**
     * Tells whether the text is taller than the visible area. With content 500 px high and 300 px
     * visible, the difference is 200: scrollY 0 returns true because 0 < 199, and any scrollY
     * above 0 also returns true. Content shorter than the view gives a negative difference, so
     * scrollY 0 returns false.
     */
    private boolean canVerticalScroll(EditText editText) {
        //滚动的距离
        int scrollY = editText.getScrollY();
        //控件内容的总高度
        int scrollRange = editText.getLayout().getHeight();
        //控件实际显示的高度
        int scrollExtent = editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom();
        //控件内容总高度与实际显示高度的差值
        int scrollDifference = scrollRange - scrollExtent;

        if (scrollDifference == 0) {
            return false;
        }

        return (scrollY > 0) || (scrollY < scrollDifference - 1);
    }

    @Override
    public void toast(CharSequence s) {
        T.showShort(this, s);
    }

    @Override
    public void toast(int id) {

    }


    @Override
    public void showNullLayout() {

    }

    @Override
    public void hideNullLayout() {

    }

    @Override
    public void showErrorLayout(View.OnClickListener onClickListener) {

    }

    @Override
    public void hideErrorLayout() {

    }

    @Override
    public void onError(String errorInfo) {
        // Shows the message and hides any loading dialog; the screen stays open so the user can
        // try again.
        toast(errorInfo);
        hideProgress();
    }
}
