/*
 * Holds a tab strip over a pager of three DeliveryPiecePrintFragment pages, given dayFlag 0, 1 and
 * 2. The pages are built lazily: onCreateView only inflates and binds the views, and init creates
 * and attaches the child fragments. A page-change listener keeps index on the current tab, so
 * postDelayRequestData reaches the visible child. Both init and postDelayRequestData need
 * onCreateView to have bound the views first.
 */
package com.uc56.ucexpress.activitys.deliveryreprint;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.uc56.ucexpress.R;
import com.uc56.ucexpress.adpter.common.QuickFragmentPageAdapter;
import com.uc56.ucexpress.fragments.DeliveryPiecePrintFragment;
import com.uc56.ucexpress.fragments.base.BaseFragment;
import com.uc56.ucexpress.widgets.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class DeliveryRightFragment extends BaseFragment {

    TabLayout tabs;
    NoScrollViewPager viewPager;

    /**
     * Holds the selected tab position. It starts at 0 and is updated only by onPageSelected.
     */
    int index;
    private List<DeliveryPiecePrintFragment> mList = new ArrayList<>();
    private String[] mStrings = new String[]{"全部", "当天", "非当天"};
    QuickFragmentPageAdapter fragmentPageAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.layout_delivery_right_print, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    public void init() {
        // An early return keeps repeated calls from the parent activity from adding fragments or
        // adapters twice.
        if (!mList.isEmpty()) {
            return;
        }
        DeliveryPiecePrintFragment fragment1 = new DeliveryPiecePrintFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putInt("dayFlag", 0);
        fragment1.setArguments(bundle1);

        DeliveryPiecePrintFragment fragment2 = new DeliveryPiecePrintFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putInt("dayFlag", 1);
        fragment2.setArguments(bundle2);

        DeliveryPiecePrintFragment fragment3 = new DeliveryPiecePrintFragment();
        Bundle bundle3 = new Bundle();
        bundle3.putInt("dayFlag", 2);
        fragment3.setArguments(bundle3);

        mList.add(fragment1);
        mList.add(fragment2);
        mList.add(fragment3);
        // The child fragment manager is used because these pages live inside this fragment rather
        // than directly in the activity.
        fragmentPageAdapter = new QuickFragmentPageAdapter(getChildFragmentManager(), mList, mStrings);
        viewPager.setAdapter(fragmentPageAdapter);
        // With three pages, a limit of 3 keeps every tab's fragment alive once init has run.
        viewPager.setOffscreenPageLimit(3);
        // The tabs take their titles from the adapter, which are the three mStrings entries.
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

    /**
     * This needs init to have run. While mList is empty, get(index) throws
     * IndexOutOfBoundsException.
     */
    public void postDelayRequestData() {
        mList.get(index).postDelayRequestData();
    }
}
