package com.velnofen.mofangyun.witget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Title bar built in code: a left slot (icon, usually back), the title centred over the whole
 * width, text actions on the right and a one pixel divider at the bottom. Immersive mode adds the
 * status bar height on top, for screens drawing under a translucent status bar.
 */
public class TitleBar extends LinearLayout {

    private static final int DEFAULT_BAR_HEIGHT_DP = 48;
    private static final int DEFAULT_TITLE_SIZE_SP = 18;
    private static final int ACTION_TEXT_SIZE_SP = 15;
    private static final int SIDE_PADDING_DP = 15;
    private static final int DEFAULT_TEXT_COLOR = Color.parseColor("#333333");

    private RelativeLayout mBarLayout;
    private TextView mLeftView;
    private TextView mTitleView;
    private LinearLayout mActionLayout;
    private View mDividerView;

    private int mActionTextColor = DEFAULT_TEXT_COLOR;
    private int mDefaultBarHeight;
    private int mDividerHeight;

    public TitleBar(Context context) {
        super(context);
        init(context);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        mDefaultBarHeight = dp2px(DEFAULT_BAR_HEIGHT_DP);
        mDividerHeight = 1;
        int sidePadding = dp2px(SIDE_PADDING_DP);

        mBarLayout = new RelativeLayout(context);
        addView(mBarLayout, new LayoutParams(LayoutParams.MATCH_PARENT, mDefaultBarHeight));

        mLeftView = new TextView(context);
        mLeftView.setGravity(Gravity.CENTER_VERTICAL);
        mLeftView.setPadding(sidePadding, 0, sidePadding, 0);
        RelativeLayout.LayoutParams leftParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        leftParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        mBarLayout.addView(mLeftView, leftParams);

        mTitleView = new TextView(context);
        mTitleView.setGravity(Gravity.CENTER);
        mTitleView.setSingleLine(true);
        mTitleView.setEllipsize(TextUtils.TruncateAt.END);
        mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, DEFAULT_TITLE_SIZE_SP);
        mTitleView.setTextColor(DEFAULT_TEXT_COLOR);
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        titleParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        mBarLayout.addView(mTitleView, titleParams);

        mActionLayout = new LinearLayout(context);
        mActionLayout.setOrientation(HORIZONTAL);
        mActionLayout.setGravity(Gravity.CENTER_VERTICAL);
        RelativeLayout.LayoutParams actionParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        actionParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        mBarLayout.addView(mActionLayout, actionParams);

        mDividerView = new View(context);
        mDividerView.setBackgroundColor(Color.TRANSPARENT);
        addView(mDividerView, new LayoutParams(LayoutParams.MATCH_PARENT, mDividerHeight));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An exact layout height sets the bar's own height; the status bar space (immersive) and
        // the divider come on top of it.
        int barHeight = mDefaultBarHeight;
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY && MeasureSpec.getSize(heightMeasureSpec) > 0) {
            barHeight = MeasureSpec.getSize(heightMeasureSpec);
        }
        mBarLayout.getLayoutParams().height = barHeight;
        int height = getPaddingTop() + barHeight + mDividerHeight + getPaddingBottom();
        int heightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightSpec);

        // Keep the centred title clear of the wider side slot; measure again when that changes.
        int side = Math.max(mLeftView.getVisibility() == GONE ? 0 : mLeftView.getMeasuredWidth(),
                mActionLayout.getMeasuredWidth());
        RelativeLayout.LayoutParams titleParams = (RelativeLayout.LayoutParams) mTitleView.getLayoutParams();
        if (titleParams.leftMargin != side) {
            titleParams.leftMargin = side;
            titleParams.rightMargin = side;
            super.onMeasure(widthMeasureSpec, heightSpec);
        }
    }

    /**
     * True: the status bar height is added on top, the bar sits below it.
     */
    public void setImmersive(boolean immersive) {
        setPadding(getPaddingLeft(), immersive ? getStatusBarHeight() : 0, getPaddingRight(), getPaddingBottom());
    }

    public void setTitle(CharSequence title) {
        mTitleView.setText(title);
    }

    public void setTitle(int resid) {
        mTitleView.setText(resid);
    }

    /**
     * size in sp.
     */
    public void setTitleSize(float size) {
        mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    /**
     * color is a colour value.
     */
    public void setTitleColor(int color) {
        mTitleView.setTextColor(color);
    }

    public void setLeftImageResource(int resId) {
        mLeftView.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
    }

    public void setLeftClickListener(OnClickListener listener) {
        mLeftView.setOnClickListener(listener);
    }

    /**
     * false hides the left slot and its click.
     */
    public void setLeftImageEnable(boolean enable) {
        mLeftView.setEnabled(enable);
        mLeftView.setVisibility(enable ? VISIBLE : GONE);
    }

    /**
     * colorRes is a colour resource id (R.color.x).
     */
    public void setDividerColor(int colorRes) {
        mDividerView.setBackgroundColor(getResources().getColor(colorRes));
    }

    /**
     * color is a colour value; applies to the actions added so far and later.
     */
    public void setActionTextColor(int color) {
        mActionTextColor = color;
        for (int i = 0; i < mActionLayout.getChildCount(); i++) {
            View child = mActionLayout.getChildAt(i);
            if (child instanceof TextView) {
                ((TextView) child).setTextColor(color);
            }
        }
    }

    /**
     * Adds an action at the right end; returns its view.
     */
    public View addAction(final Action action) {
        TextView view = new TextView(getContext());
        view.setText(action.getText());
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, ACTION_TEXT_SIZE_SP);
        view.setTextColor(mActionTextColor);
        view.setGravity(Gravity.CENTER);
        int sidePadding = dp2px(SIDE_PADDING_DP);
        view.setPadding(sidePadding, 0, sidePadding, 0);
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                action.performAction(v);
            }
        });
        mActionLayout.addView(view, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        return view;
    }

    private int getStatusBarHeight() {
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? getResources().getDimensionPixelSize(resourceId) : 0;
    }

    private int dp2px(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    /**
     * Something the user can do from the title bar.
     */
    public interface Action {
        String getText();

        void performAction(View view);
    }

    /**
     * An action shown as text; subclasses say what a tap does.
     */
    public static abstract class TextAction implements Action {
        private final String mText;

        public TextAction(String text) {
            mText = text;
        }

        @Override
        public String getText() {
            return mText;
        }
    }
}
