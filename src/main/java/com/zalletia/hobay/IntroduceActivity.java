/*
 * Shows the first-run introduction as a ViewPager of full-screen images, with a row of dots below,
 * one per page, and the button shown only on the last page. showPage keeps the selected dot and
 * the button's visibility in step with the current page, on first show and on every page change.
 * Tapping the button saves the flag SplashActivity checks, opens the home screen and closes this
 * screen.
 */
package com.zalletia.hobay;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zalletia.hobay.base.view.BaseActivity;
import com.zalletia.hobay.function.main.HomeActivity;
import com.zalletia.hobay.utils.DensityUtils;
import com.zalletia.hobay.utils.SpHelper;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * The first-run introduction: a pager of pages with a dot for each, and on the last page the
 * "experience now" button that ends it for good and opens the home screen.
 */
public class IntroduceActivity extends BaseActivity {
    /**
     * The launcher reads this same key to choose between this screen and the home screen.
     */
    public static final String KEY_INTRO_SHOWN = "intro_shown";
    private static final int[] PAGES = {R.drawable.ic_intro_1, R.drawable.ic_intro_2, R.drawable.ic_intro_3};

    @BindView(R.id.vp_intro)
    ViewPager mVpIntro;
    @BindView(R.id.ll_point)
    LinearLayout mLlPoint;
    @BindView(R.id.btn_experience_now)
    Button mBtnExperienceNow;

    @Override
    protected int getLayoutId() {
        return R.layout.act_introduce;
    }

    @Override
    protected void initView() {
        // One dot per page, in page order, so child i of the dot row matches pager position i,
        // which showPage relies on.
        for (int i = 0; i < PAGES.length; i++) {
            View point = new View(this);
            int size = DensityUtils.dp(8);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            // Half a dot on each side leaves a gap of one dot between neighbours: 8dp dots, 8dp
            // apart.
            params.leftMargin = size / 2;
            params.rightMargin = size / 2;
            point.setBackgroundResource(R.drawable.selector_intro_point);
            mLlPoint.addView(point, params);
        }
        mVpIntro.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return PAGES.length;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // Each page's key object is the ImageView itself, as instantiateItem returns it.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView page = new ImageView(container.getContext());
                page.setScaleType(ImageView.ScaleType.CENTER_CROP);
                page.setImageResource(PAGES[position]);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // Takes out the view instantiateItem added, so pages the pager lets go of do not
                // pile up in the container.
                container.removeView((View) object);
            }
        });
        mVpIntro.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPage(position);
            }
        });
        // Selects the first dot and hides the button before any swipe happens.
        showPage(0);
    }

    private void showPage(int position) {
        for (int i = 0; i < mLlPoint.getChildCount(); i++) {
            mLlPoint.getChildAt(i).setSelected(i == position);
        }
        // With three pages only position 2 shows the button; positions 0 and 1 hide it.
        mBtnExperienceNow.setVisibility(position == PAGES.length - 1 ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.btn_experience_now)
    public void onViewClicked() {
        // Saved before opening home, so later launches skip the introduction.
        SpHelper.getInstance().putBoolean(KEY_INTRO_SHOWN, true);
        HomeActivity.startFromSplash(this);
        finish();
    }
}
