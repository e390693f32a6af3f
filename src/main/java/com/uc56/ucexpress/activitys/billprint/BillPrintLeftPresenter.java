/*
 * Runs the left pane of a bill-print screen. It takes a waybill number that is typed, scanned or
 * handed over by the activity and queries the waybill service with it. The returned waybill
 * becomes a list of printable bill entries in a RecyclerView. A normal lookup goes getData, then
 * queryInventoryInfo2, then getTraceInfo, and that chain decides whether gotoPrint may build
 * entries and initData may refresh the view. In child-list mode getData skips those checks,
 * appends each result and moves straight on to the next queued number. mQueryList, mSelectCount
 * and mChooseAll hold the shared list and selection state. The upload click filters the chosen
 * entries, prints them and removes the ones printed successfully.
 */
package com.uc56.ucexpress.activitys.billprint;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import com.uc56.ucexpress.listener.MyTextWatcher;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.thinkcore.activity.TActivityUtils;
import com.uc56.bleprint.bean.UceBillInfo;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.barcode.PrintScanBarcodeActivity;
import com.uc56.ucexpress.adpter.ElePrintAdpter;
import com.uc56.ucexpress.backgroundprinting.service.presenter.UcePrinterPresenter;
import com.uc56.ucexpress.beans.base.RespTBase;
import com.uc56.ucexpress.beans.base.RespTListBase;
import com.uc56.ucexpress.beans.login.LoginInfoBean;
import com.uc56.ucexpress.beans.traceInfo.TraceInfoBean;
import com.uc56.ucexpress.beans.waybill.WayBillBean;
import com.uc56.ucexpress.beans.waybill.WayBillBeanRes;
import com.uc56.ucexpress.beans.waybill.WaybillSaveWaybillEntity;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.eventbus.MessageList;
import com.uc56.ucexpress.https.api4_0.RestfulHttpCallback;
import com.uc56.ucexpress.https.ywt.TraceInfoService;
import com.uc56.ucexpress.https.ywt.WaybillService;
import com.uc56.ucexpress.presenter.openOrder2.PrinterOpenPresenter;
import com.uc56.ucexpress.util.AllCapTransformationMethod;
import com.uc56.ucexpress.util.StringUtil;
import com.uc56.ucexpress.util.UIUtil;
import com.uc56.ucexpress.util.WaybillUtils;
import com.uc56.ucexpress.widgets.DividerItemDecoration;
import com.uc56.ucexpress.widgets.NumberLetterEditText;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

public class BillPrintLeftPresenter {

    /**
     * Owning activity; it also supplies isSpec, callId, waybillNo and childs, which steer lookups
     * and printing here.
     */
    protected BillPrintActivity coreActivity;

    protected View rootView;

    /**
     * Logged-in user data; its dept code is compared with route and source zone codes to decide
     * print permission and sentToClient.
     */
    private LoginInfoBean coreData;

    private PrinterOpenPresenter printPresenter;

    /**
     * Entries shown by the adapter; gotoPrint either replaces this reference or appends to it, and
     * the print result removes printed entries from it.
     */
    public ArrayList<UceBillInfo> mQueryList = new ArrayList<UceBillInfo>();//电子面单查询
    List<UceBillInfo> mQueryListChoose = new ArrayList<>();//电子面单选择
    /**
     * gotoPrint resets it to the entry count, and the select-all buttons, setChooseCount and the
     * print result adjust it; initData enables upload only while it is positive.
     */
    public int mSelectCount = 0;//电子面单选择了几个
    private int mChooseAll = 0;//全选 0表示未全选  1表示全选
    /**
     * Set only after a print result, from countMainChild, and shown in the scanned label when
     * positive.
     */
    public int mCountMainChild = 0;//电子面单主子数量

    /**
     * Last number CheckWayBill sent to getData; the same number is not queried again until the
     * text changes, because the text watcher clears this.
     */
    private String mCheckBill = "";//记录清除重复扫描的

    /**
     * First waybill of the latest successful lookup; gotoPrint and getTraceInfo read it.
     */
    WayBillBean wayBillBean;

    private WaybillService waybillApi = new WaybillService();
    TraceInfoService traceInfoApi = new TraceInfoService();

    ElePrintAdpter elePrintAdpter;//电子面单适配器
    /**
     * Queue of child numbers taken from the activity; when non-null, getData skips the route
     * checks and gotoPrint appends to the list instead of replacing it.
     */
    ArrayList<String> childs;
    /**
     * Reset at the start of each successful lookup and set by queryInventoryInfo2 when column10 is
     * positive; it permits printing in getTraceInfo and forces sentToClient in gotoPrint.
     */
    private boolean haveInventoryInfo;//是否是库存件

    /****************** view ******************/
    @BindView(R.id.wholeLl)
    TextView chooseBtn;
    @BindView(R.id.scannRL)
    TextView scanned;
    @BindView(R.id.tvChoose)
    TextView tvChoose;
    @BindView(R.id.waybill_code)
    protected NumberLetterEditText waybillCode;
    @BindView(R.id.scannedrc)
    RecyclerView scannedrc;
    @BindView(R.id.upload)
    TextView upload;
    @BindView(R.id.img_main_top)
    ImageView imgMainTop;
    @BindView(R.id.sacn_image)
    ImageView sacnImage;

    /**
     * Inflates the pane, binds views, wires the input, scroll and keyboard listeners, and starts
     * with nothing selected and upload disabled.
     */
    public BillPrintLeftPresenter(BillPrintActivity coreActivity) {
        this.coreActivity = coreActivity;
        rootView = LayoutInflater.from(coreActivity).inflate(R.layout.activity_ele_print_new, null, false);
        // Binding must happen before any @BindView field is touched below, or those fields are
        // still null.
        ButterKnife.bind(this,rootView);
        coreData = BMSApplication.sBMSApplication.getDaoInfoYh();
        printPresenter = new PrinterOpenPresenter(coreActivity);

        // Shows input in capitals; CheckWayBill separately uppercases the text it sends, so both
        // display and query are upper case.
        waybillCode.setTransformationMethod(new AllCapTransformationMethod(true));
        LinearLayoutManager layoutManager = new LinearLayoutManager(coreActivity);
        scannedrc.setLayoutManager(layoutManager);
        scannedrc.setHasFixedSize(true);
        // The adapter gets the current list object; because gotoPrint may swap mQueryList for a
        // new list, initData always hands the current one over through updataData.
        elePrintAdpter = new ElePrintAdpter(coreActivity, mQueryList);
        scannedrc.setItemAnimator(new DefaultItemAnimator());
        scannedrc.addItemDecoration(new DividerItemDecoration(coreActivity, 1));//分割线
        scannedrc.setAdapter(elePrintAdpter);
        //这个是查询框里的事件
        waybillCode.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Any of these IME actions, or an Enter key-down from a hardware keyboard, runs a
                // lookup; returning true consumes the event so the keyboard does not act on it
                // further.
                if (actionId == EditorInfo.IME_ACTION_SEND
                        || actionId == EditorInfo.IME_ACTION_NEXT
                        || actionId == EditorInfo.IME_ACTION_DONE
                        || actionId == EditorInfo.IME_ACTION_GO
                        || ( event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && KeyEvent.ACTION_DOWN == event.getAction())) {

                    CheckWayBill();
                    return true;
                }

                return false;
            }
        });
        //内容变化后允许再次查询同一单号
        waybillCode.addTextChangedListener(new MyTextWatcher(waybillCode) {
            @Override
            public void textChanged(String newStr) {
                // Clearing the last-queried number lets the same number be looked up again after
                // any edit.
                mCheckBill = "";
            }
        });

        //这个监听的是 内容滑动滑超多少距离  多少可以显示 或者关闭 返回顶部
        scannedrc.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // With no adapter or no items the back-to-top button is hidden.
                if (recyclerView.getAdapter() == null || recyclerView.getAdapter().getItemCount() == 0) {
                    showTop(false);
                    return;
                }
                // The button appears once the estimated scroll offset passes 20 pixels.
                showTop(getScrolledDistance() > 20);
            }
        });
        final LinearLayout waybillLl = (LinearLayout) rootView. findViewById(R.id.waybillLl);
        // Infers keyboard visibility on every layout pass from the gap between the root view
        // height and the visible frame bottom, e.g. 1920 − 1200 = 720 > 200 means shown. When it
        // is hidden and text is present, a lookup runs; the duplicate check in CheckWayBill stops
        // repeated layout passes from re-querying the same number.
        waybillLl .getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                waybillLl.getWindowVisibleDisplayFrame(rect);

                int screenHeight = waybillLl .getRootView().getHeight();

                int heightDifference = screenHeight - rect.bottom;

                boolean isKeyboardShowing = heightDifference > 200; // 200是判断键盘是否弹出的阈值

                // 键盘隐藏，执行查询操作
                if (!isKeyboardShowing && !TextUtils.isEmpty(waybillCode.getText().toString().trim())) {
                    CheckWayBill();
                }
            }
        });
        // Initial state: not all selected and upload disabled until entries are chosen.
        mChooseAll = 0;
        chooseBtn.setSelected(false);
        upload.setEnabled(false);
    }

    public View getRootView() {
        return rootView;
    }

    /*****************电子面单查询开始******************/
    //核实单号是否合法 合法查询单号
    public void CheckWayBill(){
        // Trimmed and upper-cased so both the duplicate checks and the query use one form.
        String str = waybillCode.getText().toString().trim().toUpperCase();
        if (TextUtils.isEmpty(str)) return;
        // Numbers rejected by checkBillCodeByScan are ignored without a message.
        if(WaybillUtils.checkBillCodeByScan(str)) {
            // A number whose entries are already listed only raises a toast that includes it.
            if(isContain(str)){
                UIUtil.showToast(String.format(coreActivity.getString(R.string.bill_scanned_please_verify),str));
            } else if(!mCheckBill.equalsIgnoreCase(str)){
                getData(str);
                mCheckBill = str;
            }
        }
    }

    /**
     * 查询电子面单数据
     * @param bill_code
     */
    public void getData(final String bill_code){
        HashMap<String,String> map = new HashMap<>();
        // The service receives the normalised waybill number from getWaybillNo, not the raw input.
        map.put("waybillNoArray", WaybillUtils.getWaybillNo(bill_code));
        waybillApi.queryWybill(map, new RestfulHttpCallback<WayBillBeanRes>() {
            @Override
            public void onSucess(WayBillBeanRes mWayBillBeanResRK) {
                super.onSucess(mWayBillBeanResRK);
                // Null data or an empty extend list is reported as "not found" and nothing else
                // changes.
                if(mWayBillBeanResRK.getData() == null || mWayBillBeanResRK.getData().getWaybillExtendList() == null
                        || mWayBillBeanResRK.getData().getWaybillExtendList().isEmpty()) {
                    UIUtil.showToast("未查询到该运单");
                } else {
                    // Cleared before any check so an inventory result from an earlier waybill
                    // cannot carry over.
                    haveInventoryInfo = false;
                    // Only the first waybill in the response is used.
                    wayBillBean = mWayBillBeanResRK.getData().getWaybillExtendList().get(0);
                    // Child mode builds and appends entries without route checks, refreshes the
                    // list, then pulls the next queued child. A normal lookup first checks
                    // inventory, which then chains into the trace check.
                    if(childs != null) {
                        gotoPrint();
                        initData();
                        startNextOne();
                    } else {
                        queryInventoryInfo2(WaybillUtils.getWaybillNo(bill_code));
                    }
                }
            }

            @Override
            public void onFaile(Exception mException) {
                super.onFaile(mException);
                // On failure only the message is shown; in child mode startNextOne is not reached,
                // so the remaining children are not queried.
                UIUtil.showToast(mException.getMessage());
            }
        });
    }

    /**
     * 查询运单历史记录 如果此件在该网点 则允许打印
     * @param billNo
     */
    private void getTraceInfo(String billNo){
        // Starts from the service's base parameters and adds the waybill number and the isDelete
        // filter.
        HashMap<String, String> map = waybillApi.initMap();
        map.put("waybillNo", billNo);
        map.put("isDelete","0");
        traceInfoApi.queryHandTrackInfo(map, new RestfulHttpCallback<RespTListBase<TraceInfoBean>>(coreActivity, true) {
            @Override
            public void onSucess(RespTListBase<TraceInfoBean> resp) {
                super.onSucess(resp);
                List<TraceInfoBean> data = resp.getData();
                // When trace records exist, printing is allowed if the first record's realRoute or
                // the waybill's route code contains the user's dept code, or if the waybill is an
                // inventory item.
                if(!data.isEmpty()){
                    if(data.get(0).realRoute.contains(coreData.getDeptCode())
                            || wayBillBean.getRouteCode().contains(coreData.getDeptCode())
                            || haveInventoryInfo){
                        gotoPrint();
                        initData();
                    } else {
                        // Otherwise a confirm dialog explains that printing is not allowed, and
                        // the list is left as it was.
                        coreActivity.showConfirmCancelDialog(R.string.not_sitcode_print, null);
                    }
                } else {
                    // With no trace records only the waybill route code is checked; the inventory
                    // flag is not consulted on this branch.
                    if(wayBillBean.getRouteCode().contains(coreData.getDeptCode())){
                        gotoPrint();
                        initData();
                    } else {
                        coreActivity.showConfirmCancelDialog(R.string.not_sitcode_print, null);
                    }
                }
            }

            @Override
            public void onFaile(Exception error) {
                super.onFaile(error);
                UIUtil.showToast(error.getMessage());
            }
        });
    }

    /**
     * 判断库存件
     * @param waybillNo
     */
    private void queryInventoryInfo2(final String waybillNo){
        HashMap<String, String> map = waybillApi.initMap();
        map.put("waybillNo", waybillNo);
        // Inventory is checked against the user's dept code.
        map.put("deptCode", coreData.getDeptCode());
        traceInfoApi.queryInventoryInfo(map, new RestfulHttpCallback<RespTBase<WaybillSaveWaybillEntity>>(coreActivity, true) {
            @Override
            public void onSucess(RespTBase<WaybillSaveWaybillEntity> resp) {
                super.onSucess(resp);
                WaybillSaveWaybillEntity entity = resp.getData();
                // column10 is parsed as a decimal and counts only when positive: "3" sets the
                // flag, while "0" or an empty value leaves it false.
                if(entity != null && !(StringUtil.isNullEmpty(entity.column10))
                        && new BigDecimal(entity.column10).compareTo(BigDecimal.ZERO) > 0){
                    haveInventoryInfo = true;
                }
                // The trace check always follows, whether or not an inventory record was found.
                getTraceInfo(WaybillUtils.getWaybillNo(waybillNo));
            }

            @Override
            public void onFaile(Exception error) {
                super.onFaile(error);
                UIUtil.showToast(error.getMessage());
            }
        });
    }

    /**
     * 根据运单生成打印数据
     */
    private void gotoPrint() {
        // True when waybill status is 1. Otherwise it is true when the source zone differs from
        // the user's dept code, e.g. status 2 with a matching zone gives false. An inventory item
        // forces it to true.
        boolean sentToClient = (wayBillBean.getWaybillStatus().intValue() == 1) ? true : false;
        if (!sentToClient) {
            sentToClient = (!wayBillBean.getSourceZoneCode().equals(coreData.getDeptCode())) ? true : false;
        }
        if (haveInventoryInfo) sentToClient = true;

        // Masked sender and consignee fields are added only for biz source "2"; for any other
        // source an empty map is passed on.
        Map map = new HashMap<>();
        // The string concatenation turns a null biz source into "null", so it simply fails the
        // match.
        if("2".equals(""+wayBillBean.getBizSource())) {
            map.put("senderPhone", StringUtil.getEncryptionPhone(wayBillBean.getSendPhone()));
            map.put("sendPhone", StringUtil.getEncryptionPhone(wayBillBean.getSendPhone()));
            map.put("consigneePhone", StringUtil.getEncryptionPhone(wayBillBean.getConsigneePhone()));
            map.put("sender", StringUtil.getEncryptionName(wayBillBean.getSender()));
            map.put("senderName", StringUtil.getEncryptionName(wayBillBean.getSender()));
            map.put("consignee", StringUtil.getEncryptionName(wayBillBean.getConsignee()));
        }
        ArrayList<UceBillInfo> billInfos = new ArrayList<>();
        // Child mode passes only the "43" code, and only when the waybill has sign-back.
        if (childs != null) {
            List<String> list  = new ArrayList<>();
            if (wayBillBean.getSingBack()) list.add("43");
            billInfos = printPresenter.doPrintCt04Array(""+wayBillBean.getWaybillNo(), wayBillBean.getRelationWaybillNo(), list, map, ""+wayBillBean.getBizSource());
        } else {
            // With no isSpec value a full reprint is built, and each code is added to the list
            // only when its waybill condition holds.
            if (StringUtil.isNullEmpty(coreActivity.isSpec)) {
                List<String> specialZAArray = new ArrayList<>();
                if (wayBillBean.getOrderNo() == null) specialZAArray.add("1000000001");
                if (wayBillBean.getWarehouseFlag() == 1) specialZAArray.add("114");
                if (wayBillBean.getSingBack()) specialZAArray.add("43");
                if ((wayBillBean.getGoodsChargeFee() != null) && (wayBillBean.getGoodsChargeFee().compareTo(BigDecimal.ZERO) > 0)) specialZAArray.add("126");
                if ("CP55".equals(wayBillBean.getProductType())) specialZAArray.add("22");
                billInfos = printPresenter.doRePrintBillAll(""+wayBillBean.getWaybillNo(), wayBillBean.getRelationWaybillNo(), wayBillBean.getCreaterTime(), wayBillBean.getQuantity(), specialZAArray, sentToClient, map, wayBillBean.getColumn9(), ""+wayBillBean.getBizSource());
            } else {
                // With isSpec set, child labels are built only when sentToClient is true;
                // otherwise billInfos stays empty and the toast below fires.
                if (sentToClient) {
                    billInfos = printPresenter.doPrintAllChild(""+wayBillBean.getWaybillNo(), wayBillBean.getQuantity());
                }
            }
        }
        // Child mode accumulates entries across children; a normal lookup replaces the whole list.
        if (childs != null) {
            mQueryList.addAll(billInfos);
        } else {
            mQueryList = billInfos;
        }
        // Every built entry is counted as selected.
        mSelectCount = mQueryList.size();
        // In the full-reprint path for a waybill without an order number (the same case that adds
        // the "1000000001" code), one entry is left out of the count, e.g. 5 entries give 4.
        if (childs == null && wayBillBean.getOrderNo() == null && StringUtil.isNullEmpty(coreActivity.isSpec)) {
            mSelectCount--;
        }
        if (mQueryList.isEmpty()) {
            UIUtil.showToast("此单无打印数据，请确认货物情况");
        }
    }

    /**
     * 刷新列表
     */
    protected void initData() {
        // Pushes the current list to the adapter and clears the input, ready for the next number.
        elePrintAdpter.updataData(mQueryList);
        waybillCode.setText("");
        if(mSelectCount > 0){
            upload.setEnabled(true);
        }else{
            upload.setEnabled(false);
        }
        //只要当前选择的数量少于当前查询的数量 则反选中现有全选
        if(mSelectCount < mQueryList.size() || mQueryList.size() == 0){
            mChooseAll = 0;
            chooseBtn.setSelected(false);
        }
        // Sets the all-selected state when the counts match.
        if(mSelectCount == mQueryList.size()){
            mChooseAll = 1;
            chooseBtn.setSelected(true);
        }
        // The count label shows mCountMainChild, which is recomputed only after a print result.
        if(mCountMainChild > 0){
            scanned.setText(coreActivity.getString(R.string.qty_)+mCountMainChild);
            scanned.setVisibility(View.VISIBLE);
        }else{
            scanned.setVisibility(View.GONE);
        }
        tvChoose.setText(coreActivity.getString(R.string.already_choose)+mSelectCount);
    }

    /**
     * 计算主子数量
     * @return
     */
    private int countMainChild() {
        // Type-4 entries count one each; every other entry counts once per distinct bill code. For
        // example A(type 1), A(type 2), B(type 4) and B(type 4) give 1 + 2 = 3.
        Set<String> strings = new LinkedHashSet<>();
        int sum = 0;
        for (int i = 0; i < mQueryList.size(); i++) {
            UceBillInfo bill = mQueryList.get(i);
            if(bill.getProduceType() == 4){
                sum++;
            }else{
                strings.add(bill.getBillCode());
            }
        }
        return strings.size() + sum;
    }

    /**
     * Case-insensitive match on bill code across all listed entries.
     */
    protected boolean isContain(String bill) {
        for (int i = 0; i < mQueryList.size(); i++) {
            if (mQueryList.get(i).getBillCode().equalsIgnoreCase(bill)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same test as isContain.
     */
    protected boolean isContainChild(String bill) {
        for (int i = 0; i < mQueryList.size(); i++) {
            if (mQueryList.get(i).getBillCode().equalsIgnoreCase(bill)) {
                return true;
            }
        }
        return false;
    }

    /**
     * True only when a matching entry also has produce type 12.
     */
    protected boolean isContainFinance(String bill) {
        for (int i = 0; i < mQueryList.size(); i++) {
            UceBillInfo bill1 = mQueryList.get(i);
            if (bill1.getBillCode().equalsIgnoreCase(bill)) {
                if (bill1.getProduceType() == 12) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 计算RecyclerView滚动高度
     * @return
     */
    private int getScrolledDistance() {
        // Estimates the offset assuming all items share the first visible item's height. For
        // example, position 3, height 100 and decorated bottom 40 give 4 × 100 − 40 = 360.
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) scannedrc.getLayoutManager();
        //找到屏幕上的 第一个可见的条目
        int firstItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
        //获取整个第一个（屏幕看到的）条目布局
        View item = scannedrc.getChildAt(0);
        // With no child views on screen the offset is 0.
        if (item == null) return 0;
        //计算滚动的距离
        return (firstItemPosition + 1) * item.getHeight() - linearLayoutManager.getDecoratedBottom(item);
    }

    /**
     * 是否显示回到顶部
     * @param isShow
     */
    public void showTop(boolean isShow) {
        imgMainTop.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * 全选
     */
    private void chooseAll() {
        // Does nothing on an empty list. Otherwise it marks every entry chosen, refreshes the
        // adapter and sets the count to the list size.
        if(mQueryList == null || mQueryList.size() == 0 ) return;
        mChooseAll = 1;
        chooseBtn.setSelected(true);
        for (int i = 0; i < mQueryList.size(); i++) {
            mQueryList.get(i).setChoose(true);
        }
        elePrintAdpter.updataData(mQueryList);
        upload.setEnabled(true);
        mSelectCount = mQueryList.size();
        tvChoose.setText(coreActivity.getString(R.string.already_choose)+mSelectCount);
    }

    /**
     * 反选 第二次点击就是让它全部反选
     */
    private void unChooseAll() {
        // Mirror of chooseAll: it unmarks every entry, disables upload and resets the count to 0.
        if(mQueryList == null || mQueryList.size() == 0 ) return;
        mChooseAll = 0;
        chooseBtn.setSelected(false);
        for (int i = 0; i < mQueryList.size(); i++) {
            mQueryList.get(i).setChoose(false);
        }
        elePrintAdpter.updataData(mQueryList);
        upload.setEnabled(false);
        mSelectCount = 0;
        tvChoose.setText(coreActivity.getString(R.string.already_choose)+mSelectCount);
    }

    /**
     * ButterKnife routes clicks on these bound view ids here.
     */
    @OnClick({R.id.chooseLl, R.id.img_main_top, R.id.sacn_image, R.id.scannRL, R.id.wholeLl, R.id.upload})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.chooseLl:
                //控制全选 按钮
                if(mChooseAll == 0){
                    chooseAll();
                }else{
                    unChooseAll();
                }
                break;
            case R.id.img_main_top://回到顶部
                scannedrc.scrollToPosition(0);
                break;
            case R.id.sacn_image://扫描电子面单按钮
                // Opens the barcode scanner; only a RESULT_OK return carries a "bill" extra that
                // is used.
                coreActivity.goToActivityCamera(PrintScanBarcodeActivity.class, new TActivityUtils.IActivityResult() {
                    @Override
                    public void onActivityResult(int resultCode, Intent data) {
                        switch (resultCode){
                            case Activity.RESULT_OK:
                                String bill = data.getStringExtra("bill");
                                // Scanned numbers skip the format check and the mCheckBill guard;
                                // only numbers that are already listed are blocked.
                                if (isContain(bill)) {
                                    UIUtil.showToast(String.format(coreActivity.getString(R.string.bill_scanned_please_verify),bill));
                                } else {
                                    getData(bill);
                                }
                                break;
                        }
                    }
                });
                break;
            case R.id.scannRL:
                CheckWayBill();
                break;
            case R.id.upload://点击上传按钮
                // Selection and filter buffers are rebuilt on every upload click.
                mQueryListChoose.clear();
                waybillDelete.clear();
                waybillFilter.clear();
                for (int i = 0; i < mQueryList.size(); i++) {
                    UceBillInfo bill1 = mQueryList.get(i);
                    if (bill1.getChoose()) {
                        mQueryListChoose.add(bill1);
                        // Counts the chosen type-28 and type-29 entries per bill code.
                        if (bill1.getProduceType() == 29 || bill1.getProduceType() == 28) {
                            Integer count = waybillFilter.get(bill1.getBillCode());
                            if(count == null){
                                waybillFilter.put(bill1.getBillCode(), 1);
                            } else {
                                waybillFilter.put(bill1.getBillCode(), ++count);
                            }
                        }
                    }
                }
                // user18 is reset on every chosen entry. Where a bill code has exactly two such
                // entries, a type-29 entry gets user18 true and a type-28 entry is dropped. One 28
                // plus one 29 leaves only the flagged 29; two 29s are both flagged and none is
                // dropped.
                for (UceBillInfo uceBillInfo : mQueryListChoose) {
                    uceBillInfo.user18 = false;

                    Integer count = waybillFilter.get(uceBillInfo.getBillCode());
                    if(count != null && count == 2){
                        if (uceBillInfo.getProduceType() == 29) {
                            uceBillInfo.user18 = true;
                        }
                        if (uceBillInfo.getProduceType() == 28) {
                            waybillDelete.add(uceBillInfo);
                        }
                    }
                }
                if(!waybillDelete.isEmpty())
                    mQueryListChoose.removeAll(waybillDelete);

                // Nothing is printed when no entries remain.
                if (mQueryListChoose.size() < 1) {
                    return;
                }
                // When the activity has a callId, the chosen bill codes are posted on EventBus
                // before printing starts.
                if(coreActivity.callId != null){
                    List<String> wayBill = new ArrayList<>();
                    for (UceBillInfo uceBillInfo : mQueryListChoose) {
                        wayBill.add(uceBillInfo.getBillCode());
                    }
                    MessageList messageList = new MessageList(coreActivity.callId, wayBill);
                    EventBus.getDefault().post(messageList);
                }

                // The array matches the chosen list's size, so toArray fills this same array and
                // the listener sees exactly the entries sent to print.
                final UceBillInfo[] temps = new UceBillInfo[mQueryListChoose.size()];
                UcePrinterPresenter.getInstance().startPrint(new UcePrinterPresenter.IPResultListener() {
                    @Override
                    public void onPrintResult() {
                        // For each printed entry, removes the first listed entry with the same
                        // produce type and the same key: the back bill code for type 5, the bill
                        // code otherwise. Removal happens only when the printed entry reports
                        // success, and each removal lowers mSelectCount.
                        for (int i = 0; i < temps.length; i++) {
                            for (int j = 0; j < mQueryList.size(); j++) {
                                if (temps[i].getProduceType() == 5) {
                                    if (temps[i].getBackBillCode().equals(mQueryList.get(j).getBackBillCode())) {
                                        if (temps[i].getProduceType() == mQueryList.get(j).getProduceType()) {
                                            if (temps[i].isSuccess()) {
                                                mQueryList.remove(j);
                                                mSelectCount--;
                                                break;
                                            }
                                        }
                                    }
                                } else {
                                    if (temps[i].getBillCode().equals(mQueryList.get(j).getBillCode())) {
                                        if (temps[i].getProduceType() == mQueryList.get(j).getProduceType()) {
                                            if (temps[i].isSuccess()) {
                                                mQueryList.remove(j);
                                                mSelectCount--;
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // Recomputes the count label and refreshes the list after removals.
                        mCountMainChild = countMainChild();
                        initData();
                    }
                }, true, mQueryListChoose.toArray(temps));
                break;
            case R.id.wholeLl:
                CheckWayBill();
                break;
        }
    }

    /**
     * isChoose is unboxed, so it must not be null. Each call moves the selection count by one and
     * keeps upload and select-all in step.
     */
    public void setChooseCount(Boolean isChoose) {
        if (isChoose) {
            // Selecting the first entry enables upload.
            if (mSelectCount == 0){
                upload.setEnabled(true);
            }
            mSelectCount++;
            // Reaching the full list size turns on select-all.
            if(mSelectCount == mQueryList.size()){
                chooseBtn.setSelected(true);
                mChooseAll = 1;
            }
        } else {
            // Deselecting from a full selection turns select-all off before the count drops.
            if(mSelectCount == mQueryList.size()) {
                chooseBtn.setSelected(false);
                mChooseAll = 0;
            }
            // The count never goes below zero.
            if (mSelectCount > 0) {
                mSelectCount--;
            }
            // Upload is disabled once nothing is selected.
            if (mSelectCount == 0) {
                upload.setEnabled(false);
            }
        }
        tvChoose.setText(coreActivity.getString(R.string.already_choose)+mSelectCount);
    }

    public void searchData() {
        // Only fills the input box; this call does not start a lookup for it.
        if (coreActivity.waybillNo != null) {
            waybillCode.setText(coreActivity.waybillNo);
        }
        if (coreActivity.childs != null) {
            // Keeps the activity's own list object, so consuming children here also shrinks the
            // activity's list.
            childs = coreActivity.childs;
            startNextOne();
        }
    }

    private void startNextOne() {
        // Stops when the queue is missing or empty.
        if (childs == null || childs.size() == 0) return;
        String child = childs.get(0);
        // The head is removed before the query. Each successful child lookup calls this method
        // again, so children are fetched one after another.
        childs.remove(0);
        getData(child);
    }

    /**
     * Per upload click: bill code mapped to the number of chosen type-28 or type-29 entries.
     */
    private HashMap<String,Integer> waybillFilter= new HashMap<>();
    /**
     * Chosen type-28 entries to drop from the print batch on the current upload click.
     */
    private List<UceBillInfo> waybillDelete = new ArrayList<>();

}
