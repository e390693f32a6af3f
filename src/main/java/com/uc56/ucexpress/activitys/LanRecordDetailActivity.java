/*
 * Shows the details of one failed pickup record that arrives as a serializable intent extra, and
 * closes with a toast when the extra is absent. onCreate binds the views, then initlan fills the
 * waybill, sender, receiver, goods, payment, child-waybill, return-bill and warehouse sections
 * from that single record. It also builds four tabs whose listener keeps one section panel
 * visible, and hands the tab row to reflex to resize its tabs later on the UI queue. Code strings
 * from the record are mapped to resource text through switches, and the two phone icons start a
 * call with the number shown beside them.
 */
package com.uc56.ucexpress.activitys;

import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.thinkcore.utils.TScreenUtils;
import com.thinkcore.utils.TStringUtils;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.adpter.LanChildrenWayBillListAdapter;
import com.uc56.ucexpress.beans.resp.RespDataStatisticsFailRecordArrScanRecordItem;
import com.uc56.ucexpress.util.DateUtil;
import com.uc56.ucexpress.util.StringUtil;
import com.uc56.ucexpress.util.TextViewCopyTools;
import com.uc56.ucexpress.util.UIUtil;

import java.lang.reflect.Field;

public class LanRecordDetailActivity extends CoreActivity {


    @BindView(R.id.waybillcodeTv)
    TextView waybillcodeTv;
    @BindView(R.id.ordersignerTv)
    TextView ordersignerTv;
    @BindView(R.id.timeTv)
    TextView timeTv;
    @BindView(R.id.sendCompanyTv)
    TextView sendCompanyTv;
    @BindView(R.id.senderNameTv)
    TextView senderNameTv;
    @BindView(R.id.senderPhoneIv)
    ImageView senderPhoneIv;
    @BindView(R.id.senderPhoneTv)
    TextView senderPhoneTv;
    @BindView(R.id.senderAddressTv)
    TextView senderAddressTv;
    @BindView(R.id.recCompanyTv)
    TextView recCompanyTv;
    @BindView(R.id.receiverNameTv)
    TextView receiverNameTv;
    @BindView(R.id.receiverPhoneIv)
    ImageView receiverPhoneIv;
    @BindView(R.id.receiverPhoneTv)
    TextView receiverPhoneTv;
    @BindView(R.id.receiverAddressTv)
    TextView receiverAddressTv;
    @BindView(R.id.nameTv)
    TextView nameTv;
    @BindView(R.id.typeTv)
    TextView typeTv;
    @BindView(R.id.weightTv)
    TextView weightTv;
    @BindView(R.id.volumeTv)
    TextView volumeTv;
    @BindView(R.id.payMethodTv)
    TextView payMethodTv;
    @BindView(R.id.gpMoneyTv)
    TextView gpMoneyTv;//团购金额
    @BindView(R.id.carriageMoneyTv)
    TextView carriageMoneyTv;//门到门运费
    @BindView(R.id.destSiteTv)
    TextView destSiteTv;
    @BindView(R.id.timemoneyTv)
    TextView timemoneyTv;
    @BindView(R.id.childrenRv)
    RecyclerView childrenRv;
    @BindView(R.id.printBtn)
    Button printBtn;
    @BindView(R.id.countTv)
    TextView countTv;
    /**
     * Placeholder shown instead of childrenRv when the record has no child waybills.
     */
    @BindView(R.id.linearNote)
    LinearLayout linearNote;

    /**
     * Placeholder shown instead of tvBackbill when the record has no return-bill code.
     */
    @BindView(R.id.backbill_linear_note)
    LinearLayout backbillLinearNote;
    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.backbill_rl)
    RelativeLayout backbillRl;
    /**
     * One of four panels, with childrenRl, backbillRl and warehouseLl, of which the tab listener
     * leaves exactly one visible.
     */
    @BindView(R.id.ll_detail)
    LinearLayout detailLl;
    @BindView(R.id.children_rl)
    RelativeLayout childrenRl;
    @BindView(R.id.tv_backbill)
    TextView tvBackbill;
    @BindView(R.id.landetainll)
    LinearLayout landetainll;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.tv_fail)
    TextView tvFail;

    @BindView(R.id.order_bill_tv)
    TextView orderBillTv;

    /**
     * Warehouse panel for the fourth tab; its text fields are filled only when the product type is
     * "1".
     */
    @BindView(R.id.ll_warehouse)
    LinearLayout warehouseLl;
    @BindView(R.id.recordNum_warehouseTv)
    TextView reservationCodeTv;
    @BindView(R.id.recordName_warehouseTv)
    TextView warehouseNameTv;
    @BindView(R.id.recordType_warehouseTv)
    TextView warehousetypeTv;
    @BindView(R.id.recordTime_warehouseTv)
    TextView reservationTimeTv;
    @BindView(R.id.emp_Name)
    TextView emp_Name;
    @BindView(R.id.emp_id)
    TextView emp_id;
    @BindView(R.id.tv_Sendcustomer)
    TextView Sendcustomer;
    /**
     * The record read from the "lanitem" extra; it is set once in initlan, and nothing else in
     * this class reads it after the views are filled.
     */
    private RespDataStatisticsFailRecordArrScanRecordItem respDataStatisticsLanList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record_detail_new);
        // Binding must come before initlan, which writes to nearly every bound view.
        ButterKnife.bind(this);

        backbillLinearNote = findViewById(R.id.backbill_linear_note);
        initlan();

        // This runs after initlan, so the print button ends up hidden even though initlan made it
        // visible for a non-null record; when the record was null, finish() has been requested but
        // this line still runs.
        printBtn.setVisibility(View.GONE);
    }

    private void initlan() {

        // The title reads as the failure details of a recorded pickup.
        initTitle("录单失败明细");
        landetainll.setVisibility(View.VISIBLE);
        // When the extra is absent, the screen shows a toast and finishes without filling
        // anything; the return skips all the later steps, each of which dereferences the record.
        respDataStatisticsLanList = (RespDataStatisticsFailRecordArrScanRecordItem) getIntent().getSerializableExtra("lanitem");
        if (respDataStatisticsLanList == null) {
            UIUtil.showToast(R.string.data_empty);
            finish();
            return;
        }
        printBtn.setVisibility(View.VISIBLE);

        // A null print time becomes an empty string before DateUtil.getHM formats it.
        String timemoney = respDataStatisticsLanList.getPrintTime() == null ? "" : respDataStatisticsLanList.getPrintTime();
        timemoneyTv.setText("打印时间：" + DateUtil.getHM(timemoney));
        // Flag values "0" and "1", case-insensitive, both show the failure view. The reason text
        // is written only when it is non-empty; otherwise tvFail keeps its layout text. An empty,
        // null or any other flag value hides the view.
        if (!TextUtils.isEmpty(respDataStatisticsLanList.getIsNullCreateBIll()) && respDataStatisticsLanList.getIsNullCreateBIll().equalsIgnoreCase("0")) {
            if (!TextUtils.isEmpty(respDataStatisticsLanList.getIsNullCreateBIllReason())) {
                tvFail.setText("*" + respDataStatisticsLanList.getIsNullCreateBIllReason() + "\n" + getString(R.string.recordfail_note));
            }
            tvFail.setVisibility(View.VISIBLE);
        } else if (!TextUtils.isEmpty(respDataStatisticsLanList.getIsNullCreateBIll()) && respDataStatisticsLanList.getIsNullCreateBIll().equalsIgnoreCase("1")) {
            if (!TextUtils.isEmpty(respDataStatisticsLanList.getIsNullCreateBIllReason())) {
                tvFail.setText("*" + respDataStatisticsLanList.getIsNullCreateBIllReason() + "\n" + getString(R.string.recordfail_note));
            }
            tvFail.setVisibility(View.VISIBLE);
        } else {
            tvFail.setVisibility(View.GONE);
        }
        //2.1单号
        String waybillcode = respDataStatisticsLanList.getScanCode() == null ? "" : respDataStatisticsLanList.getScanCode();
        waybillcodeTv.setText(waybillcode);
        // The waybill view is registered with TextViewCopyTools, as both phone views are further
        // down.
        TextViewCopyTools.copyTextView(waybillcodeTv, true);
        //2.3订单号
        String ordersigner = respDataStatisticsLanList.getOrderCode() == null ? "" : respDataStatisticsLanList.getOrderCode();
        // A null order code and an empty one both show "无", meaning none.
        if (TextUtils.isEmpty(ordersigner)) {
            ordersignerTv.setText("订单号：无");
        } else {
            ordersignerTv.setText("订单号：" + ordersigner);
        }
        //2.4时间
        String timeTvStr = StringUtil.getValueEmpty(respDataStatisticsLanList.getCreateTime());
        timeTv.setText("揽件时间：" + DateUtil.getMDHM(timeTvStr));
        //13.寄件公司
        String sendcompanyTv = StringUtil.getValueEmpty(respDataStatisticsLanList.getSendCompany());
        sendCompanyTv.setText("寄件公司：" + sendcompanyTv);
        //14.寄件人
        String sendernameTv = StringUtil.getValueEmpty(respDataStatisticsLanList.getSendName());
        senderNameTv.setText("寄件人：" + sendernameTv);

        //寄件客户
        String sendcustomerTv = StringUtil.getValueEmpty(respDataStatisticsLanList.getPartnerName());
        Sendcustomer.setText("寄件客户：" + sendcustomerTv);

        //14.寄件人 电话
        String senderphoneTv = StringUtil.getValueEmpty(respDataStatisticsLanList.getSendUserPhone());
        senderPhoneTv.setText(senderphoneTv);

        //取件员
        emp_Name.setText("取件员:" + StringUtil.getValueEmpty(respDataStatisticsLanList.getOperateEmpName()));
        emp_id.setText("员工编号:" + StringUtil.getValueEmpty(respDataStatisticsLanList.getOperateEmpCode()));
        // Long sender numbers narrow the name column: with 15 or more characters the name view is
        // 80dp wide, otherwise 160dp. For example, an 11-digit mobile number keeps the 160dp
        // width. Both branches set the width, so the result never depends on the layout default.
        if (!TextUtils.isEmpty(senderphoneTv) && senderphoneTv.length() >= 15) {
            ViewGroup.LayoutParams layoutParams = senderNameTv.getLayoutParams();
            layoutParams.width = (int) TScreenUtils.dip2px(mContext, 80);
            senderNameTv.setLayoutParams(layoutParams);
        } else {
            ViewGroup.LayoutParams layoutParams = senderNameTv.getLayoutParams();
            layoutParams.width = (int) TScreenUtils.dip2px(mContext, 160);
            senderNameTv.setLayoutParams(layoutParams);
        }

        //14.1 寄件人电话呼池
        if (!TextUtils.isEmpty(senderphoneTv)) {
            // The call icon is turned visible only here; with an empty number it keeps whatever
            // visibility the layout gives it.
            senderPhoneIv.setVisibility(View.VISIBLE);
        }
        TextViewCopyTools.copyTextView(senderPhoneTv, true);

        //15.寄件地址
        String province = StringUtil.getValueEmpty(respDataStatisticsLanList.getSendProvince());
        String city = StringUtil.getValueEmpty(respDataStatisticsLanList.getSendCity());
        String county = StringUtil.getValueEmpty(respDataStatisticsLanList.getSendCounty());
        String address = StringUtil.getValueEmpty(respDataStatisticsLanList.getSendDetailAddress());
        // Parts are joined with no separator, and null parts become empty through getValueEmpty,
        // so a missing county simply drops out.
        String senderaddressTv = province + city + county + address;
        senderAddressTv.setText("寄件地址：" + senderaddressTv);
        //16.收件公司
        String receivercompanyTv = StringUtil.getValueEmpty(respDataStatisticsLanList.getRecCompany());
        recCompanyTv.setText("收件公司：" + receivercompanyTv);
        //17.收件人
        String receivernameTv = StringUtil.getValueEmpty(respDataStatisticsLanList.getRecName());
        receiverNameTv.setText("收件人：" + receivernameTv);
        //18.收件人电话
        String receiverphone = StringUtil.getValueEmpty(respDataStatisticsLanList.getRecUserPhone());
        receiverPhoneTv.setText(receiverphone);
        // The same 15-character rule as for the sender, applied to the receiver name view.
        if (!TextUtils.isEmpty(receiverphone) && receiverphone.length() >= 15) {
            ViewGroup.LayoutParams layoutParams = receiverNameTv.getLayoutParams();
            layoutParams.width = (int) TScreenUtils.dip2px(mContext, 80);
            receiverNameTv.setLayoutParams(layoutParams);
        } else {
            ViewGroup.LayoutParams layoutParams = receiverNameTv.getLayoutParams();
            layoutParams.width = (int) TScreenUtils.dip2px(mContext, 160);
            receiverNameTv.setLayoutParams(layoutParams);
        }

        //18.1.收件人电话呼池
        if (!TextUtils.isEmpty(receiverphone)) {
            receiverPhoneIv.setVisibility(View.VISIBLE);
        }
        TextViewCopyTools.copyTextView(receiverPhoneTv, true);

        //19.收件地址
        String receiverprovince = StringUtil.getValueEmpty(respDataStatisticsLanList.getRecProvince());
        String receivercity = StringUtil.getValueEmpty(respDataStatisticsLanList.getRecCity());
        String receivercounty = StringUtil.getValueEmpty(respDataStatisticsLanList.getRecCounty());
        String receiverdetailAddress = StringUtil.getValueEmpty(respDataStatisticsLanList.getRecDetailAddress());
        String receiveraddressTv = receiverprovince + receivercity + receivercounty + receiverdetailAddress;
        receiverAddressTv.setText("收件地址：" + receiveraddressTv);
        //20.物品名称
        String nametv = StringUtil.getValueEmpty(respDataStatisticsLanList.getPackageName());
        nameTv.setText(nametv);
        //21.物品类型
        String typetv = StringUtil.getValueEmpty(respDataStatisticsLanList.getPackageType());

        // Package type codes pick an entry of this array by index: "01" gives entry 0, "02" entry
        // 1, and "99" or any other code, including empty, entry 2. Each branch checks the array
        // length first, so a shorter array leaves the layout text in place instead of throwing.
        String[] internal_parts_list = getResources().getStringArray(R.array.internal_parts_list);

        switch (typetv) {
            case "99":
                if (internal_parts_list.length > 2) {
                    typeTv.setText(internal_parts_list[2]);
                }
                break;
            case "01":
                if (internal_parts_list.length > 0) {
                    typeTv.setText(internal_parts_list[0]);
                }
                break;
            case "02":
                if (internal_parts_list.length > 1) {
                    typeTv.setText(internal_parts_list[1]);
                }
                break;
            default:
                if (internal_parts_list.length > 2) {
                    typeTv.setText(internal_parts_list[2]);
                }
                break;
        }


        //22.计费重量
        String  goodsweight = StringUtil.getValueEmpty(respDataStatisticsLanList.getGoodsWeight());
        if (!TextUtils.isEmpty(goodsweight)) {
            weightTv.setText(StringUtil.toDoubleFloatString(goodsweight)+"kg");
        }else {
            weightTv.setText("0.00kg");
        }
        //23.长*宽*高体积
        String  volume = StringUtil.getValueEmpty(respDataStatisticsLanList.getGoodsVolume());
        // Volume text is shown as received, without the formatting applied to weight, and
        // "0.000kg" is shown when it is empty.
        if (!TextUtils.isEmpty(volume)) {
            volumeTv.setText(volume+"kg");
        }else {
            volumeTv.setText("0.000kg");
        }

        //子单
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        childrenRv.setLayoutManager(layoutManager);
        childrenRv.setHasFixedSize(true);
        // The count includes the main waybill. Three child entries show qty_ followed by 4, and an
        // empty or null list shows 1.
        if (respDataStatisticsLanList.getChildList() != null) {
            countTv.setText(mContext.getString(R.string.qty_) + (respDataStatisticsLanList.getChildList().size() + 1));
        } else {
            countTv.setText(mContext.getString(R.string.qty_) + 1);
        }
        // The adapter receives the list as it is, possibly null; the branch below decides whether
        // the list or the placeholder note is shown.
        LanChildrenWayBillListAdapter adapter = new LanChildrenWayBillListAdapter(mContext, respDataStatisticsLanList.getChildList());
        childrenRv.setAdapter(adapter);

        if (respDataStatisticsLanList.getChildList() == null || respDataStatisticsLanList.getChildList().size() == 0) {
            linearNote.setVisibility(View.VISIBLE);
            childrenRv.setVisibility(View.GONE);
        } else {
            linearNote.setVisibility(View.GONE);
            childrenRv.setVisibility(View.VISIBLE);
        }

        // Without a return-bill code, the placeholder note replaces the code text.
        if (TextUtils.isEmpty(respDataStatisticsLanList.getBackBillCode())) {
            backbillLinearNote.setVisibility(View.VISIBLE);
            tvBackbill.setVisibility(View.GONE);
        } else {
            backbillLinearNote.setVisibility(View.GONE);
            tvBackbill.setText(respDataStatisticsLanList.getBackBillCode());
            tvBackbill.setVisibility(View.VISIBLE);
        }

        //状态编码(1021:待审批,9901:正常,9902:暂停,9903:已停用)，其他编码不显示
        String recOrgStatus = "";
        // The four known organisation status codes become resource strings; any other code, and a
        // null one, become empty.
        if (respDataStatisticsLanList.getRecOrgStatus() == null) {
            recOrgStatus = "";
        } else {
            recOrgStatus = respDataStatisticsLanList.getRecOrgStatus();
        }
        switch (recOrgStatus) {
            case "1021":
                recOrgStatus = getResources().getString(R.string.unreview);//待审批中
                break;
            case "9901":
                recOrgStatus =  getResources().getString(R.string.normal);//正常
                break;
            case "9902":
                recOrgStatus =  getResources().getString(R.string.pause);//暂停
                break;
            case "9903":
                recOrgStatus =  getResources().getString(R.string.had_stop);//已停用
                break;
            default:
                recOrgStatus = "";
                break;
        }
        // Only the normal status keeps the layout colour. An unknown or missing code yields an
        // empty string, which differs from the normal text, so the destination turns red for that
        // case as well as for codes such as "9902".
        if (!recOrgStatus.equalsIgnoreCase(getResources().getString(R.string.normal))) {
            destSiteTv.setTextColor(getResources().getColor(R.color.red));
        }
        //24.目的网点
        String deston = StringUtil.getValueEmpty(respDataStatisticsLanList.getRecOrgName());
        // The status follows the site name after one space, so an empty status leaves a trailing
        // space.
        destSiteTv.setText(deston + " " + recOrgStatus);
        //25.付款方式
        String paytype = "";
        // With no pay type, the view keeps its layout text; an unknown code falls through the
        // switch and sets an empty string.
        if (!TextUtils.isEmpty(respDataStatisticsLanList.getPayType())) {
            String PayType = respDataStatisticsLanList.getPayType();
            switch (PayType) {
                case "1"://现金
                    paytype = mContext.getResources().getString(R.string.cash);
                    break;
                case "2"://月结
                    paytype = mContext.getResources().getString(R.string.monthly_statement);
                    break;
                case "3"://寄付
                    paytype = mContext.getResources().getString(R.string.freight_prepaid);
                    break;
                case "4":
                    paytype = mContext.getResources().getString(R.string.pre_pay);
                    break;
                case "5"://第三方付款
                    paytype = mContext.getResources().getString(R.string.third_pay);
                    break;
            }
            payMethodTv.setText(paytype);
        }
        //28.团购金额
        gpMoneyTv.setText("￥" + TStringUtils.toFloat(respDataStatisticsLanList.getGpCarriage() + ""));
        //29.门到门金额
        carriageMoneyTv.setText("￥" + TStringUtils.toFloat(respDataStatisticsLanList.getCarriage() + ""));
        //30.入仓件
        if (!TextUtils.isEmpty(respDataStatisticsLanList.getProductType()) &&
                respDataStatisticsLanList.getProductType().equalsIgnoreCase("1")) {

            // Reached only for product type "1"; for other types these views keep their layout
            // text, though the warehouse tab is added either way.
            orderBillTv.setText(respDataStatisticsLanList.getWarehouseOrderCode());
            reservationCodeTv.setText(respDataStatisticsLanList.getReserveCode());
            warehouseNameTv.setText(respDataStatisticsLanList.getWarehouseName());
            warehousetypeTv.setText(respDataStatisticsLanList.getWarehouseTypeName());
            reservationTimeTv.setText(respDataStatisticsLanList.getReserveTimes());
        }

        // The tabs are added in this order, which the listener depends on: index 0 is waybill
        // details, 1 child waybills, 2 return bill and 3 warehouse.
        TabLayout.Tab detailTab = tabs.newTab().setText("运单信息");
        TabLayout.Tab childTab = tabs.newTab().setText("子单信息");
        TabLayout.Tab backbillTab = tabs.newTab().setText("回单信息");
        TabLayout.Tab warehouseTab = tabs.newTab().setText("入仓件");
        tabs.addTab(detailTab);
        tabs.addTab(childTab);
        tabs.addTab(backbillTab);
        tabs.addTab(warehouseTab);
        // The listener is set after the tabs are added, so the first tab's automatic selection
        // during addTab does not reach it, and the initial panel visibility comes from the layout.
        // Each selection compares the tab by identity against getTabAt for each index.
        tabs.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab == tabs.getTabAt(0)) {
                    detailLl.setVisibility(View.VISIBLE);
                    childrenRl.setVisibility(View.GONE);
                    backbillRl.setVisibility(View.GONE);
                    warehouseLl.setVisibility(View.GONE);
                } else if (tab == tabs.getTabAt(1)) {
                    detailLl.setVisibility(View.GONE);
                    childrenRl.setVisibility(View.VISIBLE);
                    backbillRl.setVisibility(View.GONE);
                    warehouseLl.setVisibility(View.GONE);
                } else if (tab == tabs.getTabAt(2)) {
                    detailLl.setVisibility(View.GONE);
                    childrenRl.setVisibility(View.GONE);
                    backbillRl.setVisibility(View.VISIBLE);
                    warehouseLl.setVisibility(View.GONE);
                } else if (tab == tabs.getTabAt(3)) {
                    detailLl.setVisibility(View.GONE);
                    childrenRl.setVisibility(View.GONE);
                    backbillRl.setVisibility(View.GONE);
                    warehouseLl.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // This must follow the addTab calls, because the posted task in reflex walks the tab views
        // that exist when it runs.
        reflex(tabs);

    }

    /**
     * Makes each tab exactly as wide as its label, with 15dp margins on both sides, so the
     * indicator, which follows the tab view width, matches the text. It reaches TabLayout's
     * private fields mTabStrip and mTextView by reflection, inside a task posted to the view's
     * queue, so the work runs after the current onCreate pass rather than immediately.
     */
    public void reflex(final TabLayout tabLayout) {
        //指示线的宽度是根据 tabView的宽度来设置的
        tabLayout.post(new Runnable() {

            @Override
            public void run() {

                // Only the two reflection exceptions are caught. A missing mTabStrip leaves every
                // tab unchanged, while a tab lacking mTextView stops the loop with the earlier
                // tabs already resized.
                try {

                    //拿到tabLayout的mTabStrip属性

                    Field mTabStripField = tabLayout.getClass().getDeclaredField("mTabStrip");

                    mTabStripField.setAccessible(true);

                    LinearLayout mTabStrip = (LinearLayout) mTabStripField.get(tabLayout);

                    int dp15 = (int) TScreenUtils.dip2px(tabLayout.getContext(), 15);


                    for (int i = 0; i < mTabStrip.getChildCount(); i++) {

                        View tabView = mTabStrip.getChildAt(i);

                        //拿到tabView的mTextView属性

                        Field mTextViewField = tabView.getClass().getDeclaredField("mTextView");

                        mTextViewField.setAccessible(true);

                        TextView mTextView = (TextView) mTextViewField.get(tabView);

                        // Padding is cleared so that the tab width set below equals the label
                        // width alone.
                        tabView.setPadding(0, 0, 0, 0);

                        //字多宽线就多宽，所以测量mTextView的宽度

                        int width = mTextView.getWidth();
                        // A label not yet laid out reports width 0; measure(0, 0) passes
                        // unspecified specs, so the label then reports its natural width.
                        if (width == 0) {

                            mTextView.measure(0, 0);

                            width = mTextView.getMeasuredWidth();

                        }


                        //设置tab左右间距为15dp  这里不用Padding 因为线的宽度是根据 tabView的宽度来设置的
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();

                        // Width comes from the label and spacing comes from margins. For example,
                        // a label 120px wide gives a 120px tab and indicator, with 15dp on each
                        // side.
                        params.width = width;

                        params.leftMargin = dp15;

                        params.rightMargin = dp15;

                        tabView.setLayoutParams(params);

                        tabView.invalidate();
                    }
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Both call icons go through this handler, which dials the number as displayed beside the
     * icon, trimmed of surrounding whitespace. mContext must be an Activity for the cast to hold.
     */
    @OnClick({R.id.receiverPhoneIv, R.id.senderPhoneIv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.receiverPhoneIv:
                //收件人电话
                jumpToSystemCallActivity((Activity) mContext, receiverPhoneTv.getText().toString().trim());
                break;
            case R.id.senderPhoneIv:
                //寄件人电话
                jumpToSystemCallActivity((Activity) mContext, senderPhoneTv.getText().toString().trim());
                break;
        }
    }
}
