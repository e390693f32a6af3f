/*
 * Shows the tracking history of one waybill as a reverse-ordered timeline and lets the user share
 * the waybill or view its planned and scanned routes. The host first calls setWaybillNo to supply
 * the waybill and parse its planned route. It then calls setTraceData, which loads the
 * operation-type dictionary and only afterwards runs getTraceInfoSuccess. That method labels and
 * filters the trace records into scanInfos, parses the scanned route and starts phone lookups
 * whose results update rows in place. MyAdapter renders scanInfos, and its highlighted text spans
 * open phone, employee, department or child-record dialogs.
 */
package com.uc56.ucexpress.activitys.billdetail;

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
import com.uc56.ucexpress.activitys.billdetail.adapter.RoutePlanNewAdapter;
import com.uc56.ucexpress.activitys.webView.CallPhoneUtil;
import com.uc56.ucexpress.adpter.yimi.ChildListAdapter;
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

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Function ：运单跟踪
 */
public class TrackingDetailsFragment extends BaseFragment {
    /**
     * Assigned by TrackingDetailsFragment_ViewBinding when onCreateView calls ButterKnife.bind,
     * and cleared on unbind, so showTop, isTopShow and notifyDataSetChanged depend on the view
     * existing.
     */
    View linearNoteView;
    RecyclerView recyclerView;
    ImageView topImageView;

    /**
     * Created on the first route-button click and then reused, so each keeps wrapping the same
     * planRouters or scanRouters list object.
     */
    private RoutePlanNewAdapter planAdapter;
    private RoutePlanNewAdapter scanAdapter;

    /**
     * Rows rendered by MyAdapter, appended only by getTraceInfoSuccess; the adapter shows them
     * last-to-first.
     */
    private List<TraceInfoBean> scanInfos = new ArrayList<>();

    /**
     * Station names parsed from route strings: planned ones from the waybill's route name, scanned
     * ones from the realRoute of the first sorted trace record.
     */
    private List<String> planRouters = new ArrayList<>();
    private List<String> scanRouters = new ArrayList<>();

    private TraceInfoService traceInfoApi = new TraceInfoService();
    BaseDataService baseApi = new BaseDataService();

    /**
     * Maps an operation type's integer dictionary key to its label; initNetWorkInfo fills it
     * before any trace record is labelled.
     */
    private HashMap<Integer, String> typeCode = new HashMap<>();

    MyAdapter myAdapter;
    List<TraceInfoBean> traceData;
    WayBillBean billInfo;
    String userCode;
    OrderService orderService = new OrderService();

    public TrackingDetailsFragment() {
        this.myAdapter = new MyAdapter();
    }

    /**
     * Each "-"-separated route segment keeps the text between its first "[" and its last
     * character. Every call appends to planRouters without clearing it, so a second call
     * duplicates the stations.
     */
    public void setWaybillNo(WayBillBean data, String code) {
        billInfo = data;
        userCode = code;
        String planLine = billInfo.getRouteName();
        if (planLine != null) {
            String[] routers = planLine.split("-");
            for (int i = 0; i < routers.length; i++) {
                String r = routers[i];
                // For "A[S1]-B[S2]" this yields S1 and S2; a segment with no "[" makes indexOf
                // return -1, so it keeps everything except its last character.
                String rt = r.substring(r.indexOf("[") + 1, r.length() - 1);
                planRouters.add(rt);
            }
        }
    }

    /**
     * Traces are not rendered here: the dictionary is fetched first and its callback processes
     * traceData, so labels are known before rows are built.
     */
    public void setTraceData(List<TraceInfoBean> traceInfoBeans) {
        this.traceData = traceInfoBeans;
        initNetWorkInfo();
    }

    public static TrackingDetailsFragment newInstance() {
        return new TrackingDetailsFragment();
    }

    public void showTop(boolean showtop) {
        topImageView.setVisibility(showtop ? View.VISIBLE : View.GONE);
    }

    public boolean isTopShow() {
        return topImageView.getVisibility() == View.VISIBLE;
    }

    @Override
    public void processEvent(TEvent event) {
        super.processEvent(event);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_waybill_track, container, false);
        ButterKnife.bind(this, inflate);
        showTop(false);
        linearNoteView.setVisibility(View.GONE);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(myAdapter);
        // Shows the back-to-top image once the estimated offset exceeds 20 px and hides it near
        // the top or when the list is empty.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (recyclerView.getAdapter().getItemCount() != 0) {
                    int scrollY = getScrolledDistance();
                    if (scrollY > 20) {
                        showTop(true);
                    } else {
                        showTop(false);
                    }
                } else {
                    showTop(false);
                }
            }
        });
        return inflate;
    }

    public void onViewClick(View view) {
        if (view.getId() == R.id.img_main_top) {
            recyclerView.scrollToPosition(0);
            showTop(false);
        }
        //微信分享
        if (view.getId() == R.id.share_wx) {
            shareApp();
        }
        //查看走件路线
        if (view.getId() == R.id.look_track) {
            if(scanRouters.isEmpty()){
                UIUtil.showToast("数据请求中");
                return ;
            }
            // The dialog opens only after getTraceInfoSuccess has filled scanRouters; until then
            // the check above shows a loading toast.
            if (planAdapter == null) {
                planAdapter = new RoutePlanNewAdapter(planRouters, false);
            }
            if (scanAdapter == null) {
                scanAdapter = new RoutePlanNewAdapter(scanRouters, true);
            }
            DialogUtil.dialogRouteNew(getActivity(), planAdapter, scanAdapter);
        }
    }

    /**
     * Estimates the scroll offset by assuming every row has the height of the first laid-out
     * child. It returns 0 when no child is attached.
     */
    private int getScrolledDistance() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int firstItemPosition = layoutManager.findFirstVisibleItemPosition();
        View item = recyclerView.getChildAt(0);
        if (null == item) {
            return 0;
        }
        // Example: first visible position 2, row height 100, first child's decorated bottom 30, so
        // the offset is 3*100-30 = 270.
        return (firstItemPosition + 1) * item.getHeight() - layoutManager.getDecoratedBottom(item);
    }


    /**
     * Refreshes the list and the empty-state note together. Exceptions are swallowed, so a call
     * made after the view is gone does nothing visible.
     */
    protected void notifyDataSetChanged() {
        try {
            if (recyclerView != null && recyclerView.getAdapter() != null) {
                // The refresh runs 100 ms later on the view's message queue; the note is shown
                // only when scanInfos is empty.
                recyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        linearNoteView.setVisibility(scanInfos != null && scanInfos.isEmpty() ? View.VISIBLE : View.GONE);
                        recyclerView.getAdapter().notifyDataSetChanged();
                    }
                }, 100);
            } else {
                linearNoteView.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Posts the URL as JSON to a short-link service, copies the returned short link to the
     * clipboard and opens a share chooser with the waybill number.
     */
    public void getShortUrl(String url, String waybillNo) {
        HashMap<String, String> map = new HashMap<>();
        map.put("sourceUrl", url);
        map.put("domain", "exampleexpress");
        map.put("accessToken", "YOUR_ACCESS_TOKEN");
        String json = GsonHelper.objectToString(map);
        OkHttpUtils
                .postString()
                .url("https://surl.exampleexpress.example/surl-admin/surl/getShortUrl")
                .content(json)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new Callback() {
                    @Override
                    public boolean validateReponse(Response response, int id) {
                        // A 500 status is accepted as valid, so its body is parsed as JSON and
                        // handled in onResponse instead of going to onError.
                        if (response.code() == 500) {
                            return true;
                        }
                        return super.validateReponse(response, id);
                    }

                    @Override
                    public Object parseNetworkResponse(Response response, int id) throws Exception {
                        String str = response.body().string().trim();
                        JSONObject jsonObject = new JSONObject(str);
                        return jsonObject;
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        UIUtil.showToast(e.getMessage());
                    }

                    @Override
                    public void onResponse(Object response, int id) {
                        JSONObject obj = (JSONObject) response;
                        LogHelper.e(obj);
                        String code = "";
                        if (!obj.isNull("success")) {
                            try {
                                if (!"ok".equals(obj.getString("success"))) {
                                    UIUtil.showToast("复制失败！");
                                    return;
                                }
                                code = obj.getString("url");
                            } catch (JSONException e) {
                                e.printStackTrace();
                                UIUtil.showToast(e.getMessage());
                                return;
                            }
                        }
                        if (code == null) {
                            UIUtil.showToast("服务器数据返回失败！");
                            return;
                        }
                        // Copying and sharing both need an attached activity; a response that
                        // arrives after the fragment detaches is dropped.
                        if (getActivity() != null) {
                            TextViewCopyTools.copyClipboardWx(getActivity(), code);
                            openApp(code, waybillNo);
                        }
                    }
                });
    }

    private void openApp(String url, String waybillNo) {
        try {
            Intent i = new Intent();
            i.setAction(Intent.ACTION_SEND);
            i.putExtra(Intent.EXTRA_TEXT, "示例快运运单查询:" + waybillNo + ",点击：https://" + url);
            i.setType("text/plain");
            startActivity(Intent.createChooser(i, "运单分享"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the operation-type dictionary and then processes traceData. On failure or a null list,
     * getTraceInfoSuccess is never called, so the timeline stays empty and the note stays hidden.
     */
    private void initNetWorkInfo() {
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "1");
        map.put("dictCode", "oper_type_code");
        baseApi.queryDict(map, new RestfulHttpCallback<RespTListBase<DictBean>>() {
            @Override
            public void onSucess(RespTListBase<DictBean> respTListBase) {
                super.onSucess(respTListBase);
                List<DictBean> data = respTListBase.getData();
                // Duplicate dictionary keys keep the last value.
                if (data == null) {
                    return;
                }
                for (DictBean datum : data) {
                    typeCode.put(datum.dictKey, datum.dictValue);
                }
                //拿到type后
                getTraceInfoSuccess();
            }

            @Override
            public void onFaile(Exception exception) {
                super.onFaile(exception);
            }
        });
    }

    /**
     * Fetches trace records for billInfo's waybill number and runs the same processing as
     * setTraceData, so setWaybillNo must have run first. The result replaces traceData.
     */
    private void getTraceInfo() {
        HashMap<String, String> map = traceInfoApi.initMap();
        map.put("waybillNo", "" + billInfo.getWaybillNo());
        map.put("isDelete", "0");
        traceInfoApi.queryHandTrackInfo(map, new RestfulHttpCallback<RespTListBase<TraceInfoBean>>() {
            @Override
            public void onSucess(RespTListBase<TraceInfoBean> respTListBase) {
                super.onSucess(respTListBase);
                traceData = respTListBase.getData();
                getTraceInfoSuccess();
            }

            @Override
            public void onFaile(Exception exception) {
                super.onFaile(exception);
                UIUtil.showToast("轨迹接口报错");
            }
        });
    }

    /**
     * Sorts the trace records, parses the scanned route, labels and filters records into
     * scanInfos, and starts one phone lookup per distinct operator of type-8 records. Each call
     * appends to scanInfos and scanRouters without clearing them.
     */
    public void getTraceInfoSuccess() {
        // Returns before notifyDataSetChanged, so with no records the note keeps the GONE state
        // set in onCreateView.
        if (traceData == null || traceData.isEmpty()) {
            return;
        }
        // Order comes from TraceInfoBean's natural ordering. The real route is read from the first
        // element after sorting; a null realRoute gives no route.
        Collections.sort(traceData);
        if (!traceData.isEmpty()) {
            String rlineName = traceData.get(0).realRoute;
            //走件路线
            String[] routers = rlineName == null ? new String[0] : rlineName.split("-");
            for (int i = 0; i < routers.length; i++) {
                String r = routers[i];
                String rt = r.substring(r.indexOf("[") + 1, r.length() - 1);
                scanRouters.add(rt);
            }

            List<String> userCodes = new ArrayList<>();
            for (TraceInfoBean traceInfo : traceData) {
                // Operation types 23 to 26 are left out of the timeline.
                int operType = Integer.parseInt(traceInfo.operTypeCode);
                if (operType == 23 || operType == 24 || operType == 25 || operType == 26) {
                    //这些操作类型不显示
                    continue;
                }
                // A code missing from the dictionary gives a null label. The dictionary labels 装车
                // and 卸车 are shown as 发件 and 到件.
                String infoType = typeCode.get(operType);
                traceInfo.typeTextView = infoType;
                if ("装车".equals(infoType)) {
                    traceInfo.typeTextView = "发件";
                }
                if ("卸车".equals(infoType)) {
                    traceInfo.typeTextView = "到件";
                }
                // A record is added to scanInfos only if building its text succeeds; an exception
                // drops that record and logs the message.
                try {
                    String infoTextViewTipInfo = StringUtil.getOperContent(infoType, traceInfo, false, false, !billInfo.inRouterLine);
                    traceInfo.infoTextView = infoTextViewTipInfo;
                    scanInfos.add(traceInfo);
                    // Phone lookups are made only for waybills with inRouterLine set, and each
                    // operator code is queried once per call.
                    if ("8".equals(traceInfo.operTypeCode) &&
                            traceInfo.operator != null
                            && billInfo.inRouterLine
                            && !userCodes.contains(traceInfo.operator)) {
                        userCodes.add(traceInfo.operator);
                    }
                } catch (Exception e) {
                    Log.LogGson("infoTextView", e.getMessage());
                }
            }
            for (String userCodeAdd : userCodes) {
                //获取配送员电话
                getUserInfo(StringUtil.getUserCodeComp(userCodeAdd), userCodeAdd);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Looks up one operator's phone number. Only a response with a non-null phone reaches
     * setUserInfo; failures have no handler of their own here.
     */
    private void getUserInfo(String compCode, String userCode) {
        HashMap<String, String> map = traceInfoApi.initMap();
        map.put("compCode", compCode);
        map.put("userCode", userCode);
        traceInfoApi.queryUserInfo(map, new RestfulHttpCallback<RespTBase<PhoneReponse.DataBean>>() {
            @Override
            public void onSucess(RespTBase<PhoneReponse.DataBean> base) {
                super.onSucess(base);
                PhoneReponse.DataBean data = base.getData();
                if (data != null && data.getPhoneNum() != null) {
                    myAdapter.setUserInfo(data);
                }
            }
        });
    }

    /**
     * Fetches a department by its code and shows it in a dialog; called when a highlighted span's
     * value is neither a phone marker nor an employee code.
     */
    private void queryDepartment(String code) {
        baseApi.queryDepartmentByDeptCode(code, new RestfulHttpCallback<RespTBase<DeptBean>>() {
            @Override
            public void onSucess(RespTBase<DeptBean> respTBase) {
                super.onSucess(respTBase);
                DeptBean data = respTBase.getData();
                DialogUtil.dialogDeptInfo(getActivity(), data);
            }

            @Override
            public void onFaile(Exception exception) {
                super.onFaile(exception);
                UIUtil.showToast("网点信息获取失败 " + exception.getMessage());
            }
        });
    }

    /**
     * Fetches employee details for a code containing "@" and shows them in a dialog, or toasts the
     * error message.
     */
    public void getEmpPhone(String userCode) {
        HashMap<String, String> map = new HashMap<>();
        map.put("userCode", userCode);
        orderService.findEmployeeAction(map, new RestfulHttpCallback<EmployeeBeanRes>() {
            @Override
            public void onSucess(EmployeeBeanRes res) {
                super.onSucess(res);
                EmployeeBean data1 = res.getData();
                DialogUtil.dialogUserInfo(getActivity(), data1);
            }

            @Override
            public void onFaile(Exception exception) {
                super.onFaile(exception);
                UIUtil.showToast(exception.getMessage());
            }
        });
    }

    /**
     * Shows a dialog listing the child trace records decoded from a span's JSON value.
     */
    private void childList(List<TraceInfoBean> traceInfoBeans) {
        ChildListAdapter childListAdapter = new ChildListAdapter(traceInfoBeans);
        DialogUtil.dialogChildList(getActivity(), childListAdapter);
    }

    /**
     * Builds a share title and a link carrying the whole waybill as JSON, then hands them to
     * SharePlatform.shareWx.
     */
    private void shareApp() {
        // The waybill is wrapped in brackets so the query parameter holds a one-element JSON
        // array; it is URL-encoded below.
        String jsoninfo = "[" + GsonHelper.objectToString(billInfo) + "]";
        String waybillStatus = "";
        if (billInfo.getWaybillStatus() == 1) {
            waybillStatus = "已开单";
        } else if (billInfo.getWaybillStatus() == 4) {
            waybillStatus = "派送中";
        } else if (billInfo.getWaybillStatus() == 5) {
            waybillStatus = "已签收";
        } else {
            waybillStatus = "运输中";
        }
        String receiverCity = billInfo.consigneeAddressName;
        String city = "";
        // Takes the second comma-separated part of the consignee address, or the only part when
        // there is no comma; for "P,C,D" the city is C. A null or empty address leaves the city
        // empty.
        if (!StringUtil.isNullEmpty(receiverCity)) {
            String[] split = receiverCity.split(",");
            if (split.length == 1) {
                city = split[0];
            } else {
                city = split[1];
            }
        }
        StringBuffer codeShareName = new StringBuffer("发往")
                .append(city).append("的运单")
                .append(billInfo.getWaybillNo() + "")
                .append(waybillStatus).append(",点击查看轨迹信息");

        String codeShareUrl = "https://yh.exampleexpress.example/galaxy-appwaybill-h5/checkOrderPatch/shareOrderPatch/?data=" + Uri.encode(jsoninfo);
        SharePlatform.shareWx(getContext(), codeShareUrl, "快递员请您查看包裹轨迹，快来看看吧！", codeShareName.toString());
    }

    /**
     * 轨迹列表
     */
    class MyAdapter extends RecyclerView.Adapter<MyViewHolder> {

        /**
         * Inflates one timeline row; all row state is set in onBindViewHolder.
         */
        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_waybill_tracking, parent, false);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {
            // Positions run in reverse, so with three entries position 0 shows scanInfos index 2
            // and position 2 shows index 0.
            TraceInfoBean bean = scanInfos.get(scanInfos.size() - 1 - position);
            holder.lineTop.setVisibility(View.VISIBLE);
            holder.lineBottom.setVisibility(View.VISIBLE);
            holder.view.setSelected(false);
            // The first row hides its upper connector and is drawn selected, the last row hides
            // its lower connector, and a single row hides both.
            if (position == 0) {
                holder.lineTop.setVisibility(View.INVISIBLE);
                holder.view.setSelected(true);
                if (getItemCount() == 1) {
                    holder.lineBottom.setVisibility(View.INVISIBLE);
                }
            } else if (position == (getItemCount() - 1)) {
                holder.lineBottom.setVisibility(View.INVISIBLE);
            }
            // Any exception here, including from a null deptMap or a time-parse failure, is
            // swallowed, leaving the rest of that row unbound.
            try {
                String time = DateHelper.getPhoneZoneDate(bean.createrTime, "yyyy-MM-dd HH:mm:ss");
                holder.timeTextView.setText(MathUtil.houtFormat(time));
                holder.dateTextView.setText(MathUtil.dateFormat(time));
                holder.scanTypeTextView.setText(bean.typeTextView);
                holder.infoTextView.setText(bean.infoTextView);
                SpannableHelp spannableHelp = new SpannableHelp();
                List<String> list = new ArrayList<>();
                final Map<String, String> deptMap = bean.deptMap;
                // Each deptMap key is a piece of the info text to highlight, and its value decides
                // what a click on that piece does.
                if (!deptMap.isEmpty()) {
                    for (String key : deptMap.keySet()) {
                        list.add(key);
                    }
                }
                String[] tips = list.toArray(new String[list.size()]);
                spannableHelp.setTextHighLightWithClick(holder.infoTextView, getContext().getResources().getColor(R.color.orange_text), bean.infoTextView, tips, new ColorClickListener() {
                    @Override
                    public void onColorClick(View widget, String tip) {
                        // A value of "phone" opens a call dialog, and a value containing "@" looks
                        // up an employee. A key that parses as an integer means the value is a
                        // JSON list of child records; any other value, or a failure to decode it,
                        // is treated as a department code.
                        String code = deptMap.get(tip);
                        if (code != null) {
                            if ("phone".equals(code)) {
                                CallPhoneUtil.dialog(getActivity(), tip, "拨打电话");
                            } else if (code.contains("@")) {
                                getEmpPhone(code);
                            } else {
                                try {
                                    Integer.parseInt(tip);
                                    List<TraceInfoBean> traceInfoBeans = GsonHelper.jsonToList(code, TraceInfoBean.class);
                                    childList(traceInfoBeans);
                                } catch (Exception e) {
                                    queryDepartment(code);
                                }

                            }
                        }
                    }
                });
            } catch (Exception e) {
            }

        }

        @Override
        public int getItemCount() {
            // Returns 0 if reading the size throws.
            int size = 0;
            try {
                size = scanInfos.size();
            } catch (Exception e) {
            }
            return size;
        }

        /**
         * Adds the phone number to every type-8 entry whose operator matches the looked-up code.
         * It also registers the number as a "phone" span so the row highlights it and dials on
         * click. Each matching call appends again, and the refresh here is the adapter's own
         * notifyDataSetChanged, not the fragment's delayed one.
         */
        public void setUserInfo(PhoneReponse.DataBean data) {
            for (int i = 0; i < scanInfos.size(); i++) {
                TraceInfoBean traceInfoBean = scanInfos.get(i);
                if ("8".equals(traceInfoBean.operTypeCode)) {
                    if (data.getUserCode().equals(traceInfoBean.operator)) {
                        traceInfoBean.infoTextView += "," + "电话：" + data.getPhoneNum();
                        traceInfoBean.deptMap.put(data.getPhoneNum(), "phone");
                        notifyDataSetChanged();
                    }
                }
            }
        }
    }

    /**
     * Caches a row's views once at inflation so binding does not search the layout again.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        View lineTop, lineBottom, circleView;
        TextView timeTextView, dateTextView, scanTypeTextView, infoTextView;
        View view;

        public MyViewHolder(View itemView) {
            super(itemView);
            view = itemView;
            lineTop = itemView.findViewById(R.id.view_top);
            lineBottom = itemView.findViewById(R.id.view_bottom);
            circleView = itemView.findViewById(R.id.view_circle);
            timeTextView = (TextView) itemView.findViewById(R.id.tv_time);
            dateTextView = (TextView) itemView.findViewById(R.id.tv_date);
            scanTypeTextView = (TextView) itemView.findViewById(R.id.tv_scan_type);
            infoTextView = (TextView) itemView.findViewById(R.id.tv_info);
        }
    }
}
