/*
 * Screen for scoring and commenting on one daily report. Each rating change is doubled into a
 * whole-number grade shown beside the bar. The report id comes from the dailyId extra and the
 * appraiser id from the stored shop id. Submitting checks for a comment and a non-zero rating and
 * sends them through the presenter; the success callback shows a toast and closes the screen.
 */
package com.velnofen.mofangyun.activity.daily;

import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velnofen.mofangyun.R;
import com.velnofen.mofangyun.base.MvpActivity;
import com.velnofen.mofangyun.model.ResultMessage;
import com.velnofen.mofangyun.persenter.DailyEvaluatePersenter;
import com.velnofen.mofangyun.utils.SharePerforenceUtils;
import com.velnofen.mofangyun.utils.T;
import com.velnofen.mofangyun.view.DailyEvaluateView;
import com.velnofen.mofangyun.witget.TitleBar;

public class DailyEvaluateActivity extends MvpActivity<DailyEvaluateView, DailyEvaluatePersenter> implements DailyEvaluateView {

    @BindView(R.id.daily_evaluate_ratingbar)
    RatingBar mRatingbar;
    @BindView(R.id.daily_evaluate_grade_tv)
    TextView gradeTv;
    @BindView(R.id.daily_evaluate_commit_tv)
    TextView commitTv;
    @BindView(R.id.daily_evaluate_edit)
    EditText evaluateEdit;
    @BindView(R.id.daily_evaluate_title)
    TitleBar mTitleBar;
    private Integer dailyId;
    /**
     * The bar's rating doubled, refreshed on every rating change; it stays 0 until the bar is
     * first changed.
     */
    private int gradeNum;

    private Integer appraiserId;

    @Override
    public void initView() {
        inflateLayout(R.layout.activity_daily_evaluate_layout);
        initTitleBarWithback(mTitleBar, R.string.evaluete_title);
        mRatingbar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // Doubling maps stars to the grade: 3.5 stars gives 7 and 5 stars gives 10. The
                // int cast drops any fraction left after doubling.
                gradeNum = (int) (rating * 2);
                gradeTv.setText(gradeNum + "分");
            }
        });
        // Puts the cursor after any text already in the comment field.
        evaluateEdit.setSelection(evaluateEdit.getText().toString().length());
    }

    @Override
    public void initData() {
        // The id is -1 when the extra is missing, and it is sent as it is.
        dailyId = getIntent().getIntExtra("dailyId", -1);
        appraiserId = SharePerforenceUtils.getInstance(this).getShopId();
    }

    @OnClick(R.id.daily_evaluate_commit_tv)
    void MyOnclick(View view) {
        switch (view.getId()) {
            case R.id.daily_evaluate_commit_tv:
                if (paramsVerification()) {
                    presenter.getDailyEvaluateResult(dailyId, gradeNum, getEvaluete(), appraiserId);
                }
                break;
        }
    }

    private String getEvaluete() {
        return evaluateEdit.getText().toString();
    }


    private boolean paramsVerification() {
        if (evaluateEdit.getText().toString().equals("")) {
            toast("请填写评语");
            return false;
        } else if (mRatingbar.getRating() == 0) {
            toast("请评分");
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void setDailyEvaluate(ResultMessage resultMessage) {
        toast("评价成功");
        finish();
    }

    @Override
    public DailyEvaluatePersenter initPresenter() {
        return new DailyEvaluatePersenter();
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void toast(CharSequence msg) {
        T.showShort(this, msg);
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

    }
}
