/*
 * Shows a two-tab screen of send scan records for one task. onCreate reads the task id and state
 * from the intent and closes the screen when the id is empty. Otherwise initData builds two
 * presenters whose root views become the two pages of the pager. Tab clicks and page changes both
 * go through initLabel, which keeps the tab highlight, underline and current page in step. The
 * first tab loads its data shortly after setup; the second loads on selection of its tab, unless
 * isHadGet already reports true.
 */
package com.uc56.ucexpress.activitys.pda.send;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.adpter.ViewPagerAdapter;
import com.uc56.ucexpress.presenter.pda.send.PdaSendRecordUIPresenter;
import com.uc56.ucexpress.widgets.NoScrollViewPager;

public class ScanRecordListActivity extends CoreActivity {
    public TextView oneTextView;
    public TextView twoTextView;
    public View leftLineView;
    public View rightLineView;
    public NoScrollViewPager viewPager;
    private PdaSendRecordUIPresenter myPdaSendRecordUIPresenter;
    private PdaSendRecordUIPresenter allPdaSendRecordUIPresenter;
    private String taskId = "";
    private boolean tasking = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getStringExtra yields null when the extra is absent; TextUtils.isEmpty treats null and
        // "" alike, so either ends the activity before any layout or presenter exists.
        taskId = getIntent().getStringExtra("key_task_id");
        // task state 1 means the task is in progress
        tasking = getIntent().getIntExtra("key_task_state", 0) == 1;
        if (TextUtils.isEmpty(taskId)) {
            finish();
            return;
        }
        setContentView(R.layout.activity_pda_scan_records_load_more);
        // Binding must follow setContentView so the lookups find the layout's views, and initData
        // must follow binding because it uses viewPager.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    public void initView() {
        super.initView();
        initTitle(R.string.send_out);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lin_one:
                initLabel(true);
                break;
            case R.id.lin_two:
                initLabel(false);
                // This guard stops a refetch each time the second tab is revisited; the first tab
                // needs no call here because initData already loads it.
                if (!allPdaSendRecordUIPresenter.isHadGet()) {
                    allPdaSendRecordUIPresenter.getData();
                }
                break;
        }
    }

    private void initData() {
        // record type 2: own records, 1: all records
        myPdaSendRecordUIPresenter = new PdaSendRecordUIPresenter(this, taskId, tasking, 2);
        allPdaSendRecordUIPresenter = new PdaSendRecordUIPresenter(this, taskId, tasking, 1);
        viewPager.setScroll(false);
        // Adapter order makes page 0 the own-records presenter and page 1 the all-records one,
        // matching the 0/1 mapping in initLabel and onPageSelected.
        viewPager.setAdapter(new ViewPagerAdapter(myPdaSendRecordUIPresenter.getRootView(), allPdaSendRecordUIPresenter.getRootView()));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // This also fires when initLabel's setCurrentItem changes the page; the nested
                // initLabel sets the same state and targets the page already shown, so it does not
                // loop.
                initLabel(position == 0);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // The first load runs 100 ms later on the UI thread rather than inside onCreate.
        viewPager.postDelayed(new Runnable() {
            @Override
            public void run() {
                myPdaSendRecordUIPresenter.getData();
            }
        }, 100);
    }

    /**
     * true selects the first tab: highlight one, show the left underline, smooth-scroll to page 0;
     * false mirrors each step for page 1.
     */
    private void initLabel(boolean isSelected) {
        oneTextView.setSelected(isSelected);
        twoTextView.setSelected(!isSelected);
        leftLineView.setVisibility(isSelected ? View.VISIBLE : View.INVISIBLE);
        rightLineView.setVisibility(isSelected ? View.INVISIBLE : View.VISIBLE);
        viewPager.setCurrentItem(isSelected ? 0 : 1, true);
    }
}
