/*
 * Shows the child waybills of a parent waybill, each of which can expand to its own trace scans;
 * scans are fetched one child at a time. setChildBillScan builds the child numbers with StringUtil
 * and queries the tracks of all children at once. That query's callback feeds mAdapter, so the
 * view must already be created. Tapping a child goes through the adapter's click interface into
 * getOneChildTrack, which fetches that child's scans once, relabels them and caches them on the
 * item's childList. Delivery scans also start getUserInfo, and the adapter attaches its result by
 * position. The back-to-top button follows the same 20-pixel scroll rule as the other detail
 * lists.
 */
package com.uc56.ucexpress.activitys.billdetail;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.garrevio.common.utils.LogHelper;

import com.uc56.lib.event.TEvent;
import com.uc56.lib.util.GsonHelper;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.billdetail.adapter.FragmentSubAdapter;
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

public class SubInfoFragment extends BaseFragment {

    @BindView(R.id.expendlist)
    RecyclerView recyclerView;
    @BindView(R.id.img_main_top)
    ImageView topImageView;
    @BindView(R.id.linearNoteView)
    View linearNoteView;

    /**
     * Child waybill numbers derived from the parent number and the count. They are sent with the
     * bulk track query.
     */
    List<String> childStrList;
    String waybillNo;

    private List<TraceInfoBean> childBillScans = new ArrayList<>();

    TraceInfoService traceApi = new TraceInfoService();

    private FragmentSubAdapter mAdapter;

    public SubInfoFragment() {
    }

    /**
     * Relies on initView having run, because the query callback updates mAdapter.
     */
    public void setChildBillScan(String _waybillNo, int _num) {
        childStrList = StringUtil.getChildStrList(_waybillNo, _num);
        waybillNo = _waybillNo;
        getTraceInfo();
    }

    private void getTraceInfo() {
        QueryChildsTrackBean param = new QueryChildsTrackBean();
        param.setWaybillNo(waybillNo);
        param.setChildNos(childStrList);
        // The bean is turned into a map, serialized to JSON and parsed back. This gives
        // queryChildsTrack the plain HashMap it accepts.
        HashMap parmObj = GsonHelper.jsonToClazz(GsonHelper.objectToString(GsonHelper.ConvertObjToMap(param)), HashMap.class);
        traceApi.queryChildsTrack(parmObj, new RestfulHttpCallback<RespTListBase<TraceInfoBean>>() {
            @Override
            public void onSucess(RespTListBase<TraceInfoBean> resp) {
                super.onSucess(resp);

                // The response data, possibly null, becomes both the field and the adapter's data.
                childBillScans = resp.getData();
                mAdapter.setNewData(childBillScans);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                UIUtil.showToast(e.getMessage());
            }
        });
    }

    private void getOneChildTrack(final int position,final TraceInfoBean parentItem){
        // A non-null childList means this child was already fetched. A repeat tap then only
        // refreshes the list instead of querying again.
        if(parentItem.childList!=null){
            mAdapter.notifyDataSetChanged();
            return;
        }
        LogHelper.e("getOneChildTrack "+position);
        HashMap<String,String> params = traceApi.initMap();
        params.put("waybillNo", waybillNo);
        params.put("childWaybillNo", parentItem.childWaybillNo);

        traceApi.queryOneChildTrack(params, new RestfulHttpCallback<RespTListBase<TraceInfoBean>>(getActivity(),true) {
            @Override
            public void onSucess(RespTListBase<TraceInfoBean> resp) {
                super.onSucess(resp);
                List<TraceInfoBean> list = resp.getData();
                // A null or empty result leaves childList null, so the next tap on this child
                // queries again.
                if(list==null||list.isEmpty()){
                    return;
                }
                for(TraceInfoBean bean:list){
                    // Each scan is marked as item type 1 before it goes to the adapter.
                    bean.itemType = 1;
                    String operTypeCode=bean.operTypeCode;
                    // The label defaults to the raw operation code. Loading (装车) is shown as
                    // dispatch (发件), and unloading (卸车) as arrival (到件).
                    bean.typeTextView = operTypeCode;
                    if("装车".equals(operTypeCode)) {
                        bean.typeTextView = "发件";
                    }
                    if("卸车".equals(operTypeCode)) {
                        bean.typeTextView = "到件";

                    }
                    bean.infoTextView = StringUtil.getOperContent(operTypeCode,bean,true,false,false);

                    //派送，查询派送员信息
                    if("派送".equals(operTypeCode)) {
                        String userName = bean.operatorName;
                        // When the name contains brackets, the text after the first '[' is kept
                        // with ']' removed. For example, 'abc[0123]' splits into 'abc' and
                        // '0123]', giving '0123'.
                        if(userName.contains("[")){
                            userName = userName.split("\\[")[1].replace("]","");
                        }
                        // One lookup starts for each delivery scan, all tagged with the tapped
                        // child's position. The cleaned name is sent as userCode and also passed
                        // to getUserCodeComp for compCode.
                        getUserInfo(StringUtil.getUserCodeComp(userName),userName,bean.operatorName,position);
                    }
                }
                // Cached here so that later taps on this child skip the network.
                parentItem.childList = list;
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                UIUtil.showToast(e.getMessage());
            }
        });
    }
    /**
     * 查询派送员信息（电话）
     */
    private void getUserInfo(String compCode, String operatorCode, String operatorName, final int position) {
        HashMap<String, String> params = traceApi.initMap();
        params.put("compCode", compCode);
        params.put("userCode", operatorCode);
        // There is no failure override, so a failed lookup just leaves the scan without phone
        // details.
        traceApi.queryUserInfo(params, new RestfulHttpCallback<RespTBase<PhoneReponse.DataBean>>() {
            @Override
            public void onSucess(RespTBase<PhoneReponse.DataBean> resp) {
                super.onSucess(resp);
                PhoneReponse.DataBean infoBean = resp.getData();
                // Only a result with a phone number reaches the adapter. Before it is handed over,
                // its user code is replaced by the full original operator name.
                if (infoBean != null && infoBean.getPhoneNum() != null) {
                    infoBean.setUserCode(operatorName);

                    mAdapter.setUserInfo(infoBean,position);
                }
            }
        });
    }

    public void showTop(boolean show){
        topImageView.setVisibility(show?View.VISIBLE:View.GONE);
    }

    @Override
    public void processEvent(TEvent event) {
        super.processEvent(event);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_waybill_sub, container, false);
        ButterKnife.bind(this, root);
        initView();
        return root;
    }

    @Override
    public void initView() {
        super.initView();

        // The notice starts hidden, and nothing else in this class shows it.
        linearNoteView.setVisibility(View.GONE);

        // The layout manager is set in code here, and getScrolledDistance casts it back to
        // LinearLayoutManager.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);

        // The adapter's tap callback is the only path into getOneChildTrack.
        mAdapter = new FragmentSubAdapter(childBillScans, new FragmentSubAdapter.SubbillInfosInterface() {
            @Override
            public void click(int position, TraceInfoBean parentItem) {
                getOneChildTrack(position,parentItem);
            }
        });
        recyclerView.setAdapter(mAdapter);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The button appears only when items are present and the estimated scroll is over
                // 20 pixels.
                if(recyclerView.getAdapter().getItemCount()!= 0 && getScrolledDistance()>20){
                    showTop(true);
                }else{
                    showTop(false);
                }
            }
        });
    }

    /**
     * Assumes every row has the first visible child's height: (first position + 1) × height, minus
     * that child's decorated bottom. For example, position 0, height 120 and bottom at 90 give 1 ×
     * 120 − 90 = 30, which shows the button. Returns 0 before any child is laid out.
     */
    private int getScrolledDistance(){
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        View firstVisibleChildView = recyclerView.getChildAt(0);
        if(firstVisibleChildView==null){
            return 0;
        }
        int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
        int itemHeight = firstVisibleChildView.getHeight();
        return ((firstVisibleItemPosition + 1) * itemHeight) - linearLayoutManager.getDecoratedBottom(firstVisibleChildView);
    }

    @OnClick({R.id.img_main_top})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.img_main_top:
                // Hides the button immediately rather than waiting for the scroll listener.
                recyclerView.smoothScrollToPosition(0);
                showTop(false);
                break;
        }
    }
}
