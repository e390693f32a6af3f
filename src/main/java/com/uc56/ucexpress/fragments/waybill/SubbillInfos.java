/*
 * Shows the scan tracks of a waybill's child bills as an expandable list. setChildBillScan builds
 * the child numbers from the bill number and count, queries every child's track at once and hands
 * the result to the adapter as the top-level rows. A row tap comes back through the adapter
 * callback into getOneChildTrack, which fetches that child's detailed scans once, caches them on
 * the row and inserts them below it. For delivery scans it also looks up the operator's phone
 * details and passes them to the adapter. The adapter is created in initView, and every response
 * callback uses it.
 */
package com.uc56.ucexpress.fragments.waybill;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;

import cn.garrevio.common.utils.LogHelper;

import com.uc56.lib.event.TEvent;
import com.uc56.lib.util.GsonHelper;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.adpter.waybill.SubbillInfosAdapter;
import com.uc56.ucexpress.beans.base.RespTBase;
import com.uc56.ucexpress.beans.base.RespTListBase;
import com.uc56.ucexpress.beans.login.PhoneReponse;
import com.uc56.ucexpress.beans.traceInfo.QueryChildsTrackBean;
import com.uc56.ucexpress.beans.traceInfo.TraceInfoBean;
import com.uc56.ucexpress.fragments.base.BaseFragment;
import com.uc56.ucexpress.https.api4_0.RestfulHttpCallback;
import com.uc56.ucexpress.https.ywt.TraceInfoService;
import com.uc56.ucexpress.util.StringUtil;
import com.uc56.ucexpress.util.UIUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SubbillInfos extends BaseFragment{
    RecyclerView recyclerView;
    ImageView topImageView;
    /**
     * Rows shown by the list. This list is given to the adapter in initView, and the first
     * successful query replaces it with the response data. getOneChildTrack removes collapsed
     * child rows from this field directly.
     */
    private List<TraceInfoBean> childBillScans = new ArrayList<>();
    private SubbillInfosAdapter adapter;
    TraceInfoService traceApi = new TraceInfoService();
    String waybillNo;
    /**
     * Child bill numbers built by StringUtil.getChildStrList and sent with the track query.
     */
    List<String> childStrList;
    View linearNoteView;

    /**
     * Entry point for loading data. Call it only after initView has run, since the success
     * callback writes to the adapter.
     */
    public void setChildBillScan(String billNo, int count) {
        childStrList =  StringUtil.getChildStrList(billNo , count);
        waybillNo = billNo;
        getTraceInfo();
    }

    private void getTraceInfo(){
        QueryChildsTrackBean queryChildsTrackBean = new QueryChildsTrackBean();
        queryChildsTrackBean.setWaybillNo(waybillNo);
    queryChildsTrackBean.setChildNos(childStrList);
        // The bean passes through a map and a JSON string to become the HashMap that
        // queryChildsTrack takes.
        Map<String, Object> reqmap = GsonHelper.ConvertObjToMap(queryChildsTrackBean);
        String json = GsonHelper.objectToString(reqmap);
        HashMap<String, String> mapS = GsonHelper.jsonToClazz(json, HashMap.class);
        traceApi.queryChildsTrack(mapS, new RestfulHttpCallback<RespTListBase<TraceInfoBean>>() {

                    @Override
                    public void onSucess(RespTListBase<TraceInfoBean> response) {
                        super.onSucess(response);
                        // The field and the adapter data are both set to the response list, so
                        // later edits to the field act on what the list shows.
                        childBillScans = response.getData();
                        adapter.setNewData(childBillScans);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFaile(Exception ex) {
                        super.onFaile(ex);
                        UIUtil.showToast(ex.getMessage());
                    }
                });
    }

    /**
     * Row tap handler with three cases. Take a row at position 3. If it is marked expanded, its
     * cached children are removed. If it is not expanded but has a cache of two entries, those
     * entries go in at positions 4 and 5 with no request. If it has no cache, the scans are
     * fetched and then inserted from position 4.
     */
    private void getOneChildTrack(int position, TraceInfoBean item) {
        if (item.isExpanded) {
            if (item.childList != null) {
                // removeAll matches by equals across the whole list, not only the rows just below
                // this one.
                childBillScans.removeAll(item.childList);
                adapter.notifyDataSetChanged();
            }
            return;
        }
        if (item.childList != null) {
            adapter.addData(position + 1, item.childList);
            return;
        }
        LogHelper.e("getOneChildTrack " + position);
        HashMap<String, String> map = traceApi.initMap();
        map.put("waybillNo" , waybillNo);
        map.put("childWaybillNo" , item.childWaybillNo);
        traceApi.queryOneChildTrack(map , new RestfulHttpCallback<RespTListBase<TraceInfoBean>>(getActivity() , true) {

            @Override
            public void onSucess(RespTListBase<TraceInfoBean> response) {
                super.onSucess(response);
                List<TraceInfoBean> dataList = response.getData();
                if (dataList != null && !dataList.isEmpty()) {
                    for (TraceInfoBean data : dataList) {
                        data.itemType = 1;
                        String operTypeCode = data.operTypeCode;
                        // The default label shows the raw operation code. The next two checks
                        // relabel "装车" as "发件" and "卸车" as "到件".
                        data.typeTextView = "扫描类型：" + operTypeCode;
                        if ("装车".equals(operTypeCode)) {
                            data.typeTextView = "扫描类型：发件";
                        }
                        if ("卸车".equals(operTypeCode)) {
                            data.typeTextView = "扫描类型：到件";
                        }
                        data.infoTextView = StringUtil.getOperContent(operTypeCode, data, true, false, false);
                        if ("派送".equals(operTypeCode)) {
                            String operatorName = data.operatorName;
                            // keep only the code inside the brackets
                            if (operatorName.contains("[")) {
                                // For "Name[123]", splitting on "[" gives "123]" and removing "]"
                                // leaves "123". A name without a bracket is used whole.
                                operatorName = operatorName.split("\\[")[1].replace("]", "");
                            }
                            // Arguments are the company code derived from the extracted code, the
                            // code itself, and the full original name used to label the result.
                            getUserInfo(StringUtil.getUserCodeComp(operatorName), operatorName ,data.operatorName);
                        }
                    }
                    // The cache is set only for a non-empty response, so an empty one leaves
                    // childList null and the next tap requests again.
                    item.childList = dataList;
                    adapter.addData(position + 1, item.childList);
                }
            }

            @Override
            public void onFaile(Exception ex) {
                super.onFaile(ex);
                UIUtil.showToast(ex.getMessage());
            }
        });
    }

    /**
     * Runs once for each delivery scan. A result with a phone number is relabelled with the full
     * operator name before the adapter receives it.
     */
    private void getUserInfo(String compCode, String userCode , final String operatorName){
        HashMap<String, String> map = traceApi.initMap();
        map.put("compCode", compCode);
        map.put("userCode", userCode);
        traceApi.queryUserInfo(map, new RestfulHttpCallback<RespTBase<PhoneReponse.DataBean>>() {
            @Override
            public void onSucess(RespTBase<PhoneReponse.DataBean> response) {
                super.onSucess(response);
                PhoneReponse.DataBean data = response.getData();
                if (data!=null && data.getPhoneNum() != null){
                    data.setUserCode(operatorName);
                    adapter.setUserInfo(data);
                }
            }
        });
    }
    @Override
    public void processEvent(TEvent event) {
        super.processEvent(event);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // ButterKnife.bind fills recyclerView, topImageView and linearNoteView, which initView
        // then uses, so binding must come first.
        View rootView = inflater.inflate(R.layout.fragment_page_list, container, false);
        ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    @Override
    public void initView() {
        super.initView();
        linearNoteView.setVisibility(View.GONE);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        // The click callback passes the row position and item straight to getOneChildTrack.
        adapter = new SubbillInfosAdapter(childBillScans, new SubbillInfosAdapter.SubbillInfosInterface() {
            @Override
            public void click(int position, TraceInfoBean item) {
                getOneChildTrack(position, item);
            }
        });
        recyclerView.setAdapter(adapter);
    }


    public void showTop(boolean isshow) {
        topImageView.setVisibility(isshow ? View.VISIBLE : View.GONE);
    }

    /**
     * The top image scrolls back to the first row and then hides itself.
     */
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.img_main_top:
                recyclerView.smoothScrollToPosition(0);
                showTop(false);
                break;
            default:
        }
    }
}
