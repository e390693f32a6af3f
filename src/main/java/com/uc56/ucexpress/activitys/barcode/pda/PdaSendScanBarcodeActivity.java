/*
 * Handles barcode scans on the PDA for two task types taken from the base class: type 2 uploads
 * each waybill through PdaSendPresenter, and type 5 validates it for bagging and stores it through
 * PdaBagPresenter. onCreate reads the intent extras that the chosen type needs and finishes the
 * screen if any are missing. initView must create the presenters before processBarcode runs,
 * because processBarcode gates each scan, rejects duplicates and then hands the code to the type's
 * asynchronous path. The count of successful scans lives in scanList and is shown through
 * setScanNumAndSpeech.
 */
package com.uc56.ucexpress.activitys.barcode.pda;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.uc56.ucexpress.R;
import com.uc56.ucexpress.beans.dao.PdaScanBase;
import com.uc56.ucexpress.https.base.HttpCallback;
import com.uc56.ucexpress.listener.ICallBackResultListener;
import com.uc56.ucexpress.ormlite.area.DistrictBean;
import com.uc56.ucexpress.presenter.BillVolidatePresenter;
import com.uc56.ucexpress.presenter.pda.bag.PdaBagPresenter;
import com.uc56.ucexpress.presenter.pda.send.PdaSendPresenter;
import com.uc56.ucexpress.util.UIUtil;
import com.uc56.ucexpress.util.VibratorUtil;
import com.uc56.ucexpress.util.WaybillUtils;

import java.util.ArrayList;
import java.util.List;

public class PdaSendScanBarcodeActivity extends PdaScanBaseActivity {

    private BillVolidatePresenter billVolidatePresenter;
    private PdaSendPresenter pdaSendPresenter;
    private PdaBagPresenter pdaBagPresenter;
    private String taskId = "";
    private String assetCoding = "";
    private DistrictBean qArea = null;
    private String carNumber = "";
    private String vehicleNumber = "";
    private String nextStationcode = "";

    /**
     * Holds only the codes accepted on this screen, so the displayed count starts at zero each
     * time the activity is created, not from stored scans.
     */
    private List<String> scanList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // With taskType -1 nothing is read from the intent and the counter is never initialised.
        if (taskType == -1) {
            return;
        }

        if (taskType == 2) {
            taskId = getIntent().getStringExtra("key_task_id");
            carNumber = getIntent().getStringExtra("key_carNumber");
            vehicleNumber = getIntent().getStringExtra("key_vehicleNumber");
            nextStationcode = getIntent().getStringExtra("key_next_station_code_string");

            // For type 2, all four extras must be non-empty; otherwise a toast is shown and the
            // screen closes before any scanning.
            if (TextUtils.isEmpty(taskId) ||
                    TextUtils.isEmpty(carNumber) ||
                    TextUtils.isEmpty(vehicleNumber) || TextUtils.isEmpty(nextStationcode)) {
                UIUtil.showToast(R.string.data_error);
                finish();
                return;
            }
        } else if (taskType == 5) {
            taskId = getIntent().getStringExtra("key_task_id");
            assetCoding = getIntent().getStringExtra("key_assets_code_string");
            qArea = getIntent().getParcelableExtra("key_qarea_string");
            // Type 5 also needs the area's code, which is later stored with every bagged scan.
            if (TextUtils.isEmpty(taskId) || qArea == null || TextUtils.isEmpty(qArea.getCode())) {
                UIUtil.showToast(R.string.data_error);
                finish();
                return;
            }
        }

        scanList.clear();
        setScanNumAndSpeech(scanList.size() + "");
    }

    @Override
    public void initView() {
        super.initView();
        pdaSendPresenter = new PdaSendPresenter(this);
        billVolidatePresenter = new BillVolidatePresenter(this);
        pdaBagPresenter = new PdaBagPresenter(this);
    }

    @Override
    protected boolean processBarcode(String barcode) {
        // The cheap guards run first: repeated triggers, a pending request and an inactive
        // activity all drop the scan without vibrating or beeping.
        if (isFast()) return false;
        if (HttpCallback.isShowing()) return false; //防止短时间多次点击
        if (!isActivityByStatus()) return false;

        VibratorUtil.Vibrate(this, 300);

        // Codes that fail the waybill format check get the failure beep and are not counted.
        if (!WaybillUtils.checkBill(barcode)) {
            playBeepSoundAndVibrate(false);
            return false;
        }


        // Duplicate detection asks the presenter for the active type, so a code is checked only
        // against its own task type's records.
        if (taskType == 2 && pdaSendPresenter.hasScanByPda(barcode)) {
            UIUtil.showToast(String.format(getString(R.string.bill_scanned_please_verify), barcode));
            playBeepSoundAndVibrate(false);
            return false;
        }

        if (taskType == 5 && pdaBagPresenter.hasScanByPda(barcode)) {
            UIUtil.showToast(String.format(getString(R.string.bill_scanned_please_verify), barcode));
            playBeepSoundAndVibrate(false);
            return false;
        }
        playBeepSoundAndVibrate(true);

        if (taskType == 2) {
            // The weight is read once before the upload, so the same value is sent and returned to
            // the caller even if the field changes while waiting.
            final String weight = goodsWeightEditText.getText().toString();
            PdaScanBase pdaScanBase = pdaSendPresenter.getPdaScanBySend(barcode, taskId, weight, carNumber, vehicleNumber, longTermCheckBox.isChecked(), nextStationcode);
            pdaSendPresenter.pdaSendUploadByOne(new ICallBackResultListener() {
                @Override
                public void onCallBack(Object rsp) {
                    // The presenter's single-upload reference is cleared in the callback, on
                    // success and on failure alike.
                    pdaSendPresenter.pdaScanApiByOne = null;
                    if (rsp != null && rsp instanceof Boolean && (Boolean) rsp) {
                        longTermCheckBox.setChecked(false);
                        // After a successful upload, codes that isAreaFlag accepts are uploaded a
                        // second time with the extra true argument.
                        if (billVolidatePresenter.isAreaFlag(barcode)) {
                            pdaSendPresenter.pdaSendUploadByOne(null, pdaScanBase, billVolidatePresenter, true);
                        }
                        scanList.add(barcode);
                        setScanNumAndSpeech(scanList.size() + "");
                    }

                    // The result intent with the weight is set whenever the callback runs, so the
                    // caller gets RESULT_OK even when the upload failed.
                    Intent backIntent = new Intent();
                    backIntent.putExtra("KEY_WEIGHT_PARAMS", weight);
                    setResult(RESULT_OK, backIntent);
                }
            }, pdaScanBase, billVolidatePresenter);
        } else if (taskType == 5) {
            billVolidatePresenter.doVolidateBillTypeBagging(barcode, new ICallBackResultListener() {
                @Override
                public void onCallBack(Object rsp) {
                    // Only a true validation result counts the scan, stores it with the area's
                    // name and code, and marks the result OK.
                    if (rsp != null && (Boolean) rsp) {
                        // 扫描成功
                        scanList.add(barcode);
                        setScanNumAndSpeech(scanList.size() + "");
                        pdaBagPresenter.insertPdaScan(barcode, taskId, assetCoding, qArea.getName(), qArea.getCode());
                        UIUtil.showToast(R.string.scan_success);
                        setResult(RESULT_OK);
                    }
                }
            });
        }
        // Returning true only means the code was handed to a validation or upload path; whether it
        // was counted is decided later in the callback.
        return true;
    }
}
