// Stand-in for BGABanner (not served by any registry): a ViewPager of ImageViews, one per model, filled by the
// app's Adapter callback, with a "n/total" counter (and the tip, when tips are given) and item clicks to a Delegate.
package cn.bingoogolapple.bgabanner;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class BGABanner extends FrameLayout {

    /** Fills one page's view for its model. */
    public interface Adapter<V extends View, M> {
        void fillBannerItem(BGABanner banner, V itemView, M model, int position);
    }

    /** Told when a page is tapped. */
    public interface Delegate<V extends View, M> {
        void onBannerItemClick(BGABanner banner, V itemView, M model, int position);
    }

    private final ViewPager viewPager;
    private final TextView indicatorTv;
    private Adapter adapter;
    private Delegate delegate;
    private List<Object> models = new ArrayList<>();
    private List<String> tips;

    public BGABanner(Context context) {
        this(context, null);
    }

    public BGABanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BGABanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        indicatorTv = new TextView(context);
        indicatorTv.setTextColor(Color.WHITE);
        indicatorTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        indicatorTv.setBackgroundColor(Color.argb(100, 0, 0, 0));
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        indicatorTv.setPadding(pad * 2, pad, pad * 2, pad);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.END);
        lp.setMargins(pad * 2, pad * 2, pad * 2, pad * 2);
        addView(indicatorTv, lp);
        indicatorTv.setVisibility(GONE);

        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicator(position);
            }
        });
    }

    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    /** Shows one page per model; tips, when not null, are shown with the counter. */
    public void setData(List<?> models, List<String> tips) {
        this.models = models == null ? new ArrayList<Object>() : new ArrayList<Object>(models);
        this.tips = tips;
        // Pages here neither loop nor turn on their own, and a number counter is shown; the
        // library's BGABanner by default auto-plays in a loop and shows dot indicators.
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return BGABanner.this.models.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                final ImageView itemView = new ImageView(getContext());
                itemView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                final Object model = BGABanner.this.models.get(position);
                if (adapter != null) {
                    adapter.fillBannerItem(BGABanner.this, itemView, model, position);
                }
                itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (delegate != null) {
                            delegate.onBannerItemClick(BGABanner.this, itemView, model, position);
                        }
                    }
                });
                container.addView(itemView, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return itemView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        updateIndicator(0);
    }

    private void updateIndicator(int position) {
        if (models.isEmpty()) {
            indicatorTv.setVisibility(GONE);
            return;
        }
        String text = (position + 1) + "/" + models.size();
        if (tips != null && position < tips.size()) {
            text = tips.get(position) + "  " + text;
        }
        indicatorTv.setText(text);
        indicatorTv.setVisibility(VISIBLE);
    }
}
