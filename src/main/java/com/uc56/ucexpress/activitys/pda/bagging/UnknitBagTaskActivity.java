/*
 * Shows the unpacking task list inside a single-page NoScrollViewPager. taskType comes from the
 * intent and defaults to 0. Type 0 needs a bag code and a station code from UnknitBagActivity and
 * closes with an error toast when either is empty. Any other type shows the "my tasks" page. Both
 * page presenters are always built, and only the one that matches taskType supplies the pager's
 * page.
 */
package com.uc56.ucexpress.activitys.pda.bagging;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.adpter.ViewPagerAdapter;
import com.uc56.ucexpress.presenter.pda.bag.PdaUnknitBagMyUIPresenter;
import com.uc56.ucexpress.presenter.pda.bag.PdaUnknitBagPendingUIPresenter;
import com.uc56.ucexpress.util.UIUtil;
import com.uc56.ucexpress.widgets.NoScrollViewPager;

/**
 * 类描述：拆包任务列表
 */
public class UnknitBagTaskActivity extends CoreActivity {

    @BindView(R.id.top_linear)
    public View topView;
    @BindView(R.id.view_pager)
    public NoScrollViewPager viewPager;


    private PdaUnknitBagPendingUIPresenter pdaUnknitBagPendingUIPresenter;
    private PdaUnknitBagMyUIPresenter pdaUnknitBagMyUIPresenter;
    private String bagCode;
    private String nextStationCode;
    private String nextStationName;
    private String assetCode;
    /**
     * Any value other than 0 is treated like 1 by initView's else branch.
     */
    private int taskType = 0;//0-拆包  1-我的

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        taskType = getIntent().getIntExtra("key_task_type_string", 0);
        if(taskType == 0){
            bagCode = getIntent().getStringExtra("key_bag_code");
            nextStationCode = getIntent().getStringExtra("key_next_station_code_string");
            nextStationName = getIntent().getStringExtra("key_next_station_name_string");
            assetCode = getIntent().getStringExtra("key_assets_code_string");

            // Both extras must be non-empty; a search started with no site chosen sends a null
            // station code and ends here.
            if (TextUtils.isEmpty(bagCode) || TextUtils.isEmpty(nextStationCode)) {
                UIUtil.showToast(R.string.data_error);
                finish();
                // Returns before setContentView and binding, so initView never runs with unbound
                // views.
                return;
            }
        }

        setContentView(R.layout.activity_receipt_reash_task);
        ButterKnife.bind(this);

        initView();

    }

    @Override
    public void initView() {
        super.initView();
        initTitle(R.string.new_strip_task);
        topView.setVisibility(View.GONE);

        // For a type other than 0 the four values stay null, but this presenter is still built.
        pdaUnknitBagPendingUIPresenter = new PdaUnknitBagPendingUIPresenter(UnknitBagTaskActivity.this
                , bagCode, nextStationCode, nextStationName, assetCode);
        pdaUnknitBagMyUIPresenter = new PdaUnknitBagMyUIPresenter(UnknitBagTaskActivity.this);

        // setScroll(true) is called even though the adapter below gets exactly one page.
        viewPager.setScroll(true);
        if(taskType == 0){
            viewPager.setAdapter(new ViewPagerAdapter(pdaUnknitBagPendingUIPresenter.getRootView()));
        }else {
            viewPager.setAdapter(new ViewPagerAdapter(pdaUnknitBagMyUIPresenter.getRootView()));
        }
    }


}
