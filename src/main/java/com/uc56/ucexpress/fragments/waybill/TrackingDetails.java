/*
 * Shows a waybill's scan records as a timeline and offers route comparison, link sharing and
 * detail dialogs. The host first calls setWaybillNo, which parses the planned route codes, then
 * setTraceData, which loads the scan-type dictionary into typeCode and only after that runs
 * getTraceInfoSuccess. That step sorts the records, takes the actual route codes from the first
 * one, labels each kept record and collects it into scanInfos, which MyAdapter renders in reverse
 * order. For courier delivery scans it requests the courier's phone, and setUserInfo appends it to
 * matching rows as a clickable key. Taps on highlighted text open phone, employee, department or
 * child-trace dialogs.
 */
package com.uc56.ucexpress.fragments.waybill;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.garrevio.common.utils.LogHelper;

import com.uc56.lib.event.TEvent;
import com.uc56.lib.util.GsonHelper;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.webView.CallPhoneUtil;
import com.uc56.ucexpress.adpter.yimi.ChildListAdapter;
import com.uc56.ucexpress.adpter.yimi.RoutePlanAdapter;
import com.uc56.ucexpress.beans.base.RespTBase;
import com.uc56.ucexpress.beans.base.RespTListBase;
import com.uc56.ucexpress.beans.basedata.DeptBean;
import com.uc56.ucexpress.beans.basedata.DictBean;
import com.uc56.ucexpress.beans.login.PhoneReponse;
import com.uc56.ucexpress.beans.order.EmployeeBean;
import com.uc56.ucexpress.beans.order.EmployeeBeanRes;
import com.uc56.ucexpress.beans.traceInfo.TraceInfoBean;
import com.uc56.ucexpress.beans.waybill.WayBillBean;
import com.uc56.ucexpress.dialog.DialogUtil;
import com.uc56.ucexpress.fragments.base.BaseFragment;
import com.uc56.ucexpress.https.api4_0.RestfulHttpCallback;
import com.uc56.ucexpress.https.ywt.BaseDataService;
import com.uc56.ucexpress.https.ywt.OrderService;
import com.uc56.ucexpress.https.ywt.TraceInfoService;
import com.uc56.ucexpress.util.DateHelper;
import com.uc56.ucexpress.util.Log;
import com.uc56.ucexpress.util.MathUtil;
import com.uc56.ucexpress.util.SharePlatform;
import com.uc56.ucexpress.util.StringUtil;
import com.uc56.ucexpress.util.TextViewCopyTools;
import com.uc56.ucexpress.util.UIUtil;
import com.uc56.ucexpress.widgets.ColorClickListener;
import com.uc56.ucexpress.widgets.SpannableHelp;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * State lives in fields shared by the network callbacks and the adapter, so each callback writes
 * into the same lists that the list rows read.
 */
public class TrackingDetails extends BaseFragment{

    RecyclerView recyclerView;
    ImageView topImageView;

    View linearNoteView;

    WayBillBean billInfo;
    List<TraceInfoBean> traceData;
    String userCode;

    /**
     * Records that passed filtering in getTraceInfoSuccess, in sorted order; MyAdapter reads them
     * from the end, so the last element is shown at the top.
     */
    private List<TraceInfoBean> scanInfos = new ArrayList<>();

    /**
     * planRouters is filled by setWaybillNo and scanRouters by getTraceInfoSuccess; both are only
     * appended to in this class and feed the two route adapters.
     */
    private List<String> planRouters = new ArrayList<>();
    private List<String> scanRouters = new ArrayList<>();
    private TraceInfoService traceInfoApi = new TraceInfoService();
    BaseDataService baseApi = new BaseDataService();
    OrderService orderService = new OrderService();
    /**
     * Maps an operation type code to its display name; it must be filled before
     * getTraceInfoSuccess runs, because each row label is looked up here.
     */
    private HashMap<Integer, String> typeCode = new HashMap<>();
    MyAdapter myAdapter = new MyAdapter();
    private RoutePlanAdapter planAdapter;
    private RoutePlanAdapter scanAdapter;

    /**
     * Splits the route name on "-" and keeps, for each part, the text after "[" up to but not
     * including the last character, e.g. "Hub[A01]-Hub[B02]" gives "A01" and "B02".
     */
    public void setWaybillNo(WayBillBean body,String userCode) {
        this.billInfo = body;
        this.userCode = userCode;
        String routeName = billInfo.getRouteName();
        if (routeName != null) {
            String[] routers = routeName.split("-");
            for (int i = 0; i < routers.length; i++) {
                String routStr = routers[i];
                // Without a "[" indexOf returns -1, so the code starts at index 0 and only the
                // last character is dropped, e.g. "ABC" gives "AB".
                int bindex = routStr.indexOf("[");
                int eindex = routStr.length() - 1;
                String code = routStr.substring(bindex + 1, eindex);
                planRouters.add(code);
            }
        }

    }

    /**
     * Storing the records does not draw them; drawing waits until the dictionary request started
     * here succeeds.
     */
    public void setTraceData(List<TraceInfoBean> traceinfos) {
        this.traceData = traceinfos;
        initNetWorkInfo();
    }

    public static TrackingDetails newInstance(){
        TrackingDetails fragment = new TrackingDetails();
        return fragment;
    }

    /**
     * Uses the bound topImageView, so it may only be called after onCreateView has bound the
     * views.
     */
    public void showTop(boolean show){
        this.topImageView.setVisibility(show?View.VISIBLE:View.GONE);
    }

    public boolean isTopShow(){
        return this.topImageView.getVisibility() == View.VISIBLE;
    }

    @Override
    public void processEvent(TEvent event) {
        super.processEvent(event);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_page_trackdetail, container, false);
        // Binding assigns recyclerView, topImageView and linearNoteView and attaches the click
        // listeners; the lines below depend on those fields.
        ButterKnife.bind(this,view);

        showTop(false);
        linearNoteView.setVisibility(View.GONE);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(myAdapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The back-to-top button appears only when the list has items and the estimated
                // scroll offset exceeds 20 pixels.
                if((recyclerView.getAdapter().getItemCount() != 0) && (getScrolledDistance() > 20)){
                    showTop(true);
                }else{
                    showTop(false);
                }

            }
        });
        return view;
    }

    //ViewBind点击事件
    public void onViewClick(View v) {

        // Each id is checked on its own, so one click runs only the branch whose id matches.
        if (v.getId() == R.id.img_main_top) {
            recyclerView.scrollToPosition(0);
            showTop(false);
        }

        if (v.getId() == R.id.share_wx) {
            shareApp();
        }

        if (v.getId() == R.id.look_track) {
            // scanRouters stays empty until getTraceInfoSuccess has parsed a first record, so the
            // dialog is refused with a toast until then.
            if(scanRouters.isEmpty()){
                UIUtil.showToast("数据请求中");
                return;
            }

            // Both adapters are created once and reused, and they are built over the same lists
            // this fragment fills.
            if(planAdapter == null){
                planAdapter = new RoutePlanAdapter(planRouters,false);
            }
            if(scanAdapter == null){
                scanAdapter = new RoutePlanAdapter(scanRouters,true);
            }
            DialogUtil.dialogRoute(getActivity(),planAdapter,scanAdapter);
        }
        if (v.getId() == R.id.order_copy) {
            // The waybill number goes into the page link, which is shortened, copied and shared by
            // getShortUrl.
            String url = "https://h5.example/galaxy-appwaybill-h5/checkOrderPatch/shareOrderPatchNew/?data="+ billInfo.getWaybillNo();
            getShortUrl(url,""+billInfo.getWaybillNo());//查询短链接
        }
    }

    //获取当前滑动距离
    private int getScrolledDistance() {
        // Estimates the offset by assuming every row has the first visible row's height: (position
        // + 1) × height − bottom; e.g. position 2, height 100, bottom 40 gives 260.
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        View firstVisibleItemView = recyclerView.getChildAt(0);
        // No child view means nothing is laid out yet, so the offset counts as zero.
        if(firstVisibleItemView == null) return 0;
        int itemHeight = firstVisibleItemView.getHeight();
        int itemPosition = linearLayoutManager.findFirstVisibleItemPosition();
        int itemBottom = linearLayoutManager.getDecoratedBottom(firstVisibleItemView);
        return (itemPosition + 1) * itemHeight - itemBottom;
    }

    //刷新数据
    protected void notifyDataSetChanged() {
        try {
            if (recyclerView != null && recyclerView.getAdapter() != null) {
                // The refresh is posted 100 ms later, and the empty-note view is shown only when
                // scanInfos is empty at that moment.
                recyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        linearNoteView.setVisibility((scanInfos != null && scanInfos.isEmpty()) ? View.VISIBLE:View.GONE);
                        recyclerView.getAdapter().notifyDataSetChanged();
                    }
                },100);
            } else {
                // Without an adapter the list cannot show rows, so the empty-note view is shown
                // directly.
                linearNoteView.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {

        }
    }


    //获取短链接
    public void getShortUrl(String url, String billCode) {
        // The request body is a JSON object with the source link, domain and token; the reply is
        // expected to hold "success" and "url".
        Map<String, String> maps = new HashMap<>();
        maps.put("sourceUrl", url);
        maps.put("domain", "garrevio");
        maps.put("accessToken", "YOUR_ACCESS_TOKEN");
        String json = GsonHelper.objectToString(maps);
        OkHttpUtils.postString().url("https://shortlink.example/surl-admin/surl/getShortUrl").content(json)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new Callback() {
                    @Override
                    public boolean validateReponse(Response response, int id) {
                        // A 500 status is accepted here, so its body still goes through
                        // parseNetworkResponse and onResponse.
                        if (response.code() == 500) {
                            return true;
                        }
                        return super.validateReponse(response, id);
                    }

                    @Override
                    public Object parseNetworkResponse(Response response, int id) throws Exception {
                        // The trimmed body is parsed as one JSON object, which onResponse receives
                        // as its response argument.
                        String s_str = response.body().string().trim();
                        return new JSONObject(s_str);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        UIUtil.showToast(e.getMessage());
                    }

                    @Override
                    public void onResponse(Object response, int id) {
                        String shortUrl = "";
                        JSONObject resObject = (JSONObject) response;
                        LogHelper.e(resObject);
                        // When the reply has no usable "success" field, shortUrl remains the empty
                        // string and the copy and share steps below still run.
                        if (!resObject.isNull("success")) {
                            try {
                                String success = resObject.getString("success");
                                if ("ok".equals(success)) {
                                    shortUrl = resObject.getString("url");
                                } else {
                                    UIUtil.showToast("复制失败！");
                                    return;
                                }
                            } catch (JSONException e) {
                                // 处理异常
                                e.printStackTrace();
                                UIUtil.showToast(e.getMessage());
                                return;
                            }
                        }
                        if (shortUrl == null) {
                            UIUtil.showToast("服务器数据返回失败！");
                            return;
                        }
                        // The reply can arrive after the fragment has left its activity, so
                        // copying and sharing run only while an activity is attached.
                        if(getActivity() != null){
                            TextViewCopyTools.copyClipboardWx(getActivity(), shortUrl);
                            openApp(shortUrl, billCode);
                        }
                    }
                });
    }

    /**
     * Sends the bill number and link as plain text through the system chooser; any exception from
     * starting it is only printed.
     */
    private void openApp(String url, String billCode) {
        try {
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);//设置分享行为
            String str = "示例快运运单查询:" + billCode + ",点击：https://" + url;
            shareIntent.putExtra(Intent.EXTRA_TEXT, str);//添加分享内容
            shareIntent.setType("text/plain");
            shareIntent = Intent.createChooser(shareIntent, "运单分享");
            startActivity(shareIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 查询扫描类型字典，完成后处理轨迹信息
     */
    private void initNetWorkInfo() {
        // Requests dictionary type "1" with code "oper_type_code"; on success every entry is put
        // into typeCode before the records are processed.
        HashMap<String, String> map = new HashMap<>();
        //获取扫描类型 "oper_type_code"
        map.put("type", "1");
        map.put("dictCode", "oper_type_code");
        baseApi.queryDict(map, new RestfulHttpCallback<RespTListBase<DictBean>>() {
            @Override
            public void onSucess(RespTListBase<DictBean> resultModel) {
                super.onSucess(resultModel);
                List<DictBean> dict = resultModel.getData();
                // A null dictionary list stops here, so the records are never processed and the
                // list stays empty.
                if (dict == null) return;
                for (DictBean dictBean : dict) {
                    typeCode.put(dictBean.dictKey, dictBean.dictValue);
                }
                 getTraceInfoSuccess();
            }

            @Override
            public void onFaile(Exception error) {
                super.onFaile(error);
            }
        });
    }

    /**
     * 获取轨迹信息
     *
     */
    private void getTraceInfo() {
        // Queries the records of this waybill with isDelete "0", replaces traceData with the reply
        // and processes it the same way.
        HashMap<String, String> map = traceInfoApi.initMap();
        //查询当前运单 traceData
        map.put("waybillNo",""+ billInfo.getWaybillNo());
        map.put("isDelete", "0");
        traceInfoApi.queryHandTrackInfo(map, new RestfulHttpCallback<RespTListBase<TraceInfoBean>>() {
            @Override
            public void onSucess(RespTListBase<TraceInfoBean> data) {
                super.onSucess(data);
                traceData = data.getData();
                getTraceInfoSuccess();
            }

            @Override
            public void onFaile(Exception error) {
                super.onFaile(error);
                UIUtil.showToast("轨迹接口报错");
            }
        });
    }

    /**
     *  处理轨迹信息
     */
    public void getTraceInfoSuccess() {
        // Null or empty records end processing before any list is changed.
        if ((traceData == null) || traceData.isEmpty())  return;
        // The sort uses TraceInfoBean's own ordering, which decides both the timeline order and
        // which record supplies realRoute.
        Collections.sort(traceData);//排序运单信息
        if(!traceData.isEmpty()){
            TraceInfoBean first = traceData.get(0);
            String realRoute = first.realRoute;
            // realRoute is split the same way as the planned route in setWaybillNo, one code per
            // "-" part.
            String[] split = realRoute.split("-");
            for (int i = 0; i < split.length; i++) {
                String routStr = split[i];
                int bindex = routStr.indexOf("[");
                int eindex = routStr.length() - 1;
                String code = routStr.substring(bindex + 1, eindex);
                scanRouters.add(code);
            }
        }
        List<String> loadComps = new ArrayList<>();
        for (TraceInfoBean info : traceData) {
            // The parse is outside the try block, so a non-numeric operation code throws out of
            // this method.
            int code = Integer.parseInt(info.operTypeCode);

            // Operation codes 23 to 26 are skipped; they get no label and never enter scanInfos.
            if (code == 23) {
                continue;
            } else if (code == 24) {
                continue;
            } else if (code == 25) {
                continue;
            } else if (code == 26) {
                continue;
            }
            String typeName = typeCode.get(code);//获取提示信息
            info.typeTextView = "扫描类型：" + typeName;
            // Dictionary names for loading and unloading are shown with the words for sent and
            // arrived instead.
            if("装车".equals(typeName)){
                info.typeTextView = "扫描类型：发件";
            }
            if("卸车".equals(typeName)){
                info.typeTextView = "扫描类型：到件";
            }

            try {
                // The last argument is the negation of billInfo.inRouterLine; a record enters
                // scanInfos only if building its text does not throw.
                info.infoTextView = StringUtil.getOperContent(typeName, info, false, false, !billInfo.inRouterLine);
                scanInfos.add(info);
                // Delivery scans (code "8") with an operator are collected for a phone lookup only
                // when the waybill is in its route line, each operator once.
                if("8".equals(info.operTypeCode)){//快递员派送的需要查询快递员的姓名和电话号
                        String operCode = info.operator;
                        if(operCode != null){
                            if(billInfo.inRouterLine){
                                if(!loadComps.contains(operCode)){//防止重复
                                    loadComps.add(operCode);
                                }
                            }
                        }
                }

            } catch (Exception e) {
                Log.LogGson("infoTextView",e.getMessage());
            }
        }

         // One user-info request is sent per distinct operator, with the company code derived from
         // the user code.
         for(String userCode:loadComps){//查询快递员信息
             String compCode = StringUtil.getUserCodeComp(userCode);
             getUserInfo(compCode,userCode);
         }
        // The list refreshes before any phone reply arrives; setUserInfo refreshes it again when
        // one does.
        notifyDataSetChanged();//刷新列表
    }

    /**
     * A reply without data or phone number is ignored; otherwise the adapter adds the phone to
     * that courier's rows.
     */
    private void getUserInfo(String compCode,String userCode){
        HashMap<String, String> map = traceInfoApi.initMap();
        map.put("compCode",compCode);
        map.put("userCode",userCode);
        traceInfoApi.queryUserInfo(map, new RestfulHttpCallback<RespTBase<PhoneReponse.DataBean>>() {
            @Override
            public void onSucess(RespTBase<PhoneReponse.DataBean> resultModel) {
                super.onSucess(resultModel);
                PhoneReponse.DataBean data = resultModel.getData();
                if ((data == null) || (data.getPhoneNum() == null)) return;
                myAdapter.setUserInfo(data);
            }
        });
    }

    /**
     * Looks up a department by code and shows it in a dialog; failures show a toast with the error
     * message.
     */
    private void queryDepartment(String deptCode){
        baseApi.queryDepartmentByDeptCode(deptCode, new RestfulHttpCallback<RespTBase<DeptBean>>() {
            @Override
            public void onSucess(RespTBase<DeptBean> resultModel) {
                super.onSucess(resultModel);
                DeptBean data = resultModel.getData();
                DialogUtil.dialogDeptInfo(getActivity(),data);
            }

            @Override
            public void onFaile(Exception error) {
                super.onFaile(error);
                UIUtil.showToast("网点信息获取失败 " + error.getMessage());
            }
        });
    }

    /**
     * Looks up an employee by user code and shows the result in a dialog.
     */
    public void getEmpPhone(String empCode){
        HashMap<String, String> map = new HashMap<>();
        map.put("userCode", empCode);
        orderService.findEmployeeAction(map,new RestfulHttpCallback<EmployeeBeanRes>(){
            @Override
            public void onSucess(EmployeeBeanRes res) {
                super.onSucess(res);
                EmployeeBean data = res.getData();
                DialogUtil.dialogUserInfo(getActivity(),data);
            }
            @Override
            public void onFaile(Exception error) {
                super.onFaile(error);
                UIUtil.showToast(error.getMessage());
            }
        });
    }

    //弹窗显示子轨迹列表
    private void childList(List<TraceInfoBean> data){
        ChildListAdapter adapter = new ChildListAdapter(data);
        DialogUtil.dialogChildList(getActivity(),adapter);
    }

    /**
     * 分享运单信息
     */
    private void shareApp() {
        // The whole waybill is serialized to JSON, wrapped in an array and URL-encoded into the
        // link's data parameter.
        String bills = "[" + GsonHelper.objectToString(billInfo) + "]";
        String shareUrl = "https://h5.example/galaxy-appwaybill-h5/checkOrderPatch/shareOrderPatch/?data=" + Uri.encode(bills);

        Integer wayBillStatus = billInfo.getWaybillStatus();
        // Status 1 maps to opened, 4 to delivering, 5 to signed, any other value to in transit; a
        // null status throws when unboxed.
        String isReceive = (wayBillStatus == 1) ? "已开单" : ((wayBillStatus == 4) ? "派送中": (wayBillStatus == 5)? "已签收" : "运输中");
        //运单信息描述
        String hideConsignee = billInfo.consigneeAddressName;
        String destination = "";
        if(!StringUtil.isNullEmpty(hideConsignee)){
            // With two or more comma parts the second is the destination, otherwise the only one,
            // e.g. "A,B,C" gives "B".
            String[] res = hideConsignee.split(",");
            destination = res.length == 1 ? res[0] : res[1];
        }
        StringBuffer wxFxContent = new StringBuffer("发往")
                .append(destination)
                .append("的运单")
                .append(""+billInfo.getWaybillNo())
                .append(isReceive)
                .append(",点击查看轨迹信息");
        // The link, fixed title and built description are passed to the WeChat share helper.
        SharePlatform.shareWx(getContext(), shareUrl, "快递员请您查看包裹轨迹，快来看看吧！", wxFxContent.toString());
    }

    /**
     * Caches the views of one timeline row: connector lines, dot, time, date, scan type and detail
     * text.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        View view;
        View lineTop;
        View lineBottom;
        View circleView;
        TextView timeTextView, dateTextView, scanTypeTextView, infoTextView;

        public MyViewHolder(View itemView) {
            super(itemView);
            this.view = itemView;
            lineTop = itemView.findViewById(R.id.view_top);
            lineBottom = itemView.findViewById(R.id.view_bottom);
            circleView = itemView.findViewById(R.id.view_circle);
            timeTextView = itemView.findViewById(R.id.tv_time);
            dateTextView = itemView.findViewById(R.id.tv_date);
            scanTypeTextView = itemView.findViewById(R.id.tv_scan_type);
            infoTextView = itemView.findViewById(R.id.tv_info);
        }
    }

    /**
     * Draws scanInfos as a timeline whose rows carry clickable highlighted keywords.
     */
    class MyAdapter extends RecyclerView.Adapter<MyViewHolder>{

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_tracking_main_item, parent, false);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            // Positions run backwards through scanInfos; with five items, position 0 reads index 4
            // and position 4 reads index 0.
            int index = scanInfos.size() - 1 - position;
            TraceInfoBean scanItem = scanInfos.get(index);
            // Rows are recycled, so both lines and the selection are reset before the first row
            // hides its top line and the last its bottom line.
            holder.lineTop.setVisibility(View.VISIBLE);
            holder.lineBottom.setVisibility(View.VISIBLE);
            holder.view.setSelected(false);
            if (position == 0){
                holder.lineTop.setVisibility(View.INVISIBLE);
                holder.view.setSelected(true);
                if (getItemCount() == 1){
                    holder.lineBottom.setVisibility(View.INVISIBLE);
                }
            }else if(position == getItemCount() - 1){
                holder.lineBottom.setVisibility(View.INVISIBLE);
            }
            try {
                // createrTime is converted to the phone's time zone, then split into an hour part
                // and a date part.
                String phoneZoneDate = DateHelper.getPhoneZoneDate(scanItem.createrTime, "yyyy-MM-dd HH:mm:ss");
                holder.timeTextView.setText(MathUtil.houtFormat(phoneZoneDate));
                holder.dateTextView.setText(MathUtil.dateFormat(phoneZoneDate));
                holder.scanTypeTextView.setText(scanItem.typeTextView);
                holder.infoTextView.setText(scanItem.infoTextView);

                SpannableHelp spannableHelp = new SpannableHelp();
                //需要匹配并加色的地址
                final Map<String,String> deptMap = scanItem.deptMap;
                List<String>  list = new ArrayList<>();
                // Keys of deptMap are the substrings to highlight and values decide the click
                // action; a null map throws and is swallowed by the outer catch.
                if(!deptMap.isEmpty()){//这里设置高亮颜色
                    Set<String> keys = deptMap.keySet();
                    for(String key:keys){
                        list.add(key);
                    }
                }
                final String[] keyWords = list.toArray(new String[list.size()]);
                spannableHelp.setTextHighLightWithClick(holder.infoTextView, getContext().getResources().getColor(R.color.statistics_all), scanItem.infoTextView,
                        keyWords, new ColorClickListener() {
                            @Override
                            public void onColorClick(View v, String key) {//选中了节点
                                String value = deptMap.get(key);
                                if(value != null){
                                    // A "phone" value dials the key, a value with "@" looks up an
                                    // employee, and any other value is handled below.
                                    if("phone".equals(value)){ //点击了电话号码
                                         CallPhoneUtil.dialog(getActivity(),key,"拨打电话");
                                    }else if(value.contains("@")){//点击了员工编号
                                         getEmpPhone(value);
                                    }else{//点击了网点
                                        try{
                                            // A numeric key marks the value as a JSON list of
                                            // child records; a non-numeric key sends the value to
                                            // the department lookup.
                                            int code = Integer.parseInt(key);
                                            List<TraceInfoBean> data = GsonHelper.jsonToList(value, TraceInfoBean.class);
                                            childList(data);
                                        }catch (Exception exp){
                                            queryDepartment(value);
                                        }
                                    }
                                }
                            }
                        }
                );

            } catch (Exception e) {
            }
        }

        @Override
        public int getItemCount() {
            try {
                return scanInfos.size();
            } catch (Exception e) {
            }
            return 0;
        }

        public void setUserInfo(PhoneReponse.DataBean userInfo){
            // Rows with code "8" whose operator equals the returned user code get the phone
            // appended, and the phone becomes a clickable key mapped to "phone".
            for(int i = 0;i <scanInfos.size();i++){
                TraceInfoBean item = scanInfos.get(i);
                if("8".equals(item.operTypeCode)){ //快递员
                    String operCode = item.operator;
                    if(userInfo.getUserCode().equals(operCode)){
                        item.infoTextView = (item.infoTextView + ",电话：" + userInfo.getPhoneNum());
                        String key = userInfo.getPhoneNum();
                        item.deptMap.put(key,"phone");
                        notifyDataSetChanged();
                    }
                }
            }
        }

    }


}
