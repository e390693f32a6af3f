/*
 * Lets the user pick a customer address from a paged server list and hands the chosen one back to
 * the calling screen. onCreate reads the optional userName, phone and title extras, binds the
 * views, creates the voice presenter, then calls initView and loads page 1. initData sends the
 * query for currentPage, and its callback reads currentPage again to decide whether to replace the
 * rows, append them, or show the empty note. Scrolling to the end and editing the search box both
 * change currentPage and call initData again. Tapping a row returns it under "data" with
 * RESULT_OK.
 */
package com.uc56.ucexpress.activitys.crm;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.beans.crm.CustomerAddress;
import com.uc56.ucexpress.beans.crm.CustomerAddressRes;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.https.api4_0.RestfulHttpCallback;
import com.uc56.ucexpress.https.ywt.CrmService;
import com.uc56.ucexpress.speech.floatView.FloatVoicePresenter;
import com.uc56.ucexpress.util.SharedPreferencesUtil;
import com.uc56.ucexpress.util.UIUtil;
import com.uc56.ucexpress.widgets.ClearEditText;

import java.util.HashMap;
import java.util.List;

public class CustomerAddressActivity extends CoreActivity implements BaseQuickAdapter.RequestLoadMoreListener {
    private CustomerAddressAdapter mAdapter;
    /**
     * Taken from the application singleton when the activity object is constructed, so the
     * application must already be set up by then.
     */
    private SharedPreferencesUtil mSharedUtil = BMSApplication.sBMSApplication.getAppPreferencesUtil();
    private boolean writeCustomer = false;
    private CrmService crmApi = new CrmService();
    private FloatVoicePresenter floatVoicePresenter;
    /**
     * One-based page number shared by the request and its callback. The callback reads it when the
     * response arrives, so it must not change between sending a request and handling its reply.
     */
    int currentPage = 1;
    private String userName;
    private String phone;
    private String title;
    @BindView(R.id.swipe_container)SwipeRefreshLayout mSwipeContainer;
    @BindView(R.id.RecyclerOrg) RecyclerView orgRecyclerView;
    @BindView(R.id.editText) ClearEditText searchEditText;
    @BindView(R.id.linearNote) LinearLayout linearNote;
    @BindView(R.id.layout_choose) LinearLayout layout_choose;
    @BindView(R.id.choose_bt) TextView choose_bt;
    @BindView(R.id.Search) LinearLayout Search;

    @Override
    public void initView() {
        super.initView();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        orgRecyclerView.setLayoutManager(linearLayoutManager);
        //创建并设置Adapter
        mAdapter = new CustomerAddressAdapter();
        // A tapped row is put into the result Intent under "data" with RESULT_OK, and the activity
        // then finishes, so the caller gets it in onActivityResult.
        mAdapter.setItemClickListener(new CustomerAddressAdapter.ItemClickListener() {
            @Override
            public void onItemClick(CustomerAddress partnerVo) {
                Intent intent = new Intent();
                intent.putExtra("data", partnerVo);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        orgRecyclerView.setAdapter(mAdapter);
        // When the list is scrolled to its end, the adapter calls onLoadMoreRequested below.
        mAdapter.setOnLoadMoreListener(this);

        // The note stays hidden until page 1 comes back empty or fails.
        linearNote.setVisibility(View.GONE);
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit goes back to page 1, so the callback replaces the rows instead of
                // appending to stale results.
                currentPage = 1;
                initData();
            }
        });
        // floatVoicePresenter is created in onCreate before initView runs, so it is not null here.
        floatVoicePresenter.addListener(searchEditText);
        searchEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                floatVoicePresenter.onFocusChange(v, hasFocus);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_query_layout);
        ButterKnife.bind(this);

        // With the search bar hidden and pull-to-refresh disabled, only load-more and text edits
        // start a request.
        Search.setVisibility(View.GONE);
        mSwipeContainer.setEnabled(false);
        floatVoicePresenter = new FloatVoicePresenter(this);

        // Any of these extras may be absent (null). initData adds userName and phone only when
        // they are present.
        userName = getIntent().getStringExtra("userName");
        phone = getIntent().getStringExtra("phone");
        title = getIntent().getStringExtra("title");

        initTitle(title);
        initView();

        initData();
    }

    /**
     * Builds the query from the base map of crmApi plus paging and department, then handles the
     * reply for whichever page currentPage names.
     */
    private void initData() {
        HashMap<String, String> map = crmApi.initMap();
        map.put("currentPage", currentPage + "");
        // Fixed page size of 20 rows per request.
        map.put("pageSize", "20");
        map.put("deptCode", BMSApplication.sBMSApplication.getDaoInfoYh().getDeptCode());
        if (userName != null) {
            map.put("userName", userName);
        }
        if (phone != null) {
            map.put("phone", phone);
        }
        crmApi.queryCustomerAddress(map, new RestfulHttpCallback<CustomerAddressRes>() {
            @Override
            public void onSucess(CustomerAddressRes res) {
                super.onSucess(res);
                CustomerAddressRes.PageData pageData = res.data;
                List<CustomerAddress> list = pageData.records;
                // An empty later page only ends load-more. An empty first page shows a toast and
                // swaps the list for the note, then still reaches the totalPage check below.
                if (list == null || list.size() == 0) {
                    if (currentPage != 1) {
                        mAdapter.loadMoreEnd(false);
                        return;
                    }
                    UIUtil.showToast(R.string.custom_no);
                    linearNote.setVisibility(View.VISIBLE);
                    orgRecyclerView.setVisibility(View.GONE);
                } else if (currentPage == 1) {
                    mAdapter.setNewData(list);
                    linearNote.setVisibility(View.GONE);
                    orgRecyclerView.setVisibility(View.VISIBLE);
                } else {
                    mAdapter.addData(list);
                }
                // Example: with totalPage 3, pages 1 and 2 call loadMoreComplete so scrolling can
                // fetch again, and page 3 calls loadMoreEnd so no further request is made.
                if (currentPage == pageData.totalPage) {
                    mAdapter.loadMoreEnd(false);
                } else {
                    mAdapter.loadMoreComplete();
                }

                // Load-more is switched on again after each successful reply.
                mAdapter.setEnableLoadMore(true);
            }

            @Override
            public void onFaile(Exception exception) {
                // A failed first page swaps the list for the note. A failed later page keeps the
                // rows, marks load-more failed and steps the page back.
                super.onFaile(exception);
                UIUtil.showToast(exception.getMessage());
                if (currentPage != 1) {
                    // Stepping back means the next onLoadMoreRequested increments to the same page
                    // and retries it, instead of skipping it.
                    currentPage--;
                    mAdapter.loadMoreFail();
                    return;
                }
                linearNote.setVisibility(View.VISIBLE);
                orgRecyclerView.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        // The page is advanced before the request. The failure callback undoes this step.
        currentPage++;
        initData();
    }
}
