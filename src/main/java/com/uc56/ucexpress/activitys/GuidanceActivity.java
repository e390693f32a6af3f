/*
 * Shows a two-page swipeable guide. onCreate builds one FragmentLeadOne and one FragmentLeadTwo,
 * and initData hands that list to a ViewPager through a FragmentPagerAdapter that serves pages by
 * index. The page change listener registered on the pager does nothing on any event.
 */
package com.uc56.ucexpress.activitys;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.fragments.FragmentLeadOne;
import com.uc56.ucexpress.fragments.FragmentLeadTwo;

import java.util.ArrayList;

public class GuidanceActivity extends CoreActivity {
    /**
     * Filled by ButterKnife.bind through GuidanceActivity_ViewBinding and null before that call.
     */
    ViewPager guidePages;
    private ArrayList<Fragment> arrayList_pageViews;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guidance);
        ButterKnife.bind(this);
        arrayList_pageViews = new ArrayList<>();
        arrayList_pageViews.add(new FragmentLeadOne());
        arrayList_pageViews.add(new FragmentLeadTwo());
        // Must come after the list is built and the views are bound, since initData passes
        // arrayList_pageViews to the adapter of guidePages.
        initData();
    }

    public void initData() {
        guidePages.setAdapter(new GuidePageAdapter(getSupportFragmentManager(), arrayList_pageViews));
        guidePages.addOnPageChangeListener(new GuidePageChangeListener());
        // With only two pages, a limit of 2 keeps both pages' fragments alive whichever page is
        // showing.
        guidePages.setOffscreenPageLimit(2);
    }

    class GuidePageAdapter extends FragmentPagerAdapter {
        private ArrayList<Fragment> list;

        public GuidePageAdapter(FragmentManager fm, ArrayList<Fragment> list) {
            super(fm);
            this.list = list;
        }


        @Override
        public Fragment getItem(int i) {
            return list.get(i);
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only detaches the fragment's view from the pager container; the fragment stays in
            // the list, so getItem keeps returning the same instance.
            container.removeView(list.get(position).getView());
        }
    }

    class GuidePageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int arg0) {
        }
    }
}
