/*
 * Builds and drives the delivery list page, which shows waybills waiting to be signed for in a
 * pull-to-refresh RecyclerView. A refresh resets paging and calls getData, which first resolves
 * whether the user's job is in a dictionary-configured job list (lanJob) and then calls
 * getDataNew. getDataNew requests one page of 10 items and appends the results to the PageManger.
 * Each successful page triggers warnHint, which collects risk flags and amounts for the new
 * waybills and pushes them to the adapter. Paging state, risk lists and the hint flag are fields
 * shared by these callbacks.
 */
package com.uc56.ucexpress.activitys.delivery;

import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.andview.refreshview.XRefreshView;
import com.andview.refreshview.XRefreshViewFooter;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.beans.base.RespTListBase;
import com.uc56.ucexpress.beans.basedata.DictBean;
import com.uc56.ucexpress.beans.dms.SignItem;
import com.uc56.ucexpress.beans.dms.SignItemMobileRes;
import com.uc56.ucexpress.beans.login.LoginInfoBean;
import com.uc56.ucexpress.beans.other.PageManger;
import com.uc56.ucexpress.beans.qc.RiskWaybill;
import com.uc56.ucexpress.beans.resp.RespDataQStayGet;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.https.api4_0.RestfulHttpCallback;
import com.uc56.ucexpress.https.ywt.BaseDataService;
import com.uc56.ucexpress.https.ywt.DmsService;
import com.uc56.ucexpress.https.ywt.MobileService;
import com.uc56.ucexpress.listener.ICallBackResultListener;
import com.uc56.ucexpress.presenter.sign.SignPresenter;
import com.uc56.ucexpress.util.DateHelper;
import com.uc56.ucexpress.util.NumberUtils;
import com.uc56.ucexpress.util.StringUtil;
import com.uc56.ucexpress.util.UIUtil;
import com.uc56.ucexpress.widgets.xrefresh.XRefreshViewHeader;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DeliveryListPresenter {

    protected XRefreshView xrefreshview;
    protected RecyclerView recyclerView;
    protected View linearNoteView;
    protected TextView tv_note_sub;
    LinearLayout layout_vip_hint;
    TextView vip_hint_tv;

    protected DeliverListAdapter takePieceAdapter;
    protected DeliveryActivity coreActivity;
    int all;
    int inner;

    /**
     * Used both as the empty-state text in updateEmpty and as the banner text shown above a
     * non-empty list.
     */
    protected String emptyMessage = "若未展示您需派送的运单，请重新操作下卸车,派送后重试";
    /**
     * Prefix of the per-day preference key, emptyKey + "_" + today, that records whether the
     * banner was already shown on that day.
     */
    protected String emptyKey = "listPresenter";
    /**
     * Null until getUcbJobConfig answers; getData uses null to decide whether the dictionary query
     * is still needed.
     */
    public Boolean lanJob;
    /**
     * Waybill numbers already known to be risky; kept across pages so warnHint only queries new
     * ones, and cleared on each pull-down refresh.
     */
    List<String> riskCodes = new ArrayList<>();
    /**
     * Risk amount per waybill number, taken from the first risk entry of each flagged waybill.
     */
    HashMap<String, String> riskMoneyHap = new HashMap<>();
    /**
     * Starts from the stored per-day preference (default true) and is turned off by the close
     * button.
     */
    public boolean showHint;

    /**
     * Order matters: the layout must be inflated and bound before initView uses the bound views,
     * and loginInfoBean and signPresenter must exist before initView hands them to the adapter.
     */
    public DeliveryListPresenter(DeliveryActivity coreActivity, String mobile_es) {
        this.coreActivity = coreActivity;
        rootView = LayoutInflater.from(coreActivity).inflate(R.layout.layout_refresh_view, null, false);
        ButterKnife.bind(this, rootView);
        loginInfoBean = BMSApplication.sBMSApplication.getDaoInfoYh();
        signPresenter = new SignPresenter(coreActivity);
        this.mobile_es = mobile_es;
        showHint = coreActivity.coreSharedUtil.getValue(emptyKey+"_"+DateHelper.getToday(),true);
        initView();
    }

    public View getRootView() {
        return rootView;
    }

    protected View rootView;

    /**
     * Switches the query between type 5 (out-order) and type 0; it reloads at once only when this
     * presenter's page (position 0 here) is the one currently shown.
     */
    public void setOutOrder(boolean outOrder) {
        this.outOrder = outOrder;
        if (coreActivity.pagePosition == getPagePosition()) {
            xrefreshview.setPullRefreshEnable(true);
            xrefreshview.setPullLoadEnable(true);
            xrefreshview.startRefresh();
        }
    }

    /**
     * Holds the accumulated rows and page index; onRefresh replaces it with a fresh instance
     * rather than clearing it.
     */
    protected PageManger<RespDataQStayGet> pageManger = new PageManger<>();
    public int lastSearchTime = 0;
    public int lastGetTime = 0;
    public boolean outOrder = false;
    public LoginInfoBean loginInfoBean;
    public MobileService mobileApi = new MobileService();
    public BaseDataService baseApi = new BaseDataService();
    private DmsService dmsApi = new DmsService();
    private SignPresenter signPresenter;
    /**
     * Passed as the first argument of waitSignDetailNew on every page request.
     */
    public String mobile_es = "0";

    /**
     * Hiding the banner and clearing showHint keeps later page loads from showing it again in this
     * instance.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.vip_close:
                layout_vip_hint.setVisibility(View.GONE);
                showHint = false;
                break;
        }
    }

    public void setCallBack(DeliveryActivity.UpDataCallback callBack) {
        if (takePieceAdapter != null) {
            takePieceAdapter.setCallBack(callBack);
        }
    }

    public void setDict(List<DictBean> dict) {
        if(takePieceAdapter!=null) {
            takePieceAdapter.setDict(dict);
        }
    }
    public void setRecPhoneDict(Map<String,String> dict){
        if(takePieceAdapter!=null) {
            takePieceAdapter.setRecPhoneDict(dict);
        }
    }

    /**
     * Wires the adapter and the refresh view; auto load-more starts off and is only switched on
     * after a page shows more pages exist.
     */
    public void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(coreActivity));
        takePieceAdapter = new DeliverListAdapter(coreActivity, getPagePosition(), signPresenter, new ICallBackResultListener() {
            @Override
            public void onCallBack(Object obj) {
                // When the adapter reports an action, the list reloads 2 seconds later; new
                // Handler() binds to the calling thread's Looper, so this must run on a thread
                // with one.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        xrefreshview.startRefresh();
                    }
                }, 2000);
            }
        },loginInfoBean);
        recyclerView.setAdapter(takePieceAdapter);
        //设置xrefreshview的一些属性
        xrefreshview.setPinnedTime(0);
        xrefreshview.setMoveForHorizontal(true);
        xrefreshview.setPullLoadEnable(true);
        xrefreshview.setAutoLoadMore(false);
        //设置RecyclerView的上拉加载更多样式
        takePieceAdapter.setCustomLoadMoreView(new XRefreshViewFooter(coreActivity));
        xrefreshview.setCustomHeaderView(new XRefreshViewHeader(coreActivity));
        xrefreshview.enableReleaseToLoadMore(false);
        xrefreshview.enableRecyclerViewPullUp(true);
        xrefreshview.enablePullUpWhenLoadCompleted(true);
        xrefreshview.setVisibility(View.GONE);
        xrefreshview.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                // A fresh PageManger restarts at its first page and carries the current search
                // text as its condition.
                pageManger = new PageManger<>();
                pageManger.setCondition(coreActivity.getSearchContent());
                riskCodes.clear();
                riskMoneyHap.clear();
                getData();
                takePieceAdapter.getCustomLoadMoreView().setVisibility(View.GONE);
                xrefreshview.setAutoLoadMore(false);
                xrefreshview.stopLoadMore(true);
                takePieceAdapter.notifyDataSetChanged();
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // With no more pages, the footer is put into its completed state instead of
                // requesting; otherwise the page index is advanced before fetching, and onFaile in
                // getDataNew steps it back if the request fails.
                if (!pageManger.hasMore()) {
                    xrefreshview.stopLoadMore(true);
                    xrefreshview.setLoadComplete(true);
                } else {
                    pageManger.increasePageIndex();
                    getDataNew(pageManger);
                }
            }
        });
    }

    /**
     * Shows the note view with emptyMessage when there are no rows (null manager, null list or
     * empty list), otherwise shows the list.
     */
    public void updateEmpty() {
        if (pageManger == null || pageManger.getData() == null || pageManger.getData().isEmpty()) {
            linearNoteView.setVisibility(View.VISIBLE);
            xrefreshview.setVisibility(View.INVISIBLE);
            tv_note_sub.setText(emptyMessage);
        } else {
            linearNoteView.setVisibility(View.GONE);
            xrefreshview.setVisibility(View.VISIBLE);
        }
    }

    public PageManger getPageManger() {
        return pageManger;
    }

    /**
     * Returns without reloading when less than 1000 ms separate the current time from
     * lastSearchTime.
     */
    public void searchData() {
        //避免搜索过于频繁
        if ((System.currentTimeMillis() - lastSearchTime) <= 1000) {
            return;
        }
        xrefreshview.stopLoadMore();
        xrefreshview.startRefresh();
    }

    /**
     * Adds the fixed filters problemTag=1 and dispatchStatus=1 to the given map and returns the
     * same map.
     */
    public HashMap<String, String> getMap(HashMap<String, String> map) {
        map.put("problemTag", "1");
        map.put("dispatchStatus", "1");
        return map;
    }

    /**
     * Returns early when less than 1000 ms separate the current time from lastGetTime or the
     * manager reports no more pages; otherwise builds the query for the manager's current page and
     * sends it.
     */
    public void getDataNew(PageManger pageManger) {
        //避免请求数据过于频繁
        if ((System.currentTimeMillis() - lastGetTime) <= 1000) {
            return;
        }
        if(!pageManger.hasMore()){
            return;
        }
        HashMap<String, String> map = mobileApi.initMap();
        map.put("mergeCondition","");
        map.put("startTime",coreActivity.startTime);
        map.put("endTime",coreActivity.endTime);
        // The salesman filter is added when lanJob is false, or when lanJob is true and checkSelf
        // is set; with lanJob true and checkSelf unset or false, the query covers the whole
        // dispatch department.
        if(lanJob==false) {
            map.put("salesmanCode", loginInfoBean.getUserCode());
        }
        if(lanJob && coreActivity.checkSelf != null && coreActivity.checkSelf) {
            map.put("salesmanCode", loginInfoBean.getUserCode());
        }
        // The page size 10 matches the divisor used to derive the total page count in onSucess.
        map.put("pageSize","10");
        map.put("pageIndex",pageManger.getPageIndex()+"");
        map.put("pageNo",pageManger.getPageIndex()+"");
        map.put("dispatchDept",loginInfoBean.getDeptCode());
        map.put("timeType",coreActivity.timeType+"");
        map.put("sortType",coreActivity.sortForDesc?"1":"2");
        if(outOrder){
            map.put("type","5");
        }else{
            map.put("type","0");
        }
        getMap(map);
        // The callback works on the pageManger parameter captured here, so a late response updates
        // that instance even if a refresh has since replaced the field.
        mobileApi.waitSignDetailNew(mobile_es,map,new RestfulHttpCallback<SignItemMobileRes>(coreActivity,true){
            @Override
            public void onSucess(SignItemMobileRes res) {
                super.onSucess(res);
                // On an empty page the manager is reset and the adapter cleared, but execution
                // continues to the code below, so the page count and empty view are still updated.
                if(res.data.list== null || res.data.list.size()==0){
                    UIUtil.showToast(R.string.data_empty2);
                    pageManger.reset();
                    takePieceAdapter.setData(pageManger.getData());
                    takePieceAdapter.notifyDataSetChanged();
                    xrefreshview.stopRefresh(true);
                    xrefreshview.setVisibility(View.VISIBLE);
                }
                if (res.data.list != null) {
                    pageManger.getData().addAll(res.data.list);
                }
                takePieceAdapter.setData(pageManger.getData());
                takePieceAdapter.notifyDataSetChanged();
                // Total pages come from total / 10 passed through NumberUtils.getValueModel_2 and
                // truncated by intValue; for example, total 25 gives 2.5 before that step.
                // Dividing by 10 always terminates, so this BigDecimal divide cannot throw.
                BigDecimal bigDecimal = NumberUtils.getValueModel_2(new BigDecimal(res.data.total).divide(new BigDecimal(10)));
                pageManger.setTotalPage(bigDecimal.intValue());
                xrefreshview.stopRefresh(true);
                xrefreshview.setVisibility(View.VISIBLE);
                // Auto load-more stays on only while another page remains; otherwise the footer is
                // marked complete.
                if(pageManger.hasMore()){
                    xrefreshview.setAutoLoadMore(true);
                    xrefreshview.stopLoadMore(false);
                }else{
                    xrefreshview.setAutoLoadMore(false);
                    xrefreshview.stopLoadMore(true);
                }
                updateEmpty();
                // Only waybills not yet in riskCodes are sent, as a comma-joined string with a
                // trailing comma; for example, A and B with A already risky gives "B,".
                if (res.data.list != null && !res.data.list.isEmpty()) {
                    StringBuilder waybillNos = new StringBuilder();
                    for (SignItem waybill:res.data.list
                    ) {
                        if (!riskCodes.contains(waybill.waybillNo)) {
                            waybillNos.append(waybill.waybillNo);
                            waybillNos.append(",");
                        }
                    }
                    warnHint(waybillNos.toString());
                }
                // The banner appears only when rows exist, the message is non-empty and showHint
                // is still true.
                if (pageManger.getData()!=null && !pageManger.getData().isEmpty() ) {
                    if (!StringUtil.isNullEmpty(emptyMessage) && showHint) {
                        layout_vip_hint.setVisibility(View.VISIBLE);
                        vip_hint_tv.setText(emptyMessage);
                        // Stores false for today's key so a new presenter created later that day
                        // starts with showHint false; this instance's flag is left unchanged.
                        coreActivity.coreSharedUtil.setValue(emptyKey+"_"+DateHelper.getToday(), false);
                    }
                }
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                // Undoes the page increase made by onLoadMore so the same page is requested again
                // next time.
                pageManger.decreasePageIndex();
                UIUtil.showToast(e.getMessage());
                xrefreshview.stopRefresh(true);
                xrefreshview.stopLoadMore();
                xrefreshview.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Queries risk data for a comma-separated list of waybill numbers and merges flagged ones into
     * riskCodes and riskMoneyHap before pushing both to the adapter; an empty list sends no
     * request.
     */
    private void warnHint(String waybillCodeListData) {
        if (StringUtil.isNullEmpty(waybillCodeListData)) {
            return;
        }
        HashMap<String, String> hashMap = dmsApi.initMap();
        hashMap.put("waybillNo",waybillCodeListData);
        dmsApi.queryRiskListByWaybillNos(hashMap, new RestfulHttpCallback<RespTListBase<RiskWaybill>>() {
            @Override
            public void onSucess(RespTListBase<RiskWaybill> res) {
                super.onSucess(res);
                List<RiskWaybill> riskCodeList = res.getData();
                if (riskCodeList != null && !riskCodeList.isEmpty()) {
                    for (RiskWaybill code : riskCodeList
                    ) {
                        // Waybills already recorded are skipped, so each keeps its first stored
                        // amount; only entries with flag set are added.
                        if (!riskCodes.contains(code.waybillNo)) {
                            if (code.flag) {
                                // Reads the first risk entry, so a flagged waybill is expected to
                                // carry at least one entry in riskList.
                                String money = code.riskList.get(0).money;
                                riskMoneyHap.put(code.waybillNo, money);
                                riskCodes.add(code.waybillNo);
                            }
                        }
                    }
                    takePieceAdapter.setRiskData(riskCodes, riskMoneyHap);
                } else {
                    // An empty answer still re-sends the existing risk data when some is already
                    // known.
                    if (!riskCodes.isEmpty()) {
                        takePieceAdapter.setRiskData(riskCodes, riskMoneyHap);
                    }
                }
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                UIUtil.showToast(e.getMessage());
            }
        });
    }

    /**
     * The job dictionary is queried only while lanJob is null; once it is resolved, later calls go
     * straight to loading and the total count.
     */
    public void getData() {
        if (lanJob == null) {
            getUcbJobConfig();
        } else {
            getDataNew(pageManger);
            coreActivity.getAllCount(lanJob);
        }
    }

    /**
     * Sets lanJob to true when the user's job equals any dictValue of the
     * ucb_wait_collect_sign_jobs dictionary, then loads the first page and the total count.
     */
    private void getUcbJobConfig() {
        HashMap<String, String> map = new HashMap<>();
        map.put("type","1");
        map.put("dictCode","ucb_wait_collect_sign_jobs");
        baseApi.queryDict(map, new RestfulHttpCallback<RespTListBase<DictBean>>() {
            @Override
            public void onSucess(RespTListBase<DictBean> respTListBase) {
                super.onSucess(respTListBase);
                List<DictBean> data = respTListBase.getData();
                lanJob = false;
                if (data != null && !data.isEmpty()) {
                    for (DictBean job : data
                    ) {
                        if (loginInfoBean.getJob().equals(job.dictValue)) {
                            lanJob = true;
                            break;
                        }
                    }
                }
                // For matching jobs the stored check_self_pai choice (default false) is applied to
                // the activity before loading, since getDataNew reads checkSelf to decide on the
                // salesman filter.
                if(lanJob){
                    boolean value = coreActivity.coreSharedUtil.getValue("check_self_pai",false);
                    coreActivity.showRightLayoutDefault(value);
                    coreActivity.checkSelf = value;
                }
                getDataNew(pageManger);
                coreActivity.getAllCount(lanJob);
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                // A failed dictionary query falls back to lanJob false, so loading still proceeds
                // with the salesman filter.
                lanJob = false;
                getDataNew(pageManger);
                coreActivity.getAllCount(lanJob);
            }
        });
    }

    /**
     * Compared with coreActivity.pagePosition to tell whether this list is the page currently
     * shown.
     */
    public int getPagePosition(){
        return 0;
    }

}
