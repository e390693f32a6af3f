/*
 * Lets the user edit the item settings of one job and save them. The job arrives as JSON in the
 * "data" extra, usually put there by JobListActivity. onCreate decodes the bean, titles the screen
 * with its jobName, builds the list and adapter, and then fills the adapter from the bean's
 * itemsVo; no request is made to load it. Pull-to-refresh is disabled. The commit button writes
 * the adapter's items and the logged-in department into the same bean, sends it with updateConfig,
 * and closes the screen on success.
 */
package com.uc56.ucexpress.activitys.auth;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.uc56.lib.util.GsonHelper;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.beans.base.RespBase;
import com.uc56.ucexpress.beans.login.LoginInfoBean;
import com.uc56.ucexpress.beans.mobile.JobConfigBean;
import com.uc56.ucexpress.beans.mobile.JobConfigItemBean;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.https.api4_0.RestfulHttpCallback;
import com.uc56.ucexpress.https.ywt.MobileService;
import com.uc56.ucexpress.util.UIUtil;

import java.util.List;

public class JobConfigActivity extends CoreActivity {
    /**
     * Filled by JobConfigActivity_ViewBinding when ButterKnife.bind runs in onCreate; null before
     * that.
     */
    SwipeRefreshLayout mSwipeContainer;

    RecyclerView recyclerView;

    LinearLayout linearNote;

    Button commit;

    public LoginInfoBean loginBean;
    public MobileService mobileApi = new MobileService();
    private JobConfigAdapter adapter;

    /**
     * Decoded once from the intent extra and later mutated in place by the commit handler before
     * upload.
     */
    JobConfigBean jobConfig;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refresh_layout);
        // Must follow setContentView so the bound ids exist, and must precede initView, which uses
        // these fields.
        ButterKnife.bind(this);
        loginBean = BMSApplication.sBMSApplication.getDaoInfoYh();
        String json = getIntent().getStringExtra("data");
        // Without the extra, jobConfig stays null and the title is left unset.
        if (json != null) {
            jobConfig = GsonHelper.jsonToClazz(json, JobConfigBean.class);
        }
        if (jobConfig != null) {
            initTitle(jobConfig.jobName);
        }
        // initView creates the adapter, so it has to run before searchJobList fills it.
        initView();
        mSwipeContainer.setEnabled(false);
        searchJobList();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void initView() {
        super.initView();
        commit.setVisibility(View.VISIBLE);
        LinearLayoutManager ms = new LinearLayoutManager(this);
        ms.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(ms);
        adapter = new JobConfigAdapter();
        recyclerView.setAdapter(adapter);
        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // These items carry the "1"/"0" values that JobConfigAdapter's radio listeners
                // write into each item as the user taps.
                List<JobConfigItemBean> list = adapter.getData();
                jobConfig.itemsVo = list;
                // The department sent with the update always comes from the current login, not
                // from the decoded bean.
                jobConfig.deptCode = loginBean.getDeptCode();
                jobConfig.deptName = loginBean.getDeptName();
                mobileApi.updateConfig(jobConfig, new RestfulHttpCallback<RespBase>() {
                    @Override
                    public void onSucess(RespBase respBase) {
                        super.onSucess(respBase);
                        UIUtil.showToast("保存成功");
                        // Finishing returns to JobListActivity, whose onResume reloads the list
                        // and so shows the saved state.
                        JobConfigActivity.this.finish();
                    }

                    @Override
                    public void onFaile(Exception error) {
                        super.onFaile(error);
                        UIUtil.showToast(error.getMessage());
                    }
                });
            }
        });
    }

    /**
     * Loads the list from the bean that was passed in, not from the network, despite the method's
     * name.
     */
    private void searchJobList() {
        List<JobConfigItemBean> list = jobConfig.itemsVo;
        adapter.setNewData(list);
    }

    /**
     * Clears the refresh spinner only when it is running.
     */
    public void stopRefresh() {
        if (mSwipeContainer.isRefreshing()) {
            mSwipeContainer.setRefreshing(false);
        }
    }
}
