/*
 * Shows one transferred waybill record, read from the Intent under PEER_TRUN_DATA, together with
 * an optional peer company read under "peerCompany". onCreate toasts and finishes when the record
 * is missing. Otherwise it binds the views and runs initLan, which builds two tabs that switch
 * between a detail pane and a list of transfer-out rows, narrows the tab indicators through
 * reflection and fills the text fields. A print tap builds a UceBillInfo list for
 * FilterPrintPopWindow, and showDialog presets the template saved under the company name or lets
 * the user pick and save one.
 */
package com.uc56.ucexpress.activitys.online;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.thinkcore.utils.TScreenUtils;
import com.uc56.bleprint.bean.UceBillInfo;
import com.uc56.lib.util.GsonHelper;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.activitys.online.beans.CompanyWrap;
import com.uc56.ucexpress.activitys.online.beans.TemplateItem;
import com.uc56.ucexpress.adpter.OnlineChildrenWayBillListAdapter;
import com.uc56.ucexpress.beans.resp.online.PeerTrunRecordBean;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.dialog.FilterPrintPopWindow;
import com.uc56.ucexpress.dialog.common.TopListDialog;
import com.uc56.ucexpress.util.DateUtil;
import com.uc56.ucexpress.util.StringUtil;
import com.uc56.ucexpress.util.TextViewCopyTools;
import com.uc56.ucexpress.util.UIUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/***
 * 转件明细 ChangeDetailsActivity
 */
public class ChangeDetailsActivity extends CoreActivity {
    /**
     * These view fields are filled by ChangeDetailsActivity_ViewBinding during ButterKnife.bind in
     * onCreate. They are null before that call and again after unbind.
     */
    TextView waybillcodeTv;
    TextView timemoneyTv;
    TextView timeTv;
    TextView nameTv;
    TextView typeTv;
    TextView weightTv;
    TextView volumeTv;
    LinearLayout landetainll;
    LinearLayout linearNote;
    Button printBtn;
    TextView receiverNameTv;
    TextView receiverPhoneTv;
    TextView receiverAddressTv;
    TabLayout tabs;
    ImageView receiverPhoneIv;
    LinearLayout detailLl;
    TextView destSiteTv;
    LinearLayout titleLayout;

    /**
     * 转件明细数据的 Intent 键
     */
    public static final String PEER_TRUN_DATA = "peer_trun_data";
    TextView orderBillTv;
    RecyclerView childrenRv;
    RelativeLayout childrenRl;
    private OnlineChildrenWayBillListAdapter onlineChildrenWayBillListAdapter;
    /**
     * Read from the Intent in onCreate. Every init method and the print path dereference it, which
     * is safe only because onCreate returns early when it is null.
     */
    private PeerTrunRecordBean.RecordItem recordItem;
    LinearLayout warehouseLl;
    Button modifyBtn;
    TextView reservationCodeTv;
    TextView warehouseNameTv;
    TextView warehousetypeTv;
    TextView reservationTimeTv;


    /**
     * Reused on every print tap: showPrintPopWindow clears it, refills it and hands it to a new
     * FilterPrintPopWindow.
     */
    private ArrayList<UceBillInfo> mQueryList = new ArrayList<UceBillInfo>();
    /**
     * Set only in showPrintPopWindow. showDialog calls methods on it, so showDialog must not run
     * before a print tap.
     */
    private FilterPrintPopWindow mFilterPrintPopWindow;
    /**
     * Optional. When it is null, showDialog returns at once and no print template is preset or
     * offered.
     */
    private CompanyWrap peerCompany;
    TextView tvBackbill;
    RelativeLayout backbillRl;
    public FilterPrintPopWindow getFilterPrintPopWindow() {
        return mFilterPrintPopWindow;
    }
    TextView countTv;
    Button pushAgainButton;
    TextView tvFail;
    View viewLine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        recordItem = (PeerTrunRecordBean.RecordItem) getIntent().getSerializableExtra(PEER_TRUN_DATA);
        peerCompany = (CompanyWrap) getIntent().getSerializableExtra("peerCompany");

//        准备工作
        if (null == recordItem){
            // Without a record nothing can be shown. Returning after finish keeps setContentView
            // and the init methods, all of which read recordItem, from running.
            UIUtil.showToast("暂无数据");
            finish();
            return;
        }
        setContentView(R.layout.activity_change_details);
        // bind must follow setContentView so the view lookups find the layout's ids. initView and
        // initLan then rely on the bound fields.
        ButterKnife.bind(this);

        initView();
        initLan();
    }

    @Override
    public void initView() {
        super.initView();
        initTitle("转件明细");
    }

    /**
     * This is the click target that the view binding wires only to printBtn. Any other id is
     * ignored.
     */
    public void onViewClicked(View v) {
        if (v.getId() == R.id.printBtn) {//打印
            // The analytics event name is the current title text followed by _打印.
            BMSApplication.sBMSApplication.onMobclickAgentNetEvent(getTitleTxt() + "_打印");
            showPrintPopWindow(recordItem);
        }
    }

    private void initLan() {
        // initTab must create the tabs before reflex posts its runnable. That runnable runs later
        // on the UI thread, after the tab views have been laid out.
        initTab();
        reflex(tabs);
        initData();
        initWaybillInfo();
        initSubbillInfo();
    }

    private void initWaybillInfo() {
        receiverNameTv.setText("收件人：" + recordItem.getRecUserName());
        String recTelephone = StringUtil.getValueEmpty(recordItem.getRecTelephone());
        receiverPhoneTv.setText(recTelephone);
        String recProvinceName = StringUtil.getValueEmpty(recordItem.getRecProvinceName());
        String recCityName = StringUtil.getValueEmpty(recordItem.getRecCityName());
        String recCountyName = StringUtil.getValueEmpty(recordItem.getRecCountyName());
        String recAddress = StringUtil.getValueEmpty(recordItem.getRecAddress());
        // The parts are joined with no separator, so province 广东省, city 广州市, county 天河区 and a
        // street give 广东省广州市天河区 followed by the street.
        String receiverAddress = recProvinceName + recCityName + recCountyName + recAddress;
        receiverAddressTv.setText("收件地址：" + receiverAddress);
        String goodsName = StringUtil.getValueEmpty(recordItem.getGoodsName());
        nameTv.setText(goodsName);
        String amount = StringUtil.getValueEmpty(recordItem.getActualFeeMoney() + "");
        // The fee is turned into text before getValueEmpty is applied, then shown with a ￥ prefix.
        typeTv.setText("￥" + amount);
        String weight = StringUtil.getValueEmpty(recordItem.getWeight());
        if (!TextUtils.isEmpty(weight))
            weightTv.setText(StringUtil.toDoubleFloatString(weight) + "kg");
        else
            weightTv.setText("0.00kg");
        String name = StringUtil.getValueEmpty(recordItem.getCreatedByName());
        // Whatever the view names suggest, volumeTv shows the creator's name and destSiteTv shows
        // the peer remark.
        volumeTv.setText(name);
        String PeerRemark = StringUtil.getValueEmpty(recordItem.getPeerRemark());
        destSiteTv.setText(PeerRemark);
    }

    private void initSubbillInfo() {
        // Rows reuse RecordItem, with peerBillCode holding the label text. The first two rows are
        // the transfer-out company and the record's own peer bill code, and each related record
        // adds one more row; two relations give four rows.
        List<PeerTrunRecordBean.RecordItem> list = new ArrayList<>();
        PeerTrunRecordBean peerTrunRecordBean = new PeerTrunRecordBean();
        // RecordItem is an inner class, so each row is created through the one PeerTrunRecordBean
        // instance.
        PeerTrunRecordBean.RecordItem recordItem1 = peerTrunRecordBean.new RecordItem();
        recordItem1.setPeerBillCode("转出公司：" + recordItem.getPeerName());
        list.add(recordItem1);
        PeerTrunRecordBean.RecordItem recordItem2 = peerTrunRecordBean.new RecordItem();
        recordItem2.setPeerBillCode("转出单号：" + recordItem.getPeerBillCode());
        list.add(recordItem2);
        if (recordItem.getListPeerTurnRelation() != null && !recordItem.getListPeerTurnRelation().isEmpty()){
            for (int i = 0; i < recordItem.getListPeerTurnRelation().size(); i++) {
                List<PeerTrunRecordBean.RecordItem> listPeerTurnRelation = recordItem.getListPeerTurnRelation();
                PeerTrunRecordBean.RecordItem recordItem3 = peerTrunRecordBean.new RecordItem();
                recordItem3.setPeerBillCode("转出单号：" + listPeerTurnRelation.get(i).getPeerBillCode());
                list.add(recordItem3);
            }
        }
        childrenRv.setLayoutManager(new LinearLayoutManager(this));
        onlineChildrenWayBillListAdapter = new OnlineChildrenWayBillListAdapter(mContext, list);
        childrenRv.setAdapter(onlineChildrenWayBillListAdapter);
        // An empty list shows the linearNote placeholder in place of the RecyclerView.
        if (list.size() == 0) {
            linearNote.setVisibility(View.VISIBLE);
            childrenRv.setVisibility(View.GONE);
        } else {
            linearNote.setVisibility(View.GONE);
            childrenRv.setVisibility(View.VISIBLE);
        }
    }

    private void initData() {
        landetainll.setVisibility(View.VISIBLE);
        // A null bill code is shown as empty text, not as "null".
        String billCode = recordItem.getBillCode() == null ? "" : recordItem.getBillCode();
        printBtn.setVisibility(View.VISIBLE);
        String turnoutTime = StringUtil.getValueEmpty(recordItem.getTurnoutTime());
        timeTv.setText("转件时间：" + DateUtil.getCommonsDataMounth(turnoutTime));
        waybillcodeTv.setText(billCode);
        TextViewCopyTools.copyTextView(waybillcodeTv, true);
        // The count is the number of related records, or 1 when there is no relation list. Three
        // relations show the qty_ string followed by 3.
        if (recordItem.getListPeerTurnRelation() != null) {
            countTv.setText(mContext.getString(R.string.qty_) + recordItem.getListPeerTurnRelation().size());
        } else {
            countTv.setText(mContext.getString(R.string.qty_) + "1");
        }
    }

    private void initTab() {
        // Clearing first means a repeated call does not append duplicate tabs.
        tabs.removeAllTabs();
        TabLayout.Tab billwayInfoTab = tabs.newTab().setText("转件信息");
        final TabLayout.Tab subbillInfoTab = tabs.newTab().setText("转出单号");
        tabs.addTab(billwayInfoTab);
        tabs.addTab(subbillInfoTab);
        // The listener is attached after both tabs are added, so the automatic selection of the
        // first tab never reaches selectTab. The starting visibility of detailLl and childrenRl
        // therefore comes from the layout. Tabs are matched by identity with the two Tab objects,
        // and reselecting or unselecting a tab does nothing.
        tabs.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab == billwayInfoTab) {
                    selectTab(0);
                } else if (tab == subbillInfoTab) {
                    selectTab(1);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * Index 0 shows the detail pane and index 1 shows the children list. Any other index changes
     * nothing.
     */
    private void selectTab(int index) {
        if (index == 0) {
            detailLl.setVisibility(View.VISIBLE);
            childrenRl.setVisibility(View.GONE);
        } else if (index == 1) {
            detailLl.setVisibility(View.GONE);
            childrenRl.setVisibility(View.VISIBLE);
        }
    }

    public void reflex(final TabLayout tabLayout) {
        //了解源码得知 线的宽度是根据 tabView的宽度来设置的
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                try {
                    //拿到tabLayout的mTabStrip属性
                    Field mTabStripField = tabLayout.getClass().getDeclaredField("mTabStrip");

                    mTabStripField.setAccessible(true);

                    LinearLayout mTabStrip = (LinearLayout) mTabStripField.get(tabLayout);

                    // 15dp is converted to pixels once, for the margins on both sides of every
                    // tab.
                    int dp15 = (int) TScreenUtils.dip2px(tabLayout.getContext(), 15);

                    for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                        View tabView = mTabStrip.getChildAt(i);

                        //拿到tabView的mTextView属性
                        Field mTextViewField = tabView.getClass().getDeclaredField("mTextView");

                        mTextViewField.setAccessible(true);

                        TextView mTextView = (TextView) mTextViewField.get(tabView);

                        // With zero padding the tab view is no wider than its text, and the
                        // indicator line follows the tab view's width.
                        tabView.setPadding(0, 0, 0, 0);

                        //因为我想要的效果是   字多宽线就多宽，所以测量mTextView的宽度
                        int width = mTextView.getWidth();

                        if (width == 0) {
                            // measure(0, 0) passes UNSPECIFIED specs, so the text view reports its
                            // natural width when it has not been laid out yet.
                            mTextView.measure(0, 0);
                            width = mTextView.getMeasuredWidth();
                        }

                        //设置tab左右间距为15dp  注意这里不能使用Padding 因为源码中线的宽度是根据 tabView的宽度来设置的
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                        // For example, a 120px-wide label gives a 120px tab view and indicator,
                        // with 15dp of margin on each side in place of padding.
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

    private void showPrintPopWindow(PeerTrunRecordBean.RecordItem recordItem) {
        // The list is cleared first so repeated print taps do not pile up earlier entries.
        mQueryList.clear();
        UceBillInfo billInfo = new UceBillInfo();
        billInfo.setBillCode(recordItem.getBillCode());
        billInfo.setProduceType(15);
        billInfo.setSource("10");
        //主单号不勾选
        billInfo.setChildCodeFlag(false);
        mQueryList.add(billInfo);
        // 打印份数：主单加每个关联单号
        int printCount = 1;
        if (recordItem.getListPeerTurnRelation() != null && !recordItem.getListPeerTurnRelation().isEmpty()) {
            for (int i = 0; i < recordItem.getListPeerTurnRelation().size(); i++) {
                UceBillInfo p = new UceBillInfo();
                p.setBillCode(recordItem.getListPeerTurnRelation().get(i).getRelationCode());
                p.setProduceType(15);

                p.setSource("10");
                p.setChildCodeFlag(true);
                mQueryList.add(p);
                printCount++;
            }
        }
        if (mQueryList.size() == 0) {
            return;
        }
        // A new popup is built on each tap, anchored at view_line. Its template click reopens
        // showDialog in picker mode.
        mFilterPrintPopWindow = new FilterPrintPopWindow(ChangeDetailsActivity.this, mQueryList);
        mFilterPrintPopWindow.showSelectPrintFilterPopWindow2(findViewById(R.id.view_line), printCount, null, new FilterPrintPopWindow.TemplateClick() {
            @Override
            public void itemClick() {
                showDialog(true);
            }
        });
        // Called right after the popup opens, so a template saved earlier for this company is
        // preset on it.
        showDialog(false);
    }

    /**
     * With show false, the method only presets the saved template, matched to the company's
     * templates by URL. With show true, it also lists every template name in a TopListDialog and
     * applies and saves the one picked.
     */
    private void showDialog(boolean show) {
        if (peerCompany == null) {
            return;
        }
        List<String> stringList = new ArrayList<>();
        List<TemplateItem> templateVos = peerCompany.getTemplateVos();
        // The preference key is the company name, and the stored value is the TemplateItem as
        // JSON. An empty value means nothing is saved, so temp stays null.
        String value = BMSApplication.sBMSApplication.getAppPreferencesUtil().getValue(peerCompany.getCpName(), "");
        TemplateItem temp = null;
        if (!StringUtil.isNullEmpty(value)) {
            temp = GsonHelper.jsonToClazz(value, TemplateItem.class);
        }

        for (TemplateItem templateItem : templateVos) {
            stringList.add(templateItem.getStandardTemplateName());
            if (temp != null && show == false) {
                if (temp.getStandardTemplateUrl().equals(templateItem.getStandardTemplateUrl())) {
                    mFilterPrintPopWindow.setTemplateItem(templateItem.getStandardTemplateName(), templateItem.getStandardTemplateUrl());
                }
            }
        }
        if (show) {
            TopListDialog topDialog2 = new TopListDialog(this, stringList);
            topDialog2.showModifyPopWindow(titleBar.getLineView(), new TopListDialog.TopDialogCallBack() {
                @Override
                public void callBack(int position) {
                    TemplateItem templateItem = templateVos.get(position);
                    // The choice is saved before it is applied, so the next showDialog(false) for
                    // this company presets the same template; picking row 2 stores
                    // templateVos.get(2).
                    BMSApplication.sBMSApplication.getAppPreferencesUtil().setValue(peerCompany.getCpName(), GsonHelper.objectToString(templateItem));
                    mFilterPrintPopWindow.setTemplateItem(templateItem.getStandardTemplateName(), templateItem.getStandardTemplateUrl());
                }
            });
        }
    }
}
