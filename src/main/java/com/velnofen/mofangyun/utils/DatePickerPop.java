/*
 * Shows a popup date picker that steps through year, month and day lists in one list view. The
 * hosting Activity must implement IgetCurrentDate, since the constructor casts it, and it receives
 * each chosen part plus the show/hide state. Picking a year swaps in the month list, picking a
 * month swaps in the day list, and picking a day stores it, dismisses the popup and reports it.
 * Year, month and day are kept as strings and parsed with Integer.valueOf for the day list, so
 * they must hold decimal numbers.
 */
package com.velnofen.mofangyun.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.velnofen.mofangyun.R;
import com.velnofen.mofangyun.adapter.DayAdapter;
import com.velnofen.mofangyun.adapter.MounthAdapter;
import com.velnofen.mofangyun.adapter.YearAdapter;
import com.velnofen.mofangyun.base.recycleview.BaseRecycleViewList;

public class DatePickerPop implements YearAdapter.IYearCallBack,MounthAdapter.IMounthCallBack,DayAdapter.IDayCallBack{
    private Activity mContext;
    private  View popView;
    private  PopupWindow popupWindow;
    BaseRecycleViewList dateList;
    private String currentYear = DateUtils.getCurYear();
    private String currentMounth = DateUtils.getCurMounth();
    private String currentDay = DateUtils.getCurDay();
    YearAdapter yearAdapter;
    MounthAdapter mounthAdapter;
    DayAdapter dayAdapter;
    IgetCurrentDate igetCurrentDate;

    public DatePickerPop(Activity mContext) {
        this.mContext = mContext;
        // A host that does not implement IgetCurrentDate throws ClassCastException here, before
        // any view is built.
        igetCurrentDate= (IgetCurrentDate) mContext;
        initView();
    }

    private void initView() {

        popView = LayoutInflater.from(mContext).inflate(R.layout.date_picker_layout, null);
        dateList=(BaseRecycleViewList)popView.findViewById(R.id.daily_date_list);
        popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background together with outside-touchable lets a tap outside the popup dismiss it,
        // which fires onDismiss and reports false to the host.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                igetCurrentDate.isPopShow(false);
            }
        });
    }

    /**
     * Builds all three adapters without attaching any of them to the list; setYear, setMounth or
     * setDay do the attaching.
     */
    public void initData(){
        yearAdapter= new YearAdapter(DateUtils.getYears(currentYear),mContext,R.layout.date_picker_item_layout);
        yearAdapter.setYearCallBack(this);
        mounthAdapter=new MounthAdapter(DateUtils.getMounth(currentMounth),mContext,R.layout.date_picker_item_layout);
        mounthAdapter.setMounthCallBack(this);
        dayAdapter=new DayAdapter(DateUtils.getDay(Integer.valueOf(currentYear),Integer.valueOf(currentMounth),
                Integer.valueOf(currentDay)),mContext,R.layout.date_picker_item_layout);
        dayAdapter.setDayCallBack(this);
    }

    /**
     * The showAsDropDown overload taking a gravity needs API 19, hence the annotation; the popup
     * hangs below the Activity's line_view, which must exist in its layout.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public  void show() {
        popupWindow.showAsDropDown(mContext.findViewById(R.id.line_view),Gravity.TOP,0,0);
        igetCurrentDate.isPopShow(true);
    }

    public  void dismiss() {
        popupWindow.dismiss();
        igetCurrentDate.isPopShow(false);
    }

    public  boolean isShown() {
        return popupWindow.isShowing();

    }
    public void  setYear(){
        yearAdapter= new YearAdapter(DateUtils.getYears(currentYear),mContext,R.layout.date_picker_item_layout);
        yearAdapter.setYearCallBack(this);
        dateList.setAdapter(yearAdapter);
    }
    public void setMounth(){
        mounthAdapter=new MounthAdapter(DateUtils.getMounth(currentMounth),mContext,R.layout.date_picker_item_layout);
        mounthAdapter.setMounthCallBack(this);
        dateList.setAdapter(mounthAdapter);
    }
    public void setDay(){
        dayAdapter=new DayAdapter(DateUtils.getDay(Integer.valueOf(currentYear),Integer.valueOf(currentMounth),
                Integer.valueOf(currentDay)),mContext,R.layout.date_picker_item_layout);
        dayAdapter.setDayCallBack(this);
        dateList.setAdapter(dayAdapter);
    }

    @Override
    public void getYear(String year) {
        currentYear=year;
        // The month list is rebuilt from the month already stored, so choosing a new year keeps
        // the earlier month as its reference.
        mounthAdapter=new MounthAdapter(DateUtils.getMounth(currentMounth),mContext,R.layout.date_picker_item_layout);
        mounthAdapter.setMounthCallBack(this);
        dateList.setAdapter(mounthAdapter);
        igetCurrentDate.getCurrentYear(year);
    }

    @Override
    public void getMounth(String mounth) {
        currentMounth=mounth;
        // The day list is built from year and month together, so it is rebuilt here from the new
        // month, the current year and the stored day.
        dayAdapter=new DayAdapter(DateUtils.getDay(Integer.valueOf(currentYear),Integer.valueOf(currentMounth),
                Integer.valueOf(currentDay)),mContext,R.layout.date_picker_item_layout);
        dayAdapter.setDayCallBack(this);
        dateList.setAdapter(dayAdapter);
        igetCurrentDate.getCurrentMounth(mounth);

    }

    @Override
    public void getDay(String day) {
        currentDay=day;
        // dismiss() runs before the day is reported, so the host sees isPopShow(false) before
        // getCurrentDay.
        dismiss();
        igetCurrentDate.getCurrentDay(day);
    }
    public interface IgetCurrentDate{
        void getCurrentYear(String year);
        void getCurrentMounth(String mounth);
        void getCurrentDay(String day);
        void isPopShow(boolean isPopShow);
    }
}
