/*
 * Shows two pages in a ViewPager, each the root view of a presenter created in onCreate, with two
 * tab labels that switch between them. pagePosition holds the chosen page. A tab click sets it,
 * and initLabel then updates the tab selection and the pager to match.
 */
package com.uc56.ucexpress.activitys.sitequery;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.adpter.ViewPagerAdapter;

public class SiteQueryActivity extends CoreActivity {
    TextView tab_left;
    TextView tab_right;
    public ViewPager viewPager;

    public int pagePosition = 0;

    private AddressPresenter presenterLeft;
    private SitePresenter presenterRight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_site_query);
        // Binding fills tab_left, tab_right and viewPager. It has to come before initView, which
        // uses those fields straight away.
        ButterKnife.bind(this);

        // Both presenters must exist before initView, because their root views become the pager's
        // pages: presenterLeft is page 0 and presenterRight is page 1.
        presenterLeft = new AddressPresenter(this);
        presenterRight = new SitePresenter(this);

        initView();
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void initView() {
        super.initView();
        initTitle(R.string.dest_headpen_query);

        viewPager.setAdapter(new ViewPagerAdapter(
                presenterLeft.getRootView(),
                presenterRight.getRootView()));

        initLabel();
    }

    /**
     * Both tabs send their clicks here through the generated binding. tab_left maps to page 0 and
     * tab_right to page 1; any other id is ignored.
     */
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tab_left:
                pagePosition = 0;
                initLabel();
                break;
            case R.id.tab_right:
                pagePosition = 1;
                initLabel();
                break;
        }
    }

    /**
     * Syncs the tabs and the pager to pagePosition. For example, a value of 1 deselects tab_left,
     * selects tab_right and smooth-scrolls to the second page.
     */
    private void initLabel() {
        tab_left.setSelected(pagePosition == 0);
        tab_right.setSelected(pagePosition == 1);
        viewPager.setCurrentItem(pagePosition, true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public String getApplicationCode() {
        return "dtb";
    }

    @Override
    public String getApplicationId() {
        return "118";
    }

    @Override
    public String getApplicationName() {
        return "大头笔查询";
    }
}
