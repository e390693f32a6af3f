/*
 * Lets the user pick a destination branch (DeptBean) and returns it as the activity result under
 * CHOOSEPART. Typing only stores strName; the query runs when searchEditText loses focus (forced
 * when the soft keyboard hides) or on pull-to-refresh. Results are paged 20 records at a time
 * through one of two BaseDataService endpoints, chosen by business source. onCreate reads the
 * launch extras gisReq, bizSource, destCode, originCode and channelType. When gisReq is complete,
 * a MobileService lookup may supply one recommended branch, kept in gisDept and shown whenever the
 * search text is empty. pageIndex is shared by all these paths.
 */
package com.uc56.ucexpress.activitys.openOrder;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.adpter.yimi.DeptListAdapter;
import com.uc56.ucexpress.beans.base.RespTBase;
import com.uc56.ucexpress.beans.basedata.DeptBean;
import com.uc56.ucexpress.beans.bi.DeptBeanPageRes;
import com.uc56.ucexpress.beans.login.LoginInfoBean;
import com.uc56.ucexpress.beans.mobile.DeptGisReq;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.https.api4_0.RestfulHttpCallback;
import com.uc56.ucexpress.https.ywt.BaseDataService;
import com.uc56.ucexpress.https.ywt.MobileService;
import com.uc56.ucexpress.util.EditViewUtils;
import com.uc56.ucexpress.util.StringUtil;
import com.uc56.ucexpress.util.UIUtil;
import com.uc56.ucexpress.widgets.ClearEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DeptListActivity extends CoreActivity implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    ClearEditText searchEditText;
    TextView tv_note;
    LinearLayout linearNote;
    RecyclerView orgRecyclerView;
    SwipeRefreshLayout mSwipeContainer;

    private DeptListAdapter adapter;

    /**
     * Latest search text, updated on every edit but used only when a search is triggered.
     */
    private String strName = "";


    /**
     * Optional filters from the launching Intent. Each is added to the requests only when
     * non-null.
     */
    private String destCode;
    private String originCode;
    private String channelType;

    /**
     * Extra key under which the chosen DeptBean is returned.
     */
    public static String CHOOSEPART = "choosepart";

    public BaseDataService baseApi = new BaseDataService();
    public LoginInfoBean loginBean;//用户信息
    /**
     * 1-based page of the current search. initData resets it, load-more advances it, and a failed
     * later page steps it back.
     */
    private int pageIndex = 1;
    //gis 传参接受
    DeptGisReq req = new DeptGisReq();

    public MobileService mobileApi = new MobileService();
    /**
     * 0 means no source was passed, so the search falls back to the login's operating business
     * source.
     */
    private Integer bizSource = 0;//来源

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_query_dept);
        ButterKnife.bind(this);
        initTitle("到达网点");
        searchEditText.setHint("请输入到达网点名称/编码");
        loginBean = BMSApplication.sBMSApplication.getDaoInfoYh();
        initView();
        // Pull-to-refresh stays off until a non-empty search shows the list.
        mSwipeContainer.setEnabled(false);
        Intent intent = getIntent();
        // Without an Intent, no extras are read and the GIS lookup is skipped.
        if (intent == null) return;
        //gis 接受传参
        req = (DeptGisReq) intent.getSerializableExtra("gisReq");
        //获取来源
        bizSource = intent.getIntExtra("bizSource", 0);
//       获取目的网点
        destCode = intent.getStringExtra("destCode");
//       获取始发网点
        originCode = intent.getStringExtra("originCode");
//       获取渠道类型
        channelType = intent.getStringExtra("channelType");
//        gis数据接受
        receiveDept();

    }

    @Override
    public void initView() {
        super.initView();
        mSwipeContainer.setOnRefreshListener(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        orgRecyclerView.setLayoutManager(layoutManager);

        adapter = new DeptListAdapter();
        adapter.setOnLoadMoreListener(this);
        orgRecyclerView.setAdapter(adapter);

        linearNote.setVisibility(View.VISIBLE);
        tv_note.setText("");
        searchEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // Searching happens only on focus loss, so gaining focus does nothing.
                if (b) {
                    return;
                }
                initData();
            }
        });
        EditViewUtils.listenSoftInput(searchEditText, new EditViewUtils.ISoftInput() {
            @Override
            public void softInputStatus(boolean isSoftInputShow) {
                // Hiding the keyboard clears focus, which fires the focus listener above and so
                // starts the search.
                if (!isSoftInputShow) {
                    searchEditText.clearFocus();
                }
            }
        });
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only records the text; no request is sent here.
                strName = editable.toString();
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Returns the tapped DeptBean, including the GIS recommendation with its marked
                // name, and closes the screen.
                DeptBean item = (DeptBean) adapter.getData().get(position);
                Intent intent = new Intent();
                intent.putExtra(CHOOSEPART, item);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    /**
     * 查询网点信息
     */
    private void initData() {
        // A new search restarts from page 1.
        pageIndex = 1;
        getPartnerListByServer();
    }

    /**
     * GIS-recommended branch from receiveDept, with " (Gis推荐网点)" appended to its name. It stays
     * null until that lookup returns a branch with a deptCode.
     */
    DeptBean gisDept;

    /**
     * 按名称分页查询网点，搜索为空时显示 gis 推荐网点
     */
    private void getPartnerListByServer() {
        // Empty search text sends no request. With no GIS branch the note is shown instead of the
        // list; otherwise the list shows only that branch and load-more is ended.
        if (TextUtils.isEmpty(strName)) {
            if (gisDept == null) {
                pageIndex = 1;
                linearNote.setVisibility(View.VISIBLE);
                orgRecyclerView.setVisibility(View.GONE);
                mSwipeContainer.setEnabled(false);
            } else {
                stopRefresh();
                List<DeptBean> records = new ArrayList<>();
                records.add(gisDept);
                adapter.setNewData(records);
                adapter.loadMoreEnd();
            }
            return;
        }

        orgRecyclerView.setVisibility(View.VISIBLE);
        linearNote.setVisibility(View.GONE);
        mSwipeContainer.setEnabled(true);

        // The first page clears old rows before the request, so a new search does not show stale
        // results while loading.
        if (pageIndex == 1) {
            adapter.setNewData(null);
            adapter.notifyDataSetChanged();
        }

        HashMap<String, String> map = baseApi.initMap();
        map.put("name", strName);
        map.put("virtualNodeType", "1,7");
        map.put("currentPage", "" + pageIndex);
        map.put("pageSize", "20");
        map.put("sourceDeptCode", loginBean.getDeptCode());
        map.put("compCode", loginBean.getCompCode());
        if (destCode != null) {
            map.put("destCode", destCode);
        }
        if (originCode != null) {
            map.put("originCode", originCode);
        }
        if (channelType != null) {
            map.put("channelType", channelType);
        }
        // A bizSource passed in the Intent overrides the login's operating source for both
        // bizSource and bizSourceArrays.
        if (bizSource != 0) {
            map.put("bizSource", "" + bizSource);
            map.put("bizSourceArrays", "" + bizSource);
        } else {
            map.put("bizSource", loginBean.getOpBizSource());
            map.put("bizSourceArrays", loginBean.getOpBizSource());
        }

        // queryDeptBaseInfo is used when either the login's operating source is "1" or the passed
        // bizSource is 1; otherwise queryDeptBaseInfoH is used. For example, login source "2" with
        // bizSource 1 still uses queryDeptBaseInfo.
        if (loginBean.getOpBizSource().equals("1") || bizSource == 1) {
            searchDeptInfo(map);
        } else {
            searchDeptInfoH(map);
        }

    }

    private void searchDeptInfo(HashMap<String, String> map) {
        baseApi.queryDeptBaseInfo(map, new RestfulHttpCallback<DeptBeanPageRes>(this, true) {
            @Override
            public void onSucess(DeptBeanPageRes baseRespBean) {
                super.onSucess(baseRespBean);
                stopRefresh();

                // Page 1 replaces the adapter data. Later pages append, and an empty later page
                // adds nothing.
                List<DeptBean> records = baseRespBean.data.records;
                if (pageIndex == 1) {
                    adapter.setNewData(records);
                } else {
                    if (records == null || records.isEmpty()) {
                    } else {
                        adapter.addData(records);
                    }
                }
                // Load-more ends when the current page equals totalPage, for example page 3 of 3.
                // Otherwise the adapter may request the next page.
                if (pageIndex == baseRespBean.data.totalPage) {
                    adapter.loadMoreEnd();
                } else {
                    adapter.loadMoreComplete();
                }
                // Re-enables the load-more that onRefresh turned off.
                adapter.setEnableLoadMore(true);
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                // A failed later page is undone, so the next load-more retries the same page. A
                // failed page 1 only shows a toast.
                if (pageIndex > 1) {
                    pageIndex--;
                    adapter.loadMoreFail();
                }
                UIUtil.showToast(e.getMessage());
            }
        });
    }

    private void searchDeptInfoH(HashMap<String, String> map) {
        // Handles results exactly like searchDeptInfo, but calls queryDeptBaseInfoH.
        baseApi.queryDeptBaseInfoH(map, new RestfulHttpCallback<DeptBeanPageRes>(this, true) {
            @Override
            public void onSucess(DeptBeanPageRes baseRespBean) {
                super.onSucess(baseRespBean);
                stopRefresh();

                List<DeptBean> records = baseRespBean.data.records;
                if (pageIndex == 1) {
                    adapter.setNewData(records);
                } else {
                    if (records == null || records.isEmpty()) {
                    } else {
                        adapter.addData(records);
                    }
                }
                if (pageIndex == baseRespBean.data.totalPage) {
                    adapter.loadMoreEnd();
                } else {
                    adapter.loadMoreComplete();
                }
                adapter.setEnableLoadMore(true);
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                if (pageIndex > 1) {
                    pageIndex--;
                    adapter.loadMoreFail();
                }
                UIUtil.showToast(e.getMessage());
            }
        });
    }


    @Override
    public void onLoadMoreRequested() { //加载更多
        // Incremented before querying; the failure handlers revert it.
        pageIndex++;
        getPartnerListByServer();
    }

    @Override
    public void onRefresh() {
        // Refresh restarts from page 1. Load-more is turned off here and turned back on by a
        // successful search response.
        initData();
        adapter.setEnableLoadMore(false);
    }

    public void stopRefresh() {
        if (mSwipeContainer.isRefreshing()) {
            mSwipeContainer.setRefreshing(false);
        }
    }

    /**
     * gis 数据接受
     */
    public void receiveDept() {
        // The lookup needs the request, a non-empty address and both district codes. If any is
        // missing it is skipped and gisDept stays null.
        if (req == null) return;
        if (StringUtil.isNullEmpty(req.address)) return;
        if (StringUtil.isNullEmpty(req.receiveDiscrictCode)) return;
        if (StringUtil.isNullEmpty(req.arriveDiscrictCode)) return;
        HashMap<String, String> map = mobileApi.initMap();
        map.put("waybillNo", req.waybillNo);
        map.put("address", req.address);
        if (destCode != null) {
            map.put("destCode", destCode);
        }
        if (originCode != null) {
            map.put("originCode", originCode);
        }
        // This bizSource comes from the GIS request, not from the bizSource extra.
        map.put("bizSource", req.bizsource);
        map.put("rangeFlag", "2");
        map.put("shortOutput", "1");
        map.put("bizSystem", "UCB_AHC");
        map.put("sourceComp", loginBean.getCompCode());
        map.put("sourceDeptCode", loginBean.getDeptCode());
        map.put("receiveDiscrictCode", req.receiveDiscrictCode);
        map.put("arriveDiscrictCode", req.arriveDiscrictCode);
        mobileApi.orgQuery(map, new RestfulHttpCallback<RespTBase<DeptBean>>(this, true) {
            @Override
            public void onSucess(RespTBase<DeptBean> respTBase) {
                super.onSucess(respTBase);
                DeptBean date = respTBase.getData();
                if (date != null) {
                    // Only a result with a non-empty deptCode becomes the recommendation. It
                    // replaces whatever the list shows with that single row and ends load-more.
                    if (!StringUtil.isNullEmpty(date.deptCode)) {
                        gisDept = date;
                        // The name is changed on the returned object itself, so both the list row
                        // and the returned result carry the marker.
                        gisDept.deptName += " (Gis推荐网点)";
                        stopRefresh();
                        List<DeptBean> records = new ArrayList<>();
                        records.add(gisDept);
                        adapter.setNewData(records);
                        adapter.loadMoreEnd();
                    }
                }
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
            }
        });
    }
}
