/*
 * Runs the delivery-scan screen. Each typed or scanned waybill code is checked for format and
 * repeated pieces, then handed to DeliveryValidatePresenter. Its addData callback stores the code
 * in one of two places: as a local delivery record through NewPdaDeliveryPresenter, or, for codes
 * already in the H5 list kept in shared preferences, as a new piece suffix in the H5_STORE_SCANS
 * map. updateData merges both sources into one adapter list and adds stock figures from storeMap
 * and risk flags from riskCodes, both filled by network queries. Upload is a chain of callbacks
 * that takes one code at a time through waybill, change-request and destination-branch queries,
 * sorting codes into the h5ScanList* lists before a single batch upload.
 */
package com.uc56.ucexpress.activitys.pda.delivery;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.jph.takephoto.uitl.TUtils;
import com.thinkcore.activity.TActivityUtils;
import com.uc56.lib.util.GsonHelper;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.FileDataActivity;
import com.uc56.ucexpress.activitys.barcode.delivery.DeliveryScanBarcodeActivity;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.activitys.pda.model.H5ScanWaybill;
import com.uc56.ucexpress.adpter.DeliverScanAdapter;
import com.uc56.ucexpress.adpter.common.TopListAdapter;
import com.uc56.ucexpress.beans.WaybillStoreBean;
import com.uc56.ucexpress.beans.base.RespBase;
import com.uc56.ucexpress.beans.base.RespTBase;
import com.uc56.ucexpress.beans.base.RespTListBase;
import com.uc56.ucexpress.beans.base.okgo.ApplyWaybillInfo;
import com.uc56.ucexpress.beans.base.okgo.BaseResp;
import com.uc56.ucexpress.beans.base.okgo.DeliveryScanResp;
import com.uc56.ucexpress.beans.base.okgo.UpdateWayBillBean;
import com.uc56.ucexpress.beans.basedata.DeptBean;
import com.uc56.ucexpress.beans.dao.ScanBase;
import com.uc56.ucexpress.beans.login.LoginInfoBean;
import com.uc56.ucexpress.beans.mobile.YmpData;
import com.uc56.ucexpress.beans.other.FileBean;
import com.uc56.ucexpress.beans.other.FileBeanPageRes;
import com.uc56.ucexpress.beans.qc.RiskWaybill;
import com.uc56.ucexpress.beans.waybill.WayBillBean;
import com.uc56.ucexpress.beans.waybill.WayBillBeanRes;
import com.uc56.ucexpress.beans.waybill.modify.WaybillApply;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.dialog.DialogUtil;
import com.uc56.ucexpress.https.api4_0.RestfulHttpCallback;
import com.uc56.ucexpress.https.client.YmpDataApi;
import com.uc56.ucexpress.https.okgo.BillValidLogical;
import com.uc56.ucexpress.https.pub.UctService;
import com.uc56.ucexpress.https.ywt.BaseDataService;
import com.uc56.ucexpress.https.ywt.DmsService;
import com.uc56.ucexpress.https.ywt.WaybillService;
import com.uc56.ucexpress.listener.ICallBackListener;
import com.uc56.ucexpress.listener.ICallBackResultListener;
import com.uc56.ucexpress.listener.ViewClickListener;
import com.uc56.ucexpress.listener.YmDialogListener;
import com.uc56.ucexpress.presenter.pda.delivery.DeliveryValidatePresenter;
import com.uc56.ucexpress.presenter.pda.delivery.NewPdaDeliveryPresenter;
import com.uc56.ucexpress.util.DateHelper;
import com.uc56.ucexpress.util.DateUtil;
import com.uc56.ucexpress.util.EditViewUtils;
import com.uc56.ucexpress.util.Log;
import com.uc56.ucexpress.util.ProgressDialogUtil;
import com.uc56.ucexpress.util.SharedPreferencesUtil;
import com.uc56.ucexpress.util.StringUtil;
import com.uc56.ucexpress.util.UIUtil;
import com.uc56.ucexpress.util.WaybillUtils;
import com.uc56.ucexpress.widgets.TitleBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Extends CoreActivity, which supplies coreData and the goToActivity and dialog helpers used
 * throughout this screen.
 */
public class NewDeliveryScanActivity extends CoreActivity {

    @BindView(R.id.waybillCodeEditText)
    EditText waybillCodeEditText;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.choose_filter_btn)
    TextView chooseFilterBtn;
    @BindView(R.id.delete_btn)
    TextView delete_btn;

    private DeliverScanAdapter deliverScanAdapter;
    /**
     * Waybill codes that the risk query reported as flagged. The shown code only ever adds to this
     * list, so flags persist across refreshes, and setNewData leaves these codes out when it asks
     * again.
     */
    List<String> riskCodes = new ArrayList<>();
    /**
     * All rows shown: local records from getAllList(1), with H5 rows appended after them. Stays
     * null until the first updateData, and the delayed check in initView uses that null to tell
     * that nothing has loaded yet.
     */
    List<ScanBase> appList;
    /**
     * Codes of the local-store rows only, rebuilt by each updateData. Used to route a scan to the
     * merge-and-reinsert path and to route deletes.
     */
    ArrayList<String> appWaybillList = new ArrayList<>();
    /**
     * Keyed by waybill number; rows with an entry get its quantity and column9 as length and
     * width.
     */
    HashMap<String, WaybillStoreBean> storeMap = new HashMap<>();//网点库存
    private NewPdaDeliveryPresenter newPdaDeliveryPresenter;
    private DeliveryValidatePresenter deliveryValidatePresenter;

    /**
     * Codes of the selected local rows for the current upload. After the chain, the codes that
     * were not rejected join the batch and are then marked through updateStatus.
     */
    private List<String> appScanList = new ArrayList<>();
    /**
     * Copy of appScanList that uploadAppList consumes from the front, so appScanList itself stays
     * whole for the final steps.
     */
    private List<String> appScanTempList;
    private List<FileBean> fileList;

    private WaybillService waybillApi = new WaybillService();
    public BaseDataService baseApi = new BaseDataService();
    private DmsService dmsApi = new DmsService();
    public UctService uctApi = new UctService();
    YmpDataApi ympDataApi = new YmpDataApi();
    /**
     * Receives codes that passed validation; addData stores them and schedules the list refresh.
     * scanStatus does nothing here.
     */
    private DeliveryValidatePresenter.UpdateUICallBack updateUICallBack = new DeliveryValidatePresenter.UpdateUICallBack() {
        @Override
        public void scanStatus(boolean isStart) {

        }

        @Override
        public void addData(String billCode) {
            // Normalises the scanned code so that all pieces of one waybill share one key; the raw
            // code is still used to take the piece suffix.
            String newBillCode = WaybillUtils.getWaybillNo(billCode);
            String hint;
            if (appWaybillList.contains(newBillCode)) {
                // Piece suffix is everything after the first 12 characters, or "001" when the code
                // is 12 characters or shorter; for example, a 15-character code ending in 003
                // gives "003".
                hint = billCode.length() > 12 ? billCode.substring(12, billCode.length()) : "001";
                // The stored record is deleted and reinserted with a merged remark, so the remark
                // holds every distinct suffix joined by commas: "001" plus "003" becomes
                // "001,003". A null remark counts as "001".
                ScanBase delivery = newPdaDeliveryPresenter.getDelivery(newBillCode, 1);
                if (delivery != null) {
                    newPdaDeliveryPresenter.deleteData(delivery);
                    if (delivery.getRemark() == null) {
                        delivery.setRemark("001");
                    }
                    if (!Arrays.asList(delivery.getRemark().split(",")).contains(hint)) {
                        hint = delivery.getRemark() + "," + hint;
                    }
                }
                // Reinserted even when no record was found, in which case the remark is just the
                // new suffix.
                newPdaDeliveryPresenter.insertDeliveryDao(newBillCode, "04", hint);
            } else if (h5WaybillList.contains(newBillCode)) {
                hint = billCode.length() > 12 ? billCode.substring(12, billCode.length()) : "001";
                // H5 codes get no local record. Their suffixes are merged into h5LocalQuantity in
                // the same comma form, and the whole map is saved as JSON under H5_STORE_SCANS so
                // that updateData can restore it.
                Object quantityStr = h5LocalQuantity.get(newBillCode);
                quantityStr = quantityStr != null ? quantityStr : "001";
                if (!Arrays.asList(quantityStr.toString().split(",")).contains(hint)) {
                    quantityStr = quantityStr + "," + hint;
                }
                h5LocalQuantity.put(newBillCode, quantityStr.toString());//更新本地H5数据
                mSharedUtil.setValue(H5_STORE_SCANS, GsonHelper.objectToString(h5LocalQuantity));
            } else {
                hint = billCode.length() > 12 ? billCode.substring(12, billCode.length()) : "001";
                newPdaDeliveryPresenter.insertDeliveryDao(newBillCode, "04", hint);
            }
            // Clearing the field leaves empty text, so a later focus loss returns at the empty
            // check in checkWayBillAndPutList instead of validating the code again.
            waybillCodeEditText.setText("");//清除输入框
            // The refresh is posted to run 50 ms later on the view's queue rather than inline.
            waybillCodeEditText.postDelayed(new Runnable() {
                @Override
                public void run() {
                    setNewData();
                }
            }, 50);
        }
    };
    /**
     * Time of the last accepted onViewClick, used by its 600 ms debounce.
     */
    private long lastClick = 0;


    private SharedPreferencesUtil mSharedUtil;
    ProgressDialogUtil progressUtil;
    /**
     * Set only for contractor users in onCreate. For anyone else it stays null, and that null is
     * copied into every upload bean.
     */
    private String contractorOrgCode;

    /**
     * H5 list as parsed from preferences, including entries that updateData skipped. Deletes and
     * successful uploads remove entries here and write the list back under h5_key.
     */
    List<H5ScanWaybill> h5Beans;
    List<ScanBase> h5List;
    /**
     * Codes of the H5 rows actually shown, after invalid, repeated and already-local codes have
     * been skipped.
     */
    ArrayList<String> h5WaybillList = new ArrayList<>();
    /**
     * Read at construction, before onCreate, so the login info must already be in the application
     * when this screen is created; h5_key below depends on it.
     */
    LoginInfoBean daoInfoYh = BMSApplication.sBMSApplication.getDaoInfoYh();
    /**
     * Per-user preference key, so each user sees only their own H5 scans.
     */
    private String h5_key = "H5_SCANS_" + daoInfoYh.getUserCode();//h5派件扫描数据
    private static final String H5_STORE_SCANS = "H5_STORE_SCANS";//有库存的h5扫描数据
    /**
     * Maps a waybill code to its comma-joined piece suffixes for H5 rows. updateData replaces it
     * with the parsed H5_STORE_SCANS JSON when that stored value is non-empty.
     */
    Map<String, Object> h5LocalQuantity = new HashMap<String, Object>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delivery_scan);
        ButterKnife.bind(this);
        // initView runs before progressUtil is created below. Its progress call is posted with a
        // delay, so it runs after onCreate returns and finds progressUtil already set.
        initView();
        if (daoInfoYh.getUserMap().isAppContractorUser()) {
            contractorOrgCode = daoInfoYh.getUserMap().getContractorOrgCode();
        }
        progressUtil = new ProgressDialogUtil(this);
    }

    @Override
    public void initView() {
        super.initView();
        initTitle(R.string.send_scan);
        titleBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The left icon closes the screen; the tv_zhidu view opens the file list for
                // keyword code "7".
                if (v == titleBar.getLeftImageView()) {
                    finish();
                } else if (v.getId() == R.id.tv_zhidu) {
                    queryFile("7", "业务制度");//文件查询
                }
            }
        });
        // Shows the progress dialog only if appList has not been loaded yet; the callbacks in
        // queryStore dismiss it.
        titleBar.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (appList == null) {
                    progressUtil.showProgressDialog();
                }
            }
        }, 5);
        newPdaDeliveryPresenter = new NewPdaDeliveryPresenter();
        mSharedUtil = BMSApplication.sBMSApplication.getAppPreferencesUtil();
        // The presenter reports validated codes back through updateUICallBack.addData.
        deliveryValidatePresenter = new DeliveryValidatePresenter(this, 1, updateUICallBack);

        EditViewUtils.listenSoftInput(waybillCodeEditText, new EditViewUtils.ISoftInput() {
            @Override
            public void softInputStatus(boolean isOpened) {
                // Closing the keyboard drops focus, which fires the focus listener below and so
                // validates the typed code.
                if (isOpened) {
                    return;
                }
                if (waybillCodeEditText.isFocused()) {
                    waybillCodeEditText.clearFocus();
                }
            }
        });
        EditViewUtils.listenSoftAction(waybillCodeEditText, new EditViewUtils.ISoftAction() {
            @Override
            public void actionDo() {
                // The soft-keyboard action validates the code at once.
                checkWayBillAndPutList();
            }
        });
        //编辑框失去焦点检查单号有效性
        waybillCodeEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Losing focus is the second trigger, so a code is checked whether the user
                // presses the action key or leaves the field.
                if (!hasFocus) {
                    checkWayBillAndPutList();
                }
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        deliverScanAdapter = new DeliverScanAdapter(recyclerView, new ViewClickListener() {
            @Override
            public void onClick(int viewId, Object data) {
                // Checkbox taps only refresh the button states. A risk tap logs a tracking event
                // before opening the risk list for that waybill.
                if (viewId == R.id.choose_cb) {
                    updateUI();
                } else if (viewId == R.id.del_tv) {
                    ScanBase scanBase = (ScanBase) data;
                    deleteOneData(scanBase);
                } else if (viewId == R.id.risk_bt) {
                    String waybill = (String) data;
                    baiduMdj();
                    goToActivityWebQcRiskList(waybill, null);
                }
            }
        });
        recyclerView.setAdapter(deliverScanAdapter);
        // The stock query fills storeMap, which updateData looks up for every row.
        queryStore();
    }

    public void baiduMdj() {
        // Sends a fixed tracking event (app name, screen name, system code, version) together with
        // the current employee and branch. An empty YmpData is serialised into the data field, and
        // both callbacks only defer to the base class.
        YmpData ympData = new YmpData();
        HashMap params = new HashMap<>();
        params.put("appName", "风控跳转");
        params.put("name", "派件扫描");
        params.put("sysCode", "UCB-AHC");
        params.put("data", GsonHelper.objectToString(ympData));
        params.put("empCode", coreData.getYmEmpCode());
        params.put("empName", coreData.getUserName());
        params.put("orgId", coreData.getDeptCode());
        params.put("orgName", coreData.getDeptName());
        params.put("version", "2.8.7");
        params.put("deviceName", TUtils.getDeviceBrand() + TUtils.getSystemModel());
        ympDataApi.dataBuried(params, new RestfulHttpCallback<RespBase>() {
            @Override
            public void onSucess(RespBase respBase) {
                super.onSucess(respBase);
            }

            @Override
            public void onFaile(Exception exception) {
                super.onFaile(exception);
            }
        });
    }

    @Override
    public void setBarcode(String barcodes) {
        // Scanned text goes into the field and through the same check as typed input.
        super.setBarcode(barcodes);
        waybillCodeEditText.setText(barcodes);
        checkWayBillAndPutList();
    }

    public void queryFile(String res1Status, final String title) {
        // Loads the document page for the given keyword code, branch and business source, then
        // opens FileDataActivity with the records as JSON and the given title. Nothing opens when
        // the page or its records are null.
        HashMap<String, String> params = waybillApi.initMap();
        params.put("channelType", "YWT");
        params.put("networkCode", coreData.getDeptCode());
        params.put("platformRangeCode", coreData.getOpBizSource());
        params.put("keyWordCode", res1Status);
        uctApi.querySimplifyAdministrationPage(params, new RestfulHttpCallback<FileBeanPageRes>(this, true) {
            @Override
            public void onSucess(FileBeanPageRes respBase) {
                super.onSucess(respBase);
                FileBeanPageRes.FilePage data = respBase.data;
                if (data != null) {
                    fileList = data.records;
                    if (fileList != null) {
                        Bundle bundle = new Bundle();
                        bundle.putString("data", GsonHelper.objectToString(fileList));
                        bundle.putString("title", title);
                        goToActivityMap(FileDataActivity.class, bundle);
                    }
                }
            }

            @Override
            public void onFaile(Exception exception) {
                super.onFaile(exception);
            }
        });
    }

    /**
     * 检查单号有效性并提交校验
     */
    public void checkWayBillAndPutList() {
        String billCode = waybillCodeEditText.getText().toString();
        if (TextUtils.isEmpty(billCode)) {
            return;
        }
        // Codes that fail checkYhBill stop here with a toast and never reach the presenter.
        if (!WaybillUtils.checkYhBill(billCode)) {
            UIUtil.showToast("请输入正确的单号");
            return;
        }
        // For a waybill already stored locally, only a piece suffix already in its remark is
        // rejected, while a new piece of the same waybill passes. For example, remark "001,002"
        // rejects suffix "002" but accepts "003".
        if (appWaybillList.contains(WaybillUtils.getWaybillNo(billCode))) {
            String hint = billCode.length() > 12 ? billCode.substring(12, billCode.length()) : "001";
            ScanBase delivery = newPdaDeliveryPresenter.getDelivery(WaybillUtils.getWaybillNo(billCode), 1);
            if (delivery != null) {
                if (delivery.getRemark() == null) {
                    delivery.setRemark("001");
                }
                if (Arrays.asList(delivery.getRemark().split(",")).contains(hint)) {
                    UIUtil.showToast(String.format(getString(R.string.new_bill_scanned_please_verify), billCode));
                    return;
                }
            }
        }
        //扫描过的运单再次扫码注意
        if (h5WaybillList.contains(WaybillUtils.getWaybillNo(billCode))) {
            // Same suffix test for H5 rows, checked against h5LocalQuantity, where a missing entry
            // counts as "001".
            String hint = billCode.length() > 12 ? billCode.substring(12, billCode.length()) : "001";
            Object quantityStr = h5LocalQuantity.get(WaybillUtils.getWaybillNo(billCode));
            quantityStr = quantityStr != null ? quantityStr : "001";
            if (Arrays.asList(quantityStr.toString().split(",")).contains(hint)) {
                UIUtil.showToast(billCode + "重复扫描");
                return;
            }
        }
        // Only codes that pass every check are validated; the result comes back through
        // updateUICallBack.addData.
        deliveryValidatePresenter.validateBill(billCode);
    }

    /**
     * 刷新数据
     */
    private void setNewData() {
        // Rows are reloaded first because the risk query below is built from the fresh appList.
        updateData();
        //获取预警运单
        if (!appList.isEmpty()) {
            // Builds a comma-terminated list of codes not yet known as risky: rows A and B with A
            // already flagged give "B,". If every row is flagged the string is empty, and warnHint
            // then sends no request.
            StringBuilder stringBuilder = new StringBuilder();
            for (ScanBase data : appList) {
                if (!riskCodes.contains(data.getScanCode())) {
                    stringBuilder.append(data.getScanCode()).append(",");
                }
            }
            warnHint(stringBuilder.toString());
        }
    }

    /**
     * 刷新 选中显示
     */
    private void updateUI() {
        // Upload and delete are enabled only while at least one row is selected; the select-all
        // toggle mirrors the adapter.
        int size = deliverScanAdapter.getSelectedData().size();
        chooseFilterBtn.setSelected(deliverScanAdapter.isAllSelected());
        findViewById(R.id.upload_btn).setEnabled(size == 0 ? false : true);
        delete_btn.setEnabled(size == 0 ? false : true);
    }

    /**
     * 本地填充数据
     */
    private void updateData() {
        // Local records are read first and H5 rows appended afterwards, so local rows always come
        // first in the list.
        appList = newPdaDeliveryPresenter.getAllList(1);
        appWaybillList = new ArrayList<>();
        if (!appList.isEmpty()) {
            for (ScanBase data : appList) {
                // Length and width carry the stock quantity and column9. Risk is marked only for
                // rows that also have a stock entry, and only when the code is already in
                // riskCodes.
                WaybillStoreBean storeBean = storeMap.get(data.getScanCode());
                if (storeBean != null) {
                    data.setLength(storeBean.quantity);
                    data.setWidth(storeBean.column9);
                    if (riskCodes.contains(data.getScanCode())) {
                        data.risk_status = true;
                    }
                }
                appWaybillList.add(data.getScanCode());
            }
        }
        //H5 新模式数据
        String value = mSharedUtil.getValue(h5_key, "");
        // The H5 suffix map is reloaded only when the H5 list itself is non-empty; otherwise the
        // in-memory map is kept as it is.
        String value1 = mSharedUtil.getValue(H5_STORE_SCANS, "");
        if (!StringUtil.isNullEmpty(value)) {
            h5List = new ArrayList<>();
            h5WaybillList = new ArrayList<>();
            // The H5 lists are rebuilt from scratch so that a removed entry disappears from them.
            h5Beans = GsonHelper.jsonToList(value, H5ScanWaybill.class);
            if (!TextUtils.isEmpty(value1)) {
                h5LocalQuantity = JSON.parseObject(value1);
            }
            for (H5ScanWaybill bean : h5Beans) {
                String waybillNo = bean.getWaybillNo();
                //非运单 重复运单
                if (!WaybillUtils.checkBillOrChild(waybillNo) || h5WaybillList.contains(waybillNo) || appWaybillList.contains(waybillNo)) {
                    // An H5 code already stored locally is left to the local row, so each code
                    // shows at most once.
                    continue;
                }
                h5WaybillList.add(waybillNo);
                ScanBase scanBase = new ScanBase();
                scanBase.setScanCode(waybillNo);
                scanBase.setCrtEmp(bean.getOperPersonNames());
                // The operation time is parsed to a Date and formatted back with the same pattern.
                scanBase.setScanDate(DateHelper.getStringDate(DateHelper.getDate(bean.getOperTime(), "yyyy-MM-dd HH:mm:ss"), "yyyy-MM-dd HH:mm:ss"));
                WaybillStoreBean storeBean = storeMap.get(scanBase.getScanCode());
                if (storeBean != null) {
                    scanBase.setLength(storeBean.quantity);
                    scanBase.setWidth(storeBean.column9);
                    if (riskCodes.contains(scanBase.getScanCode())) {
                        scanBase.risk_status = true;
                    }
                }
                Object quantityStr = h5LocalQuantity.get(bean.getWaybillNo());
                if (quantityStr != null) {
                    // The remark carries the known piece suffixes, the same field that local rows
                    // use.
                    scanBase.setRemark(quantityStr.toString());
                }
                h5List.add(scanBase);
            }
        } else {
            // With no H5 data in preferences, all H5 state is reset so that neither the checks nor
            // the deletes see stale codes.
            h5List = null;
            h5WaybillList = new ArrayList<>();
            h5Beans = new ArrayList<>();
        }

        if (h5List != null) {
            appList.addAll(h5List);
        }
        deliverScanAdapter.setScanDataList(appList);
    }

    /**
     * 单条删除
     *
     * @param data
     */
    private void deleteOneData(ScanBase data) {
        // A row is either local or H5, and each branch deletes from its own store. The updateData
        // call in the local branch also rebuilds h5WaybillList before the H5 test runs.
        if (data == null) {
            return;
        }
        if (!appWaybillList.isEmpty() && appWaybillList.contains(data.getScanCode())) {
            newPdaDeliveryPresenter.deleteData(data);
            updateData();
            updateUI();
        }
        //H5
        if (!h5WaybillList.isEmpty() && h5WaybillList.contains(data.getScanCode())) {
            List h5DeleteList = new ArrayList<H5ScanWaybill>();
            // Removes only the first H5 entry with this code; deleteData, by contrast, removes
            // every match.
            for (H5ScanWaybill scanWaybill : h5Beans) {
                if (data.getScanCode().equals(scanWaybill.getWaybillNo())) {
                    h5DeleteList.add(scanWaybill);
                    break;
                }
            }
            h5Beans.removeAll(h5DeleteList);
            // An empty list is stored as an empty string, which updateData reads as no H5 data.
            if (h5Beans.isEmpty()) {
                mSharedUtil.setValue(h5_key, "");
            } else {
                mSharedUtil.setValue(h5_key, GsonHelper.objectToString(h5Beans));
            }
            updateData();
            updateUI();
        }
    }

    /**
     * 两端数据删除
     */
    private void deleteData(List<ScanBase> data) {
        // Splits the selection by source: every H5 entry with a matching code goes into one
        // removal, and local rows go into one presenter call. Runs on an io thread when called
        // from deleteDataRxJava.
        if (data == null || data.isEmpty()) {
            return;
        }
        List h5DeleteList = new ArrayList<H5ScanWaybill>();
        List<ScanBase> appDeleteList = new ArrayList<>();
        for (ScanBase scanBase : data) {
            if (!h5WaybillList.isEmpty() && h5WaybillList.contains(scanBase.getScanCode())) {
                for (H5ScanWaybill scanWaybill : h5Beans) {
                    if (scanBase.getScanCode().equals(scanWaybill.getWaybillNo())) {
                        h5DeleteList.add(scanWaybill);
                    }
                }
            }
            if (!appWaybillList.isEmpty() && appWaybillList.contains(scanBase.getScanCode())) {
                appDeleteList.add(scanBase);
            }
        }
        // The preference list is written back even when no H5 row was selected.
        h5Beans.removeAll(h5DeleteList);
        if (h5Beans.isEmpty()) {
            mSharedUtil.setValue(h5_key, "");
        } else {
            mSharedUtil.setValue(h5_key, GsonHelper.objectToString(h5Beans));
        }
        newPdaDeliveryPresenter.deleteData(appDeleteList);
    }

    /**
     * 批量删除逻辑交给 Rxjava
     *
     * @param scanBaseList
     */
    private void deleteDataRxJava(final List<ScanBase> scanBaseList) {
        // The deletion and a two-second wait run on an io thread, and completion is delivered on
        // the main thread, where the dialog is closed and the list reloaded.
        Observable<Void> observable = Observable.create(new Observable.OnSubscribe<Void>() {
            @Override
            public void call(Subscriber<? super Void> subscriber) {
                deleteData(scanBaseList);
                try {
                    Thread.sleep(2000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                subscriber.onCompleted();
            }

        });
        Subscriber<Void> subscriber = new Subscriber<Void>() {
            @Override
            public void onCompleted() {
                progressUtil.dismiss();
                UIUtil.showToast("批量删除成功");
                updateData();
                updateUI();
            }

            @Override
            public void onError(Throwable e) {
                // Both outcomes reload the list and the button states, so the screen matches
                // whatever was actually deleted.
                progressUtil.dismiss();
                UIUtil.showToast("批量删除失败");
                updateData();
                updateUI();
            }

            @Override
            public void onNext(Void anVoid) {

            }
        };
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    public void onViewClick(View view) {
        // Debounce: clicks within 600 ms of the last accepted one are ignored. With a last click
        // at 10,000 ms, a click at 10,500 is ignored and one at 10,600 is accepted.
        if ((lastClick + 600) > System.currentTimeMillis()) {
            return;
        }
        lastClick = System.currentTimeMillis();
        switch (view.getId()) {
            case R.id.delete_btn:
                showConfirmCancelDialog("确认批量删除", new ICallBackListener() {
                    @Override
                    public void onCallBack() {
                        // The progress dialog is shown after subscribing. Because the work runs on
                        // an io thread, completion comes at least two seconds later and dismisses
                        // it.
                        deleteDataRxJava(deliverScanAdapter.getSelectedData());
                        progressUtil.showProgressDialog();
                    }
                });
                break;
            case R.id.sacn_image:
                Bundle bundle = new Bundle();
                // Both code lists are passed to the camera screen, and the list is refreshed when
                // it returns.
                bundle.putStringArrayList("appWaybillList", appWaybillList);
                bundle.putStringArrayList("h5WaybillList", h5WaybillList);
                goToActivityCamera(DeliveryScanBarcodeActivity.class, bundle, new TActivityUtils.IActivityResult() {
                    @Override
                    public void onActivityResult(int code, Intent data) {
                        setNewData();
                    }
                });
                break;
            case R.id.choose_filter_linear:
                chooseFilterBtn.setSelected(!chooseFilterBtn.isSelected());
                if (chooseFilterBtn.isSelected()) {
                    deliverScanAdapter.selectAll();
                } else {
                    deliverScanAdapter.resetSelect();
                }
                deliverScanAdapter.notifyDataSetChanged();
                break;
            case R.id.upload_btn:
                // With a null second argument, generateUpData only collects the local codes into
                // appScanList.
                List<ScanBase> appUp = deliverScanAdapter.getSelectedAppData();//普通数据
                appScanList.clear();
                generateUpData(appUp, null);

                // The classification lists are cleared first, so with the empty h5ScanListNoForce,
                // generateUpData only copies every selected H5 code into h5ScanList2. Its return
                // values are not used here.
                List<ScanBase> h5Up = deliverScanAdapter.getSelectedH5Data();//H5数据
                h5ScanList2.clear();
                h5ScanListNoForce.clear();
                h5ScanListForce.clear();
                h5ScanListUndo.clear();
                noPayListUndo.clear();
                hintList.clear();
                applyList.clear();
                generateUpData(h5Up, h5ScanListNoForce);

                progressUtil.showProgressDialog();
                // Local codes go into a copy that uploadAppList consumes after the H5 codes have
                // been queried.
                appScanTempList = new ArrayList<>();//本地扫描数据副本
                appScanTempList.addAll(appScanList);
                startUploadList();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Leaving while rows are still listed asks for confirmation first.
        if (deliverScanAdapter.getAdapterItemCount() == 0) {
            super.onBackPressed();
        } else {
            showConfirmCancelDialog("此任务有扫描数据未上传，请确认是否返回", new ICallBackListener() {
                @Override
                public void onCallBack() {
                    finish();
                }
            });
        }
    }

    /**
     * Behaves by second argument. Null collects the codes into appScanList. An empty list collects
     * every code into h5ScanList2. In both cases an empty list is returned. A non-empty list adds
     * the codes it contains to h5ScanList2 and builds one upload bean per such row. A null or
     * empty first list returns null.
     */
    private List<DeliveryScanResp> generateUpData(List<ScanBase> list, List<String> h5ListPut2) {
        if (list == null || list.isEmpty()) {
            return null;
        }
        List<DeliveryScanResp> resList = new ArrayList<DeliveryScanResp>();
        Date date = new Date();
        for (ScanBase item : list) {
            if (h5ListPut2 == null) {
                appScanList.add(item.getScanCode());
                continue;
            }
            if (h5ListPut2.isEmpty()) {
                h5ScanList2.add(item.getScanCode());
            } else {
                if (h5ListPut2.contains(item.getScanCode())) {
                    h5ScanList2.add(item.getScanCode());
                }
            }
        }
        //正常的上传
        if (h5ListPut2 == null || h5ListPut2.isEmpty()) {
            return resList;
        }
        // Only rows whose code is in the given list become beans, so a code listed twice there
        // still yields one bean per selected row.
        for (ScanBase item : list) {
            if (!h5ListPut2.contains(item.getScanCode())) {
                continue;
            }
            DeliveryScanResp bean = new DeliveryScanResp();
            bean.setBarUploadTime(System.currentTimeMillis());
            bean.setBillSource(2);
            bean.setUtf1(BMSApplication.sBMSApplication.getDaoInfoYh().getUserName());
            bean.setUtf2(BMSApplication.sBMSApplication.getDaoInfoYh().getUserCode());
            bean.setDeleteFlag(0);
            bean.setScanCode(item.getScanCode());
            bean.setScanEmpCode(BMSApplication.sBMSApplication.getDaoInfoYh().getUserCode());
            bean.setScanEmpName(BMSApplication.sBMSApplication.getDaoInfoYh().getUserName());
            bean.setScanOrgCode(BMSApplication.sBMSApplication.getDaoInfoYh().getDeptCode());
            bean.setScanOrgName(BMSApplication.sBMSApplication.getDaoInfoYh().getDeptName());
            // Scan time comes from the row's scan date, but is replaced by the time of this call
            // when the row has no scan type.
            bean.setScanTime(DateUtil.getTime(item.getScanDate()));
            if (item.getScanType() == null) {
                bean.setScanTime((date.getTime()));
            }
            bean.setTaskType("PDA_SCAN_TYPE_DELIVERY");
            // The device data id is a time string, the literal "ucb" and a random number from 0 to
            // 999.
            bean.setDeviceDataId(DateUtil.getDeliveryScanDataTime() + "ucb" + new Random().nextInt(1000));
            bean.setContractorOrgCode(contractorOrgCode);
            resList.add(bean);
        }
        return resList;
    }

    /**
     * Queue of codes still to query. startUploadList drains it, and the final generateUpData
     * refills it with the uploaded codes so the success handler knows which H5 entries to drop.
     */
    private List<String> h5ScanList2 = new ArrayList<>();
    /**
     * Codes cleared for normal upload.
     */
    private List<String> h5ScanListNoForce = new ArrayList<>();
    /**
     * Codes whose destination branch shares the operator's business source but fails isSameNet;
     * uploaded only after the user confirms and their destination is changed.
     */
    private List<String> h5ScanListForce = new ArrayList<>();
    private List<String> h5ScanListUndo = new ArrayList<>();//不能派送的单子
    private List<String> noPayListUndo = new ArrayList<>();//欠款的单子
    /**
     * Codes that isSameNet accepts and whose destination reports isSelfDept; used only for the
     * closing toast.
     */
    private List<String> hintList = new ArrayList<>();
    private List<String> applyList = new ArrayList<>();

    /**
     * 上传逻辑
     */
    private void startUploadList() {
        // Drives the chain, because each query's callback calls back here, so codes are processed
        // one at a time. When the H5 queue is empty, forced codes go to a confirmation dialog;
        // otherwise the local codes are queried.
        if (h5ScanList2.size() <= 0) {
            if (!h5ScanListForce.isEmpty()) {
                dialogHint();
            } else {
                uploadAppList();//正常上传
            }
        } else {
            String code = h5ScanList2.get(0);
            h5ScanList2.remove(0);
            queryDeliveryBill(code);
        }
    }

    /**
     * app 扫描 上传正常
     */
    private void uploadAppList() {
        // Local codes take the same query path, and its callbacks return to startUploadList, which
        // finds the H5 queue empty and comes back here for the next code. A local code sorted as
        // forced sends the chain to the confirmation dialog on the way. Once the copy runs out,
        // the batch upload starts.
        if (appScanTempList.size() <= 0) {
            uploadH5AddApp();
        } else {
            String code = appScanTempList.get(0);
            appScanTempList.remove(0);
            queryDeliveryBill(code);
        }
    }

    /**
     * 强派上传
     */
    private void uploadH5Force() {
        // Changes the destination of each forced code in turn, with the callback of
        // updateWayBillDest returning here. When none remain, the chain moves on to the local
        // codes.
        if (h5ScanListForce.size() <= 0) {
            Log.LogGson(" 100", h5ScanListNoForce);
            Log.LogGson(" 200", h5ScanListForce);
            uploadAppList();
        } else {
            String code = h5ScanListForce.get(0);
            h5ScanListForce.remove(0);
            updateWayBillDest(code);
        }
    }

    /**
     * H5上传+app待上传
     */
    private void uploadH5AddApp() {

        // Rejected codes are removed from the local selection and the rest join the cleared codes,
        // so local rows upload in the same batch as H5 rows.
        appScanList.removeAll(h5ScanListUndo);
        h5ScanListNoForce.addAll(appScanList);
        // With nothing to upload, the chain ends with the collected toast and the unpaid-waybill
        // dialog.
        if (h5ScanListNoForce.size() <= 0) {
            progressUtil.dismiss();
            if (!hintList.isEmpty()) {
                UIUtil.showToast("运单无需分派，可直接自提签收");
            }
            if (!noPayListUndo.isEmpty()) {
                showConfirmDialog(GsonHelper.objectToString(noPayListUndo) + ":运单暂未支付运费，暂不能派送，请联系营销中心催缴");
            }
            return;
        }
        // The batch is built from all selected rows, filtered by the cleared codes. This call also
        // refills h5ScanList2 with those codes.
        List<DeliveryScanResp> upData = generateUpData(deliverScanAdapter.getSelectedData(), h5ScanListNoForce);
        if (upData == null || upData.isEmpty()) {
            progressUtil.dismiss();
            return;
        }
        BillValidLogical.getInstance().upDeliveryScanRecord(this, upData, false, new ICallBackResultListener() {
            @Override
            public void onCallBack(Object arg) {
                progressUtil.dismiss();
                // A null result ends here without changing any rows.
                if (arg == null) {
                    return;
                }
                BaseResp baseResp = (BaseResp) arg;
                if (baseResp.isSuccess()) {
                    // On success the adapter receives the rejected codes and the uploaded H5
                    // entries are dropped. Then, 50 ms later, the remaining local codes go to
                    // updateStatus with 1 and the trimmed H5 list is saved.
                    deliverScanAdapter.delSelectedData(h5ScanListUndo);
                    List h5DeleteList = new ArrayList<H5ScanWaybill>();
                    for (H5ScanWaybill scanWaybill : h5Beans) {
                        if (h5ScanList2.contains(scanWaybill.getWaybillNo())) {
                            h5DeleteList.add(scanWaybill);
                        }
                    }

                    h5Beans.removeAll(h5DeleteList);
                    waybillCodeEditText.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!appScanList.isEmpty()) {
                                newPdaDeliveryPresenter.updateStatus(appScanList, 1);
                            }
                            if (h5Beans.isEmpty()) {
                                mSharedUtil.setValue(h5_key, "");
                            } else {
                                mSharedUtil.setValue(h5_key, GsonHelper.objectToString(h5Beans));
                            }
                            updateUI();
                        }
                    }, 50);
                    if (!noPayListUndo.isEmpty()) {
                        showConfirmDialog(GsonHelper.objectToString(noPayListUndo) + ":运单暂未支付运费，暂不能签收，请联系营销中心催缴");
                    }
                }
            }
        });
    }

    /**
     * Closes the progress dialog while the user chooses; confirming starts the forced uploads and
     * shows the dialog again.
     */
    private void dialogHint() {
        progressUtil.dismiss();
        DialogUtil.dialogChoose(this, "当前网点与到达网点不一致，属于强派，是否上传，如果确定则上传", "一键强派", new TopListAdapter(h5ScanListForce), new YmDialogListener() {
            @Override
            public void onValue(MaterialDialog dialog) {
                dialog.dismiss();
                uploadH5Force();
                progressUtil.showProgressDialog();
            }
        });
    }

    /**
     * 查询运单信息
     */
    private void queryDeliveryBill(final String waybillNo) {
        HashMap<String, String> params = new HashMap<>();
        // Queries by the normalised number. A network failure ends the chain and shows the error
        // text.
        params.put("waybillNoArray", BillValidLogical.getInstance().getWaybillNo(waybillNo));
        waybillApi.queryWybill(params, new RestfulHttpCallback<WayBillBeanRes>(this, false) {
            @Override
            public void onSucess(WayBillBeanRes respBase) {
                super.onSucess(respBase);
                if (respBase.getData() == null || respBase.getData().getWaybillExtendList() == null || respBase.getData().getWaybillExtendList().isEmpty()) {
                    // A waybill that is not found is rejected, and the chain moves on.
                    h5ScanListUndo.add(waybillNo);
                    UIUtil.showToast("未查询到运单" + waybillNo);
                    startUploadList();
                    return;
                }
                WayBillBean bean = respBase.getData().getWaybillExtendList().get(0);
                if (bean.getWaybillStatus().intValue() == 5) {//已签收运单
                    UIUtil.showToast("该运单(" + waybillNo + ")状态为已签收状态，不允许派送");
                    h5ScanListUndo.add(waybillNo);
                    startUploadList();
                } else if ("1".equals(bean.vipOnlinePayStatus)) {//"1"表示"否"未支付
                    // Unpaid waybills are both rejected and listed for the final dialog.
                    noPayListUndo.add(waybillNo);
                    h5ScanListUndo.add(waybillNo);
                    startUploadList();
                } else {
                    // Only waybills that pass these checks go on to the change-request query.
                    checkApplyStatus(waybillNo, bean);
                }
            }

            @Override
            public void onFaile(Exception exception) {
                super.onFaile(exception);
                progressUtil.dismiss();
                UIUtil.showToast("异常：" + exception.getMessage());
            }
        });
    }

    /**
     * 查询运单的改单申请状态
     *
     * @param waybillNo
     * @param bean
     */
    private void checkApplyStatus(final String waybillNo, final WayBillBean bean) {
        HashMap<String, String> params = waybillApi.initMap();
        params.put("waybillno", waybillNo);
        waybillApi.queryApplyByNo(params, new RestfulHttpCallback<RespTListBase<WaybillApply>>() {
            @Override
            public void onSucess(RespTListBase<WaybillApply> respBase) {
                super.onSucess(respBase);
                List<WaybillApply> data = respBase.getData();
                // Only the first change request is checked. Audit statuses 1, 2 and 6 reject the
                // waybill, while any other status, or no request at all, continues to the branch
                // check.
                if (!data.isEmpty()) {
                    Integer auditStatus = data.get(0).getAuditStatus();//审核状态
                    if (auditStatus == 1 || auditStatus == 2 || auditStatus == 6) {
                        h5ScanListUndo.add(waybillNo);
                        UIUtil.showToast("运单号:" + waybillNo + "发起了更改单申请，需审核后才能分派");
                        startUploadList();
                        return;
                    }
                }
                getDeptCodeSource(waybillNo, bean);
            }

            @Override
            public void onFaile(Exception exception) {
                super.onFaile(exception);
                progressUtil.dismiss();
                UIUtil.showToast("异常：" + exception.getMessage());
            }
        });
    }

    /**
     * 运单目标网点和当前操作人网点比较
     */
    public void getDeptCodeSource(final String waybillNo, final WayBillBean bean) {//根据网点编码查询网点信息
        // Looks up the destination branch. On failure only the progress dialog closes, and the
        // chain stops.
        baseApi.queryDepartmentByDeptCode(bean.getDestZoneCode(), new RestfulHttpCallback<RespTBase<DeptBean>>(this, false) {
            @Override
            public void onSucess(RespTBase<DeptBean> respBase) {
                super.onSucess(respBase);
                DeptBean deptBean = respBase.getData();
                // Same network: a destination without isSelfDept is cleared for upload, and one
                // with it goes to hintList. Otherwise the operator's business source, parsed as an
                // integer, must equal the branch's for a forced delivery; a mismatch rejects the
                // code.
                if (deliveryValidatePresenter.isSameNet(bean)) {
                    if (!deptBean.isSelfDept()) {
                        h5ScanListNoForce.add(waybillNo);
                    } else {
                        hintList.add(waybillNo);
                    }
                    startUploadList();
                    return;
                }
                if (Integer.parseInt(daoInfoYh.getOpBizSource()) == deptBean.bizSource) {
                    h5ScanListForce.add(waybillNo);
                } else {
                    h5ScanListUndo.add(waybillNo);
                    UIUtil.showToast("当前网点与到达网点品牌不一致，禁止扫描");
                }
                startUploadList();
            }

            @Override
            public void onFaile(Exception exception) {
                super.onFaile(exception);
                progressUtil.dismiss();
            }
        });
    }

    //更新运单目的地
    public void updateWayBillDest(final String waybillNo) {
        // Sets the destination to the operator's branch. The change source type is 2 for business
        // source "1", 3 for "6", and left unset for any other value.
        ApplyWaybillInfo waybillInfo = new ApplyWaybillInfo();
        waybillInfo.setWaybillNo(Long.valueOf(BillValidLogical.getInstance().getWaybillNo(waybillNo)));
        waybillInfo.setDestZoneCode(daoInfoYh.getDeptCode());
        if ("1".equals(daoInfoYh.getOpBizSource())) {
            waybillInfo.setChangeDataSourceType(2);
        } else if ("6".equals(daoInfoYh.getOpBizSource())) {
            waybillInfo.setChangeDataSourceType(3);
        }
        List<ApplyWaybillInfo> list = new ArrayList<>();
        list.add(waybillInfo);
        BillValidLogical.getInstance().updateWaybillDestZoneCode(this, list, new ICallBackResultListener() {
            @Override
            public void onCallBack(Object arg) {
                if (arg == null) {
                    return;
                }
                UpdateWayBillBean bean = (UpdateWayBillBean) arg;
                // Any returned entry means the change failed: its first error message is shown and
                // the code is rejected. A null or empty list clears the code for upload.
                if (bean.getData() != null && !bean.getData().isEmpty()) {
                    UIUtil.showToast(bean.getData().get(0).getErrorMsg());
                    h5ScanListUndo.add(waybillNo);
                } else {
                    h5ScanListNoForce.add(waybillNo);
                }
                // Continues with the next forced code; a null result returns before this point and
                // ends the chain.
                uploadH5Force();
            }
        });
    }


    /**
     * 查询网点库存单 接口
     */
    private void queryStore() {
        HashMap<String, String> params = dmsApi.initMap();
        // Requests stock for the operator's branch.
        params.put("deptCode", coreData.getDeptCode());
        dmsApi.queryInventoryWaybillNum(params, new RestfulHttpCallback<RespTListBase<WaybillStoreBean>>() {
            @Override
            public void onSucess(RespTListBase<WaybillStoreBean> respBase) {
                super.onSucess(respBase);
                List<WaybillStoreBean> data = respBase.getData();
                // storeMap is rebuilt here, and setNewData then refreshes appList, appWaybillList
                // and h5WaybillList. If a
                // waybill number appears twice, the later entry wins.
                storeMap = new HashMap<>();
                if (data != null) {
                    for (WaybillStoreBean item : data) {
                        storeMap.put(item.waybillNo, item);
                    }
                }
                // The list is first loaded here, so rows appear only after the stock query
                // answers. On failure nothing is loaded until a later scan or camera return
                // refreshes the list.
                setNewData();
                progressUtil.dismiss();
            }

            @Override
            public void onFaile(Exception exception) {
                super.onFaile(exception);
                progressUtil.dismiss();
                showConfirmCancelDialog(exception.getMessage(), new ICallBackListener() {
                    @Override
                    public void onCallBack() {

                    }
                });
            }
        });
    }

    /**
     * 查询预警信息
     */
    private void warnHint(String waybill) {
        // An empty code list sends no request; known risk codes are simply reapplied to the
        // adapter.
        if (StringUtil.isNullEmpty(waybill)) {
            if (!riskCodes.isEmpty()) {
                deliverScanAdapter.setRiskData(riskCodes);
            }
            return;
        }
        HashMap<String, String> params = dmsApi.initMap();
        params.put("waybillNo", waybill);
        dmsApi.queryRiskListByWaybillNos(params, new RestfulHttpCallback<RespTListBase<RiskWaybill>>() {
            @Override
            public void onSucess(RespTListBase<RiskWaybill> respBase) {
                super.onSucess(respBase);
                List<RiskWaybill> data = respBase.getData();
                // Newly flagged codes are added, but rows only get risk_status set on the next
                // updateData.
                if (data != null && !data.isEmpty()) {
                    for (RiskWaybill item : data) {
                        if (!riskCodes.contains(item.waybillNo) && item.flag) {
                            riskCodes.add(item.waybillNo);//预警集合
                        }
                    }
                    deliverScanAdapter.setRiskData(riskCodes);
                }
            }

            @Override
            public void onFaile(Exception exception) {
                super.onFaile(exception);
                UIUtil.showToast(exception.getMessage());
            }
        });
    }

    @Override
    public String getApplicationId() {
        // Identifier returned to CoreActivity for this screen, alongside the name and code below.
        return "111";
    }

    @Override
    public String getApplicationName() {
        return "派件扫描";
    }

    @Override
    public String getApplicationCode() {
        return "pjsm";
    }


    @Override
    protected boolean getPdaScan() {
        // Returns true for the base class's PDA-scan option.
        return true;
    }


}
