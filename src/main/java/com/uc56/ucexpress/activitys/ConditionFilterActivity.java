/*
 * Lets the user pick an order state from a fixed grid and a partner from a paged, searchable list,
 * then returns both to the caller. The state name and the chosen partner arrive as SELECT_INDEX
 * and SELECT_ITEM extras and leave under the same keys with RESULT_OK when the confirm text is
 * tapped. initCustomerData requests one page of 30 partners for the department code held by
 * getDaoInfoYh(), filtered by the typed code. currentPage is shared by the text watcher, the
 * load-more callback and the response handlers, which reset, advance or roll it back. Duplicate
 * codes within a page are dropped before the page replaces or extends the adapter's data.
 */
package com.uc56.ucexpress.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.adpter.MerchantsGridViewAdapter;
import com.uc56.ucexpress.adpter.SendMechNameAdpter;
import com.uc56.ucexpress.beans.crm.PartnerRes;
import com.uc56.ucexpress.beans.dao.PartnerVo;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.https.api4_0.RestfulHttpCallback;
import com.uc56.ucexpress.https.ywt.CrmService;
import com.uc56.ucexpress.util.UIUtil;
import com.uc56.ucexpress.widgets.ClearEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ConditionFilterActivity extends CoreActivity implements AdapterView.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * These keys are used both to read the incoming extras and to write the returned result.
     */
    public static final String SELECT_INDEX = "select_index";
    public static final String SELECT_ITEM = "select_item";
    @BindView(R.id.gridview)
    GridView gridview;
    @BindView(R.id.txt_cancel)
    TextView txtCancel;
    @BindView(R.id.txt_sure)
    TextView txtSure;

    @BindView(R.id.Search)
    LinearLayout Search;
    @BindView(R.id.rv_customer)
    RecyclerView rvCustomer;
    @BindView(R.id.linear_note)
    LinearLayout linearNote;
    @BindView(R.id.editText)
    ClearEditText editText;

    private SendMechNameAdpter adpter;
    //状态名称列表
    private ArrayList<String> stateNameList = new ArrayList<>();
    private String stateName;//原状态
    private String strName = "";
    private CrmService crmApi = new CrmService();
    private MerchantsGridViewAdapter mMerchantsGridViewAdapter;
    /**
     * Grid position of the chosen state, used to look up the name that is returned on confirm.
     */
    int statePosition;
    PartnerVo partnerVo;
    int currentPage = 1;
    /**
     * Copy of the adapter's full list after each successful page load.
     */
    protected List<PartnerVo> mPartnerVoList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        stateName = getIntent().getStringExtra(SELECT_INDEX);
        partnerVo = (PartnerVo) getIntent().getSerializableExtra(SELECT_ITEM);
        setContentView(R.layout.activity_condition_filter);
        ButterKnife.bind(this);
        // initView must come before initData, because initData's first request fills adpter, which
        // initView creates.
        initView();
        initTitle();
        initData();
    }

    @Override
    public void initView() {
        LinearLayoutManager mRecyclerLinearManager = new LinearLayoutManager(this);
        mRecyclerLinearManager.setOrientation(LinearLayoutManager.VERTICAL);

        rvCustomer.setLayoutManager(mRecyclerLinearManager);
        // The adapter receives the incoming partner so it can mark it as selected.
        adpter = new SendMechNameAdpter(this, partnerVo);
        adpter.setItemClickListener(new SendMechNameAdpter.ItemClickListener() {
            @Override
            public void onItemClick(PartnerVo partnerVo) {
                // A row tap replaces the selection kept for the result, then updates the adapter's
                // highlight.
                ConditionFilterActivity.this.partnerVo = partnerVo;
                if (adpter != null)
                    adpter.setSelectQOrgs(ConditionFilterActivity.this.partnerVo);
            }
        });
        rvCustomer.setAdapter(adpter);
        adpter.setOnLoadMoreListener(this);
        linearNote.setVisibility(View.GONE);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit restarts at page 1 and sends a new request, so page 1 replaces the
                // list with the filtered results.
                strName = s.toString();
                currentPage = 1;
                initCustomerData();
            }
        });
    }

    private void initData() {
        stateNameList.clear();
        // Insertion order sets the grid positions; position 0 is the one cancel resets to.
        stateNameList.add("全部");
        stateNameList.add("接单成功");
        stateNameList.add("接单失败");
        stateNameList.add("揽件成功");
        stateNameList.add("揽件失败");
        stateNameList.add("派送中");
        stateNameList.add("签收成功");
        stateNameList.add("签收失败");
        stateNameList.add("订单取消");
        // indexOf gives -1 for a null name or one not in the list.
        statePosition = stateNameList.indexOf(stateName);
        mMerchantsGridViewAdapter = new MerchantsGridViewAdapter(this, stateNameList, statePosition);
        gridview.setAdapter(mMerchantsGridViewAdapter);
        gridview.setOnItemClickListener(this);
        initCustomerData();
    }

    private void initCustomerData() {
        HashMap<String, String> params = crmApi.initMap();
        params.put("currentPage", currentPage + "");
        params.put("pageSize", "30");
        params.put("deptCode", BMSApplication.sBMSApplication.getDaoInfoYh().getDeptCode());
        params.put("code", strName);
        crmApi.findPageByDeptCodeAndCode(params, new RestfulHttpCallback<PartnerRes>(ConditionFilterActivity.this, true) {
            @Override
            public void onSucess(PartnerRes result) {
                super.onSucess(result);
                PartnerRes.PageData pageData = result.data;
                int pagerIndex = pageData.currentPage;
                // From here on the page counter follows the page number the server reports, not
                // the one requested.
                currentPage = pagerIndex;
                List<PartnerVo> partnerVoList = pageData.records;
                // Dedupes by code within this page only. For example, codes A, B, A become A, B,
                // but an A already loaded from an earlier page is still added.
                List sets = new ArrayList();
                List<PartnerVo> newPartnervo = new ArrayList<>();
                if (partnerVoList == null || partnerVoList.size() == 0) {
                    // An empty later page just ends paging. An empty first page shows the note and
                    // hides the list.
                    if (pagerIndex != 1) {
                        adpter.loadMoreEnd();
                        return;
                    }
                    UIUtil.showToast(R.string.custom_no);
                    linearNote.setVisibility(View.VISIBLE);
                    rvCustomer.setVisibility(View.GONE);
                } else {
                    for (PartnerVo partnerVo : partnerVoList) {
                        if (!sets.contains(partnerVo.getCode())) {
                            sets.add(partnerVo.getCode());
                            newPartnervo.add(partnerVo);
                        }
                    }
                    // Page 1 replaces the adapter's data and later pages append to it.
                    if (pagerIndex == 1) {
                        adpter.setNewData(newPartnervo);
                        linearNote.setVisibility(View.GONE);
                        rvCustomer.setVisibility(View.VISIBLE);
                    } else {
                        adpter.addData(newPartnervo);
                    }
                    mPartnerVoList = adpter.getData();
                    adpter.loadMoreComplete();
                    adpter.setEnableLoadMore(true);
                }
                // When the reported page equals totalPage, the footer switches to "no more" and
                // stops further load requests.
                if (pagerIndex == pageData.totalPage) {
                    adpter.loadMoreEnd();
                } else {
                    adpter.loadMoreComplete();
                }
                adpter.setEnableLoadMore(true);
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                UIUtil.showToast(e.getMessage());
                // A later page that failed keeps the list, and its footer asks for that page again.
                if (currentPage > 1) {
                    currentPage--;
                    adpter.loadMoreFail();
                    return;
                }
                // A failed first page shows the note view in place of the list.
                linearNote.setVisibility(View.VISIBLE);
                rvCustomer.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        // The page is advanced before the request. onSucess then resets it to the page the server
        // returns, and onFaile steps it back.
        currentPage++;
        initCustomerData();
    }


    @OnClick({R.id.txt_cancel, R.id.txt_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.txt_cancel:
                // Cancel only resets the partner and the state to position 0 and keeps the screen
                // open; nothing is returned until confirm.
                partnerVo = null;
                if (adpter != null)
                    adpter.setSelectQOrgs(null);
                statePosition = 0;
                if (mMerchantsGridViewAdapter != null)
                    mMerchantsGridViewAdapter.setSelect(statePosition);
                break;
            case R.id.txt_sure:
                Intent intent = new Intent();
                // Returns the state's name, not its position, under SELECT_INDEX.
                intent.putExtra(SELECT_INDEX, stateNameList.get(statePosition));
                intent.putExtra(SELECT_ITEM, partnerVo);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }


    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // A grid tap only moves the highlight and the stored position; nothing is returned until
        // confirm.
        statePosition = i;
        if (mMerchantsGridViewAdapter != null)
            mMerchantsGridViewAdapter.setSelect(statePosition);
    }
}
