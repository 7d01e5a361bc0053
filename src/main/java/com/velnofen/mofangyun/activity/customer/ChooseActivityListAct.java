/*
 * Shows the activity list handed in by the caller and returns the item the user picks. Each row
 * tap puts that row's activity id in the result intent under ActivityId with RESULT_OK and closes
 * the screen. It loads nothing itself; the list comes only from the CustomerActivity extra.
 */
package com.velnofen.mofangyun.activity.customer;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.velnofen.mofangyun.R;
import com.velnofen.mofangyun.adapter.ChooseActivityListAdapter;
import com.velnofen.mofangyun.base.BaseActivity;
import com.velnofen.mofangyun.base.recycleview.BaseRecycleViewAdapter;
import com.velnofen.mofangyun.base.recycleview.BaseRecycleViewList;
import com.velnofen.mofangyun.model.CustomerActivity;
import com.velnofen.mofangyun.utils.LoadPrograss;
import com.velnofen.mofangyun.witget.TitleBar;

public class ChooseActivityListAct extends BaseActivity {
    @BindView(R.id.activity_list_titlebar)
    TitleBar mTitleBar;
    @BindView(R.id.activity_list)
    BaseRecycleViewList activityRecycle;

    private LoadPrograss  loadPrograss;
    private CustomerActivity customerActivity;
    private int page=1;//页码值
    private int pageSize=10;//页面最大值
    ChooseActivityListAdapter adapter;

    @Override
    public void initView() {
        inflateLayout(R.layout.fragment_activity_layout);
        initTitleBar2(mTitleBar,R.string.activity_list);
        loadPrograss = new LoadPrograss(this);
    }

    @Override
    public void initData() {

        // The caller must pass a CustomerActivity under this key; the next line uses its result
        // list without a null check.
        customerActivity = (CustomerActivity) getIntent().getSerializableExtra("CustomerActivity");
        adapter = new ChooseActivityListAdapter(customerActivity.getResult(), this, R.layout.activity_list_item_layout);
                    adapter.setOnItemClickListner(new BaseRecycleViewAdapter.OnItemClickListner() {
                        @Override
                        public void onItemClickListner(ViewGroup parent, View v, int position) {

                            // Relies on the adapter storing each row's CustomerActivity.Result as
                            // the clicked item view's tag.
                            CustomerActivity.Result result = (CustomerActivity.Result) v.getTag();
                            Intent intent = new Intent();
                            intent.putExtra("ActivityId",result.getActivity_id());
                            setResult(Activity.RESULT_OK,intent);
                            finish();
                        }
                    });
                    activityRecycle.setAdapter(adapter);

    }
}
