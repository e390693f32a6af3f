/*
 * Hosts three DeliveryPiecePrintFragment pages behind tabs titled 全部, 当天 and 非当天. Each page gets
 * the dayFlag argument 0, 1 or 2 in that order. The activity remembers the selected page so that
 * postDelayRequestData reaches the fragment on screen.
 */
package com.uc56.ucexpress.activitys.piece;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.adpter.common.QuickFragmentPageAdapter;
import com.uc56.ucexpress.fragments.DeliveryPiecePrintFragment;
import com.uc56.ucexpress.widgets.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能说明:批量打印-派件
 */
public class DeliveryPiecePrintActivity2 extends CoreActivity {

    /**
     * The order of this list must match the titles in mStrings and the dayFlag each fragment
     * receives.
     */
    private List<DeliveryPiecePrintFragment> mList = new ArrayList<>();
    QuickFragmentPageAdapter fragmentPageAdapter;
    private String[] mStrings = new String[]{"全部", "当天", "非当天"};
    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.view_pager)
    NoScrollViewPager viewPager;
    /**
     * Starts at 0, which is the first page before any page-change event arrives.
     */
    int index;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delivery_piece_print2);
        ButterKnife.bind(this);
        initTitle("派件批量打印");
        init();
        initView();
    }

    private void init() {
        DeliveryPiecePrintFragment fragment = new DeliveryPiecePrintFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("dayFlag", 0);
        fragment.setArguments(bundle);

        DeliveryPiecePrintFragment fragment1 = new DeliveryPiecePrintFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putInt("dayFlag", 1);
        fragment1.setArguments(bundle1);

        DeliveryPiecePrintFragment fragment2 = new DeliveryPiecePrintFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putInt("dayFlag", 2);
        fragment2.setArguments(bundle2);

        mList.add(fragment);
        mList.add(fragment1);
        mList.add(fragment2);

        fragmentPageAdapter = new QuickFragmentPageAdapter(getSupportFragmentManager(), mList, mStrings);

        viewPager.setScroll(false);
        viewPager.setAdapter(fragmentPageAdapter);
        // A limit of 3 is more than the two neighbours any page can have, so all three fragments
        // stay alive when switching tabs.
        viewPager.setOffscreenPageLimit(3);
        // Called after the adapter is set, because TabLayout takes its tab titles from the
        // adapter.
        tabs.setupWithViewPager(viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                index = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    public void postDelayRequestData() {
        // Forwards to the fragment recorded by onPageSelected.
        mList.get(index).postDelayRequestData();
    }

}
