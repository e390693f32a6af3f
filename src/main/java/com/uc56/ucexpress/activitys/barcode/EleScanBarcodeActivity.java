/*
 * Turns each scanned barcode into an activity result, with the behaviour chosen by the integer
 * "fuchen" extra that onCreate reads. Mode 41 and any unlisted value return the uppercased code at
 * once and finish. Mode 42 checks the code's format, a local database table and the in-memory
 * list, then asks the server to validate it. Mode 43 accepts only codes found in the list held by
 * the static eleReqcrtScan. In modes 42 and 43 the activity stays open and keeps resetting a
 * result that holds the growing "Listcode" list, so the caller gets every accepted code when the
 * user leaves; isShow links doVolidateBill and showConfirmDialog so only one error dialog is open
 * at a time.
 */
package com.uc56.ucexpress.activitys.barcode;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.uc56.lib.https.UceError;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.beans.base.RespBase;
import com.uc56.ucexpress.beans.dao.EleScanBase;
import com.uc56.ucexpress.beans.req.EleReqcrtScan;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.dao.EleScanBaseDao;
import com.uc56.ucexpress.https.Idcard;
import com.uc56.ucexpress.https.base.HttpCallback;
import com.uc56.ucexpress.listener.ICallBackResultListener;
import com.uc56.ucexpress.presenter.db.GreenDaoPresenter;
import com.uc56.ucexpress.util.UIUtil;
import com.uc56.ucexpress.util.VibratorUtil;
import com.uc56.ucexpress.util.WaybillUtils;
import com.uc56.ucexpress.widgets.CustomBuilder;
import com.uc56.ucexpress.widgets.CustomDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Response;

public class EleScanBarcodeActivity extends ScanBarcodeBase {
    /**
     * Public and static, so one value is shared by every instance and readable from other classes;
     * only mode 43 assigns it, from the "data" extra.
     */
    public static EleReqcrtScan eleReqcrtScan;
    private int type;
    /**
     * Codes accepted so far; in mode 43 it is replaced by the caller's "scan" list, so codes
     * scanned earlier count as duplicates.
     */
    private List<String> code=new ArrayList<>();
    /**
     * True while an error dialog from doVolidateBill is open; the dialog's confirm button sets it
     * back to false.
     */
    private Boolean isShow=false;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra("title");
        initTitle(title);
      // Defaults to 0 when the extra is absent, which falls through to the final else branch of
      // processBarcode and returns the code directly.
      type=getIntent().getIntExtra("fuchen",0);
        if(type==43) {
            eleReqcrtScan = (EleReqcrtScan) getIntent().getSerializableExtra("data");
            code = getIntent().getStringArrayListExtra("scan");
        }
    }

    @Override
    protected boolean processBarcode(String data) {
        // Drops the scan, with no vibration or beep, when isFast reports true, an HttpCallback
        // dialog is showing, or the activity status check fails.
        if (isFast() || HttpCallback.isShowing() || !isActivityByStatus()) {
            return false;
        }
        // A database that is not valid stops every mode here, not only mode 42, which queries it.
        if(!GreenDaoPresenter.getInstance().isDBValid()){
            return false;
        }
        // Uppercasing makes the later comparisons work on one case; for example "ab12" is handled
        // as "AB12".
        final String finalBarcode = data.toUpperCase();
        VibratorUtil.Vibrate(this, 300);

        if(type==41) {
            Intent intent = new Intent();
            intent.putExtra("code", finalBarcode);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }else if(type==42){
            // Counts EleScanBase rows with UserType 4 and this scan code; any count above zero
            // means the code is already stored locally.
            long count= GreenDaoPresenter.getInstance().getDaoSession().getEleScanBaseDao().queryBuilder().where(
                    EleScanBaseDao.Properties.UserType.eq(4),
                    EleScanBaseDao.Properties.ScanCode.eq(finalBarcode)).count();

            // A code that fails the format check gets the failure beep but no toast.
            if (!WaybillUtils.checkrookBill(finalBarcode)) {
                playBeepSoundAndVibrate(false);
                return false;
            }
            if (count > 0) {
                UIUtil.showToast(String.format(getString(R.string.bill_scanned_please_verify), finalBarcode));
                playBeepSoundAndVibrate(false);
                return false;
            }
            // In mode 42 the list starts empty and is filled only with uppercased codes, so plain
            // equals finds repeats.
            for (int i=0;i<code.size();i++) {
                if (code.get(i).equals(finalBarcode)) {
                    UIUtil.showToast(String.format(getString(R.string.bill_scanned_please_verify), finalBarcode));
                    playBeepSoundAndVibrate(false);
                    return false;
                }
            }
            // The check is asynchronous, so processBarcode returns true and plays the success beep
            // before the server has answered.
            doVolidateBill(finalBarcode, new ICallBackResultListener() {
                @Override
                public void onCallBack(Object data) {
                    {
                        if (data != null) {
                            boolean success = (boolean) data;
                            if (success) {
                                UIUtil.showToast(R.string.scan_success);
                                code.add(finalBarcode);

                            }
                        }
                        // The result is set even when the callback reports false (from the error
                        // dialog), so the caller always receives the current list; the activity is
                        // not finished, so scanning continues.
                        Intent intent = new Intent();
                        intent.putStringArrayListExtra("Listcode", (ArrayList) code);
                        setResult(Activity.RESULT_OK, intent);
                    }
                }
            });
        }else if(type==43){
            // Stays false unless the code matches an expected entry, which leads to the scan_no
            // toast and failure beep below.
            boolean isAdd=false;
            if (eleReqcrtScan!=null&&eleReqcrtScan.getScaning()!=null){
                BMSApplication.sBMSApplication.onMobclickAgentNetEvent(getTitleTxt());
                for(int i=0;i<eleReqcrtScan.getScaning().size();i++) {
                    // Plain equals against the uppercased scan, so an expected entry matches only
                    // if it is stored in upper case.
                    if (eleReqcrtScan.getScaning().get(i).getScanCode().equals(finalBarcode)) {
                        Boolean repeat = false;
                        for(int j=0;j<code.size();j++){
                            // Ignores case because entries in code may come from the caller's
                            // "scan" extra and are not uppercased here.
                            if(code.get(j).equalsIgnoreCase(finalBarcode)) {
                                UIUtil.showToast(String.format(getString(R.string.bill_scanned_please_verify), finalBarcode));
                                playBeepSoundAndVibrate(false);
                                return false;
                            }
                        }
                        if(!repeat) {
                            isAdd=true;

                            UIUtil.showToast(R.string.scan_success);
                            code.add(finalBarcode);
                            Intent intent = new Intent();
                           intent.putStringArrayListExtra("Listcode", (ArrayList) code);
                            setResult(Activity.RESULT_OK, intent);
                            // Stops at the first matching entry, so one scan adds the code only
                            // once.
                            break;
                        }
                    }
                }
            }
            if(!isAdd){
                UIUtil.showToast(R.string.scan_no);
                playBeepSoundAndVibrate(false);
                return false;
            }
        }else{
            Intent intent = new Intent();
            intent.putExtra("code", finalBarcode);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
        // Reached by every path that accepts the scan, including mode 42 before the server reply.
        playBeepSoundAndVibrate(true);
        return true;
    }
    /**
     * Success calls the listener with true; a failure reaches the listener only through the
     * dialog's confirm button, which passes false.
     */
    private void doVolidateBill(final String data, final ICallBackResultListener listener) {
        Idcard idcard = new Idcard();
        idcard.doVolidateBillTypeOperateCenter(data, "0", new HttpCallback(this, true) {
            @Override
            public void onSucess(RespBase respBase) {
                super.onSucess(respBase);
                if (listener != null) {
                    listener.onCallBack(true);
                }
            }

            @Override
            protected RespBase getBean(Response response) {
                // Reads the body's "response" object by hand and copies only errorCode and success
                // into a new RespBase; if parsing throws, the empty RespBase is still returned.
                String json = response.body().toString();
                RespBase bean = null;
                RespBase res = new RespBase();
                Gson gson = new Gson();
                try {
                    JSONObject object = new JSONObject(json);
                    JSONObject response_p = object.getJSONObject("response");
                    if (response_p.has("errorCode")) {
                        res.setErrorCode(response_p.getString("errorCode"));
                    }
                    if (response_p.has("success")) {
                        res.setSuccess(response_p.getBoolean("success"));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                bean = res;
                return bean;
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                // Only a UceError with no dialog already open shows one; any other failure never
                // calls the listener.
                if (e instanceof UceError&&(!isShow)) {
                    showConfirmDialog(((UceError) e).getErrorRecourceId(), listener);
                    isShow=true;
                }
            }
        });

    }
    /**
     * The dialog can only be closed with its neutral button, which reports false to the listener
     * and clears isShow so a later failure can show a new dialog.
     */
    protected void showConfirmDialog(int id,ICallBackResultListener listener) {
        CustomBuilder customBuilder = new CustomBuilder(this);
        customBuilder
                .content(id)
                .positiveText("").negativeText("") // 不做点击处理
                .neutralText(R.string.confirm)//仅中间处理
                .onNeutral(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        if(listener!=null){
                            listener.onCallBack(false);
                        }isShow=false;
                    }
                });

        CustomDialog customDialog = new CustomDialog(customBuilder);
        customDialog.show();
        customDialog.setCancelable(false);//不能取消
        customDialog.setCanceledOnTouchOutside(false);
    }
}
