/*
 * Runs a general scanning screen whose behaviour depends on what the caller puts in the intent: a
 * ScanBase operation, a payment-on-delivery request, a signature record, an exception flag, or
 * none of these. Each scanned code goes through processBarcode. It rejects fast repeats, a busy or
 * unusable state, an invalid database, empty input, non-main bills when main bills are required,
 * an immediate repeat of the last code, and codes of the wrong shape. It then returns the code to
 * the caller and finishes, runs a ScanBase scan (after remote validation for some scan types), or
 * starts a signature. Accepted ScanBase scans advance an on-screen index and a count list, and an
 * event with state 3 and a business key closes the screen.
 */
package com.uc56.ucexpress.activitys.barcode;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.uc56.lib.https.UceError;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.scan.base.ScanOperationBaseActivity;
import com.uc56.ucexpress.beans.base.RespBase;
import com.uc56.ucexpress.beans.dao.CrtSign;
import com.uc56.ucexpress.beans.dao.CrtSignOffLine;
import com.uc56.ucexpress.beans.dao.ScanBase;
import com.uc56.ucexpress.beans.event.EventScanCode;
import com.uc56.ucexpress.beans.req.ReqDataQBillPayInfo;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.handler.EventHandler;
import com.uc56.ucexpress.https.Idcard;
import com.uc56.ucexpress.https.base.HttpCallback;
import com.uc56.ucexpress.listener.ICallBackListener;
import com.uc56.ucexpress.listener.ICallBackResultListener;
import com.uc56.ucexpress.presenter.BillVolidatePresenter;
import com.uc56.ucexpress.presenter.ScanPresenter;
import com.uc56.ucexpress.presenter.ServiceTimePresenter;
import com.uc56.ucexpress.presenter.db.GreenDaoPresenter;
import com.uc56.ucexpress.presenter.sign.SignPresenter;
import com.uc56.ucexpress.util.CheckDialogUtil;
import com.uc56.ucexpress.util.UIUtil;
import com.uc56.ucexpress.util.VibratorUtil;
import com.uc56.ucexpress.util.WaybillUtils;
import com.uc56.ucexpress.widgets.CustomBuilder;
import com.uc56.ucexpress.widgets.CustomDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

import retrofit2.Response;

/**
 * 扫码数据采集
 */
public class ScanBarcodeActivity extends ScanBarcodeBase {

    CheckDialogUtil checkDialogUtil;

    private TextView mScanCurrentNumTView;
    /**
     * Label prefix for the running index, loaded only for scan type "04".
     */
    private String mCurrentNumText;
    /**
     * Starts at 0 and is pre-incremented, so the first recorded scan shows index 1.
     */
    private int mCurrentIndex;
    /**
     * Set from the "ScanBase" extra. Its scan type selects the validation path, and its scan code
     * is overwritten with each accepted code.
     */
    private ScanBase mScanBase;

    private ScanPresenter scanPresenter;
    /**
     * Shared callback passed to every startScan and startSign call.
     */
    private ICallBackResultListener iCallBackResultListener;

    private String mScanType;
    /**
     * Set when the "scanType" extra equals "0-1000", which replaces the length check with the
     * bag-code check.
     */
    private boolean mIsBgScan;// 是否为包扫描 true:是  false:否
    /**
     * Set from the "isAED" extra. It skips the 8-to-15 length check and, when there is no
     * ScanBase, payment info or sign record, returns the code to the caller.
     */
    private boolean misAED;// 是否为AED扫描 exception
    private boolean misOPENMAINBILL;// 是否判断为主单 openOrder 和 包裹收件

    private CrtSign mCrtSign;// 签名类
    private ReqDataQBillPayInfo mReqDataQBillPayInfo;// 到付 bms_QBillPayInfo
    private SignPresenter signPresenter;
    private int off = 0;
    public static final int CODSIGN = 1;
    private int type;

    /**
     * Sent with each remote bill validation. It switches to "3" for scan types "13" and "14" and
     * is not reset afterwards for the life of the activity.
     */
    public String mBillCodeType = "0";
    private BillVolidatePresenter billVolidatePresenter;
    /**
     * Codes accepted through startScan; its size is the displayed count.
     */
    private List<String> scanList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        checkDialogUtil = new CheckDialogUtil(this);
        billVolidatePresenter = new BillVolidatePresenter(this);
        String title = getIntent().getStringExtra("title");
        // The title comes straight from the "title" extra, with no fallback.
        initTitle(title);
        type = getIntent().getIntExtra("fuchen", 0);
        off = getIntent().getIntExtra("off", 0);
        signPresenter = new SignPresenter(this);
        scanPresenter = new ScanPresenter(this);
        iCallBackResultListener = new ICallBackResultListener() {
            @Override
            public void onCallBack(Object object) {
                if (object != null) {
                    boolean result = (boolean) object;
                }
            }
        };
        Serializable serializable = getIntent().getSerializableExtra("ScanBase");
        if (serializable != null) {
            mScanBase = (ScanBase) serializable;
            // Only scan type "04" sets up the index label; for other types mScanCurrentNumTView
            // stays null and setIndexText does nothing.
            if ("04".equals(mScanBase.getScanType())) {
                mCurrentNumText = getResources().getString(R.string.scance_current_num);
                mScanCurrentNumTView = findViewById(R.id.scan_current_num);
            }
        }
        serializable = getIntent().getSerializableExtra("QBillPayInfo");
        if (serializable != null) {
            mReqDataQBillPayInfo = (ReqDataQBillPayInfo) serializable;
        }
        serializable = getIntent().getSerializableExtra("crtSign");
        if (serializable != null) {
            mCrtSign = (CrtSign) serializable;
        }
        mScanType = getIntent().getStringExtra("scanType");
        // For example, scanType "0-1000" gives a bag scan, while "30" or a missing extra do not.
        mIsBgScan = "0-1000".equals(mScanType);// 代表是包扫描
        misAED = getIntent().getBooleanExtra("isAED", false);
        misOPENMAINBILL = getIntent().getBooleanExtra(MISOPENMAINBILL, false);
        mContext = this;
        scanList.clear();
        // The count shows from the start only when the caller asks for it; successful scans still
        // call setScanNumAndSpeech later either way.
        boolean isShowNum = getIntent().getBooleanExtra("isShowNum", false);
        if (isShowNum) {
            setScanNumAndSpeech(scanList.size() + "");
        }
    }

    /**
     * Shows the label on first use and writes the prefix followed by the incremented index, so
     * after three recorded scans it reads the prefix plus "3".
     */
    private void setIndexText() {
        if (mScanCurrentNumTView != null) {
            ++mCurrentIndex;
            if (mScanCurrentNumTView.getVisibility() == View.GONE) {
                mScanCurrentNumTView.setVisibility(View.VISIBLE);
            }
            mScanCurrentNumTView.setText(mCurrentNumText + mCurrentIndex);
        }
    }

    @Override
    protected boolean processBarcode(String text) {
        if (isFast() || HttpCallback.isShowing() || !isActivityByStatus()) {
            return false;
        }

        // A failed database check rejects the scan without any beep or message.
        if (!GreenDaoPresenter.getInstance().isDBValid()) {
            return false;
        }

        if (TextUtils.isEmpty(text)) {
            UIUtil.showToast(R.string.scan_failed);
            playBeepSoundAndVibrate(false);
            return false;
        }

        //是否为主单
        if (misOPENMAINBILL && !WaybillUtils.openOrderCheckMainBill(text)) {
            // Reached only when the caller required a main bill and the code is not one.
            UIUtil.showToast(R.string.scan_failed);
            playBeepSoundAndVibrate(false);
            return false;
        }

        // Upper-casing happens after the empty and main-bill checks, so those checks see the raw
        // text. The repeat check, the format checks and every later use see the upper-cased code.
        String numCode = text.toUpperCase();
        //震动300毫秒
        VibratorUtil.Vibrate(this, 300);
        // Only the last stored code is compared, so in a scan of A, then B, then A again, the
        // second A passes this check.
        if (numCode.equals(mLastScannerContent)) {// 批量不能重复扫描
            UIUtil.showToast(String.format(getString(R.string.bill_scanned_please_verify), numCode));
            playBeepSoundAndVibrate(false);
            return false;
        }
        if (mIsBgScan) {
            if (!WaybillUtils.checkBagCodeShowError(numCode)) {
                playBeepSoundAndVibrate(false);
                return false;
            }
        } else {
            //这些type GreenDaoPresenter.EXCEPTION 不能加这个校验
            if (!misAED) {
                // Codes that are not bag codes must be 8 to 15 characters long unless this is an
                // exception scan; a 7-character or 16-character code is refused.
                if (8 > numCode.length() || numCode.length() > 15) {
                    UIUtil.showToast(R.string.scan_failed);
                    playBeepSoundAndVibrate(false);
                    return false;
                }
            }
        }
        // Recorded only once all checks pass; the asynchronous callbacks below read this field
        // when they add to scanList.
        mLastScannerContent = numCode;
        playBeepSoundAndVibrate(true);
        if (mScanBase != null) {
            mScanBase.setScanCode(numCode);
            BMSApplication.sBMSApplication.onMobclickAgentNetEvent(getTitleTxt());
            // Scan type "30" from the intent only returns the code in the "code" extra; no scan is
            // recorded here.
            if ("30".equalsIgnoreCase(mScanType)) {
                Intent intent = new Intent();
                intent.putExtra("code", numCode);
                setResult(RESULT_OK, intent);
                finish();
            } else if (ScanOperationBaseActivity.needCheck(mScanBase.getScanType())) {
                if ("14".equalsIgnoreCase(mScanBase.getScanType()) || "13".equalsIgnoreCase(mScanBase.getScanType())) {
                    mBillCodeType = "3";
                }
                if ("02".equalsIgnoreCase(mScanBase.getScanType())) {
                    billVolidatePresenter.doVolidateBillSend(numCode, mBillCodeType, new ICallBackResultListener() {
                        @Override
                        public void onCallBack(Object object) {
                            if (object != null) {
                                boolean result = (boolean) object;
                                if (result) {
                                    // Only a startScan that returns true advances the index and
                                    // the count; a false or null validation answer records
                                    // nothing.
                                    if (scanPresenter.startScan(mScanBase, iCallBackResultListener)) {
                                        setIndexText();
                                        scanList.add(mLastScannerContent);
                                        setScanNumAndSpeech(scanList.size() + "");
                                    }
                                }
                            }
                        }
                    });
                } else if ("03".equalsIgnoreCase(mScanBase.getScanType())) {
                    billVolidatePresenter.doVolidateBillTypeTo(numCode, mBillCodeType, new ICallBackResultListener() {
                        @Override
                        public void onCallBack(Object object) {
                            if (object != null) {
                                boolean result = (boolean) object;
                                if (result) {
                                    if (scanPresenter.startScan(mScanBase, iCallBackResultListener)) {
                                        setIndexText();
                                        scanList.add(mLastScannerContent);
                                        setScanNumAndSpeech(scanList.size() + "");
                                    }
                                }
                            }
                        }
                    });
                }
                //操作快件的验证添加和问题件的校验
                else {
                    // This listener also runs when the request fails with an exception other than
                    // UceError, as handled in onFaile.
                    doVolidateBill(numCode, new ICallBackListener() {
                        @Override
                        public void onCallBack() {
                            if (scanPresenter.startScan(mScanBase, iCallBackResultListener)) {
                                setIndexText();
                                scanList.add(mLastScannerContent);
                                setScanNumAndSpeech(scanList.size() + "");
                            }
                        }
                    });
                }

            } else {

                if (scanPresenter.startScan(mScanBase, iCallBackResultListener)) {
                    setIndexText();
                    scanList.add(mLastScannerContent);
                    setScanNumAndSpeech(scanList.size() + "");
                }
            }
        } else if (mReqDataQBillPayInfo != null) {// 到付批量签收拍照
            Intent intent = new Intent();
            intent.putExtra("code", numCode);
            setResult(RESULT_OK, intent);
            finish();
        } else if ((mCrtSign != null)) {// 需要签名 逐票批量
            mCrtSign.setBillCode(numCode);
            BMSApplication.sBMSApplication.onMobclickAgentNetEvent(getTitleTxt());
            signPresenter.startSign(mCrtSign, iCallBackResultListener);
        } else if (misAED) {
            Intent intent = new Intent();
            intent.putExtra("code", numCode);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            Intent intent = new Intent();
            intent.putExtra("code", numCode);
            setResult(RESULT_OK, intent);
            finish();
        }

        // Returns true also on the paths that already finished the activity.
        return true;
    }

    /**
     * Copies the sign fields into an offline record, but stamps the sign date with
     * ServiceTimePresenter's current date rather than any date taken from crtSign.
     */
    public CrtSignOffLine initCrtSignOffLine(CrtSign crtSign) {
        CrtSignOffLine crtSignOffLine = new CrtSignOffLine();
        crtSignOffLine.setSignTypeDetail(crtSign.getSignTypeDetail());
        crtSignOffLine.setSignMan(crtSign.getSignMan());
        crtSignOffLine.setGpAddress(crtSign.getGpAddress());
        crtSignOffLine.setBillCode(crtSign.getBillCode());
        String nowTime = ServiceTimePresenter.getDate();
        crtSignOffLine.setSignDate(nowTime);
        crtSignOffLine.setSignType(crtSign.getSignType());
        crtSignOffLine.setDeliveryEmp(crtSign.getDeliveryEmp());
        crtSignOffLine.setSignSite(crtSign.getSignSite());
        return crtSignOffLine;
    }

    @Override
    public EventHandler[] getEventHandlers() {
        return new EventHandler[]{
                new EventHandler<EventScanCode>() {
                    @Override
                    @Subscribe
                    public void onEvent(EventScanCode event) {
                        // Closes the screen once an event with state 3 carries a non-empty
                        // business key code; all other events are ignored.
                        if (event.getEventState() == 3 && !TextUtils.isEmpty(event.getBizKeyCode())) {
                            finish();
                        }
                    }
                },
        };
    }

    /**
     * Non-null while a validation request is in flight; a scan that arrives then is dropped by
     * doVolidateBill without calling its listener.
     */
    Idcard idCard = null;

    /**
     * Validates a bill with the operate-centre call. It calls the listener to continue when the
     * bill passes, or when the request fails for a reason other than UceError; cancellation calls
     * nothing. Every outcome clears idCard so that the next scan can validate.
     */
    private void doVolidateBill(final String billCode, final ICallBackListener listener) {
        if (idCard != null) {
            return;
        }
        idCard = new Idcard();
        idCard.doVolidateBillTypeOperateCenter(billCode, mBillCodeType, new
                HttpCallback(ScanBarcodeActivity.this, true) {
                    @Override
                    public void onSucess(RespBase resp) {
                        super.onSucess(resp);
                        idCard = null;
                        if (listener != null) {
                            listener.onCallBack();
                        }
                    }

                    @Override
                    protected RespBase getBean(Response value) {
                        // Reads response.errorCode and response.success from the body; if parsing
                        // fails, the empty RespBase is returned unchanged.
                        String str = value.body().toString();
                        RespBase respBase = new RespBase();
                        try {
                            JSONObject jsonObject = new JSONObject(str);
                            JSONObject object = jsonObject.getJSONObject("response");
                            if (object.has("errorCode")) {
                                respBase.setErrorCode(object.getString("errorCode"));
                            }
                            if (object.has("success")) {
                                respBase.setSuccess(object.getBoolean("success"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return respBase;
                    }

                    @Override
                    public void onCancel() {
                        super.onCancel();
                        idCard = null;
                    }

                    @Override
                    public void onFaile(Exception exception) {
                        super.onFaile(exception);
                        idCard = null;
                        if (exception instanceof UceError) {
                            // isShow stops a second error dialog from stacking on the first; the
                            // flag resets only when the dialog's confirm button is pressed.
                            if (!isShow) {
                                ScanBarcodeActivity.this.showConfirmDialog(((UceError) exception).getErrorRecourceId());
                                isShow = true;
                            }
                        } else {
                            if (listener != null) {
                                listener.onCallBack();
                            }
                        }
                    }
                });
    }

    /**
     * Only the confirm button clears this flag, so the next UceError can show a dialog only after
     * the user confirms the current one.
     */
    private Boolean isShow = false;

    @Override
    public void showConfirmDialog(int errorMsgRes) {
        // Empty positive and negative texts leave the neutral confirm button as the dialog's only
        // way out.
        MaterialDialog.Builder customBuilder = new CustomBuilder(this)
                .content(errorMsgRes).positiveText("").negativeText("")
                .neutralText(R.string.confirm).onNeutral(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        isShow = false;
                    }
                });


        CustomDialog customDialog = new CustomDialog(customBuilder);
        customDialog.show();
        // With cancel and outside touch turned off, the user must press confirm, which also clears
        // isShow.
        customDialog.setCancelable(false);
        customDialog.setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public final static String MISOPENMAINBILL = "misOPENMAINBILL";
}
