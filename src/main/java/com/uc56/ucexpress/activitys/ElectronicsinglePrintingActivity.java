/*
 * Lets the user type, scan or pass in a waybill code, checks it against the server and the
 * logged-in department's route, builds label rows for it and sends the chosen rows to a background
 * printer. A code goes from CheckWayBill, the intent extra or the camera result to getData, which
 * queries the waybill. getTraceInfo then queries its trace, gotoPrint builds mQueryList through
 * PrinterOpenPresenter, and initData redraws the list and the selection widgets. The selection
 * state is mQueryList, mSelectCount and mChooseAll, and chooseAll, unChooseAll, setChooseCount and
 * initData keep it in step. Printing filters the chosen rows, and rows that printed successfully
 * are removed afterwards.
 */
package com.uc56.ucexpress.activitys;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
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
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.activitys.print.MonthlyStatementPrintListActivity;
import com.uc56.ucexpress.adpter.ElePrintAdpter;
import com.uc56.ucexpress.backgroundprinting.service.presenter.UcePrinterPresenter;
import com.uc56.ucexpress.beans.base.RespTListBase;
import com.uc56.ucexpress.beans.login.LoginInfoBean;
import com.uc56.ucexpress.beans.traceInfo.TraceInfoBean;
import com.uc56.ucexpress.beans.waybill.WayBillBean;
import com.uc56.ucexpress.beans.waybill.WayBillBeanRes;
import com.uc56.ucexpress.config.BMSApplication;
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

public class ElectronicsinglePrintingActivity extends CoreActivity {
    @BindView(R.id.upload)
    TextView upload;
    @BindView(R.id.img_left)
    ImageView imgLeft;
    @BindView(R.id.txt_name)
    TextView txtName;
    @BindView(R.id.waybill_code)
    protected NumberLetterEditText waybillCode;
    @BindView(R.id.sacn_image)
    @Nullable
    ImageView sacnImage;
    @BindView(R.id.scannedrc)
    RecyclerView scannedrc;
    @BindView(R.id.scanned)
    TextView scanned;
    ElePrintAdpter elePrintAdpter;
    @BindView(R.id.viewLine)
    View viewLine;
    @BindView(R.id.choose_btn)
    TextView chooseBtn;
    @BindView(R.id.img_main_top)
    ImageView imgMainTop;
    @BindView(R.id.tv_choose)
    TextView tvChoose;
    /**
     * Rows shown by elePrintAdpter. gotoPrint replaces this reference rather than adding to it, so
     * initData must pass the new list to the adapter.
     */
    public ArrayList<UceBillInfo> mQueryList = new ArrayList<>();
    List<UceBillInfo> mQueryListChoose = new ArrayList<>();
    /**
     * Number of rows currently marked chosen. The upload button is enabled exactly while this is
     * above zero.
     */
    public int mSelectCount = 0;
    /**
     * Select-all flag, 1 when every row is chosen and 0 otherwise. The chooseLl click reads it to
     * decide between chooseAll and unChooseAll.
     */
    private int mChooseAll = 0;
    /**
     * Count shown in the "scanned" label. It is recomputed by countMainChild only after a print
     * finishes.
     */
    public int mCountMainChild = 0;
    /**
     * Last code sent to getData from CheckWayBill. It stops repeated triggers for the same text
     * (editor action, layout listener, clicks) from querying again.
     */
    private String mCheckBill = "";
    private LoginInfoBean loginInfoBean;
    WayBillBean wayBillBean;
    private String waybillNo;
    private String isSpec;
    private WaybillService waybillApi = new WaybillService();
    TraceInfoService traceInfoApi = new TraceInfoService();
    private PrinterOpenPresenter printPresenter;
    /**
     * Per bill code, how many chosen rows have produce type 28 or 29. It is rebuilt on each upload
     * click.
     */
    private HashMap<String, Integer> waybillFilter = new HashMap<>();
    /**
     * Chosen type-28 rows dropped from a print job because a type-29 row of the same bill code was
     * also chosen.
     */
    private List<UceBillInfo> waybillDelete = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ele_print);
        ButterKnife.bind(this);
        loginInfoBean = BMSApplication.sBMSApplication.getDaoInfoYh();
        printPresenter = new PrinterOpenPresenter(this);
        initView();
        // A waybillNo extra is queried directly at the end of onCreate, skipping the format check
        // and dedupe in CheckWayBill. isSpec switches gotoPrint to the child-label path and makes
        // back navigation return RESULT_OK.
        waybillNo = getIntent().getStringExtra("waybillNo");
        isSpec = getIntent().getStringExtra("isSpec");
        waybillCode.setTransformationMethod(new AllCapTransformationMethod(true));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        scannedrc.setLayoutManager(linearLayoutManager);
        scannedrc.setHasFixedSize(true);
        // The adapter gets the activity itself along with the shared list reference.
        elePrintAdpter = new ElePrintAdpter(this, mQueryList);
        /*设置ItemAnimator*/
        scannedrc.setItemAnimator(new DefaultItemAnimator());
        // 添加分割线
        scannedrc.addItemDecoration(new DividerItemDecoration(
                this, 1));
        scannedrc.setAdapter(elePrintAdpter);
        waybillCode.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Any of these IME actions, or an Enter key-down from a hardware keyboard or
                // scanner, submits the code. Returning true consumes the event so the field does
                // not move focus or insert a newline.
                if (actionId == EditorInfo.IME_ACTION_NEXT || actionId == EditorInfo.IME_ACTION_GO
                        || actionId == EditorInfo.IME_ACTION_DONE
                        || actionId == EditorInfo.IME_ACTION_SEND || (event != null
                        && KeyEvent.KEYCODE_ENTER == event.getKeyCode()
                        && event.getAction() == KeyEvent.ACTION_DOWN)) {
                    CheckWayBill();
                    return true;
                }
                return false;
            }
        });
        scannedrc.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The back-to-top button appears only when the list has items and the estimated
                // scroll offset exceeds 20 px.
                if (recyclerView.getAdapter() == null || recyclerView.getAdapter().getItemCount() == 0) {
                    showTop(false);
                } else if (getScrolledDistance() > 20) {
                    showTop(true);
                } else {
                    showTop(false);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

            }
        });

        final LinearLayout waybillLl = (LinearLayout) findViewById(R.id.waybillLl);
        // Runs on every layout pass. When the keyboard looks closed, a non-empty field is checked
        // automatically, and the mCheckBill dedupe in CheckWayBill keeps these repeated passes
        // from re-querying the same code.
        waybillLl.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                waybillLl.getWindowVisibleDisplayFrame(r);
                //获取屏幕的高度
                int screenHeight = waybillLl.getRootView().getHeight();
                //计算出可见屏幕的高度
                int displayHeight = r.bottom;
                //获得键盘高度
                int softKeyboardHeight = screenHeight - displayHeight;

                //键盘收起
                if (softKeyboardHeight <= 200) {
                    if (!TextUtils.isEmpty(waybillCode.getText().toString().trim())) {
                        CheckWayBill();
                    }
                }
            }
        });
        // Starts with nothing selected and printing disabled until rows exist and are chosen.
        mChooseAll = 0;
        chooseBtn.setSelected(false);
        upload.setEnabled(false);
        if (waybillNo != null) {
            getData(waybillNo);
        }
    }

    /**
     * Receives a code from the hardware scanner. It fills the field so CheckWayBill validates it
     * the same way as typed input.
     */
    @Override
    public void setBarcode(String barcode) {
        super.setBarcode(barcode);
        waybillCode.setText(barcode);
        CheckWayBill();
    }


    @Override
    public void initView() {
        super.initView();
        initTitle(R.string.electronic_waybill_print);
        // The left image goes back, and the right text opens the monthly statement print list.
        titleBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v == titleBar.getLeftImageView()) {
                    onBackPressed();
                } else if (v == titleBar.getRightTextView()) {
                    TActivityUtils.jumpToActivity(ElectronicsinglePrintingActivity.this, MonthlyStatementPrintListActivity.class);
                }
            }
        });
    }

    /**
     * Normalises the field to trimmed upper case, ignores empty input, and ignores codes rejected
     * by WaybillUtils.checkBillCodeByScan. A code already in the list only shows a toast. A code
     * equal to the last one queried is dropped silently, even if that query failed, so the same
     * text cannot trigger a second query.
     */
    public void CheckWayBill() {
        String checkValue = waybillCode.getText().toString().trim().toUpperCase();
        if (TextUtils.isEmpty(checkValue)) {
            return;
        } else if (WaybillUtils.checkBillCodeByScan(checkValue)) {
            if (isContain(checkValue)) {
                UIUtil.showToast(String.format(getString(R.string.bill_scanned_please_verify), checkValue));
                return;
            } else {
                if (mCheckBill.equalsIgnoreCase(checkValue)) {
                    return;
                }
                getData(checkValue);
                mCheckBill = checkValue;
            }
        }
    }

    /**
     * Queries the waybill by the number from WaybillUtils.getWaybillNo and keeps the first match
     * in wayBillBean, which getTraceInfo and gotoPrint read later. The waybill's route code must
     * contain the user's department code, or a dialog stops the flow. A failed request shows the
     * exception message.
     */
    public void getData(String bill_code) {
        HashMap<String, String> param = new HashMap<>();
        param.put("waybillNoArray", WaybillUtils.getWaybillNo(bill_code));
        waybillApi.queryWybill(param, new RestfulHttpCallback<WayBillBeanRes>() {
            @Override
            public void onSucess(WayBillBeanRes data) {
                super.onSucess(data);
                if (data.getData() != null && data.getData().getWaybillExtendList() != null
                        && !data.getData().getWaybillExtendList().isEmpty()) {
                    wayBillBean = data.getData().getWaybillExtendList().get(0);
                    if (!wayBillBean.getRouteCode().contains(loginInfoBean.getDeptCode())) {
                        showConfirmCancelDialog(R.string.not_sitcode_print, null);
                        return;
                    }
                    getTraceInfo(WaybillUtils.getWaybillNo(bill_code));
                } else {
                    UIUtil.showToast("未查询到该运单");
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
     * Queries the non-deleted hand-track records for the waybill. Printing goes ahead when the
     * first record's realRoute or the stored waybill route contains the user's department code. An
     * empty trace list ends the flow silently, and no rows are built.
     */
    private void getTraceInfo(String n) {
        HashMap<String, String> param = waybillApi.initMap();
        param.put("waybillNo", n);
        param.put("isDelete", "0");
        traceInfoApi.queryHandTrackInfo(param, new RestfulHttpCallback<RespTListBase<TraceInfoBean>>() {
            @Override
            public void onSucess(RespTListBase<TraceInfoBean> result) {
                super.onSucess(result);
                List<TraceInfoBean> list = result.getData();
                if (!list.isEmpty()) {
                    if (!(list.get(0).realRoute.contains(loginInfoBean.getDeptCode()) || wayBillBean.getRouteCode().contains(loginInfoBean.getDeptCode()))) {
                        showConfirmCancelDialog(R.string.not_sitcode_print, null);
                        return;
                    }
                    gotoPrint();
                    initData();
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
     * A waybill is a reprint when its status is 1, or when its source zone differs from the
     * current user's department. Otherwise it is a first print by the receiving site.
     */
    private void gotoPrint() {
        boolean isReprint = (wayBillBean.getWaybillStatus() == 1);
        if (!isReprint) {
            //第一次打印 必须是收件员打印(已扫入，未打印)
            isReprint = !wayBillBean.getSourceZoneCode().equals(coreData.getDeptCode());
        }
        Map<String, String> replaceParam = new HashMap<>();
        //来源为 2 时，打印时加密信息
        if ("2".equals("" + wayBillBean.getBizSource())) {
            replaceParam.put("senderPhone", StringUtil.getEncryptionPhone(wayBillBean.getSendPhone()));
            replaceParam.put("sendPhone", StringUtil.getEncryptionPhone(wayBillBean.getSendPhone()));
            replaceParam.put("consigneePhone", StringUtil.getEncryptionPhone(wayBillBean.getConsigneePhone()));
            replaceParam.put("sender", StringUtil.getEncryptionName(wayBillBean.getSender()));
            replaceParam.put("senderName", StringUtil.getEncryptionName(wayBillBean.getSender()));
            replaceParam.put("consignee", StringUtil.getEncryptionName(wayBillBean.getConsignee()));
        }

        // With no isSpec, the cost-item codes are picked from the waybill's own fields before the
        // full set of labels is built. With isSpec, only child labels are built, and only for a
        // reprint. On a first print under isSpec, mQueryList keeps its previous contents.
        if (StringUtil.isNullEmpty(isSpec)) {
            List<String> costitems = new ArrayList<>();  //费用项    要根据每个单子的实际费用项确定
            if (wayBillBean.getOrderNo() == null) {
                costitems.add("1000000001");
            }
            if (wayBillBean.getWarehouseFlag() == 1) {
                costitems.add("114");
            }
            if (wayBillBean.getSingBack()) {
                costitems.add("43");
            }
            if (wayBillBean.getGoodsChargeFee() != null
                    && wayBillBean.getGoodsChargeFee().compareTo(BigDecimal.ZERO) > 0) {
                costitems.add("126");
            }
            if ("CP55".equals(wayBillBean.getProductType())) {
                costitems.add("22");
            }

            mQueryList = printPresenter.doRePrintBillAll(wayBillBean.getWaybillNo() + "",
                    wayBillBean.getRelationWaybillNo(), wayBillBean.getCreaterTime(), wayBillBean.getQuantity(), costitems, isReprint, replaceParam, wayBillBean.getColumn9(),wayBillBean.getBizSource()+"");
        } else {
            if (isReprint) {
                mQueryList = printPresenter.doPrintAllChild(wayBillBean.getWaybillNo() + "", wayBillBean.getQuantity());
            }
        }
        // One row is left out of the selected count under the same condition that adds cost item
        // "1000000001". For example, 4 rows with a null orderNo and no isSpec give a count of 3.
        mSelectCount = mQueryList.size();
        if (wayBillBean.getOrderNo() == null && StringUtil.isNullEmpty(isSpec)) {
            mSelectCount -= 1;
        }
        if (mQueryList.isEmpty()) {
            UIUtil.showToast("此单无打印数据，请确认货物情况");
        }
    }

    /**
     * Syncs the adapter with mQueryList, clears the input for the next scan, and derives the
     * upload button, select-all state and labels from mSelectCount. It is called after building
     * rows and again after each print result.
     */
    protected void initData() {
        elePrintAdpter.updataData(mQueryList);
        waybillCode.setText("");
        if (mSelectCount > 0) {
            upload.setEnabled(true);
        } else {
            upload.setEnabled(false);
        }
        if (mSelectCount < mQueryList.size() || mQueryList.size() == 0) {

            mChooseAll = 0;
            chooseBtn.setSelected(false);
        }
        if (mSelectCount == mQueryList.size()) {

            mChooseAll = 1;
            chooseBtn.setSelected(true);
        }
        if (mCountMainChild > 0) {
            scanned.setText(getString(R.string.qty_) + mCountMainChild);
            scanned.setVisibility(View.VISIBLE);
        } else {
            scanned.setVisibility(View.GONE);
        }
        tvChoose.setText(getString(R.string.already_choose) + mSelectCount);
    }

    /**
     * 更新主单数
     */
    private int countMainChild() {
        // Each type-4 row counts on its own, and every other row counts once per distinct bill
        // code. For example, rows A(1), A(5), B(4) and C(4) give 2 + 1 = 3.
        int children = 0;
        Set<String> main = new LinkedHashSet<String>();
        for (int i = 0; i < mQueryList.size(); i++) {
            UceBillInfo bill = mQueryList.get(i);
            if (bill.getProduceType() == 4) {
                children++;
            } else {
                main.add(bill.getBillCode());
            }
        }
        children += main.size();
        return children;
    }

    /**
     * Case-insensitive match of a code against every row's bill code, whatever its produce type.
     * CheckWayBill and the camera path use it to refuse codes already listed.
     */
    protected boolean isContain(String waybillCode) {
        for (int i = 0; i < mQueryList.size(); i++) {
            UceBillInfo existBill = mQueryList.get(i);
            if (existBill.getBillCode().equalsIgnoreCase(waybillCode))
                return true;
        }
        return false;
    }

    /**
     * Matches on bill code alone, case-insensitively, the same test as isContain.
     */
    protected boolean isContainChild(String waybillCode) {
        for (int i = 0; i < mQueryList.size(); i++) {
            UceBillInfo existBill = mQueryList.get(i);
            if (existBill.getBillCode().equalsIgnoreCase(waybillCode)
            )
                return true;
        }
        return false;
    }

    /**
     * True only for a row with this bill code, compared case-insensitively, and produce type 12.
     */
    protected boolean isContainFinance(String waybillCode) {
        for (int i = 0; i < mQueryList.size(); i++) {
            UceBillInfo existBill = mQueryList.get(i);
            if (existBill.getBillCode().equalsIgnoreCase(waybillCode)
                    && existBill.getProduceType() == 12)
                return true;
        }
        return false;
    }


    /**
     * 滚动距离
     */
    private int getScrolledDistance() {
        // Estimates the pixels scrolled past the top by treating every row as the height of the
        // first visible child. For example, position 2, height 100 and decorated bottom 40 give 3
        // * 100 - 40 = 260. With no children it returns 0.
        LinearLayoutManager layoutManager = (LinearLayoutManager) scannedrc.getLayoutManager();
        View firstView = scannedrc.getChildAt(0);
        if (firstView == null) {
            return 0;
        }
        int firstItemPosition = layoutManager.findFirstVisibleItemPosition();
        int itemHeight = firstView.getHeight();
        int itemBottom = layoutManager.getDecoratedBottom(firstView);
        return (firstItemPosition + 1) * itemHeight - itemBottom;
    }

    public void showTop(boolean show) {
        imgMainTop.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * 全选
     */
    private void chooseAll() {
        // Does nothing on an empty list, so the select-all state cannot be set with no rows.
        // Unlike gotoPrint, it counts every row as selected.
        if (mQueryList == null || mQueryList.size() == 0) {
            return;
        }
        mChooseAll = 1;
        chooseBtn.setSelected(true);
        for (int i = 0; i < mQueryList.size(); i++) {
            mQueryList.get(i).setChoose(true);
        }
        elePrintAdpter.updataData(mQueryList);
        upload.setEnabled(true);
        mSelectCount = mQueryList.size();
        tvChoose.setText(mContext.getString(R.string.already_choose) + mSelectCount);

    }

    /**
     * 全不选
     */
    private void unChooseAll() {
        // Does nothing on an empty list. Otherwise it clears every row's choice, zeroes the count
        // and disables printing.
        if (mQueryList == null || mQueryList.size() == 0) {
            return;
        }
        mChooseAll = 0;
        chooseBtn.setSelected(false);
        for (int i = 0; i < mQueryList.size(); i++) {
            mQueryList.get(i).setChoose(false);
        }
        elePrintAdpter.updataData(mQueryList);

        upload.setEnabled(false);

        mSelectCount = 0;
        tvChoose.setText(mContext.getString(R.string.already_choose) + mSelectCount);
    }

    @OnClick({R.id.chooseLl, R.id.upload, R.id.scannRL, R.id.wholeLl, R.id.img_main_top, R.id.sacn_image})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.chooseLl:
                if (mChooseAll == 0)
                    chooseAll();
                else
                    unChooseAll();
                break;
            case R.id.img_main_top:
                scannedrc.scrollToPosition(0);
                break;
            case R.id.sacn_image:
                // On a RESULT_OK result, it reads the "bill" extra. A listed code shows the
                // duplicate toast, and any other code goes straight to getData, without the format
                // check or the mCheckBill tracking done in CheckWayBill.
                goToActivityCamera(PrintScanBarcodeActivity.class, new TActivityUtils.IActivityResult() {
                    @Override
                    public void onActivityResult(int requestCode, Intent data) {
                        switch (requestCode) {
                            case Activity.RESULT_OK:
                                String bill = data.getStringExtra("bill");
                                if (isContain(bill)) {
                                    UIUtil.showToast(String.format(getString(R.string.bill_scanned_please_verify), bill));
                                } else {
                                    getData(bill);
                                }
                                break;
                            default:
                                break;
                        }
                    }
                });
                break;
            case R.id.scannRL:
                CheckWayBill();
                break;
            case R.id.wholeLl:
                CheckWayBill();
                break;
            case R.id.upload:

                // These collections are reused between clicks, so they are cleared before the
                // chosen rows and the 28/29 counts are rebuilt.
                mQueryListChoose.clear();
                waybillDelete.clear();
                waybillFilter.clear();
                for (int i = 0; i < mQueryList.size(); i++) {
                    if (mQueryList.get(i).getChoose()) {
                        UceBillInfo bill = mQueryList.get(i);
                        mQueryListChoose.add(mQueryList.get(i));
                        if (bill.getProduceType() == 29 || bill.getProduceType() == 28) {
                            Integer integer = waybillFilter.get(bill.getBillCode());
                            if (integer == null) {
                                waybillFilter.put(bill.getBillCode(), 1);
                            } else {
                                waybillFilter.put(bill.getBillCode(), integer + 1);
                            }
                        }
                    }
                }
                // Nothing happens when no row is chosen, even if the button is enabled.
                if (mQueryListChoose.size() < 1) {
                    return;
                }
                // 同一单号同时选中类型 28 和 29 时，29 标记 user18，28 不再打印
                for (UceBillInfo billInfo : mQueryListChoose) {
                    // user18 is reset on every chosen row so a flag from an earlier job cannot
                    // carry over. Only a count of exactly 2 acts. For example, if bill X has both
                    // 28 and 29 chosen, X maps to 2, so 29 is flagged and 28 is removed; if only
                    // 29 is chosen, X maps to 1 and nothing changes.
                    billInfo.user18 = false;
                    Integer integer = waybillFilter.get(billInfo.getBillCode());
                    if (integer != null && integer == 2) {
                        if (billInfo.getProduceType() == 29) {
                            billInfo.user18 = true;
                        }
                        if (billInfo.getProduceType() == 28) {
                            waybillDelete.add(billInfo);
                        }
                    }
                }
                if (!waybillDelete.isEmpty()) {
                    mQueryListChoose.removeAll(waybillDelete);
                }
                BMSApplication.sBMSApplication.onMobclickAgentNetEvent(getTitleTxt() + "_一键打印");
                // The array is sized to the list, so toArray fills this same array in place, and
                // the callback reads the same objects that were sent to the printer.
                final UceBillInfo[] temps = new UceBillInfo[mQueryListChoose.size()];
                UcePrinterPresenter.getInstance().startPrint(new UcePrinterPresenter.IPResultListener() {
                    @Override
                    public void onPrintResult() {
                        // For each printed entry marked successful, it removes at most one listed
                        // row with the same produce type. Type-5 rows match by back bill code and
                        // all others by bill code. Each removal lowers mSelectCount, and then the
                        // count label and widgets are refreshed.
                        for (int y = 0; y < temps.length; y++) {
                            for (int i = 0; i < mQueryList.size(); i++) {
                                if (temps[y].getProduceType() == 5) {
                                    if (temps[y].getBackBillCode().equals(mQueryList.get(i).getBackBillCode()) && temps[y].getProduceType() == mQueryList.get(i).getProduceType() && temps[y].isSuccess()) {
                                        mQueryList.remove(i);
                                        mSelectCount--;
                                        break;
                                    }
                                } else {
                                    if (temps[y].getBillCode().equals(mQueryList.get(i).getBillCode()) && temps[y].getProduceType() == mQueryList.get(i).getProduceType() && temps[y].isSuccess()) {
                                        mQueryList.remove(i);
                                        mSelectCount--;
                                        break;
                                    }
                                }
                            }
                        }
                        mCountMainChild = countMainChild();
                        initData();
                    }
                }, true, mQueryListChoose.toArray(temps));

                break;
        }
    }

    /**
     * Adjusts the selection by one. Adding enables upload when leaving zero and sets select-all on
     * reaching the row count; for example, with 3 rows, going from 2 to 3 selects all. Removing
     * clears select-all if it was full, never goes below zero, and disables upload at zero.
     */
    public void setChooseCount(Boolean addSub) {
        if (addSub) {
            if (mSelectCount == 0) {
                upload.setEnabled(true);
            }
            mSelectCount++;
            if (mSelectCount == mQueryList.size()) {
                chooseBtn.setSelected(true);

                mChooseAll = 1;
            }
        } else {
            if (mSelectCount == mQueryList.size()) {
                chooseBtn.setSelected(false);

                mChooseAll = 0;
            }
            if (mSelectCount > 0) mSelectCount--;
            if (mSelectCount == 0) {

                upload.setEnabled(false);
            }
        }
        tvChoose.setText(mContext.getString(R.string.already_choose) + mSelectCount);
    }

    @Override
    public void onBackPressed() {
        // When opened with isSpec, it reports RESULT_OK with an empty intent so the caller knows
        // the screen was used.
        if (!StringUtil.isNullEmpty(isSpec)) {
            setResult(Activity.RESULT_OK, new Intent());
        }
        super.onBackPressed();
    }
}
