/*
 * Collects signed-receipt waybill codes in a scanning screen and shows a running count as codes
 * are accepted. Each scan first passes the base debounce and state checks, then a format check,
 * then a check against the codes ReceiptDataPresenter already holds; only then does it get the
 * success beep. For task type 13 the code is also sent for return validation. Only a positive
 * asynchronous answer adds it to the local list, updates the count and records it in
 * ReceiptDataPresenter, which is what later duplicate checks consult.
 */
package com.uc56.ucexpress.activitys.barcode;

import android.os.Bundle;

import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.barcode.pda.PdaScanBaseActivity;
import com.uc56.ucexpress.https.base.HttpCallback;
import com.uc56.ucexpress.listener.ICallBackResultListener;
import com.uc56.ucexpress.presenter.BillVolidatePresenter;
import com.uc56.ucexpress.presenter.pda.receipt.ReceiptDataPresenter;
import com.uc56.ucexpress.util.UIUtil;
import com.uc56.ucexpress.util.VibratorUtil;
import com.uc56.ucexpress.util.WaybillUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 签收回执
 */
public class ReceiptScanBarcodeActivity extends PdaScanBaseActivity {
    /**
     * Codes accepted in this screen; its size is the count shown on screen.
     */
    private List<String> scanList = new ArrayList<>();
    private String taskNo;
    private BillVolidatePresenter billVolidatePresenter;//回收验证
    private int scanType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (taskType == -1) return;
    }

    @Override
    public void initView() {
        super.initView();
        scanType = getIntent().getIntExtra("scanType", 0);
        taskNo = getIntent().getStringExtra("taskNo");
        billVolidatePresenter = new BillVolidatePresenter(this);
        // Starting from an empty list makes the displayed count begin at "0".
        scanList.clear();
        setScanNumAndSpeech(scanList.size() + "");
    }

    @Override
    protected boolean processBarcode(String text) {
        if (isFast() || HttpCallback.isShowing() || !isActivityByStatus()) {
            return false;
        }
        //震动300毫秒
        VibratorUtil.Vibrate(this, 300);
        // The vibration above fires for every scan that passed the first checks, before
        // validation, so rejected codes vibrate too.
        if (!WaybillUtils.checkBill(text)) {
            playBeepSoundAndVibrate(false);
            return false;
        }
        // The duplicate check uses ReceiptDataPresenter's shared record, so a code recorded there
        // earlier is refused here.
        if (ReceiptDataPresenter.hadScan(text)) {
            UIUtil.showToast(String.format(getString(R.string.bill_scanned_please_verify), text));
            playBeepSoundAndVibrate(false);
            return false;
        }
        // RESULT_OK is set as soon as a code passes the local checks, before any remote validation
        // answers.
        setResult(RESULT_OK);
        playBeepSoundAndVibrate(true);
        // For other task types the code gets the success beep but is neither counted nor recorded.
        if (taskType == 13) {
            billVolidatePresenter.doVolidateBillTypeBack(text, new ICallBackResultListener() {
                @Override
                public void onCallBack(Object object) {
                    // Only a non-null Boolean true counts; a false, a null or any other result
                    // drops the code without a message.
                    if (object != null && object instanceof Boolean && (boolean) object) {
                        scanList.add(text);
                        setScanNumAndSpeech(scanList.size() + "");
                        ReceiptDataPresenter.addScanCode(text);
                    }
                }
            });
        }
        return true;
    }
}
