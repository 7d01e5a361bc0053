/*
 * Shows a full-screen popup with three linked wheels for choosing a province, a city and an area.
 * The constructor builds the views first and then creates the presenter and asks it for provinces.
 * The provinces come back through setProvince, which turns the nested lists into arrays and lookup
 * maps. A province change rebuilds the city wheel, and a city change rebuilds the area wheel. The
 * confirm button reports the current mProvince, mCity and mArea to the listener.
 */
package com.velnofen.mofangyun.witget;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lljjcoder.citypickerview.widget.wheel.OnWheelChangedListener;
import com.lljjcoder.citypickerview.widget.wheel.WheelView;
import com.velnofen.mofangyun.R;
import com.velnofen.mofangyun.adapter.MyArrayWheelAdapter;
import com.velnofen.mofangyun.model.Area;
import com.velnofen.mofangyun.model.City;
import com.velnofen.mofangyun.model.Province;
import com.velnofen.mofangyun.persenter.CityPickerPersenter;
import com.velnofen.mofangyun.view.CityPickerView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 省市区三级联动
 */


public class CityPicker implements CityPickerView,View.OnClickListener,OnWheelChangedListener {

    private Context mContext;

    private View popView;

    private PopupWindow popwindow;

    private TextView cancleTv;

    private TextView titleTv;

    private TextView sureTv;

    private WheelView pWheelView;

    private WheelView cWheelView;

    private WheelView aWheelView;

    private CityPickerPersenter persenter;

    /**
     * Backs the province wheel, so a wheel position is an index into this array.
     */
    private Province[] mProvinceDatas;

    /**
     * Holds the cities of the selected province. During setProvince it is briefly the scratch
     * array for each province in turn.
     */
    private City[] mCityDatas;

    /**
     * Holds the areas of the selected city, or an empty array when no city is selected. It is also
     * reused as scratch space during setProvince.
     */
    private Area[] mAreaDatas;

    /**
     * The current selection, read by the confirm button. mCity and mArea are null when their list
     * is empty.
     */
    private Province mProvince;

    private City mCity;

    private Area mArea;

    /**
     * Maps a province name to its cities, an empty array when it has none. Provinces with the same
     * name share one entry, and the last one written wins.
     */
    private Map<String,City[]> mCityMap = new HashMap<>();

    /**
     * Maps each city to its areas, an empty array when it has none. Cities in different provinces
     * with the same name keep their own entries.
     */
    private Map<City,Area[]> mAreaMap = new HashMap<>();

    /**
     * initView runs before initData, so the wheels already exist when setProvince fills them.
     */
    public CityPicker(Context context){
        super();
        this.mContext=context;
        initView();
        initData();
    }

    private  void initView(){
        popView=LayoutInflater.from(mContext).inflate(R.layout.city_picker_layout,null);
        cancleTv=(TextView)popView.findViewById(R.id.city_picker_cancle_tv);
        titleTv=(TextView)popView.findViewById(R.id.city_picker_title_tv);
        sureTv=(TextView)popView.findViewById(R.id.city_picker_sure_tv);

        pWheelView=(WheelView)popView.findViewById(R.id.wheelview1);
        cWheelView=(WheelView)popView.findViewById(R.id.wheelview2);
        aWheelView=(WheelView)popView.findViewById(R.id.wheelview3);

        // The popup is as large as the screen, and the layout places the wheels inside it.
        popwindow = new PopupWindow(popView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        popwindow.setAnimationStyle(R.style.popupAnimation);

        popwindow.setTouchable(true);
        popwindow.setOutsideTouchable(true);


        // All three wheels report to onChanged, which tells them apart by reference.
        pWheelView.addChangingListener(this);
        cWheelView.addChangingListener(this);
        aWheelView.addChangingListener(this);
        pWheelView.setVisibleItems(7);
        cWheelView.setVisibleItems(7);
        aWheelView.setVisibleItems(7);

        cancleTv.setOnClickListener(this);
        sureTv.setOnClickListener(this);
    }

    private  void initData(){
        persenter = new CityPickerPersenter(mContext,this);
        persenter.getProvince();
    }

    @Override
    public void setProvince(List<Province> provinces) {

        // Each province gets a new city array, and each city gets a new area array. The shared
        // fields are reassigned rather than filled again, so every map value keeps its own array.
        mProvinceDatas = new Province[provinces.size()];
        for (int i = 0; i < provinces.size(); i++) {
            mProvinceDatas[i] = provinces.get(i);

            List<City> city = provinces.get(i).getCities();
            mCityDatas = new City[city.size()];
            for(int j = 0; j < city.size(); j++) {
                mCityDatas[j] = city.get(j);

                List<Area> areas = city.get(j).getAreas();
                mAreaDatas = new Area[areas.size()];
                for(int k = 0; k < areas.size(); k++) {
                    mAreaDatas[k] = areas.get(k);
                }
                mAreaMap.put(city.get(j),mAreaDatas);
            }
            mCityMap.put(provinces.get(i).getName(),mCityDatas);

        }

        MyArrayWheelAdapter pArrayWheelAdapter = new MyArrayWheelAdapter<Province>(mContext, mProvinceDatas);
        pArrayWheelAdapter.setTextSize(16);
        pWheelView.setViewAdapter(pArrayWheelAdapter);
        // Fills the city and area wheels for the current province position, which also resets
        // mCityDatas from the scratch value to that province's cities.
        updateCities();
        updataArea();

        // This needs at least one province, or index 0 is out of bounds. A province without
        // cities or a city without areas leaves mCity or mArea null.
        mProvince =mProvinceDatas[0];
        mCity =mCityDatas.length > 0 ? mCityDatas[0] : null;
        mArea =mAreaDatas.length > 0 ? mAreaDatas[0] : null;

    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        if (wheel == pWheelView) {
            updateCities();
        } else if (wheel == cWheelView) {
            updataArea();
        }else if (wheel == aWheelView) {
            // Only mArea changes here. The index is valid because mAreaDatas is the array the area
            // adapter was built from.
            int aCurrent = aWheelView.getCurrentItem();
            mArea =mAreaDatas[aCurrent];
        }

    }

    /**
     * For example, moving to province index 2 looks up that province's cities by name, shows them
     * with city 0 selected, and then shows city 0's areas.
     */
    private void updateCities() {
        int pCurrent = pWheelView.getCurrentItem();
        mProvince = mProvinceDatas[pCurrent];
        mCityDatas = mCityMap.get(mProvince.getName());
        MyArrayWheelAdapter cArrayWheelAdapter = new MyArrayWheelAdapter<City>(mContext, mCityDatas);
        cArrayWheelAdapter.setTextSize(16);
        cWheelView.setViewAdapter(cArrayWheelAdapter);
        // Resets to the first city because the old position may be past the end of the new,
        // shorter list.
        cWheelView.setCurrentItem(0);
        updataArea();
    }

    public void updataArea(){

        int cCurrent = cWheelView.getCurrentItem();
        // A province with no cities yields a null mCity, and then the area wheel gets an empty
        // array.
        mCity =mCityDatas.length > 0 ? mCityDatas[cCurrent] : null;

        mAreaDatas = mCity != null ? mAreaMap.get(mCity) : new Area[0];
        MyArrayWheelAdapter aArrayWheelAdapter = new MyArrayWheelAdapter<Area>(mContext, mAreaDatas);
        aArrayWheelAdapter.setTextSize(16);
        aWheelView.setViewAdapter(aArrayWheelAdapter);

        // Resets to the first area for the same reason as the city reset.
        aWheelView.setCurrentItem(0);
        int aCurrent = aWheelView.getCurrentItem();
        mArea =mAreaDatas.length > 0 ? mAreaDatas[aCurrent] : null;
    }

    /**
     * Errors are ignored, and the wheels keep what they last showed.
     */
    @Override
    public void onError(String errorInfo) {

    }

    /**
     * Neither branch dismisses the popup. A listener must be set before either button is clicked,
     * because listener is used without a null check.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.city_picker_cancle_tv:
                listener.onCancel();
                break;
            case R.id.city_picker_sure_tv:
                listener.onSelected(mProvince,mCity, mArea);
                break;
            default:
                break;
        }

    }

    public void show(){
        // The popup is anchored to the bottom of the window that popView belongs to.
        popwindow.showAtLocation(popView, Gravity.BOTTOM, 0, 0);
    }

    public void dismiss(){
        popwindow.dismiss();
    }

    public boolean isShown(){
        return popwindow.isShowing();
    }

    private OnCityItemClickListener listener;
    public interface OnCityItemClickListener{
        void onCancel();
        void onSelected(Province mProvince, City mCity, Area mArea);
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener){
        this.listener = listener;
    }
}
