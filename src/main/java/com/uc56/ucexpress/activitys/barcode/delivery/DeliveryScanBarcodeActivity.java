/*
 * Scans delivery barcodes and records which pieces of each waybill have been scanned. A barcode is
 * rejected if it fails the format check or was already accepted on this screen. A barcode for a
 * waybill in the app ledger list is also rejected if the local delivery record's serial list
 * already holds its suffix. For a waybill in the H5 list, the suffix is checked against a map kept
 * in shared preferences. Surviving barcodes go to DeliveryValidatePresenter. When the presenter
 * calls addData on the callback, addNewData merges the suffix into the matching store and the
 * on-screen count is refreshed.
 */
package com.uc56.ucexpress.activitys.barcode.delivery;

import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.uc56.lib.util.GsonHelper;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.barcode.ScanBarcodeBase;
import com.uc56.ucexpress.beans.dao.ScanBase;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.https.base.HttpCallback;
import com.uc56.ucexpress.presenter.pda.delivery.DeliveryValidatePresenter;
import com.uc56.ucexpress.presenter.pda.delivery.NewPdaDeliveryPresenter;
import com.uc56.ucexpress.util.SharedPreferencesUtil;
import com.uc56.ucexpress.util.UIUtil;
import com.uc56.ucexpress.util.WaybillUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 快递派送扫描
 */
public class DeliveryScanBarcodeActivity extends ScanBarcodeBase {

    /**
     * Upper-cased barcodes accepted on this screen. processBarcode rejects any barcode already in
     * it, and its size is the count spoken and shown.
     */
    private List<String> scanList = new ArrayList<>();
    private String title;
    /**
     * Read from the "SCAN_DELIVERY" intent extra, default 1, and only passed on to the validate
     * presenter.
     */
    private int scanType = 1;
    private NewPdaDeliveryPresenter  newPdaDeliveryPresenter;

    private SharedPreferencesUtil mSharedUtil = BMSApplication.sBMSApplication.getAppPreferencesUtil();
    ArrayList<String> appWaybillList;
    ArrayList<String> h5WaybillList;
    /**
     * Maps waybill number to a comma-separated list of serial suffixes, for example "001,002". It
     * starts empty, is replaced from preferences in onCreate, and is written back after every H5
     * addition.
     */
    Map<String,Object> h5LocalQuantity = new HashMap<>();

    private DeliveryValidatePresenter validatePresenter;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        title = getIntent().getStringExtra("title_scan");
        scanType = getIntent().getIntExtra("SCAN_DELIVERY", 1);
        if (!TextUtils.isEmpty(title)) {
            initTitle(title);
        } else {
            initTitle(R.string.send_scan);
        }

        newPdaDeliveryPresenter = new NewPdaDeliveryPresenter();
        // updateUICallBack is a field initializer, so it is already set when this constructor
        // receives it.
        validatePresenter = new DeliveryValidatePresenter(this,scanType,updateUICallBack);

        scanList.clear();
        // The count starts at 0 because the list was just cleared.
        setScanNumAndSpeech("" + scanList.size());

        //----台账运单----
        appWaybillList = getIntent().getStringArrayListExtra("appWaybillList");
        h5WaybillList = getIntent().getStringArrayListExtra("h5WaybillList");

        String h5IdWaybillList = mSharedUtil.getValue("H5_STORE_SCANS", "");
        if(!TextUtils.isEmpty(h5IdWaybillList)){
            // Only replaces the empty map when stored JSON exists, so a first run keeps an empty
            // map.
            h5LocalQuantity = JSON.parseObject(h5IdWaybillList);
        }

    }

    @Override
    protected boolean processBarcode(String bcode) {
        // Drops scans that arrive too fast, that arrive while an HTTP progress dialog is showing,
        // or that arrive when the activity is not in a usable state.
        if (isFast() || HttpCallback.isShowing() || !isActivityByStatus())
            return false;

        // Upper-casing makes the duplicate check and the stored suffixes ignore letter case.
        String barcode = bcode.toUpperCase();
        if (!TextUtils.isEmpty(barcode)) {
            boolean scanResult = WaybillUtils.checkBillScan(barcode);
            if (!scanResult) {//运单校验不通过振动
                playBeepSoundAndVibrate(false);
                return false;
            } else {
                // This duplicate test covers only this screen's session; earlier sessions are
                // caught later by the suffix checks.
                if (scanList.contains(barcode)) {
                    UIUtil.showToast(String.format(getString(R.string.new_bill_scanned_please_verify), barcode));
                    playBeepSoundAndVibrate(false);
                    return false;
                } else {
                    // The success beep plays before validation; the validation outcome plays again
                    // through scanStatus.
                    playBeepSoundAndVibrate(true);
                    checkWayBillAndPutList(barcode);
                    return true;
                }
            }
        } else {
            UIUtil.showToast(R.string.waybill_nullnote);
            playBeepSoundAndVibrate(false);
        }
        return false;
    }

    public void checkWayBillAndPutList(String barcode) {
        /**
         APP 台账和 H5 传过来的运单：
         比较运单号+流水号和已扫描的运单号+流水号，如果重复，提示：重复扫描，否则继续校验
         */

        if (appWaybillList.contains(WaybillUtils.getWaybillNo(barcode))) {
            // The serial suffix is everything after the first 12 characters. A 15-character
            // barcode yields its last three characters, and a barcode of 12 or fewer characters
            // yields "001".
            String subStringEnd = "001";
            if(barcode.length() > 12){
                subStringEnd = barcode.substring(12,barcode.length());
            }
            ScanBase delivery = newPdaDeliveryPresenter.getDelivery(WaybillUtils.getWaybillNo(barcode), 1);
            if(delivery != null){
                // A record with no remark counts as holding "001". The default is written onto the
                // object, so a bare 12-character rescan of that waybill is rejected.
                if (delivery.getRemark() == null) {
                    delivery.setRemark("001");
                }
                // The remark is a comma-separated list of suffixes; a match means this piece is
                // already recorded, and the method returns without validating.
                if (Arrays.asList(delivery.getRemark().split(",")).contains(subStringEnd)) {
                    UIUtil.showToast(String.format(getString(R.string.new_bill_scanned_please_verify), barcode));
                    return;
                }
            }
        }

        if(h5WaybillList.contains(WaybillUtils.getWaybillNo(barcode))){

            String subStringEnd = "001";
            if(barcode.length() > 12){
                subStringEnd = barcode.substring(12,barcode.length());
            }

            Object o = h5LocalQuantity.get(WaybillUtils.getWaybillNo(barcode));
            if(o == null){
                // A waybill missing from the map counts as holding "001", so a barcode with no
                // suffix is treated as already scanned.
                o = "001";
            }
            if(Arrays.asList(o.toString().split(",")).contains(subStringEnd)){
                UIUtil.showToast(barcode+"重复扫描");
                return;
            }
        }

        // Reached only when neither ledger check found a repeat; waybills in neither list go
        // straight to validation.
        validatePresenter.validateBill(barcode);


    }
    /**
     新增加数据
     */
    public void addNewData(String barcode) {
        /*
         * 条件说明 ：
         * 已派件 这里不做校验  只存扫描数据
         * */

        if (appWaybillList.contains(WaybillUtils.getWaybillNo(barcode))) {
            String subStringEnd = "001";
            if(barcode.length() > 12){
                subStringEnd = barcode.substring(12,barcode.length());
            }

            // The existing record is deleted so that one record is reinserted with the merged
            // suffix list.
            ScanBase delivery = newPdaDeliveryPresenter.getDelivery(WaybillUtils.getWaybillNo(barcode), 1);
            if(delivery != null){
                newPdaDeliveryPresenter.deleteData(delivery);

                if (delivery.getRemark() == null) {
                    delivery.setRemark("001");
                }

                if (!Arrays.asList(delivery.getRemark().split(",")).contains(subStringEnd)) {
                    // Appends only new suffixes. A remark of "001" plus suffix "002" is stored as
                    // "001,002"; a repeated suffix leaves the remark unchanged.
                    subStringEnd = delivery.getRemark() + "," + subStringEnd;
                }
            }

            //保存数据
            newPdaDeliveryPresenter.insertDeliveryDao(WaybillUtils.getWaybillNo(barcode), "04", subStringEnd);

        }else if(h5WaybillList.contains(WaybillUtils.getWaybillNo(barcode))){
            //h5的流水号取第12位之后的部分，如果没有，流水号就是001
            //保存数据

            String subStringEnd = "001";
            if(barcode.length() > 12){
                subStringEnd = barcode.substring(12,barcode.length());
            }

            Object o = h5LocalQuantity.get(WaybillUtils.getWaybillNo(barcode));
            if(o == null){
                o = "001";
            }

            if (!Arrays.asList(o.toString().split(",")).contains(subStringEnd)) {

                // The same merge as the app branch: a missing entry plus "002" becomes "001,002".
                o = o + "," + subStringEnd;
            }
            h5LocalQuantity.put(WaybillUtils.getWaybillNo(barcode),o.toString());
            // The whole map is serialized back, so it and the preference value stay in step after
            // each addition.
            mSharedUtil.setValue("H5_STORE_SCANS", GsonHelper.objectToString(h5LocalQuantity));
        }else{
            //保存数据
            String subStringEnd = "001";
            if(barcode.length() > 12){
                subStringEnd = barcode.substring(12,barcode.length());
            }
            // Waybills outside both ledger lists are inserted with only this scan's suffix, and
            // nothing is merged.
            newPdaDeliveryPresenter.insertDeliveryDao(WaybillUtils.getWaybillNo(barcode), "04", subStringEnd);
        }
         // Every branch adds the barcode here, which feeds both the session duplicate check and
         // the count.
         scanList.add(barcode);

    }

    /**
     * The validate presenter reports through this callback: scanStatus drives the beep, and
     * addData stores the bill and refreshes the count.
     */
    private DeliveryValidatePresenter.UpdateUICallBack updateUICallBack = new DeliveryValidatePresenter.UpdateUICallBack() {
        @Override
        public void scanStatus(boolean isSuccess) {
            playBeepSoundAndVibrate(isSuccess);
        }

        @Override
        public void addData(String barcode) {
            addNewData(barcode);
            setScanNumAndSpeech("" + scanList.size());
        }
    };
}
