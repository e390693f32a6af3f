/*
 * Pages a fixed list of fragments in a ViewPager by position, with an optional parallel title
 * array in which index i labels fragment i. The list and the array are kept by reference.
 */
package com.uc56.ucexpress.adpter.common;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class QuickFragmentPageAdapter<T extends Fragment> extends FragmentPagerAdapter {

    private List<T> mList;
    private String[] mStrings;

    public QuickFragmentPageAdapter(FragmentManager fm, List<T> data, String[] title) {
        super(fm);
        mList = data;
        mStrings = title;
    }

    @Override
    public Fragment getItem(int position) {
        return mList.get(position);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Without titles, the default FragmentPagerAdapter title (null) is used. Otherwise the
        // array must be at least as long as the fragment list.
        if(mStrings == null)return super.getPageTitle(position);

        return mStrings[position];
    }
}
