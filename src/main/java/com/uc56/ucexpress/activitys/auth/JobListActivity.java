/*
 * Lists the jobs configured for the logged-in user's department and opens JobConfigActivity for
 * the job that is tapped. The list is queried through MobileService in onResume, so it is reloaded
 * on first show and again after returning from a saved edit. The request is filtered by the
 * login's department code, business source and a post type derived from the department type. A
 * tapped item is sent to the next screen as JSON in the "data" extra.
 */
package com.uc56.ucexpress.activitys.auth;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.uc56.lib.util.GsonHelper;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.beans.base.RespTListBase;
import com.uc56.ucexpress.beans.login.LoginInfoBean;
import com.uc56.ucexpress.beans.mobile.JobConfigBean;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.https.api4_0.RestfulHttpCallback;
import com.uc56.ucexpress.https.ywt.MobileService;
import com.uc56.ucexpress.util.StringUtil;
import com.uc56.ucexpress.util.UIUtil;

import java.util.HashMap;
import java.util.List;

public class JobListActivity extends CoreActivity implements SwipeRefreshLayout.OnRefreshListener {
    SwipeRefreshLayout mSwipeContainer;

    RecyclerView recyclerView;

    LinearLayout linearNote;

    /**
     * Only ever set to 1 in this class, so each successful response takes the replace branch in
     * onSucess.
     */
    private int pageIndex = 1;
    public LoginInfoBean loginBean;
    public MobileService mobileApi = new MobileService();
    private JobListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refresh_layout);
        ButterKnife.bind(this);
        initTitle("权限配置");
        loginBean = BMSApplication.sBMSApplication.getDaoInfoYh();
        initView();
        // Disabling the swipe layout stops the pull gesture, so onRefresh is not triggered by the
        // user while this stays off.
        mSwipeContainer.setEnabled(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Querying here, not in onCreate, refreshes the list whenever the user returns from
        // JobConfigActivity.
        searchJobList();
    }

    @Override
    public void initView() {
        super.initView();
        mSwipeContainer.setOnRefreshListener(this);
        LinearLayoutManager ms = new LinearLayoutManager(this);
        ms.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(ms);
        adapter = new JobListAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The whole bean is serialized to JSON under "data", the key JobConfigActivity
                // reads back with GsonHelper.
                JobConfigBean item = (JobConfigBean) adapter.getData().get(position);
                Bundle bundle = new Bundle();
                String text = GsonHelper.objectToString(item);
                bundle.putString("data", text);
                CoreActivity.goToActivityCamera(JobListActivity.this, JobConfigActivity.class,
                        bundle, null);
            }
        });
    }

    private void initData() {
        pageIndex = 1;
        searchJobList();
    }

    private void searchJobList() {
        // All three filters come from the current login. postType is the department type run
        // through StringUtil.deptToPostType.
        HashMap<String, String> params = mobileApi.initMap();
        params.put("orgCode", loginBean.getDeptCode());
        params.put("bizSource", loginBean.getOpBizSource());
        params.put("postType", StringUtil.deptToPostType(loginBean.getDeptType()));
        mobileApi.queryJobConfigs(params, new RestfulHttpCallback<RespTListBase<JobConfigBean>>(this, true) {
            @Override
            public void onSucess(RespTListBase<JobConfigBean> obj) {
                super.onSucess(obj);
                stopRefresh();
                List<JobConfigBean> orderList = obj.getData();
                // With pageIndex at 1 the result replaces the adapter's data. A later page would
                // be appended only when it is non-empty.
                if (pageIndex == 1) {
                    adapter.setNewData(orderList);
                } else if (orderList != null && !orderList.isEmpty()) {
                    adapter.addData(orderList);
                }
                // Marks the end of the data straight away, since no further page is ever
                // requested.
                adapter.loadMoreEnd();
                adapter.setEnableLoadMore(true);
            }

            @Override
            public void onFaile(Exception error) {
                super.onFaile(error);
                UIUtil.showToast(error.getMessage());
            }
        });
    }

    /**
     * Resets to the first page and turns load-more off while the request is in flight; onSucess
     * turns it back on.
     */
    @Override
    public void onRefresh() {
        initData();
        adapter.setEnableLoadMore(false);
    }

    public void stopRefresh() {
        if (mSwipeContainer.isRefreshing()) {
            mSwipeContainer.setRefreshing(false);
        }
    }
}
