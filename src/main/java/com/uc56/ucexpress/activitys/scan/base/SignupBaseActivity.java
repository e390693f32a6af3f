/*
 * Screen logic for scanning or typing a waybill code and uploading one of several operations,
 * chosen by the string field type. Type "15" builds a CrtSign, checks the bill and signs it
 * through SignPresenter. Types "31" and "30" fill the shared ScanBase and run a sign-validation
 * request whose result decides which dialogs appear before ScanPresenter.startScan. Any other type
 * sends crtProblem through ProblemPresenter. Codes come from the camera scanner, setBarcode or the
 * field losing focus, and in PROBLEM and "30" modes they are checked against the server at once.
 * Location callbacks store the current address and position, which initScan copies into the
 * outgoing record and realTimeSign compares with the receiver's geocoded position.
 */
package com.uc56.ucexpress.activitys.scan.base;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.thinkcore.activity.TActivityUtils;
import com.uc56.lib.https.UceError;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.CollectionAllActivity;
import com.uc56.ucexpress.activitys.barcode.ScanBarcodeActivity;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.beans.base.RespBase;
import com.uc56.ucexpress.beans.base.RespWaitSigIn;
import com.uc56.ucexpress.beans.dao.CrtProblem;
import com.uc56.ucexpress.beans.dao.CrtSign;
import com.uc56.ucexpress.beans.dao.QCollectArea;
import com.uc56.ucexpress.beans.dao.ScanBase;
import com.uc56.ucexpress.beans.resp.RespCheck;
import com.uc56.ucexpress.beans.resp.RespCheckBillCode;
import com.uc56.ucexpress.beans.resp.RespDataQStayDelivery;
import com.uc56.ucexpress.beans.resp.RespValidateSign;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.https.Discover;
import com.uc56.ucexpress.https.Idcard;
import com.uc56.ucexpress.https.Waybill;
import com.uc56.ucexpress.https.base.HttpCallback;
import com.uc56.ucexpress.listener.ICallBackResultListener;
import com.uc56.ucexpress.listener.amap.AMOnGetCoderResult;
import com.uc56.ucexpress.listener.amap.AMSLocationRealTime;
import com.uc56.ucexpress.listener.baidu.BMOnGetGeoCoderResultListener;
import com.uc56.ucexpress.presenter.ProblemPresenter;
import com.uc56.ucexpress.presenter.ScanPresenter;
import com.uc56.ucexpress.presenter.ServiceTimePresenter;
import com.uc56.ucexpress.presenter.sign.SignPresenter;
import com.uc56.ucexpress.util.AllCapTransformationMethod;
import com.uc56.ucexpress.util.EditViewUtils;
import com.uc56.ucexpress.util.MathUtil;
import com.uc56.ucexpress.util.StringUtil;
import com.uc56.ucexpress.util.TypeUtil;
import com.uc56.ucexpress.util.UIUtil;
import com.uc56.ucexpress.util.WaybillUtils;
import com.uc56.ucexpress.widgets.CustomBuilder;
import com.uc56.ucexpress.widgets.CustomDialog;
import com.uc56.ucexpress.widgets.FilterFaceEditText;
import com.uc56.ucexpress.widgets.NumberLetterEditText;

import org.json.JSONObject;

import retrofit2.Response;

import rx.functions.Action1;

public class SignupBaseActivity extends CoreActivity implements View.OnClickListener, AMSLocationRealTime.ILocation {


    /**
     * Mode value compared case-insensitively with type to select problem-piece handling in
     * setBarcode, initView and onClickView.
     */
    public static String PROBLEM = "PROBLEM";
    /**
     * When this is 11, a successful upload finishes the activity.
     */
    public int isListtype;
    /**
     * Record filled by initScan and sent by scanPresenter.startScan on the "30" and "31" paths; it
     * is also handed to the scanner in "30" mode.
     */
    public ScanBase scanBase;
    /**
     * Passed to the scanner as the "off" extra, only in type "15".
     */
    public int off = 0;
    public RelativeLayout addRl, problemRl1;
    private CrtProblem crtProblem;
    public LinearLayout go_selcet;
    public TextView coll_name;
    public TextView coll_code;
    private CrtSign crtSign;
    private SignPresenter signPresenter;
    private ProblemPresenter problemPresenter;
    private ScanPresenter scanPresenter;
    private AMSLocationRealTime amsLocation;
    /**
     * Last location whose address text was non-empty, kept by onLocAdress so a later empty update
     * does not discard a good position.
     */
    private RespWaitSigIn localRespWaitSigIn;
    /**
     * Receiver position from geocoding. validateSign resets it on every response, so a position
     * left from an earlier bill is never used in the distance check.
     */
    private RespWaitSigIn receRespWaitSigIn;
    //图像
    public String fileName;
    private Bitmap bitmap;
    private String getFileBase64 = null;
    public FilterFaceEditText signer_name;
    public TextView Take_pictures;
    public NumberLetterEditText waybill_code;
    /**
     * Message from the last failed record check, or "-1" when the failure was not a UceError.
     */
    private String checkBillError = "";
    /**
     * Last code that passed doVolidateBillRecord; a repeated check of the same code is skipped
     * until a failure clears this.
     */
    private String checkBill = "";
    /**
     * Address text from the latest location callback, copied into gpAddress on both CrtSign and
     * ScanBase; empty until the first callback.
     */
    public String adds = "";
    /**
     * When it equals the field text at a successful upload, RESULT_OK with isSign 0 is returned to
     * the caller.
     */
    public String waybillCode;
    public String type;
    private String mTitle;
    /**
     * Keeps only one error dialog from showConfirmDialog open at a time; it is reset when that
     * dialog's confirm button is tapped.
     */
    public Boolean isShow = false;
    /**
     * Tip dialog built by doSign and shown after the destination check; realTimeSign and realSign
     * set it to null first.
     */
    CustomDialog customDialog = null;
    @Override
    public void setBarcode(String barcode) {
        super.setBarcode(barcode);
        waybill_code.setText(barcode);
        if (PROBLEM.equalsIgnoreCase(type)) {
            doVolidateBillRecord(waybill_code.getText().toString().trim().toUpperCase());
        } else if ("30".equalsIgnoreCase(type)) {
            doVolidateBill(waybill_code.getText().toString().trim().toUpperCase(), false);
        }
    }

    @Override
    public void initView() {
        super.initView();
        signPresenter = new SignPresenter(this);
        problemPresenter = new ProblemPresenter(this);
        scanPresenter = new ScanPresenter(this);
        scanBase = new ScanBase();
        waybill_code.setTransformationMethod(new AllCapTransformationMethod(true));
        mContext = this;
        if (PROBLEM.equalsIgnoreCase(type)) {
            mTitle = getResources().getString(R.string.problem_piece);
            EditViewUtils.listenSoftInput(this, new EditViewUtils.ISoftInput() {
                @Override
                public void softInputStatus(boolean isShow) {
                    // Hiding the keyboard clears focus. That fires the focus listener below, so
                    // closing the keyboard also starts the check.
                    if (!isShow && waybill_code.isFocused()) {
                        waybill_code.clearFocus();
                    }
                }
            });
            waybill_code.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (!hasFocus) {
                        // An empty field is not sent for checking.
                        if (!TextUtils.isEmpty(waybill_code.getText().toString().trim())) {
                            doVolidateBillRecord(waybill_code.getText().toString().trim().toUpperCase());
                        }
                    }
                }
            });
        } else {
            mTitle = TypeUtil.getScanTypeString(type);
            if ("30".equalsIgnoreCase(type)) {
                EditViewUtils.listenSoftInput(this, new EditViewUtils.ISoftInput() {
                    @Override
                    public void softInputStatus(boolean isShow) {
                        if (!isShow && waybill_code.isFocused()) {
                            waybill_code.clearFocus();
                        }
                    }
                });
                // Same keyboard and focus wiring as PROBLEM mode, but it leads to doVolidateBill
                // instead of the record check.
                waybill_code.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        if (!hasFocus) {
                            if (!TextUtils.isEmpty(waybill_code.getText().toString().trim())) {
                                doVolidateBill(waybill_code.getText().toString().trim().toUpperCase(), false);
                            }
                        }
                    }
                });
            }
        }
        startLocation();
    }


    /**
     * Protected so subclasses can replace it. The created instance reports through onLocAdress and
     * is stopped in onDestroy.
     */
    protected void startLocation() {
        amsLocation = new AMSLocationRealTime(this);
        amsLocation.start();
    }

    @Override
    public void onResume() {
        BMSApplication.onPageStart(mTitle);
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        if (amsLocation != null) amsLocation.onDestroy();
        // Called whether or not validateSign ever installed a geocoder in this screen.
        AMOnGetCoderResult.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        BMSApplication.onPageEnd(mTitle);
        super.onPause();
    }

    /**
     * Handles the scan icon and the upload button. Scanning first asks for camera and storage
     * permissions; if any is refused, a permission hint is shown and no scanner opens.
     */
    public void onClickView(View v) {
        switch (v.getId()) {
            case R.id.sacn_image:
                RxPermissions rxPermissions = new RxPermissions(this);
                rxPermissions.request("android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE")
                        .subscribe(new Action1<Boolean>() {
                            @Override
                            public void call(Boolean aBoolean) {
                                if (aBoolean) {
                                    // Type "15" passes a prefilled CrtSign and off to the scanner
                                    // and reads no result here. Type "30" validates the returned
                                    // code with isScan true, so the field is filled only after the
                                    // check succeeds. Other types fill the field at once and run a
                                    // record check in PROBLEM mode.
                                    if ("15".equals(type)) {
                                        CrtSign crtSign = initCrtSign();
                                        Bundle ca = new Bundle();
                                        ca.putSerializable("crtSign", crtSign);
                                        ca.putInt("off", off);
                                        goToActivityCamera(ScanBarcodeActivity.class, getTitleBundle(ca), null);
                                    } else if ("30".equalsIgnoreCase(type)) {
                                        Bundle ca = new Bundle();
                                        ca.putString("scanType", type);
                                        ca.putSerializable("ScanBase", scanBase);
                                        goToActivityCamera(ScanBarcodeActivity.class, getTitleBundle(ca), new TActivityUtils.IActivityResult() {
                                            @Override
                                            public void onActivityResult(int resultCode, Intent data) {
                                                if (resultCode != RESULT_OK)
                                                    return;
                                                String at_code = data.getStringExtra("code");
                                                doVolidateBill(at_code, true);
                                            }
                                        });
                                    } else {
                                        goToActivityCamera(ScanBarcodeActivity.class, getTitleBundle(null), new TActivityUtils.IActivityResult() {
                                            @Override
                                            public void onActivityResult(int resultCode, Intent data) {
                                                if (resultCode == RESULT_OK) {
                                                    String at_code = data.getStringExtra("code");
                                                    waybill_code.setText(at_code);
                                                    if (PROBLEM.equalsIgnoreCase(type)) {
                                                        doVolidateBillRecord(at_code);
                                                    }
                                                }
                                            }
                                        });
                                    }
                                } else {
                                    BMSApplication.showPermission((Activity) mContext, R.string.please_sdcard_permissions);
                                }
                            }
                        });
                break;
            case R.id.upload:
                // Shared by all four upload paths. On true it clears the inputs, reports to the
                // caller when the code matches waybillCode, and finishes when isListtype is 11.
                // The upload button is re-enabled on both outcomes.
                ICallBackResultListener callBackResultListener = new ICallBackResultListener() {
                    @Override
                    public void onCallBack(Object obj) {
                        if (obj != null && (Boolean) obj) {
                            findViewById(R.id.upload).setEnabled(true);
                            if (waybillCode != null && waybillCode.equals(waybill_code.getText().toString())) {
                                Intent intent = new Intent();
                                intent.putExtra("isSign", 0);
                                setResult(RESULT_OK, intent);
                            }
                            waybill_code.setText("");
                            if (signer_name != null)
                                signer_name.setText("");
                            if (isListtype == 11)
                                finish();
                        } else {
                            findViewById(R.id.upload).setEnabled(true);
                        }
                    }
                };
                // Flag 1 adds the bill-format check. On false nothing is sent, and the button is
                // re-enabled here because no callback will run.
                if (!initScan(type, 1)) {
                    findViewById(R.id.upload).setEnabled(true);
                    return;
                }
                BMSApplication.sBMSApplication.onMobclickAgentNetEvent(getTitleTxt());
                // Type "15" checks the bill first. Success, or any failure except a UceError with
                // code B0037, goes on to startSign; B0037 only shows its message.
                if ("15".equals(type)) {
                    // 查询操作
                    new Waybill().volidateBill(crtSign.getBillCode(), new HttpCallback<RespBase>(this, true) {
                        @Override
                        public void onSucess(RespBase respBase) {
                            super.onSucess(respBase);
                            findViewById(R.id.upload).setEnabled(true);
                            signPresenter.startSign(true, crtSign, callBackResultListener);
                        }

                        @Override
                        public void onFaile(Exception error) {
                            super.onFaile(error);
                            findViewById(R.id.upload).setEnabled(true);
                            boolean isGoSign = true;
                            if (error instanceof UceError) {
                                UceError mError = (UceError) error;
                                if (mError.getErrorCode().equalsIgnoreCase("B0037")) {
                                    isGoSign = false;
                                    UIUtil.showToast(UceError.errorString2(mError.getErrorCode()));
                                }
                            }
                            if (isGoSign) {
                                signPresenter.startSign(true, crtSign, callBackResultListener);
                            }
                        }
                    });
                } else if ("31".equals(type)) {
                    // Type "31" goes through the distance check before the sign-state dialogs.
                    validateSign(callBackResultListener);
                } else if ("30".equals(type)) {
                    // Type "30" skips the distance check.
                    validateSignCollect(callBackResultListener);
                } else {
                    // Default path: a problem upload. The button is re-enabled by a 200 ms timer,
                    // not by the listener's result.
                    problemPresenter.startProblem(crtProblem, callBackResultListener);
                    BMSApplication.sBMSApplication.onMobclickAgentNetEvent(getTitleTxt());
                    findViewById(R.id.upload).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            findViewById(R.id.upload).setEnabled(true);
                        }
                    }, 200);
                }
                break;
        }
    }

    /**
     * 初始化签收信息
     */
    public CrtSign initCrtSign() {
        CrtSign crtSign = new CrtSign();
        crtSign.setSignTypeDetail("101");
        crtSign.setSignMan("本人");
        crtSign.setSignDate(ServiceTimePresenter.getDate());
        crtSign.setSignType("01");
        if (BMSApplication.sBMSApplication.getDaoInfo() != null)
            crtSign.setDeliveryEmp(BMSApplication.sBMSApplication.getDaoInfo().getEmpCode());
        if (BMSApplication.sBMSApplication.getDaoInfo() != null)
            crtSign.setSignSite(BMSApplication.sBMSApplication.getDaoInfo().getOrgCode());
        crtSign.setGpAddress(adds);
        return crtSign;
    }

    /**
     * 注意这里初始化数据信息
     */
    public boolean initScan(String type, int flag) {
        if (coll_code != null && TextUtils.isEmpty(coll_code.getText())) {
            UIUtil.showToast(R.string.coll_not_null);
            return false;
        }

        // Any flag other than 1 skips WaybillUtils.checkBill.
        if (flag == 1 && !WaybillUtils.checkBill(waybill_code.getText().toString().toUpperCase()))
            return false;

        switch (type) {
            case "30":
                scanBase.setScanType("30");
                scanBase.setGpAddress(adds);
                // The null check above only skips the empty test, so types "30" and "31" need the
                // coll_code view to exist.
                scanBase.setCollectCode(coll_code.getText().toString().trim());
                break;
            case "31":
                if (!verification()) return false;
                scanBase.setScanType("31");
                scanBase.setGpAddress(adds);
                scanBase.setCollectCode(coll_code.getText().toString().trim());
                scanBase.setSignMan(StringUtil.saveStrInnerSpace(signer_name.getText().toString()));
                break;
            case "15":
                if (!verification()) return false;
                // A new CrtSign is built on each upload, and the "15" branch of onClickView sends
                // this one.
                crtSign = new CrtSign();
                crtSign.setSignMan("本人");
                crtSign.setGpAddress(adds);
                crtSign.setBillCode(waybill_code.getText().toString().toUpperCase());
                crtSign.setSignDate(ServiceTimePresenter.getDate());
                crtSign.setSignType("01");
                crtSign.setSignTypeDetail("101");
                crtSign.setDeliveryEmp(BMSApplication.sBMSApplication.getDaoInfo().getEmpCode());
                crtSign.setSignSite(BMSApplication.sBMSApplication.getDaoInfo().getOrgCode());
        }
        /*
         * 通用的一些信息
         */
        scanBase.setScanCode(waybill_code.getText().toString().toUpperCase());
        scanBase.setScanDate(ServiceTimePresenter.getDate());
        scanBase.setCrtSite(BMSApplication.sBMSApplication.getDaoInfo().getOrgCode());
        scanBase.setCrtEmp(BMSApplication.sBMSApplication.getDaoInfo().getEmpName());
        return true;
    }

    /**
     * 验证签收
     */
    public boolean verification() {
        if (signer_name != null)
            if (StringUtil.saveStrInnerSpace(signer_name.getText().toString()).length() == 0) {
                UIUtil.showToast(R.string.pl_input_signer_name);
                return false;
            }
        return true;
    }


    /**
     * 重写onclick的方法
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.go_selcet:
                TActivityUtils.jumpToActivityForResult(this, CollectionAllActivity.class, new TActivityUtils.IActivityResult() {
                    @Override
                    public void onActivityResult(int resultCode, Intent data) {
                        if (resultCode == RESULT_OK && data != null) {
                            try {
                                QCollectArea mArea = (QCollectArea) data.getSerializableExtra("key_result");
                                coll_name.setText(mArea.getCollectName());
                                coll_code.setText(mArea.getCollectCode() + "");
                            } catch (Exception e) {
                            }

                        }
                    }
                });
                break;
        }
    }

    /**
     * 校验运单是否符合实时签收条件
     */
    protected void validateSign(final ICallBackResultListener iCallBackResultListener) {
        Discover mDiscover = new Discover();
        mDiscover.doValidateSign(scanBase.getScanCode(), new HttpCallback<RespValidateSign>(this, true) {
            @Override
            public void onSucess(RespValidateSign mData) {
                super.onSucess(mData);
                receRespWaitSigIn = null;
                if (mData != null) {
                    try {
                        if (mData.getData() != null && !TextUtils.isEmpty(mData.getData().getBillCityName()) && mData.getData().getBillCityName().contains(getString(R.string.realtime_city1))) {
                            RespDataQStayDelivery _RespDataQStayDelivery = new RespDataQStayDelivery();
                            _RespDataQStayDelivery.setReceiverProvince(StringUtil.getValueEmpty(mData.getData().getBillProvinceName()));
                            _RespDataQStayDelivery.setReceiverCity(StringUtil.getValueEmpty(mData.getData().getBillCityName()));
                            _RespDataQStayDelivery.setReceiverCounty(StringUtil.getValueEmpty(mData.getData().getBillCountyName()));
                            _RespDataQStayDelivery.setReceiverAddress(StringUtil.getValueEmpty(mData.getData().getBillAddress()));
                            AMOnGetCoderResult.install(new BMOnGetGeoCoderResultListener() {
                                @Override
                                public void onUploadAdress(RespWaitSigIn respWaitSigIn) {
                                    receRespWaitSigIn = respWaitSigIn;
                                    realTimeSign(mData, iCallBackResultListener);
                                }
                            }).setAreaAddress(_RespDataQStayDelivery);
                            // Returning here means realTimeSign runs only from the geocoder
                            // callback. An exception while building the request falls through to
                            // the direct call below.
                            return;
                        }
                    } catch (Exception mE) {
                    }
                }
                realTimeSign(mData, iCallBackResultListener);
            }

            @Override
            public void onFaile(Exception mE) {
                super.onFaile(mE);
                receRespWaitSigIn = null;
                if (mE instanceof UceError) {
                    UceError mUceError = (UceError) mE;
                    if (!isShow) {
                        isShow = true;
                        showConfirmDialog(mUceError.getErrorRecourceId(), false);
                    }
                } else {
                    findViewById(R.id.upload).setEnabled(true);
                    scanPresenter.startScan(scanBase, iCallBackResultListener);
                }
            }
        });
    }

    /**
     * 验证
     * @param iCallBackResultListener
     */
    protected void validateSignCollect(final ICallBackResultListener iCallBackResultListener) {
        Discover mDiscover = new Discover();
        mDiscover.doValidateSign(scanBase.getScanCode(), new HttpCallback<RespValidateSign>(this, true) {
            @Override
            public void onSucess(RespValidateSign mData) {
                super.onSucess(mData);
                findViewById(R.id.upload).setEnabled(true);
                realSign(mData, iCallBackResultListener);

            }

            @Override
            public void onFaile(Exception mE) {
                super.onFaile(mE);
                findViewById(R.id.upload).setEnabled(true);
                scanPresenter.startScan(scanBase, iCallBackResultListener);
                UceError mUceError = null;
                if (mE instanceof UceError) {
                    mUceError = (UceError) mE;
                    UIUtil.showToast(mUceError.getErrorCode());
                }
            }


        });
    }

    /**
     * 验证是否存在
     *
     * @param at_code BillCode
     * @param isScan  是否是扫码操作
     */
    protected void doVolidateBill(final String at_code, final Boolean isScan) {
        Idcard mIdcard = new Idcard();
        mIdcard.doVolidateBillTypeOperateCenter(at_code, "2", new HttpCallback(this, true) {
            @Override
            public void onSucess(RespBase respBase) {
                super.onSucess(respBase);
                if (isScan) {
                    waybill_code.setText(at_code);
                }
            }

            @Override
            protected RespBase getBean(Response objectResponse) {
                String mJson = objectResponse.body().toString();
                RespBase resp = new RespBase();
                Gson mGson = new Gson();
                JSONObject mJSONObject = null;
                try {
                    mJSONObject = new JSONObject(mJson).getJSONObject("response");
                    if (mJSONObject.has("errorCode"))
                        resp.setErrorCode(mJSONObject.getString("errorCode"));
                    if (mJSONObject.has("success")) {
                        resp.setSuccess(mJSONObject.getBoolean("success"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return resp;
            }

            @Override
            public void onFaile(Exception mE) {
                super.onFaile(mE);
                if (mE instanceof UceError) {
                    UceError mUceError = (UceError) mE;
                    if (!isShow) {
                        showConfirmDialog(mUceError.getErrorRecourceId(), isScan);
                        isShow = true;
                    }
                }
            }
        });
    }

    /**
     * 验证单号
     *
     * @param at_code
     */
    protected void doVolidateBillRecord(final String at_code) {
        if (TextUtils.isEmpty(at_code)) {
            return;
        }
        if (at_code.equalsIgnoreCase(checkBill)) {
            return;
        }
        Idcard mIdcard = new Idcard();
        mIdcard.doVolidateBill(at_code, new HttpCallback<RespCheck>(this, true) {

            @Override
            public void onSucess(RespCheck mData) {
                super.onSucess(mData);
                if (mData != null && mData.getData() != null) {
                    if (mData.getData().getErrCode() == 1) { // 可以操作
                        checkBillError = "";
                        checkBill = at_code;
                    } else {
                        checkBillError = getString(R.string.bill_has_undo);
                        checkBill = "";
                        UIUtil.showToast(getString(R.string.bill_has_undo));
                    }
                } else {
                    checkBillError = getString(R.string.bill_check_failed);
                    checkBill = "";
                }
            }


            @Override
            protected RespCheck getBean(Response objectResponse) {
                String mJson = objectResponse.body().toString();
                RespCheck resp = new RespCheck();
                Gson mGson = new Gson();
                JSONObject mJSONObject = null;
                try {
                    mJSONObject = new JSONObject(mJson).getJSONObject("response");
                    if (mJSONObject.has("errorCode"))
                        resp.setErrorCode(mJSONObject.getString("errorCode"));
                    if (mJSONObject.has("success")) {
                        boolean success = mJSONObject.getBoolean("success");
                        resp.setSuccess(success);
                        // When success is false, data is not parsed; it is parsed only when
                        // success is true or absent.
                        if (!success) {
                            return resp;
                        }
                    }
                    // Gson maps the "data" text to RespCheckBillCode; without that key, data stays
                    // null and onSucess reports the check as failed.
                    resp.setData(mJSONObject.has("data") ? mGson.fromJson(mJSONObject.getString("data"), RespCheckBillCode.class) : null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return resp;
            }

            @Override
            public void onFaile(Exception mE) {
                super.onFaile(mE);
                // "-1" stays as the error only for non-UceError failures; a UceError replaces it
                // with its message below.
                checkBillError = "-1";
                checkBill = "";
                if (mE instanceof UceError) {
                    UceError mUceError = (UceError) mE;
                    UIUtil.showToast(mUceError.getErrorRecourceId());
                    checkBillError = getString(mUceError.getErrorRecourceId());
                }
            }
        });
    }

    @Override
    public void onLocAdress(RespWaitSigIn respWaitSigIn) {
        adds = respWaitSigIn.getAddress();
        if (!TextUtils.isEmpty(adds)) localRespWaitSigIn = respWaitSigIn;
    }

    /**
     * 当前位置与收件地址是否相差500米
     *
     * @param doValidateSignResp
     * @param iCallBackResultListener
     */
    private void realTimeSign(RespValidateSign doValidateSignResp, final ICallBackResultListener iCallBackResultListener) {
        findViewById(R.id.upload).setEnabled(true);
        customDialog = null;
        try {
            if (localRespWaitSigIn != null && receRespWaitSigIn != null) {
                // Only positive values pass, so a coordinate of 0 (such as a position with no fix)
                // or a negative coordinate skips the distance check.
                if (localRespWaitSigIn.getLatitude() > 0 && localRespWaitSigIn.getLongitude() > 0
                        && receRespWaitSigIn.getLatitude() > 0 && receRespWaitSigIn.getLongitude() > 0) {
                    if (MathUtil.getDistance(localRespWaitSigIn.getLongitude(), localRespWaitSigIn.getLatitude(), receRespWaitSigIn.getLongitude(), receRespWaitSigIn.getLatitude()) > 500) {
                        CustomDialog dialog = new CustomDialog(new CustomBuilder(this)
                                .content(R.string.sign_distance_note)
                                .positiveText("")
                                .negativeText("")
                                .neutralText(R.string.confirm).onNeutral(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(final MaterialDialog dialog, final DialogAction which) {
                                        realSign(doValidateSignResp, iCallBackResultListener);
                                    }
                                }));
                        dialog.show();
                        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dia) {
                                findViewById(R.id.upload).setEnabled(true);
                            }
                        });
                        // Not cancellable, so the only way forward is confirm; dismissing
                        // re-enables upload.
                        dialog.setCancelable(false);
                        dialog.setCanceledOnTouchOutside(false);
                        return;
                    }
                }
            }
        } catch (Exception mE) {

        }
        realSign(doValidateSignResp, iCallBackResultListener);
    }

    /**
     * 确定是否可以签收
     *
     * @param doValidateSignResp
     * @param iCallBackResultListener
     */
    private void realSign(RespValidateSign doValidateSignResp, final ICallBackResultListener iCallBackResultListener) {
        customDialog = null;
        if (doValidateSignResp != null && doValidateSignResp.getData() != null) {
            try {
                if (!TextUtils.isEmpty(doValidateSignResp.getData().getSignFlag()) && doValidateSignResp.getData().getSignFlag().equals("T")) {
                    CustomDialog dialog = new CustomDialog(new CustomBuilder(this)
                            .content(Html.fromHtml("此单已签收，签收部门:<font color='#ec7f0d'>" + doValidateSignResp.getData().getSignDeliveryOrgName() + "</font>"))
                            .positiveText("")
                            .negativeText("")
                            .neutralText(R.string.confirm).onNeutral(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(final MaterialDialog dialog, final DialogAction which) {

                                }
                            }));
                    dialog.show();
                    return;
                } else {
                    if (!TextUtils.isEmpty(doValidateSignResp.getData().getCheckSignCode()) && doValidateSignResp.getData().getCheckSignCode().equals("2")) { // 重复出货
                        CustomDialog dialog = new CustomDialog(new CustomBuilder(this)
                                .content("此单已签收，可能为重复出货的单号，将会产生罚款，请核实后出货")
                                .positiveText("")
                                .negativeText("")
                                .neutralText(R.string.confirm).onNeutral((dialog1, which) ->
                                        doSign(doValidateSignResp, iCallBackResultListener)));
                        dialog.show();
                        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {

                            }
                        });
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.setCancelable(false);
                    } else if (!TextUtils.isEmpty(doValidateSignResp.getData().getCheckSignCode()) && doValidateSignResp.getData().getCheckSignCode().equals("0")) { // 可签收
                        doSign(doValidateSignResp, iCallBackResultListener);
                    } else {
                        doSign(doValidateSignResp, iCallBackResultListener);
                    }
                }
            } catch (Exception mE) {
                scanPresenter.startScan(scanBase, iCallBackResultListener);
                return;
            }
        }
    }

    /**
     * 提示框
     */
    private void doSign(RespValidateSign doValidateSignResp, final ICallBackResultListener iCallBackResultListener) {
        try {
            String tipStr = "";
            if (!TextUtils.isEmpty(doValidateSignResp.getData().getBackBillCodeFlag()) && doValidateSignResp.getData().getBackBillCodeFlag().equals("1")) { // 签收上传回单
                if (doValidateSignResp.getData().isHighInvoiceFlag()) {
                    tipStr = getResources().getString(R.string.sign_back_high);
                } else {
                    tipStr = getResources().getString(R.string.sign_back);
                }
            } else if (!TextUtils.isEmpty(doValidateSignResp.getData().getBackBillCodeFlag()) && doValidateSignResp.getData().getBackBillCodeFlag().equals("2")) { // 签收上传回单
                if (doValidateSignResp.getData().isHighInvoiceFlag()) {
                    tipStr = getResources().getString(R.string.sign_back_web_high);
                } else {
                    tipStr = getResources().getString(R.string.sign_back_web);
                }
            } else if (doValidateSignResp.getData().isHighInvoiceFlag()) {
                tipStr = getResources().getString(R.string.sign_high);
            }
            // The tip dialog is built but not shown yet. When tipStr is empty, customDialog stays
            // null from the reset in realSign, so later steps submit the scan directly.
            if (!TextUtils.isEmpty(tipStr)) {
                customDialog = new CustomDialog(new CustomBuilder(this)
                        .content(Html.fromHtml(tipStr))
                        .positiveText("")
                        .negativeText("")
                        .neutralText(R.string.confirm).onNeutral(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(final MaterialDialog dialog, final DialogAction which) {
                                scanPresenter.startScan(scanBase, iCallBackResultListener);
                            }
                        }));
                customDialog.setCancelable(false);
                customDialog.setCanceledOnTouchOutside(false);
            }

            // Needs getDaoInfo() to be non-null. If it is null, the exception is caught below and
            // the scan is submitted without dialogs.
            if (!TextUtils.isEmpty(doValidateSignResp.getData().getGisRecOrg()) && BMSApplication.sBMSApplication.getDaoInfo().getOrgCode().equals(doValidateSignResp.getData().getGisRecOrg())) {
                if (customDialog != null)
                    customDialog.show();
                else scanPresenter.startScan(scanBase, iCallBackResultListener);
                return;
            } else {
                // A blank destination name skips the confirmation and falls through to the same
                // tip or submit step used for a matching org.
                if (!TextUtils.isEmpty(doValidateSignResp.getData().getGisRecOrgName())) {
                    CustomDialog dialog = new CustomDialog(new CustomBuilder(this)
                            .content(Html.fromHtml("此单目的地<font color='#ec7f0d'>" + doValidateSignResp.getData().getGisRecOrgName() + "</font>,请确认是否签收?"))
                            .positiveText("")
                            .neutralText(R.string.confirm)
                            .negativeText("").onNeutral(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(final MaterialDialog dialog, final DialogAction which) {
                                    if (customDialog != null)
                                        customDialog.show();
                                    else scanPresenter.startScan(scanBase, iCallBackResultListener);
                                }
                            }));
                    dialog.show();
                    dialog.setCancelable(false);
                    dialog.setCanceledOnTouchOutside(false);
                    return;
                }
            }
            if (customDialog != null)
                customDialog.show();
            else scanPresenter.startScan(scanBase, iCallBackResultListener);
        } catch (Exception mE) {
            scanPresenter.startScan(scanBase, iCallBackResultListener);
        }
    }

    /**
     * 错误提示框，确认后清空单号
     */
    protected void showConfirmDialog(int strId, final Boolean isscan) {
        CustomDialog dialog = new CustomDialog(new CustomBuilder(this)
                .content(strId)
                .positiveText("")
                .negativeText("")
                .neutralText(R.string.confirm).onNeutral(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(final MaterialDialog dialog, final DialogAction which) {
                        waybill_code.setText("");
                        isShow = false;

                    }
                }));
        dialog.show();
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
    }

}
