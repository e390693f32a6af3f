/*
 * Shows the trace scans of the return waybill linked to a waybill, as one expanded group in a
 * list. The host must call setWaybillNo before the view is created, because onCreateView starts
 * the network chain at once. The chain first loads the operation-type dictionary into typeCode and
 * hands it to the adapter. Only after that succeeds does getTraceInfo run: it checks permission
 * and the return number, queries the scans, sorts them and places them under the single header
 * bean traceInfoBean. linearNoteView acts as the empty or error notice.
 */
package com.uc56.ucexpress.activitys.billdetail;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.uc56.lib.event.TEvent;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.billdetail.adapter.FragmentBackAdapter;
import com.uc56.ucexpress.beans.base.RespTListBase;
import com.uc56.ucexpress.beans.basedata.DictBean;
import com.uc56.ucexpress.beans.traceInfo.TraceInfoBean;
import com.uc56.ucexpress.beans.waybill.WayBillBean;
import com.uc56.ucexpress.fragments.base.BaseFragment;
import com.uc56.ucexpress.https.api4_0.RestfulHttpCallback;
import com.uc56.ucexpress.https.ywt.BaseDataService;
import com.uc56.ucexpress.https.ywt.TraceInfoService;
import com.uc56.ucexpress.util.StringUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class BackInfoFragment extends BaseFragment {

    @BindView(R.id.expendlist)
    RecyclerView expendlist;
    @BindView(R.id.img_main_top)
    ImageView topImageView;

    @BindView(R.id.linearNoteView)
    View linearNoteView;
    @BindView(R.id.tv_note)
    TextView tv_note;
    WayBillBean billInfo;
    String waybillNo;
    String userCode;

    /**
     * The single header row of the list. setWaybillNo sets its title text, and getTraceInfo fills
     * its childList with the sorted scans.
     */
    TraceInfoBean traceInfoBean = new TraceInfoBean();
    /**
     * Backing list shared with the adapter. It holds at most the one header bean.
     */
    private List<TraceInfoBean> backBillScans = new ArrayList<>();
    private TraceInfoService   traceInfoApi   = new TraceInfoService();
    BaseDataService baseApi        = new BaseDataService();
    /**
     * Operation-type dictionary keyed by dictKey. It is filled before the scans are loaded so the
     * adapter already has it when rows appear.
     */
    private HashMap<Integer,String> typeCode = new HashMap<>();
    FragmentBackAdapter adapter;

    public BackInfoFragment() {
    }

    /**
     * Must run before onCreateView, since billInfo is dereferenced later in getTraceInfo. The
     * number used is the bill's related waybill number, and the header title is the fixed prefix
     * followed by that number.
     */
    public void setWaybillNo(WayBillBean _billInfo, String _userCode) {
        billInfo = _billInfo;
        waybillNo =   billInfo.getRelationWaybillNo() ;
        userCode = _userCode;
        traceInfoBean.infoTextView = "回单号：" + waybillNo;
    }

    public void showTop(boolean show){
        // GONE rather than INVISIBLE, so the hidden button takes no layout space.
        topImageView.setVisibility(show?View.VISIBLE:View.GONE);
    }

    @Override
    public void processEvent(TEvent event) {
        super.processEvent(event);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_waybill_problem, container, false);
        ButterKnife.bind(this, root);
        // initView must come first because it creates the adapter that the dictionary callback
        // uses.
        initView();
        initNetWorkInfo();
        return root;
    }

    @Override
    public void initView() {
        super.initView();
        // The notice starts hidden, and each failing branch of getTraceInfo turns it on.
        linearNoteView.setVisibility(View.GONE);
        adapter = new FragmentBackAdapter(backBillScans);
        expendlist.setAdapter(adapter);
    }

    @OnClick({R.id.img_main_top})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.img_main_top:
                expendlist.smoothScrollToPosition(0);
                showTop(false);
                break;
        }
    }

    private void initNetWorkInfo(){
        HashMap<String,String> params = new HashMap<>();
        params.put("type","1");
        params.put("dictCode","oper_type_code");
        // If this query fails or returns null data, getTraceInfo is never called. No scans load
        // and the notice stays hidden.
        baseApi.queryDict(params, new RestfulHttpCallback<RespTListBase<DictBean>>() {
            @Override
            public void onSucess(RespTListBase<DictBean> resp) {
                super.onSucess(resp);
                List<DictBean> list = resp.getData();
                if(list==null){
                    return;
                }
                // When keys repeat, the last value seen wins.
                for(DictBean br:list){
                    typeCode.put(br.dictKey, br.dictValue);
                }

                adapter.setTypeCode(typeCode);

                getTraceInfo();
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
            }
        });
    }

    private void getTraceInfo(){
        // Without router-line access, the no-permission message is shown and no query is made.
        if (!billInfo.inRouterLine) {
            linearNoteView.setVisibility(View.VISIBLE);
            tv_note.setText("暂无权限查看");
            return;
        }
        // With no related return number, the notice shows whatever text tv_note already holds from
        // the layout.
        if(StringUtil.isNullEmpty(waybillNo)){
            linearNoteView.setVisibility(View.VISIBLE);
            return;
        }

        HashMap<String,String> params = traceInfoApi.initMap();
        params.put("waybillNo", waybillNo);
        params.put("isDelete","0");

        traceInfoApi.queryHandTrackInfo(params, new RestfulHttpCallback<RespTListBase<TraceInfoBean>>() {
            @Override
            public void onSucess(RespTListBase<TraceInfoBean> resp) {
                super.onSucess(resp);
                List<TraceInfoBean> list = resp.getData();
                if(list==null||list.isEmpty()){
                    linearNoteView.setVisibility(View.VISIBLE);
                    return;
                }
                // The header is opened so its scans show without a tap. Sorting uses
                // TraceInfoBean's own ordering.
                traceInfoBean.isExpanded = true;
                Collections.sort(list);
                traceInfoBean.childList = list;
                // Clearing before adding keeps exactly one header in the list, even if a result
                // arrives more than once.
                backBillScans.clear();
                backBillScans.add(traceInfoBean);

                adapter.setNewData(backBillScans);
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                linearNoteView.setVisibility(View.VISIBLE);
            }
        });
    }
}
