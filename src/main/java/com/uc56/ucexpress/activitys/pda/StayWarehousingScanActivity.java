/*
 * Runs a scan screen that collects waybill codes, checks each one with the server, stores it
 * locally under task type 8, and uploads the stored codes as scan records. Codes come from three
 * places: the edit box's IME or Enter action, the soft keyboard closing, or a barcode camera
 * screen started with the same task type 8. Each accepted code goes through insertData: a format
 * check, a local duplicate check, server validation, and then a local insert. updateUIData reloads
 * the type 8 records from PdaScanPresenter after every change, so the count and the list always
 * reflect the local store. uploadData turns those records into DeliveryScanResp objects and
 * updates them locally only after the server reports success.
 */
package com.uc56.ucexpress.activitys.pda;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.thinkcore.activity.TActivityUtils;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.barcode.pda.PdaScanBarcodeActivity;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.adpter.BillScanAdapter;
import com.uc56.ucexpress.beans.base.okgo.BaseResp;
import com.uc56.ucexpress.beans.base.okgo.BillValidBean;
import com.uc56.ucexpress.beans.base.okgo.DeliveryScanResp;
import com.uc56.ucexpress.beans.dao.PdaScanBase;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.https.okgo.BillValidLogical;
import com.uc56.ucexpress.listener.ICallBackResultListener;
import com.uc56.ucexpress.listener.ViewClickListener;
import com.uc56.ucexpress.presenter.BillVolidatePresenter;
import com.uc56.ucexpress.presenter.pda.PdaScanPresenter;
import com.uc56.ucexpress.util.AllCapTransformationMethod;
import com.uc56.ucexpress.util.DateUtil;
import com.uc56.ucexpress.util.EditViewUtils;
import com.uc56.ucexpress.util.UIUtil;
import com.uc56.ucexpress.util.WaybillUtils;
import com.uc56.ucexpress.widgets.DividerItemDecoration;
import com.uc56.ucexpress.widgets.NumberLetterEditText;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Function: 留仓扫描
 */
public class StayWarehousingScanActivity extends CoreActivity {
    @BindView(R.id.waybill_code)
    public NumberLetterEditText waybillEditText;
    @BindView(R.id.scan_count_tv)
    public TextView scanCountTv;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;

    private BillScanAdapter billScanAdapter;
    private PdaScanPresenter pdaScanPresenter;
    private BillVolidatePresenter billVolidatePresenter;

    /**
     * Receives the scan code of every record that passes through generateUpData.
     */
    private List<String> scanBaseList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stay_warehousing_scan);
        // Binding must run before initView, because initView calls methods on the bound fields.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    public void initView() {
        super.initView();
        initTitle(R.string.stay_warehousing_scan);
        pdaScanPresenter = new PdaScanPresenter(this);
        billVolidatePresenter = new BillVolidatePresenter(this);
        // A transformation only changes how the text is displayed, so the submit paths still call
        // toUpperCase on the real text.
        waybillEditText.setTransformationMethod(new AllCapTransformationMethod(true));
        //recyclerView
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new DividerItemDecoration(this, 1));
        billScanAdapter = new BillScanAdapter(this, recyclerView, new ViewClickListener() {
            @Override
            public void onClick(final int vId, Object obj) {
                // Only the row's delete button with a PdaScanBase payload is handled; the
                // instanceof test already excludes null.
                if (vId == R.id.delect_tv && obj != null && obj instanceof PdaScanBase) {
                    PdaScanBase pdaScanBase = (PdaScanBase) obj;
                    pdaScanPresenter.delPdaScan(pdaScanBase);
                    // Reloads the list straight after the deletion so the count and the rows match
                    // the store.
                    updateUIData();
                }
            }
        });
        recyclerView.setAdapter(billScanAdapter);
        waybillEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Submits on any of four IME actions or on a hardware Enter key-down; any other
                // action returns false so default handling still runs.
                if (actionId != EditorInfo.IME_ACTION_SEND
                        && actionId != EditorInfo.IME_ACTION_NEXT
                        && actionId != EditorInfo.IME_ACTION_DONE
                        && actionId != EditorInfo.IME_ACTION_GO
                        && (event == null || KeyEvent.KEYCODE_ENTER != event.getKeyCode()
                        || event.getAction() != KeyEvent.ACTION_DOWN)) {
                    return false;
                }
                String billCode = waybillEditText.getText().toString().trim().toUpperCase();
                // Returns true even when the box is empty, so the action is consumed without
                // inserting anything.
                if (TextUtils.isEmpty(billCode)) return true;
                insertData(billCode);
                return true;
            }
        });
        // When the keyboard closes, any leftover text is submitted. insertData clears the box once
        // the format check passes, so a code already sent by the editor action is not sent a
        // second time here.
        EditViewUtils.listenSoftInput(waybillEditText, new EditViewUtils.ISoftInput() {
            @Override
            public void softInputStatus(boolean isOpen) {
                if (isOpen) return;
                String billCode = waybillEditText.getText().toString().trim().toUpperCase();
                if (TextUtils.isEmpty(billCode)) return;
                insertData(billCode);
            }
        });
        // The first load of the count and list is posted to run 100 ms later, not during setup.
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                updateUIData();
            }
        }, 100);

    }

    @OnClick({R.id.img_scan, R.id.upload})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_scan:
                Bundle bundle = new Bundle();
                bundle.putString("title", getString(R.string.stay_warehousing_scan));
                // Passes the same task type 8 used throughout this class, so codes stored by the
                // camera screen show up in this list.
                bundle.putInt("key_task_type", 8);
                goToActivityCamera(PdaScanBarcodeActivity.class, bundle, new TActivityUtils.IActivityResult() {
                    @Override
                    public void onActivityResult(int requestCode, Intent data) {
                        switch (requestCode) {
                            // Only a RESULT_OK outcome reloads the list; other outcomes change
                            // nothing.
                            case RESULT_OK:
                                updateUIData();
                                break;
                        }
                    }
                });
                break;
            case R.id.upload:
                uploadData();
                break;
        }
    }

    /**
     * 录入数据
     *
     * @param billCode 运单号
     */
    public void insertData(final String billCode) {
        // A code that fails the format check returns early and stays in the box.
        if (!WaybillUtils.checkBill(billCode)) {
            return;
        }
        // The box is cleared before the duplicate check, so a duplicate code is also removed from
        // the box.
        waybillEditText.setText("");
        // Duplicates are caught locally, before any network call, and the toast names the repeated
        // code.
        if (pdaScanPresenter.hasScanByPda(billCode, 8)) {
            UIUtil.showToast(String.format(getString(R.string.bill_scanned_please_verify), billCode));
            return;
        }
        // Validation is asynchronous. A null result and any status other than "2000" both end in
        // the same not-found toast, and only "2000" stores the code.
        BillValidLogical.getInstance().validWaybill(this, billCode, new ICallBackResultListener() {
            @Override
            public void onCallBack(Object obj) {
                if (obj == null) {
                    UIUtil.showToast("该运单" + billCode + "不存在");
                    return;
                }
                BillValidBean billValidBean = (BillValidBean) obj;
                if (billValidBean.getStatus().equals("2000")) {
                    pdaScanPresenter.insertPdaScanByScanCode(billCode, 8);
                    // After a 50 ms delay, focus returns to the box for the next code and the list
                    // reloads.
                    waybillEditText.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            waybillEditText.requestFocus();
                            updateUIData();
                        }
                    }, 50);
                } else {
                    UIUtil.showToast("该运单" + billCode + "不存在");
                    return;
                }
            }
        });
    }


    /**
     * 更新界面数据
     */
    private void updateUIData() {
        // The count falls back to "0" for a null or empty list. For example, 3 stored records show
        // the scanned label followed by 3.
        List<PdaScanBase> pdaScanBaseList = pdaScanPresenter.getDataByUIStatus(8);
        String count = "0";
        if (pdaScanBaseList != null && !pdaScanBaseList.isEmpty()) {
            count = "" + pdaScanBaseList.size();
        }
        scanCountTv.setText(getString(R.string.haded_scan_) + count);
        billScanAdapter.updataData(pdaScanBaseList);
    }

    /**
     * 上传数据
     */
    private void uploadData() {
        String billCode = waybillEditText.getText().toString();
        final List<PdaScanBase> pdaScanBaseList = pdaScanPresenter.getDataByUIStatus(8);
        // Only records returned for task type 8 are uploaded. With none stored, the call goes to
        // the format check on the box text.
        if (pdaScanBaseList != null && !pdaScanBaseList.isEmpty()) {
            List<DeliveryScanResp> dataList = generateUpData(pdaScanBaseList);
            if (dataList == null || dataList.isEmpty()) return;
            BillValidLogical.getInstance().upDeliveryScanRecord(this, dataList, new ICallBackResultListener() {
                @Override
                public void onCallBack(Object obj) {
                    // A null response is ignored, so the local records are left unchanged.
                    if (obj == null) return;
                    BaseResp baseResp = (BaseResp) obj;
                    if (baseResp.isSuccess()) {
                        UIUtil.showToast(R.string.upload_sucess);
                        // All uploaded records are updated in the local store with the values 1
                        // and 1, and only after the server reports success. The list is then
                        // reloaded.
                        pdaScanPresenter.insertOrUpdatePdaScan(1, 1,
                                pdaScanBaseList.toArray(new PdaScanBase[pdaScanBaseList.size()]));
                        updateUIData();
                    }
                }
            });
        } else if (WaybillUtils.checkBill(billCode)) {
        }
    }

    /**
     * Maps each stored record to one upload record in the same order, and returns null for null or
     * empty input.
     */
    private List<DeliveryScanResp> generateUpData(List<PdaScanBase> pdaScanBaseList) {
        if (pdaScanBaseList == null || pdaScanBaseList.isEmpty()) return null;
        List<DeliveryScanResp> dataList = new ArrayList<>();
        for (PdaScanBase pdaScanBase : pdaScanBaseList) {
            scanBaseList.add(pdaScanBase.getScanCode());
            DeliveryScanResp deliveryScanResp = new DeliveryScanResp();
            // Upload time is the moment the record is built, while scan time comes from the stored
            // scan date.
            deliveryScanResp.setBarUploadTime(System.currentTimeMillis());
            deliveryScanResp.setBillSource(2);
            deliveryScanResp.setDeleteFlag(0);
            deliveryScanResp.setScanCode(pdaScanBase.getScanCode());
            // Operator and organisation come from the logged-in user info and are read again for
            // every record.
            deliveryScanResp.setScanEmpCode(BMSApplication.sBMSApplication.getDaoInfoYh().getUserCode());
            deliveryScanResp.setScanEmpName(BMSApplication.sBMSApplication.getDaoInfoYh().getUserName());
            deliveryScanResp.setScanOrgCode(BMSApplication.sBMSApplication.getDaoInfoYh().getDeptCode());
            deliveryScanResp.setScanOrgName(BMSApplication.sBMSApplication.getDaoInfoYh().getDeptName());
            deliveryScanResp.setScanTime(DateUtil.getTime(pdaScanBase.getScanDate()));
            deliveryScanResp.setTaskType("PDA_SCAN_TYPE_STAY");
            // The device data id is a time string, then "ucb", then a random number from 0 to 999;
            // for example, time string T and draw 417 give T + "ucb" + "417".
            deliveryScanResp.setDeviceDataId(DateUtil.getDeliveryScanDataTime() + "ucb" + new Random().nextInt(1000));
            dataList.add(deliveryScanResp);
        }
        return dataList;
    }

    private void initData() {

    }

    @Override
    public String getApplicationCode() {
        return "lcsm";
    }

    @Override
    public String getApplicationName() {
        return "留仓扫描";
    }

}
