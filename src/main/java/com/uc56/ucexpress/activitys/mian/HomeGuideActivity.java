/*
 * Shows a step-by-step guide of images taken from the first banner detail passed in the intent,
 * with a dot indicator and a single button that moves to the next page or finishes. After layout,
 * the window is resized to the full screen width and the root layout's measured height. guideIndex
 * is the shared page position: the page-change listener writes it on swipes, next() writes it on
 * button taps, and the click handler reads it to choose between next() and complete(). When the
 * intent's countDown flag is set, finishing also opens MainActivity at index 0.
 */
package com.uc56.ucexpress.activitys.mian;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.thinkcore.activity.TActivityUtils;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.MainActivity;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.adpter.HomeGuideAdapter;
import com.uc56.ucexpress.beans.resp.home.HomeBannerBean;
import com.uc56.ucexpress.https.YmpApi;
import com.uc56.ucexpress.widgets.CanotSlidingViewpager;

import java.util.ArrayList;
import java.util.List;

public class HomeGuideActivity extends CoreActivity {


    public LinearLayout root_layout;
    CanotSlidingViewpager viewPager;
    TextView tvNext;
    LinearLayout dotLayout;

    private YmpApi ympApi = new YmpApi();
    private int guideIndex = 0;
    private boolean isHome = false;
    private List<View> dots = new ArrayList<>();
    private HomeBannerBean.Detail detailBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_guide);
        // Fills the view fields, so it has to run before initView, which uses viewPager, tvNext
        // and dotLayout.
        ButterKnife.bind(this);
        // Posting defers the resize until after layout, when root_layout.getHeight() returns its
        // measured value; read any earlier, the height would still be 0.
        root_layout.post(new Runnable() {
            @Override
            public void run() {
                DisplayMetrics dm = new DisplayMetrics();
                getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
                android.view.WindowManager.LayoutParams params = getWindow().getAttributes();
                params.height = root_layout.getHeight();
                params.width = dm.widthPixels * 1;
                getWindow().setAttributes(params);

            }
        });
        // Passing true forces the style's attributes to override any matching values already in
        // the theme.
        getTheme().applyStyle(R.style.transparent_activity,true);
        initView();

    }

    @Override
    public void initView() {
        super.initView();
        if (getIntent() != null) {
            Intent intent = getIntent();
            // Only the first Detail in the "details" list is used; its image URL list decides how
            // many dots appear and which page counts as the last.
            detailBean = (HomeBannerBean.Detail) intent.getParcelableArrayListExtra("details").get(0);
            // Defaults to false when the extra is absent, in which case complete() only finishes
            // the activity.
            isHome = intent.getBooleanExtra("countDown", false);
            initViewPage(0);
        }
    }

    private void initViewPage(int index) {
        // A fresh adapter is built from detailBean; the last-page check and the dot count both use
        // getPngListUrl().size().
        viewPager.setAdapter(new HomeGuideAdapter(this, detailBean));
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int arg0) {
                // Keeps guideIndex in step with swipes as well as with button taps, because
                // onViewClicked relies on it.
                guideIndex = arg0;
                // For example, with 3 URLs the last index is 2, so page 2 gets the finishing label
                // and pages 0 and 1 get the other one.
                if (guideIndex == detailBean.getPngListUrl().size() - 1) {
                    tvNext.setText("完成");
                } else {
                    tvNext.setText("下一页");
                }
                if (dots != null) {
                    int count = dots.size();
                    for (int i = 0; i < count; i++) {
                        // Exactly one dot, the one matching the selected page, is marked selected;
                        // dot_selector draws the selected state.
                        if (arg0 == i) {
                            dots.get(i).setSelected(true);
                        } else {
                            dots.get(i).setSelected(false);
                        }
                    }
                }
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
        // The label is also set just below, so it is correct before any page-change callback runs;
        // with a single URL, index 0 is already the last page.
        viewPager.setCurrentItem(index);
        if (guideIndex == detailBean.getPngListUrl().size() - 1) {
            tvNext.setText("完成");
        } else {
            tvNext.setText("下一页");
        }

        // Resets the dot list so its indices line up with the pages rebuilt here.
        dots.clear();
        for (String url : detailBean.getPngListUrl()) {
            View dot = new View(this);
            dot.setBackgroundResource(R.drawable.dot_selector);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    getResources().getDimensionPixelSize(R.dimen.public_5_dp),
                    getResources().getDimensionPixelSize(R.dimen.public_5_dp));
            // The margins are raw pixels, 10 on each side, while the dot's size comes from a
            // dimension resource.
            params.setMargins(10, 0, 10, 0);
            dot.setLayoutParams(params);
            dotLayout.addView(dot);
            dots.add(dot);
        }
        // Selects the first dot to match page 0, which the pager starts on.
        dots.get(0).setSelected(true);
    }

    /**
     * Called by the view binding; tv_next is the only id this handler acts on.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_next:
                // With 3 URLs, taps on pages 0 and 1 advance the pager, and a tap on page 2
                // completes.
                if (guideIndex < detailBean.getPngListUrl().size() - 1) {
                    next();
                } else {
                    complete();
                }
                break;
        }
    }

    private void complete() {
        // MainActivity is opened only when the activity was started with countDown set to true;
        // bundle index 0 is passed to it.
        if (isHome) {
            Bundle bundle = new Bundle();
            bundle.putInt("index", 0);
            TActivityUtils.jumpToActivity(this, MainActivity.class, bundle);
        }
        // The activity finishes in both cases, so the guide always closes on completion.
        finish();
    }

    private void next() {
        int i = guideIndex;
        // guideIndex is updated before the pager moves; onPageSelected then writes the same value
        // again.
        guideIndex = i + 1;
        if (viewPager != null) {
            viewPager.setCurrentItem(guideIndex);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
