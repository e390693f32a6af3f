/*
 * Sets up a two-page ViewPager for delivery reprinting. The left page fragment gets dayFlag 0 and
 * the department code, and the right page fragment gets dayFlag 1. Header label clicks and page
 * swipes both set pagePosition and then call initLabel, which highlights the active label, moves
 * the pager and, on page 1, tells the right fragment to build its tabs. setChoose and
 * postDelayRequestData only forward to the left and right fragments, so both need initView to have
 * run first.
 */
package com.uc56.ucexpress.activitys.deliveryreprint;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.adpter.common.QuickFragmentPageAdapter;
import com.uc56.ucexpress.dialog.DialogUtil;
import com.uc56.ucexpress.fragments.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class DeliveryRePrintActivity extends CoreActivity {

    TextView left_list;
    TextView right_list;
    public ViewPager viewPager;
    private List<BaseFragment> mList = new ArrayList<>();
    private String[] mStrings = new String[]{"全部", "当天"};
    public int pagePosition = 0;
    QuickFragmentPageAdapter fragmentPageAdapter;
    DeliveryLeftFragment fragment0;
    DeliveryRightFragment fragment1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delivery_reprint);
        ButterKnife.bind(this);
        initView();

    }

    @Override
    public void initView() {
        super.initView();
        left_list.setText("派件补打");
        right_list.setText("批量打印");

        fragment0 = new DeliveryLeftFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("dayFlag", 0);
        bundle.putString("deptCode",coreData.getDeptCode());
        fragment0.setArguments(bundle);

        fragment1 = new DeliveryRightFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putInt("dayFlag", 1);
        fragment1.setArguments(bundle1);

        mList.add(fragment0);
        mList.add(fragment1);
        fragmentPageAdapter = new QuickFragmentPageAdapter(getSupportFragmentManager(), mList, mStrings);
        viewPager.setAdapter(fragmentPageAdapter);
        // The pager has only two pages, so a limit of 2 keeps both fragments' views created while
        // the other page is showing.
        viewPager.setOffscreenPageLimit(2);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Without this guard, the pages would loop. A label click sets pagePosition before
                // initLabel calls setCurrentItem, so the onPageSelected that follows sees the same
                // position and does not run initLabel a second time.
                if (position != pagePosition) {
                    pagePosition = position;
                    initLabel();
                }
            }
        });

        // During initView, pagePosition is 0, so searchData does nothing here. fragment1 is only
        // initialised when its page is chosen.
        initLabel();
    }

    /**
     * Only page 1 does anything here. fragment1.init returns early once its child list is filled,
     * so selecting page 1 again does not rebuild its tabs.
     */
    private void searchData() {
        if (pagePosition == 1) {
            fragment1.init();
        }
    }

    public void setChoose() {
        fragment0.setChoose();
    }

    public void postDelayRequestData() {
        fragment1.postDelayRequestData();
    }

    /**
     * The binding class routes clicks from four views here. A label click sets pagePosition
     * directly and leaves it to initLabel to move the pager.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_left:
                this.finish();
                break;
            case R.id.left_list:
                pagePosition = 0;
                initLabel();
                break;
            case R.id.right_list:
                pagePosition = 1;
                initLabel();
                break;
            case R.id.tv_right:
                DialogUtil.dialogHint(this, "打印说明", "本功能用于派件网点操作补打印到件联、中转联;", "", "我知道了");
                break;
            default:
                break;
        }
    }

    /**
     * The active label is selected and drawn at size 17, and the other label at size 14. For
     * example, with pagePosition 1, right_list is selected at 17, left_list is unselected at 14,
     * the pager animates to page 1, and searchData initialises fragment1.
     */
    private void initLabel() {

        left_list.setSelected(pagePosition == 0);
        left_list.setTextSize(pagePosition == 0 ? 17 : 14);
        right_list.setSelected(pagePosition == 1);
        right_list.setTextSize(pagePosition == 1 ? 17 : 14);
        viewPager.setCurrentItem(pagePosition, true);
        searchData();
    }

    @Override
    public String getApplicationCode() {
        return "pjbd";
    }

    @Override
    public String getApplicationName() {
       return "派件补打";
    }
}
