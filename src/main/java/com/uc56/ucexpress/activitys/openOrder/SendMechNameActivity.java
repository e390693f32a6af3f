/*
 * Lets the user pick a sender customer from a paged, searchable list of the operator's department
 * and hands the choice back to the caller. onCreate reads the preselected PartnerVo and the
 * toggle-row flag from the Intent, builds the list and fetches page 1. Typing in the search box
 * resets to page 1 and fetches again, and reaching the end of the list asks for the next page
 * through onLoadMoreRequested. All three paths share the field currentPage, and a successful
 * response overwrites it with the page number the server reports. Tapping an entry puts it under
 * CHOOSEPART with RESULT_OK and finishes.
 */
package com.uc56.ucexpress.activitys.openOrder;

import android.app.Activity;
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

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.adpter.SendMechNameAdpter;
import com.uc56.ucexpress.beans.crm.PartnerRes;
import com.uc56.ucexpress.beans.dao.PartnerVo;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.https.api4_0.RestfulHttpCallback;
import com.uc56.ucexpress.https.ywt.CrmService;
import com.uc56.ucexpress.listener.ItemClickListener;
import com.uc56.ucexpress.speech.floatView.FloatVoicePresenter;
import com.uc56.ucexpress.util.SharedPreferencesUtil;
import com.uc56.ucexpress.util.UIUtil;
import com.uc56.ucexpress.widgets.ClearEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SendMechNameActivity extends CoreActivity implements ItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {


    RecyclerView orgRecyclerView;

    ClearEditText searchEditText;

    LinearLayout linearNote;
    LinearLayout layout_choose;
    TextView choose_bt;

    SwipeRefreshLayout mSwipeContainer;
    private SendMechNameAdpter sendMechNameAdpter;// 机构名称adapter


    private SharedPreferencesUtil mSharedUtil = BMSApplication.sBMSApplication.getAppPreferencesUtil();
    private boolean writeCustomer = false;
    /**
     * Preselected customer taken from the caller's Intent and handed to the adapter; it is null
     * when the caller sent none.
     */
    PartnerVo partnerVo;//接收列表中返回的数据

    /**
     * One key serves both ways: the caller's preselected PartnerVo comes in under it and the
     * picked PartnerVo goes back under it.
     */
    public static String CHOOSEPART = "choosepart";// 返回页面

    public static String CLIENTTYPE = "clienttype";

    /**
     * The caller passes the int 1 to show the toggle row; any other value, or no extra, leaves the
     * row as the layout declares it.
     */
    public static String WRITECUSTOMER = "writeCustomer";//是否填充寄件客户

    /**
     * Current search text, sent as the "code" filter; it is empty on the first load.
     */
    private String strName = "";
    /**
     * Mirrors the adapter's data after each successful non-empty page.
     */
    protected List<PartnerVo> partnerVoList;

    private CrmService crmApi = new CrmService();

    /**
     * Page to request next: load-more increments it, a search resets it to 1, a failed later page
     * decrements it, and a successful response overwrites it with the page the server answered.
     */
    int currentPage = 1;

    public static final String PERSON = "0";

    public static final String MECH = "1";

    private FloatVoicePresenter floatVoicePresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_query_layout);
        ButterKnife.bind(this);

        // Pull-to-refresh is switched off, so only search and load-more start fetches.
        mSwipeContainer.setEnabled(false);
        floatVoicePresenter = new FloatVoicePresenter(this);
        // Must be read before initView, because the adapter constructor takes it.
        partnerVo = (PartnerVo) getIntent().getSerializableExtra(CHOOSEPART);

        // This local int shadows the boolean field and only decides whether the toggle row shows;
        // the row's checked state comes from preferences below.
        int writeCustomer = getIntent().getIntExtra(WRITECUSTOMER, 0);
        if (writeCustomer == 1) {
            layout_choose.setVisibility(View.VISIBLE);
        }


        initTitle(R.string.sender_client);
        initView();
        initData();
        // The toggle state is kept in app preferences under "write_customer", default false, so it
        // carries over between visits.
        this.writeCustomer = mSharedUtil.getValue("write_customer", false);
        choose_bt.setSelected(this.writeCustomer);
    }

    @Override
    public void initView() {
        super.initView();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        orgRecyclerView.setLayoutManager(manager);
        sendMechNameAdpter = new SendMechNameAdpter(this, partnerVo);
        // Returns the tapped customer the same way onItemClick below does.
        sendMechNameAdpter.setItemClickListener(new SendMechNameAdpter.ItemClickListener() {
            @Override
            public void onItemClick(PartnerVo partnerVo) {
                Intent intent = new Intent();
                intent.putExtra(CHOOSEPART, partnerVo);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
        orgRecyclerView.setAdapter(sendMechNameAdpter);
        // Load-more calls back into onLoadMoreRequested, which advances the page and fetches.
        sendMechNameAdpter.setOnLoadMoreListener(this);
        // The empty-state note stays hidden until a response finds no records or a first-page
        // request fails.
        linearNote.setVisibility(View.GONE);

        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every text change, clearing included, restarts at page 1 and sends a new
                // request, and the page-1 result replaces the list.
                strName = editable.toString();
                currentPage = 1;
                initData();
            }
        });
        // The floating voice presenter is attached to the search field and told about its focus
        // changes.
        floatVoicePresenter.addListener(searchEditText);
        searchEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                floatVoicePresenter.onFocusChange(view,b);
            }
        });
    }

    /**
     * Builds the request from the field values at call time: currentPage, a page size of 30, the
     * logged-in operator's department code, and strName as "code".
     */
    private void initData() {
        HashMap map = crmApi.initMap();
        map.put("currentPage", currentPage + "");
        map.put("pageSize", 30 + "");
        map.put("deptCode", BMSApplication.sBMSApplication.getDaoInfoYh().getDeptCode());
        map.put("code", strName);
        crmApi.findPageByDeptCodeAndCode(map, new RestfulHttpCallback<PartnerRes>(this, true) {
            @Override
            public void onSucess(PartnerRes respBase) {
                super.onSucess(respBase);
                PartnerRes.PageData pageData = respBase.data;
                // This local is the page the server answered, and it shadows the field for the
                // rest of this callback.
                int currentPage = pageData.currentPage;

                List<PartnerVo> partnerVoList = pageData.records;
                // list3 holds only the codes seen in this response, so a code repeated across
                // pages is kept; records A, B, A on one page give A, B.
                List<String> list3 = new ArrayList<>();
                List<PartnerVo> outVoList = new ArrayList<>();
                if (partnerVoList != null && partnerVoList.size() != 0) {
                    // 按客户编码去重
                    for (PartnerVo partnerVo : partnerVoList) {
                        if (!list3.contains(partnerVo.getCode())) {
                            list3.add(partnerVo.getCode());
                            outVoList.add(partnerVo);
                        }
                    }
                    // Page 1 replaces the adapter data and shows the list; later pages are
                    // appended.
                    if (currentPage == 1) {
                        sendMechNameAdpter.setNewData(outVoList);
                        linearNote.setVisibility(View.GONE);
                        orgRecyclerView.setVisibility(View.VISIBLE);

                    } else {
                        sendMechNameAdpter.addData(outVoList);
                    }
                    SendMechNameActivity.this.partnerVoList = sendMechNameAdpter.getData();


                } else {
                    // An empty later page ends load-more and returns early, skipping the totalPage
                    // check; an empty first page shows a toast and the empty note instead.
                    if (currentPage != 1) {
                        sendMechNameAdpter.loadMoreEnd(false);
                        SendMechNameActivity.this.currentPage = currentPage;
                        return;
                    } else {
                        UIUtil.showToast(R.string.custom_no);
                        linearNote.setVisibility(View.VISIBLE);
                        orgRecyclerView.setVisibility(View.GONE);
                    }

                }

                // With totalPage 3, an answer for page 3 calls loadMoreEnd and stops further
                // requests, while pages 1 and 2 call loadMoreComplete so the next load-more can
                // fire.
                if (currentPage == pageData.totalPage) {
                    sendMechNameAdpter.loadMoreEnd(false);
                } else {
                    sendMechNameAdpter.loadMoreComplete();
                }
                sendMechNameAdpter.setEnableLoadMore(true);
                // Syncing the field with the server page makes the next onLoadMoreRequested ask
                // for that page plus one.
                SendMechNameActivity.this.currentPage = currentPage;
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                UIUtil.showToast(e.getMessage());
                // A failed later page keeps the loaded list and lets load-more be retried.
                if (currentPage > 1) {
                    currentPage--;
                    sendMechNameAdpter.loadMoreFail();
                    return;
                }
                // Only a failed first page hides the list and shows the empty note.
                linearNote.setVisibility(View.VISIBLE);
                orgRecyclerView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * The choose button and its label both flip the same flag, update the button's selected state
     * and save it to preferences.
     */
    @OnClick(
            {R.id.choose_bt, R.id.choose_tv}
    )
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.choose_bt:
            case R.id.choose_tv:
                writeCustomer = !writeCustomer;
                choose_bt.setSelected(writeCustomer);
                mSharedUtil.setValue("write_customer", writeCustomer);
                break;

        }
    }

    @Override
    public void onItemClick(View view, int i, Object o) {
        // The item is cast to PartnerVo and returned exactly as the adapter's own listener does.
        PartnerVo partnerVo = (PartnerVo) o;
        Intent intent = new Intent();
        intent.putExtra(CHOOSEPART, partnerVo);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void onLoadMoreRequested() {
        // Increments before fetching; if the request fails, onFaile undoes the increment.
        currentPage++;
        initData();
    }
}
