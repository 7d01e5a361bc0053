/*
 * Reads a list of image addresses and a start index from the intent. It binds a pager adapter that
 * builds one full-size ImageView per address, loaded through GlideLoader. It keeps the
 * current-page and total counters in step with the pager, and the counters show 1-based numbers.
 */
package com.velnofen.mofangyun.utils.image;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.velnofen.mofangyun.R;
import com.velnofen.mofangyun.base.BaseActivity;
import com.velnofen.mofangyun.utils.GlideLoader;
import com.velnofen.mofangyun.witget.HViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 大图浏览：左右滑动查看 "imageList" 中的图片，从 "position" 那张开始，点击图片关闭。
 */
public class ShowImageActivity extends BaseActivity {

    @BindView(R.id.show_image_vp)
    HViewPager viewPager;
    @BindView(R.id.show_image_current)
    TextView currentTv;
    @BindView(R.id.show_image_total)
    TextView totalTv;

    private List<String> imageList;

    @Override
    public void initView() {
        inflateLayout(R.layout.activity_show_image_layout);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void initData() {
        // A missing extra becomes an empty list, so the adapter reports no pages and both counters
        // read 0.
        imageList = (List<String>) getIntent().getSerializableExtra("imageList");
        if (imageList == null) {
            imageList = new ArrayList<>();
        }
        int position = getIntent().getIntExtra("position", 0);
        totalTv.setText(String.valueOf(imageList.size()));
        viewPager.setAdapter(new ImagePagerAdapter());
        // The listener keeps the current counter in step with the page as the user swipes.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentTv.setText(String.valueOf(position + 1));
            }
        });
        // The listener is added before the jump, so jumping to a non-zero start page also updates
        // the counter.
        viewPager.setCurrentItem(position);
        // Page 0 is selected already when the pager starts, so the jump reports no page change and
        // the counter is set here. An empty list shows 0 instead of 1.
        currentTv.setText(String.valueOf(imageList.isEmpty() ? 0 : position + 1));
    }

    private class ImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // The page count follows the list read in initData.
            return imageList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page object is the ImageView that instantiateItem adds and returns.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(ShowImageActivity.this);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            GlideLoader.getInstance(ShowImageActivity.this).loadImage(imageList.get(position), imageView, R.mipmap.default_product_bg);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping any page closes the viewer.
                    finish();
                }
            });
            container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view that instantiateItem added, when the pager drops a page outside its
            // kept range.
            container.removeView((View) object);
        }
    }
}
