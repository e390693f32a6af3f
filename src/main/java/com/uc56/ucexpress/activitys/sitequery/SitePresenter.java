/*
 * Drives a site-lookup screen: it inflates its own layout, lets the user pick a company and then a
 * department, and on query shows that department's delivery details. A company choice sets
 * bizSource and is saved to shared preferences, so the next construction restores it. A query
 * first needs the dictionary switches loaded by getMobileSwitch. deNetNew then runs a route-limit
 * check and picks either the zone-list request, shown in dept_layout_new, or the single-department
 * request, shown in dept_layout. selectDept, driverZoneNew, driverZoneYh and zoneList are the
 * state shared between these steps, and async callbacks fill them.
 */
package com.uc56.ucexpress.activitys.sitequery;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.app.AppCompatDelegate;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.thinkcore.activity.TActivityUtils;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.activitys.openOrder.DeptListActivity;
import com.uc56.ucexpress.activitys.openOrder.SendMechNameActivity;
import com.uc56.ucexpress.activitys.webView.CallPhoneUtil;
import com.uc56.ucexpress.adpter.BottomSheetListAdapter;
import com.uc56.ucexpress.adpter.yimi.DeliveryZoneSiteAdapter;
import com.uc56.ucexpress.beans.MapDataResponse;
import com.uc56.ucexpress.beans.base.RespTBase;
import com.uc56.ucexpress.beans.base.RespTListBase;
import com.uc56.ucexpress.beans.basedata.DeptBean;
import com.uc56.ucexpress.beans.basedata.DictBean;
import com.uc56.ucexpress.beans.mobile.DeliveryZoneBean;
import com.uc56.ucexpress.beans.mobile.DeliveryZoneRes;
import com.uc56.ucexpress.beans.waybill.CheckLimitDeptBean;
import com.uc56.ucexpress.dialog.DialogUtil;
import com.uc56.ucexpress.https.api4_0.RestfulHttpCallback;
import com.uc56.ucexpress.https.ywt.BaseDataService;
import com.uc56.ucexpress.https.ywt.MobileService;
import com.uc56.ucexpress.https.ywt.WaybillService;
import com.uc56.ucexpress.util.StringUtil;
import com.uc56.ucexpress.util.UIUtil;
import com.uc56.ucexpress.widgets.ItemDecoration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 网点查询
 */

public class SitePresenter {
    @BindView(R.id.dept_layout)
    ScrollView dept_layout;
    @BindView(R.id.tv_company)
    TextView tv_company;
    @BindView(R.id.tv_dept)
    TextView tv_dept;
    @BindView(R.id.dept_name)
    TextView dept_name;
    @BindView(R.id.dept_address)
    TextView dept_address;
    @BindView(R.id.dept_phone)
    TextView dept_phone;
    @BindView(R.id.dept_biz)
    TextView dept_biz;
    @BindView(R.id.add_time)
    TextView add_time;
    @BindView(R.id.add_pay)
    TextView add_pay;
    @BindView(R.id.warehouse_fee)
    TextView warehouse_fee;
    @BindView(R.id.self_take)
    TextView self_take;
    @BindView(R.id.other_info)
    TextView other_info;
    @BindView(R.id.dept_attr_1)
    TextView dept_attr_1;
    @BindView(R.id.dept_attr_2)
    TextView dept_attr_2;
    @BindView(R.id.dept_layout_new)
    ScrollView dept_layout_new;
    @BindView(R.id.pw_recycler)
    RecyclerView mRecycler;


    private MobileService mobileApi = new MobileService();
    public BaseDataService baseApi = new BaseDataService();
    public WaybillService waybillApi = new WaybillService();

    /**
     * Host activity; it also supplies shared preferences (coreSharedUtil) and the signed-in user's
     * data (coreData).
     */
    private SiteQueryActivity activity;
    /**
     * Department chosen in DeptListActivity; it is null until then and again after a company
     * change, and every query does nothing while it is null.
     */
    DeptBean selectDept;
    /**
     * Company code sent to DeptListActivity: 1, 6 or 2 depending on the row picked in
     * setPrintPage; bizSourceStr is always updated together with it.
     */
    private int bizSource = 1;
    private String bizSourceStr = "壹米";
    /**
     * Row last picked in the company sheet; starting at -1 means the first pick always clears the
     * department, even when it matches the restored company.
     */
    private int pagePosition = -1;
    /**
     * Boxed so it can hold three states: null while the switch dictionary has not loaded or its
     * request failed, true when the zone query is enabled, false otherwise.
     */
    public Boolean driverZoneNew;
    /**
     * True when any town_fee_swtich_flag entry has the value open; once set, it is not reset for
     * the life of this presenter.
     */
    public boolean driverZoneYh;
    /**
     * Entries of town_fee_swtich_flag whose values are matched against the selected department's
     * deptCode or compCode.
     */
    public List<DictBean> zoneList = new ArrayList<>();

    protected View rootView;

    /**
     * Inflates with a null parent, so the caller must attach getRootView() itself. The switch
     * request fired here finds selectDept null, so its follow-up deNetNew returns without
     * querying.
     */
    public SitePresenter(SiteQueryActivity activity) {
        this.activity = activity;
        rootView = LayoutInflater.from(activity).inflate(R.layout.layout_query_site, null, false);
        ButterKnife.bind(this, rootView);

        bizSource = activity.coreSharedUtil.getValue("site_bizsource", 1);
        bizSourceStr = activity.coreSharedUtil.getValue("site_bizsource_str", "壹米");

        tv_company.setText(bizSourceStr);

        getMobileSwitch();
    }

    public View getRootView() {
        return rootView;
    }

    @OnClick({R.id.query, R.id.tv_dept, R.id.tv_company, R.id.phone_layout})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.query:
                // driverZoneNew stays null until a switch request succeeds; refetching here lets
                // that callback run deNetNew on success or failure, so one click still produces a
                // query.
                if (driverZoneNew == null) {
                    getMobileSwitch();
                } else {
                    deNetNew();
                }
                break;
            case R.id.tv_dept:
                chooseSite();
                break;
            case R.id.tv_company:
                setPrintPage();
                break;
            case R.id.phone_layout:
                // This number is filled only by the single-department result; trimming stops a
                // whitespace-only value from dialing.
                String phone = dept_phone.getText().toString().trim();
                if (!StringUtil.isNullEmpty(phone)) {
                    CoreActivity.jumpToSystemCallActivity(activity,phone);
                }
                break;
        }

    }

    /**
     * The department list is filtered by bizSource, so a pick belongs to the current company; a
     * missing or null extra leaves the previous selection in place.
     */
    private void chooseSite() {
        Bundle bundle = new Bundle();
        bundle.putInt("bizSource", bizSource);
        TActivityUtils.jumpToActivityForResult(activity, DeptListActivity.class, bundle, new TActivityUtils.IActivityResult() {
            @Override
            public void onActivityResult(int requestCode, Intent data) {

                if (data != null && data.getSerializableExtra(SendMechNameActivity.CHOOSEPART) != null) {
                    DeptBean deptBean = (DeptBean) data.getSerializableExtra(SendMechNameActivity.CHOOSEPART);
                    if (deptBean == null) {
                        return;
                    }
                    selectDept = deptBean;
                    tv_dept.setText(deptBean.deptName);
                }


            }
        });
    }


    /**
     * Shows the company names from R.array.company_list in a bottom sheet and applies the picked
     * row as the new company.
     */
    private void setPrintPage() {
        final BottomSheetDialog dialog2 = new BottomSheetDialog(activity);
        dialog2.setContentView(R.layout.dialog_bottom_sheet);
        AppCompatDelegate delegate = dialog2.getDelegate();
        RecyclerView rv = delegate.findViewById(R.id.content_list);
        BottomSheetListAdapter listAdapter = new BottomSheetListAdapter(Arrays.asList(activity.getResources().getStringArray(R.array.company_list)));
        rv.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        rv.setAdapter(listAdapter);

        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Picking a different row drops the chosen department and hides the old result,
                // because a department belongs to one company.
                if (pagePosition != position) {
                    selectDept = null;
                    tv_dept.setText("");
                    dept_layout.setVisibility(View.GONE);
                }
                // Row 0 maps to code 1, row 1 to code 6 and any later row to code 2; for example,
                // row 1 stores 6 and its label under site_bizsource and site_bizsource_str.
                if (position == 0) {
                    bizSource = 1;
                    bizSourceStr = "壹米";
                } else if (position == 1) {
                    bizSource = 6;
                    bizSourceStr = "汇森";
                } else {
                    bizSource = 2;
                    bizSourceStr = "优速达";
                }
                tv_company.setText(bizSourceStr);
                pagePosition = position;
                dialog2.dismiss();
                activity.coreSharedUtil.setValue("site_bizsource", bizSource);
                activity.coreSharedUtil.setValue("site_bizsource_str", bizSourceStr);
            }
        });

        // Makes the bottom-sheet container transparent so only the inflated layout's own
        // background is visible.
        View view = delegate.findViewById(R.id.design_bottom_sheet);
        view.setBackgroundColor(activity.getResources().getColor(android.R.color.transparent));
        dialog2.show();
    }


    /**
     * Fetches two dictionaries in one request, since dictCode is comma-separated, and stores the
     * switches deNetNew needs. Both outcomes end in deNetNew, so a pending query still proceeds;
     * after a failure driverZoneNew stays null and the old lookup is used.
     */
    private void getMobileSwitch() {
        final HashMap<String, String> map = new HashMap<>();
        map.put("type", "1");
        map.put("dictCode", "ywt_tsqyjs,town_fee_swtich_flag");
        mobileApi.queryBatchDistValues(map, new RestfulHttpCallback<MapDataResponse>() {
            @Override
            public void onSucess(MapDataResponse mapDataResponse) {
                super.onSucess(mapDataResponse);
                Map<String, Map<String, String>> data = mapDataResponse.data;
                Set<String> keys = data.keySet();
                for (String key : keys) {
                    Map<String, String> values = data.get(key);
                    List<DictBean> list = mapToDict(values);
                    // Only the first entry counts, and which entry comes first follows the map's
                    // key iteration order; value 1 enables the zone query, and any other value
                    // disables it.
                    if ("ywt_tsqyjs".equals(key) && (!list.isEmpty())) {
                        String value = list.get(0).dictValue;
                        driverZoneNew = "1".equals(value);
                    }
                    // zoneList is replaced as a whole, so an empty dictionary leaves no department
                    // enabled unless driverZoneYh was already true.
                    if ("town_fee_swtich_flag".equals(key)) {
                        zoneList = list;
                        for (DictBean x : zoneList) {
                            if ("open".equals(x.dictValue)) {
                                driverZoneYh = true;
                                break;
                            }
                        }
                    }

                }
                deNetNew();


            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                deNetNew();
            }
        });
    }

    /**
     * Turns a key-to-value map into DictBeans in the map's iteration order; keys must be decimal
     * integers, because Integer.parseInt throws NumberFormatException on any other text.
     */
    private List<DictBean> mapToDict(Map<String, String> map){
        List<DictBean> list = new ArrayList<>();
        Set<String> keys = map.keySet();
        for (String key : keys){
            DictBean dict = new DictBean();
            dict.dictKey = Integer.parseInt(key);
            dict.dictValue = map.get(key);
            list.add(dict);
        }
        return list;
    }

    /**
     * Runs the route-limit check, then chooses a lookup. For example, driverZoneNew true with
     * driverZoneYh false and zoneList holding the department's compCode gives the zone query;
     * driverZoneNew null or false always gives deNetOld.
     */
    private void deNetNew() {

        if (selectDept == null) {
            return;
        }

        // Runs independently of the lookup below, so its hint dialog may appear before or after
        // the result.
        limitDeptCheck(selectDept.deptCode);


        if (driverZoneNew != null && driverZoneNew) {
            // the delivery-zone query applies when opened for all or for this dept / company
            boolean networkBranch = false;
            if (driverZoneYh) {
                networkBranch = true;
            } else {
                for (DictBean zone : zoneList) {
                    if (zone.dictValue.equals(selectDept.deptCode) || zone.dictValue.equals(selectDept.compCode)) {
                        networkBranch = true;
                        break;
                    }
                }
            }
            if (!networkBranch) {
                deNetOld();
                return;
            }
        } else {
            deNetOld();
            return;
        }

        // Uses the signed-in user's business source, not the bizSource picked on this screen;
        // abType mirrors it, except that source 2 is sent as 3.
        String source = activity.coreData.getOpBizSource();

        HashMap<String, String> map = mobileApi.initMap();
        map.put("bizSource", source);
        map.put("sourceArea", "");
        map.put("deptCode", selectDept.deptCode);
        map.put("address", "");
        map.put("abType", source);
        if("2".equals(source)){
            map.put("abType", "3");
        }

        // Layouts switch before the request, so the old result is hidden even if the call fails or
        // returns no data.
        dept_layout.setVisibility(View.GONE);
        dept_layout_new.setVisibility(View.VISIBLE);

        mobileApi.getDeliveryZone(map, new RestfulHttpCallback<DeliveryZoneRes>(activity, true) {
            @Override
            public void onSucess(DeliveryZoneRes deliveryZoneRes) {
                super.onSucess(deliveryZoneRes);
                // With no data block, the new layout stays visible but keeps its earlier contents.
                final DeliveryZoneRes.DeliveryZoneData dataZone = deliveryZoneRes.data;
                if (dataZone == null)
                    return;
                List<DeliveryZoneBean> appendDescList = dataZone.appendDescList;
                // The header holds the two phone numbers and the footer holds the undeliverable
                // zone and the end attributes, placed around the appendDescList rows.
                final DeliveryZoneSiteAdapter adapter = new DeliveryZoneSiteAdapter(appendDescList);
                ItemDecoration itemDecoration = new ItemDecoration(2);
                itemDecoration.setColor(activity.getResources().getColor(R.color.gray_line));
                mRecycler.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
                mRecycler.setAdapter(adapter);
                mRecycler.addItemDecoration(itemDecoration);
                View header = LayoutInflater.from(activity).inflate(R.layout.adapter_delivery_header, null);
                final TextView contactPhone = header.findViewById(R.id.contactPhone);
                final TextView yunHuPhone = header.findViewById(R.id.yunHuPhone);
                adapter.addHeaderView(header);
                View footer = LayoutInflater.from(activity).inflate(R.layout.adapter_delivery_footer, null);
                TextView undeliveryAreaZone = footer.findViewById(R.id.undeliveryAreaZone);
                TextView endAttribute1 = footer.findViewById(R.id.endAttribute1);
                TextView endAttribute2 = footer.findViewById(R.id.endAttribute2);
                adapter.addFooterView(footer);
                contactPhone.setText(StringUtil.getStringValue(dataZone.contactPhone));
                yunHuPhone.setText(StringUtil.getStringValue(dataZone.yunHuPhone));
                undeliveryAreaZone.setText(StringUtil.getStringValue(dataZone.undeliveryAreaZone));
                endAttribute1.setText(StringUtil.getStringValue(dataZone.endAttribute1));
                endAttribute2.setText(StringUtil.getStringValue(dataZone.endAttribute2));

                // One listener serves both phone views. A value with no slash is dialed directly;
                // a value like a/b is split into two choices shown in a dialog, and the chosen
                // text is dialed.
                View.OnClickListener listener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String s;
                        if (v==contactPhone){
                             s = StringUtil.getStringValue(dataZone.contactPhone);
                        }else {
                             s = StringUtil.getStringValue(dataZone.yunHuPhone);
                        }
                        if (!s.contains("/")){
                            CallPhoneUtil.call(activity,s);
                        }else {
                            final String[] split = s.split("/");
                            new MaterialDialog.Builder(getContext())
                                    .items(split)
                                    .itemsCallback(new MaterialDialog.ListCallback() {
                                        @Override
                                        public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                                            CallPhoneUtil.call(getContext(),text.toString());
                                        }
                                    }).title("拨打电话")
                                    .show();
                        }

                    }
                };
                contactPhone.setOnClickListener(listener);
                yunHuPhone.setOnClickListener(listener);
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
            }
        });
    }

    /**
     * Looks up the selected department's destination record and shows only the first returned
     * item. The old layout is revealed only when data arrives, so an empty result shows a toast
     * and leaves the current view as it was.
     */
    private void deNetOld() {
        HashMap<String, String> map = mobileApi.initMap();
        map.put("deptCode", selectDept.deptCode);

        mobileApi.queryDestinationDeptByHCode(map, new RestfulHttpCallback<RespTListBase<DeptBean>>() {
            @Override
            public void onSucess(RespTListBase<DeptBean> resp) {
                super.onSucess(resp);

                List<DeptBean> data = resp.getData();
                if (data == null || data.size() == 0) {
                    UIUtil.showToast("未查询到数据");
                } else {
                    dept_layout.setVisibility(View.VISIBLE);
                    dept_layout_new.setVisibility(View.GONE);
                    DeptBean deptBean = data.get(0);
                    dept_name.setText(deptBean.deptName);
                    dept_address.setText(deptBean.detailAddress);
                    dept_phone.setText(deptBean.contactPhone);
                    dept_biz.setText(deptBean.deptbizSourceStr);
                    dept_attr_1.setText(deptBean.inArriveAttribute);
                    dept_attr_2.setText(deptBean.outArriveAttribute);
                    // Description fields carry HTML markup and are rendered with Html.fromHtml; a
                    // null value clears the field so text from an earlier department does not
                    // remain.
                    if (deptBean.speAddtimeDescribe != null)
                        add_time.setText(Html.fromHtml(deptBean.speAddtimeDescribe));
                    else add_time.setText("");
                    if (deptBean.speAddpayDescribe != null)
                        add_pay.setText(Html.fromHtml(deptBean.speAddpayDescribe));
                    else add_pay.setText("");
                    if (deptBean.storageCostZone != null)
                        warehouse_fee.setText(Html.fromHtml(deptBean.storageCostZone));
                    else warehouse_fee.setText("");
                    if (deptBean.speSelfDescribe != null)
                        self_take.setText(Html.fromHtml(deptBean.speSelfDescribe));
                    else self_take.setText("");
                    if (deptBean.speOtherDescribe != null)
                        other_info.setText(Html.fromHtml(deptBean.speOtherDescribe));
                    else other_info.setText("");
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
     * Sends the user's own department as sourceZoneCode and destCode as destZoneCode to
     * checkLimitDept. A non-empty message in the reply is shown as a hint dialog with a single
     * dismiss button; a null destCode skips the request.
     */
    public void limitDeptCheck(String destCode) {
        if (destCode == null) {
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("sourceZoneCode", activity.coreData.getDeptCode());
        map.put("destZoneCode", destCode);
        map.put("dataSourceType", "3");

        waybillApi.checkLimitDept(map, new RestfulHttpCallback<RespTBase<CheckLimitDeptBean>>() {
            @Override
            public void onSucess(RespTBase<CheckLimitDeptBean> resp) {
                super.onSucess(resp);
                CheckLimitDeptBean data = resp.getData();
                if (data != null) {
                    if (!TextUtils.isEmpty(data.message)) {
                        DialogUtil.dialogHint(activity, "温馨提示", data.message, "", "我知道了");
                    }
                }
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                // The call name is prefixed so this toast can be told apart from the lookup's own
                // failure toast.
                UIUtil.showToast("checkLimitDept: " + e.getMessage());
            }
        });
    }


}
