/*
 * Scans barcodes for delivery, unpacking or packing, chosen by the "SCAN_DELIVERY" intent extra.
 * Each barcode must pass the format check and the presenter's repeat check for the current scan
 * type before it goes to DeliveryValidatePresenter. When the presenter calls addData on the
 * callback, the barcode is counted and stored locally with an operation code that depends on the
 * scan type.
 */
package com.uc56.ucexpress.activitys.barcode.delivery;

import android.os.Bundle;
import android.text.TextUtils;

import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.barcode.ScanBarcodeBase;
import com.uc56.ucexpress.https.base.HttpCallback;
import com.uc56.ucexpress.https.ywt.DmsService;
import com.uc56.ucexpress.presenter.pda.delivery.DeliveryValidatePresenter;
import com.uc56.ucexpress.presenter.pda.delivery.NewPdaDeliveryPresenter;
import com.uc56.ucexpress.util.UIUtil;
import com.uc56.ucexpress.util.WaybillUtils;

import java.util.ArrayList;
import java.util.List;

public class SendScanBarcodeActivity extends ScanBarcodeBase {

    private DmsService dmsApi;
    /**
     * These three values are compared against scanType to pick the stored operation code.
     */
    public static final int SCAN_DELIVERY = 1;
    public static final int SCAN_UNPACKING = 2;
    public static final int SCAN_PACKING = 3;
    public static String KEY_RESULT_LIST = "key_result_list";

    /**
     * Used only for the on-screen count; repeat detection goes through the presenter instead.
     */
    private List<String> scanList = new ArrayList<>();
    private String title;
    private int scanType = SCAN_DELIVERY;
    private NewPdaDeliveryPresenter  newPdaDeliveryPresenter;

    private DeliveryValidatePresenter validatePresenter;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        title = getIntent().getStringExtra("title_scan");
        // The default 1 equals SCAN_DELIVERY.
        scanType = getIntent().getIntExtra("SCAN_DELIVERY", 1);
        if (!TextUtils.isEmpty(title)) {
            initTitle(title);
        } else {
            initTitle(R.string.send_scan);
        }

        newPdaDeliveryPresenter = new NewPdaDeliveryPresenter();
        validatePresenter = new DeliveryValidatePresenter(this,scanType,updateUICallBack);

        dmsApi = new DmsService();

        scanList.clear();
        setScanNumAndSpeech("" + scanList.size());
    }

    @Override
    protected boolean processBarcode(String bcode) {
        if (isFast() || HttpCallback.isShowing() || !isActivityByStatus())
            return false;

        String barcode = bcode.toUpperCase();
        if (!TextUtils.isEmpty(barcode)) {
            boolean scanResult = WaybillUtils.checkBillScan(barcode);
            if (!scanResult) {//运单校验不通过振动
                playBeepSoundAndVibrate(false);
                return false;
            } else {
                // The repeat check is delegated to the presenter per scan type, so a barcode
                // stored by an earlier session is also rejected.
                if (newPdaDeliveryPresenter.isRepeat(barcode,scanType)) {
                    UIUtil.showToast(String.format(getString(R.string.new_bill_scanned_please_verify), barcode));
                    playBeepSoundAndVibrate(false);
                    return false;
                } else {
                    // The beep plays before validation; the outcome plays again through
                    // scanStatus.
                    playBeepSoundAndVibrate(true);
                    validatePresenter.validateBill(barcode);
                    return true;
                }
            }
        } else {
            UIUtil.showToast(R.string.waybill_nullnote);
            playBeepSoundAndVibrate(false);
        }
        return false;
    }
    /**
     新增加数据
     */
    private void addScanned(String barcode) {
        /*
         * 条件说明 ：
         * 已派件 这里不做校验  只存扫描数据
         * */

         scanList.add(barcode);
        // The codes map as: delivery to "04", unpacking to "06", packing to "05".
        if (scanType == SCAN_DELIVERY) {
            newPdaDeliveryPresenter.insertDao(barcode, "04");
        } else if (scanType == SCAN_UNPACKING) {
            newPdaDeliveryPresenter.insertDao(barcode, "06");
        } else if (scanType == SCAN_PACKING) {
            newPdaDeliveryPresenter.insertDao(barcode, "05");
        }
    }
    /**
     * The validate presenter reports through this callback; addData stores the bill and updates
     * the count.
     */
    private DeliveryValidatePresenter.UpdateUICallBack updateUICallBack = new DeliveryValidatePresenter.UpdateUICallBack() {
        @Override
        public void scanStatus(boolean isSuccess) {
            playBeepSoundAndVibrate(isSuccess);
        }

        @Override
        public void addData(String barcode) {
            addScanned(barcode);
            setScanNumAndSpeech("" + scanList.size());
        }
    };

}
