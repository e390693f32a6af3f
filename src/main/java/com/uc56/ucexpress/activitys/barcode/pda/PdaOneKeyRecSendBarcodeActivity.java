/*
 * Scans bills for a one-key receive-and-send task, and runs its checks only when taskType is 2. A
 * barcode already in the shared presenter's scan list has its weight and over-length flag
 * overwritten and is counted again. A barcode the presenter reports as scanned by PDA is rejected.
 * Any other barcode is sent to BillVolidatePresenter.doVolidateBillAndBagSend, and a true result
 * adds it to the presenter's list. After each addition the result intent is rewritten with the
 * current weight text and the full list of counted codes.
 */
package com.uc56.ucexpress.activitys.barcode.pda;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.uc56.ucexpress.R;
import com.uc56.ucexpress.beans.resp.pda.PdaDiffScanData;
import com.uc56.ucexpress.beans.resp.pda.RespPdaSendVehicleData;
import com.uc56.ucexpress.https.base.HttpCallback;
import com.uc56.ucexpress.listener.ICallBackResultListener;
import com.uc56.ucexpress.presenter.BillVolidatePresenter;
import com.uc56.ucexpress.presenter.pda.send.PdaOneKeyRecSendPresenter;
import com.uc56.ucexpress.util.UIUtil;
import com.uc56.ucexpress.util.VibratorUtil;
import com.uc56.ucexpress.util.WaybillUtils;

import java.util.ArrayList;

/**
 * PDA 一键接货发货扫描
 */
public class PdaOneKeyRecSendBarcodeActivity extends PdaScanBaseActivity {

    private RespPdaSendVehicleData respPdaSendVehicleData;
    private BillVolidatePresenter billVolidatePresenter;

    /**
     * This static presenter is cleared in onDestroy. checkCodeAndAddData dereferences it, so it
     * must be set before any scan is processed.
     */
    public static PdaOneKeyRecSendPresenter pdaOneKeyRecSendPresenter;

    /**
     * This list can hold the same code more than once, because rescans of already-selected codes
     * are appended too; its size is the spoken count.
     */
    private ArrayList<String> billCodes = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any other task type skips loading the intent data and the null checks.
        if(taskType != 2) return;

        respPdaSendVehicleData = (RespPdaSendVehicleData) getIntent().getSerializableExtra("key_pda_send_create_data");
        // billVolidatePresenter is non-null here only if initView has already run by this point.
        if(respPdaSendVehicleData == null || billVolidatePresenter == null){
            UIUtil.showToast(R.string.data_error);
            finish();
            return;
        }

        setScanNumAndSpeech(billCodes.size()+"");
    }

    @Override
    public void initView() {
        super.initView();

        billVolidatePresenter = new BillVolidatePresenter(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The static reference is cleared so it does not outlive this screen.
        pdaOneKeyRecSendPresenter = null;
    }

    @Override
    protected boolean processBarcode(String bcode) {
        if (isFast() || HttpCallback.isShowing() || !isActivityByStatus())
            return false;
        VibratorUtil.Vibrate(this, 300L);

        String barcode = bcode;

        // The barcode is checked and used exactly as scanned, with no case change.
        boolean scanResult = WaybillUtils.checkBill(barcode);
        if(!scanResult){
            playBeepSoundAndVibrate(false);
            return false;
        }

        // The current weight text and the over-length checkbox state travel with each barcode.
        checkCodeAndAddData(barcode,goodsWeightEditText.getText().toString(),longTermCheckBox.isChecked());
        return true;
    }


    /**校验运单并提交*/
    protected void checkCodeAndAddData(final String billCode, final String weight, final boolean isOverLength){

        //重复扫描校验
        if(TextUtils.isEmpty(billCode)) return;
        // An already-selected bill is updated in place instead of rejected: for example, scanning
        // A twice makes billCodes [A, A] and keeps the second weight.
        PdaDiffScanData scanData = pdaOneKeyRecSendPresenter.getPdaScanByBillCode(billCode);
        if(scanData != null){
            UIUtil.showToast(String.format(getString(R.string.billcode_aready_selected),billCode));
            scanData.setWeight(weight);
            scanData.setOverLengthFlag(isOverLength ? 1 : 0);
            playBeepSoundAndVibrate(false);

            billCodes.add(billCode);
            setScanNumAndSpeech(billCodes.size()+"");
            initResult(weight,billCodes);
            return;
        }
        // This check runs only for bills not yet in the scan list.
        if (pdaOneKeyRecSendPresenter.hasScanByPda(billCode)) {
            UIUtil.showToast(String.format(getString(R.string.bill_scanned_please_verify), billCode));
            playBeepSoundAndVibrate(false);
            return;
        }

        //运单校验
        billVolidatePresenter.doVolidateBillAndBagSend(billCode, "0", new ICallBackResultListener() {
            @Override
            public void onCallBack(Object result) {
                if (result != null && result instanceof Boolean && (Boolean) result) {

                    playBeepSoundAndVibrate(true);
                    UIUtil.showToast(R.string.scan_success);
                    // The over-length box is cleared after each success, so the flag applies to
                    // one bill; the weight text is kept.
                    longTermCheckBox.setChecked(false);

                    billCodes.add(billCode);
                    setScanNumAndSpeech(billCodes.size()+"");
                    pdaOneKeyRecSendPresenter.addScanList(billCode,weight,isOverLength);
                    initResult(weight,billCodes);

                }else{

                    // A failed or non-Boolean result only plays the failure sound; nothing is
                    // added.
                    playBeepSoundAndVibrate(false);

                }
            }
        });

    }

    /**
     * Each call replaces the activity result, so the caller receives the latest weight and the
     * whole list.
     */
    private void initResult(String weight , ArrayList<String> billCodes){
        Intent intent = new Intent();
        intent.putExtra("KEY_WEIGHT_PARAMS",weight);
        intent.putExtra("KEY_RESULT_LIST_PARAMS", billCodes);
        setResult(Activity.RESULT_OK, intent);
    }
}
