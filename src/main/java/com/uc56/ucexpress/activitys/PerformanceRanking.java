/*
 * Shows two performance pages in a ViewPager, each a PerformanceFragment, with a tab label for
 * each page above them. The adapter creates the fragments, records them in mFragements by
 * position, and gives them a "type" argument of 1 for page 0 and 2 for page 1. Selecting a page,
 * by swiping or by tapping a label, runs updateUI, which marks the matching label selected and
 * asks that page's fragment to reload its data. Opening the screen and tapping a label each report
 * an event through the application object.
 */
package com.uc56.ucexpress.activitys;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.fragments.PerformanceFragment;
import com.uc56.ucexpress.widgets.TitleBar;

public class PerformanceRanking extends CoreActivity {
    /**
     * The number of pages, also used as the off-screen page limit.
     */
    static final int PAGE_COUNT = 2;
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.lan_piece_tv)
    TextView lanPieceTextView;
    @BindView(R.id.sign_piece_tv)
    TextView signPieceTextView;

    /**
     * Filled by ViewPagerAdapter.getItem; a slot stays null until the pager has asked for that
     * position, which updateUI checks.
     */
    private PerformanceFragment[] mFragements = new PerformanceFragment[2];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_performance_ranking);
        ButterKnife.bind(this);
        initView();
        BMSApplication.sBMSApplication.onMobclickAgentUIEvent(R.string.performance_query);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void initView() {
        super.initView();
        // Only a click on the title bar's left image closes the screen.
        titleBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v == titleBar.getLeftImageView()) {
                    finish();
                }
            }
        });
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager(),this);
        // A limit of 2 keeps both fragments alive, so swiping between them does not destroy
        // either.
        viewpager.setOffscreenPageLimit(PAGE_COUNT);
        viewpager.setAdapter(adapter);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

            @Override
            public void onPageSelected(int position) {
                updateUI(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {}
        });

        //滑到第一页更新第一页UI
        viewpager.setCurrentItem(0);
        // Setting the item the pager is already on may not fire onPageSelected, so the labels are
        // set directly here; if the first fragment is not created yet, only the labels change.
        updateUI(0);

    }

    @OnClick({R.id.lan_piece_tv, R.id.sign_piece_tv})
    public void onViewClicked(View view) {
        // The event is reported even when the tapped label is already the current page.
        BMSApplication.sBMSApplication.onMobclickAgentNetEvent(R.string.performance_query);
        switch (view.getId()) {
            case R.id.lan_piece_tv:
                viewpager.setCurrentItem(0);
                break;
            case R.id.sign_piece_tv:
                viewpager.setCurrentItem(1);
                break;
        }
    }

    /**
     * Position must be 0 or 1, the only valid indexes of mFragements.
     */
    private void updateUI(int position) {
        lanPieceTextView.setSelected(0 == position);
        signPieceTextView.setSelected(1 == position);

        PerformanceFragment fragment = mFragements[position];
        if (fragment != null) {
            fragment.getPerformanceData();
        }
    }

    class ViewPagerAdapter extends FragmentPagerAdapter {

        public ViewPagerAdapter(FragmentManager fm, Context context) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Called when the pager needs a fragment for a position; each call stores the new
            // fragment in mFragements, replacing any earlier one. Position 0 gets type 1 and
            // position 1 gets type 2.
            PerformanceFragment firstfragment = new PerformanceFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("type", position == 0 ? 1 : 2);
            firstfragment.setArguments(bundle);
            mFragements[position] = firstfragment;
            return firstfragment;
        }

        @Override
        public int getCount() {
            return PAGE_COUNT;
        }
    }
}
