/*
 * Runs the checks a courier screen needs before one bill can be signed for. It sends validation
 * and payment requests through several API objects and turns the answers into confirm dialogs,
 * toasts and spoken notes. Each outcome goes to a caller-supplied listener as true, false, an
 * Integer, a String marker, a response bean or null. Apart from uopApi, each request field doubles
 * as an in-flight guard: a second call while one is pending returns silently, and the callbacks
 * clear the field on success, failure and cancel. Passing checks are remembered per bill code in
 * CheckResult fields and HashMaps, so a repeat scan can answer at once; resetData and release drop
 * parts of that memory.
 */
package com.uc56.ucexpress.presenter.sign;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.text.Html;
import android.text.TextUtils;
import android.widget.ImageView;

import cn.quavotia.bridge_h5.LogHelper;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.uc56.lib.https.UceError;
import com.uc56.scancore.zxing.QRCodeEncoder;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.beans.base.RespBase;
import com.uc56.ucexpress.beans.base.RespWaitSigIn;
import com.uc56.ucexpress.beans.other.CheckResult;
import com.uc56.ucexpress.beans.req.ReqDataQBillPayInfo;
import com.uc56.ucexpress.beans.req.ReqDataQThirdPayReq;
import com.uc56.ucexpress.beans.resp.RespDataQBillPayInfo;
import com.uc56.ucexpress.beans.resp.RespDataQStayDelivery;
import com.uc56.ucexpress.beans.resp.RespDataQThirdPayReq;
import com.uc56.ucexpress.beans.resp.RespHead;
import com.uc56.ucexpress.beans.resp.RespQThirdPayReq;
import com.uc56.ucexpress.beans.resp.RespSignValidateData;
import com.uc56.ucexpress.beans.resp.RespValidateSign;
import com.uc56.ucexpress.beans.resp.RespValidateSignData;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.https.Discover;
import com.uc56.ucexpress.https.Idcard;
import com.uc56.ucexpress.https.Sign;
import com.uc56.ucexpress.https.Waybill;
import com.uc56.ucexpress.https.api4_0.BillApi;
import com.uc56.ucexpress.https.api4_0.RestfulHttpCallback;
import com.uc56.ucexpress.https.api4_0.UopApi;
import com.uc56.ucexpress.https.base.HttpCallback;
import com.uc56.ucexpress.https.base.NewHttpCallback;
import com.uc56.ucexpress.listener.ICallBackListener;
import com.uc56.ucexpress.listener.ICallBackResultListener;
import com.uc56.ucexpress.listener.amap.AMOnGetCoderResult;
import com.uc56.ucexpress.listener.baidu.BMOnGetGeoCoderResultListener;
import com.uc56.ucexpress.util.MathUtil;
import com.uc56.ucexpress.util.StringUtil;
import com.uc56.ucexpress.util.UIUtil;
import com.uc56.ucexpress.widgets.CustomBuilder;
import com.uc56.ucexpress.widgets.CustomDialog;

import java.util.HashMap;

class SignOnePresenter extends SignBasePresenter {


    public SignOnePresenter(CoreActivity coreActivity) {
        super(coreActivity);
    }

    /**
     * isFicker is handed unchanged to SignBasePresenter; nothing in this class reads it.
     */
    public SignOnePresenter(CoreActivity coreActivity, boolean isFicker) {
        super(coreActivity, isFicker);
    }


    /**
     * Destroys any pending Sign request and empties both validation caches. The CheckResult
     * memories and the other API fields are left untouched, so resetData is the call that forgets
     * earlier passes.
     */
    @Override
    public void release() {
        super.release();
        if (null != signApi) {
            signApi.destory();
        }
        signApi = null;
        getCacheCommonSignValidateData().clear();
        getCacheQuickSignValidateData().clear();
    }


    private Sign signApi = null;
    /**
     * Non-null while qThirdPayReqOld has a request out; that method refuses to start another until
     * one of the callbacks resets it.
     */
    private Sign signTimer = null;
    /**
     * Replaced by a new UopApi on every qBillPayInfo and qThirdPayReq call and set back to null by
     * their callbacks. Neither method checks it first, so overlapping calls each send a request.
     */
    UopApi uopApi;
    /**
     * In-flight guard for volidateBillCommon.
     */
    private Discover discoverApi;
    /**
     * In-flight guard for volidateBillQuick. It is tested before the cached pass, so a pending
     * request blocks even a cached answer.
     */
    private BillApi quickBillApi;
    /**
     * Holds the bill code whose quick check last passed; a case-insensitive match lets
     * volidateBillQuick answer true without a request.
     */
    private CheckResult quickCheckResult;
    /**
     * Outcome of the last return/open-bill check. check holds the bill code, and checkError holds
     * an empty string for a pass or the failure text otherwise.
     */
    private CheckResult returnOpenBillCheckResult;
    /**
     * Set only after a bill has passed the whole common-sign dialog chain. While its check equals
     * the scanned code, volidateCommonSign answers true at once.
     */
    private CheckResult commonCheckResult;

    /**
     * Validation data of each bill that got through volidateBillCommon, keyed by the upper-cased
     * code. Time-test and center-scan answers return before this put, so they are never stored.
     */
    private HashMap<String, RespValidateSignData> cacheCommonSignValidateData = new HashMap<>();
    /**
     * Quick-check data keyed by the code as passed in. It is stored before the signed and
     * delivery-scan tests, so failing bills are cached too, and the stored value can be null.
     */
    private HashMap<String, RespSignValidateData> cacheQuickSignValidateData = new HashMap<>();
    /**
     * In-flight guard for volidateBillReturnAndOpenBill.
     */
    private Idcard idcard = null;
    /**
     * In-flight guard for volidateReturnBill.
     */
    private Waybill returnWaybill = null;

    /**
     * 查询运单支付信息
     */
    public void qBillPayInfo(ReqDataQBillPayInfo reqDataQBillPayInfo, ICallBackResultListener listener) {
        // Built fresh on every call, with no pending-request check; the callbacks null it again
        // whatever the outcome.
        uopApi = new UopApi();
        NewHttpCallback httpCallback = new NewHttpCallback(coreActivity, false) {
            @Override
            public void onSucess(RespBase t) {
                uopApi = null;
                super.onSucess(t);
                // Logs the whole response as JSON before its type is checked.
                LogHelper.i("RESP-reqdataQBillPayInfo: " + new Gson().toJson(t));
                RespDataQBillPayInfo result = null;
                // The callback is raw-typed, so the bean is checked with instanceof. A null or a
                // bean of any other type reaches the listener as null.
                if (null != t && t instanceof RespDataQBillPayInfo) {
                    result = (RespDataQBillPayInfo) t;
                }

                if (null == result) {
                    if (null != listener) {
                        listener.onCallBack(null);
                    }
                    return;
                }

                boolean signFlag = result.isSignFlag();

                if (null != listener) {
                    listener.onCallBack(result);
                }
            }

            @Override
            public void onFaile(Exception e) {
                uopApi = null;
                super.onFaile(e);
                boolean isUceError = e instanceof UceError;
                if (null != listener) {
                    listener.onCallBack(null);
                }
            }

            @Override
            public void onCancel() {
                super.onCancel();
                uopApi = null;
            }
        };
        // Sets RespDataQBillPayInfo as the expected bean; onSucess still checks the type before
        // casting.
        httpCallback.setBeanClass2(RespDataQBillPayInfo.class);
        uopApi.findBillPayInfo(reqDataQBillPayInfo, httpCallback);
    }

    /**
     * 第三方支付
     */
    public void qThirdPayReq(RespDataQBillPayInfo qBillPayInfo, boolean isShowDialog, ICallBackResultListener listener) {
        uopApi = new UopApi();
        if (null == qBillPayInfo) {
            return;
        }
        // The request combines the bill-pay answer (code, money, pay way and platform) with the
        // logged-in employee and organisation codes from the application's DAO info.
        String billCode = qBillPayInfo.getBizKeyCode();
        String empCode = BMSApplication.sBMSApplication.getDaoInfo().getEmpCode();
        String orgCode = BMSApplication.sBMSApplication.getDaoInfo().getOrgCode();
        String money = qBillPayInfo.getMoney();
        int payWay = qBillPayInfo.getPayWay();
        int payPlatform = qBillPayInfo.getPayPlatform();

        ReqDataQThirdPayReq reqDataQThirdPayReq = new ReqDataQThirdPayReq(billCode, empCode, orgCode, money, payWay, payPlatform);
        NewHttpCallback<RespDataQThirdPayReq> httpCallback2 = new NewHttpCallback<RespDataQThirdPayReq>(coreActivity, isShowDialog) {
            @Override
            public void onSucess(RespDataQThirdPayReq t) {
                super.onSucess(t);
                uopApi = null;
                // The listener hears only about a non-null response. A null result, a failure or a
                // cancel ends without calling it.
                if (t == null) {
                    return;
                }
                if (null != listener) {
                    listener.onCallBack(t);
                }
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                // UceError failures show their resource message as a toast. Other exceptions get
                // no toast here and are left to the base callback.
                if (e instanceof UceError) {
                    UIUtil.showToast(((UceError) e).getErrorRecourceId());
                }
                uopApi = null;
            }

            @Override
            public void onCancel() {
                super.onCancel();
                uopApi = null;
            }
        };
        httpCallback2.setBeanClass(RespDataQThirdPayReq.class);
        uopApi.findThirdPayReq(reqDataQThirdPayReq, httpCallback2);
    }

    /**
     * Sends the same third-party pay request through the Sign API, with signTimer as the guard.
     * Null pay info, or a call made while a request is pending, returns without a callback.
     */
    public void qThirdPayReqOld(RespDataQBillPayInfo qBillPayInfo, boolean isShowDialog, ICallBackResultListener listener) {
        if (null == qBillPayInfo || signTimer != null) {
            return;
        }
        String billCode = qBillPayInfo.getBizKeyCode();
        String empCode = BMSApplication.sBMSApplication.getDaoInfo().getEmpCode();
        String orgCode = BMSApplication.sBMSApplication.getDaoInfo().getOrgCode();
        String money = qBillPayInfo.getMoney();
        int payWay = qBillPayInfo.getPayWay();
        int payPlatform = qBillPayInfo.getPayPlatform();
        signTimer = new Sign();
        signTimer.thirdPay(billCode, empCode, orgCode, money, payWay, payPlatform, new HttpCallback<RespQThirdPayReq>(coreActivity, isShowDialog) {

            @Override
            public void onSucess(RespQThirdPayReq t) {
                super.onSucess(t);
                signTimer = null;
                // Only the nested getThrPay() object reaches the listener; when it is null the
                // listener is not called.
                if (t.getThrPay() == null) {
                    return;
                }
                if (null != listener) {
                    listener.onCallBack(t.getThrPay());
                }
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                if (e instanceof UceError) {
                    UIUtil.showToast(((UceError) e).getErrorRecourceId());
                }
                signTimer = null;
            }

            @Override
            public void onCancel() {
                super.onCancel();
                signTimer = null;
            }
        });
    }

    public void showSignDeliveryNote(final ICallBackListener callBackListener) {
        // Speaks the note through the application's text-to-speech presenter and shows the same
        // resource in a confirm dialog. callBackListener goes to the dialog; volidateBillQuick and
        // processError pass null.
        BMSApplication.sBMSApplication.getTextToSpeechPresenter().play(coreActivity.getString(R.string.sign_intercept_note));
        coreActivity.showConfirmDialog(R.string.sign_intercept_note, callBackListener);
    }


    public void showDeliverySignModifyAddressNote(final ICallBackListener callBackListener) {
        // Speaks and shows the modify-address note the same way. showRealTimeSignStateDialog uses
        // it when the problem-hint flag is set.
        BMSApplication.sBMSApplication.getTextToSpeechPresenter().play(coreActivity.getString(R.string.delivery_sign_modify_address_note));
        coreActivity.showConfirmDialog(R.string.delivery_sign_modify_address_note, callBackListener);
    }

    public void volidateBill(String type, final String billCode, final ICallBackResultListener listener) {
        // An empty code returns without calling the listener.
        if (TextUtils.isEmpty(billCode)) {
            return;
        }
        // Only type "107" triggers a check: the return/open-bill validation with its dialog shown.
        // Any other type returns without a callback.
        if (TextUtils.equals(type, "107")) {
            volidateBillReturnAndOpenBill(billCode, true, listener);
        }
    }

    public void resetCommonCheckResult() {
        // Forgets the last passed common check, so the next volidateCommonSign of the same code
        // goes back to the server.
        commonCheckResult = null;
    }

    /**
     * Runs the full common-sign check for one bill. The listener may receive true, false,
     * "time_test", the Integer 1 for center scan, or the RespValidateSignData itself. For valid
     * data it gets the data and later a true or false from the dialog chain. The order of those
     * two calls is not fixed: with no geocoding and an unflagged bill, the chain reports true
     * synchronously, before the data.
     */
    public void volidateCommonSign(String billCode, final ICallBackResultListener listener,
            final ICallBackResultListener recRespWaitSigInListener, boolean checkFlag) {
        if (TextUtils.isEmpty(billCode)) {
            return;
        }

        // The cached pass is compared ignoring case, so scanning "ab12" after "AB12" passed
        // answers true with no request.
        if (null != commonCheckResult && !TextUtils.isEmpty(commonCheckResult.check)
                && commonCheckResult.check.equalsIgnoreCase(billCode)) {
            if (listener != null) {
                listener.onCallBack(true);
            }
            return;
        }
        // Cleared before the request, so a failure or a blocking dialog cannot leave an older code
        // marked as passed.
        commonCheckResult = null;
        // checkFlag becomes volidateBillCommon's showDialog argument, and the code is upper-cased
        // before it is sent.
        volidateBillCommon(billCode.toUpperCase(), new ICallBackResultListener() {
            @Override
            public void onCallBack(final Object obj) {
                if (obj instanceof String) {
                    String billTips = (String) obj;
                    if (!TextUtils.isEmpty(billTips) && billTips.equals("time_test")) {
                        if (listener != null) {
                            listener.onCallBack("time_test");
                        }
                        return;
                    }
                }
                // An Integer only comes from the center-scan branch, where its value is 1; it is
                // passed on unchanged.
                if (obj instanceof Integer) {
                    Integer fg = (Integer) obj;
                    if (listener != null) {
                        listener.onCallBack(fg);
                    }
                    return;
                }
                // Null, any Exception (UceError included) and any other type fall to the else
                // branch and report false.
                if (null != obj && !(obj instanceof Exception) && obj instanceof RespValidateSignData) {
                    final RespValidateSignData data = (RespValidateSignData) obj;
                    if (data == null) {
                        if (listener != null) {
                            listener.onCallBack(false);
                        }
                        return;
                    }

                    // Dialog chain: the city check may geocode the address and return a
                    // RespWaitSigIn, then the omg-binding check runs, then the sign-state dialog.
                    // Each step starts only from the previous step's callback.
                    showRealtimeZhongShanCityDialog(new ICallBackResultListener() {
                        @Override
                        public void onCallBack(Object obj) {

                            // A geocoded position is forwarded to recRespWaitSigInListener. The
                            // chain goes on whether or not one arrived, since the city check
                            // reports null for other bills.
                            if (null != obj && obj instanceof RespWaitSigIn) {
                                if (recRespWaitSigInListener != null) {
                                    recRespWaitSigInListener.onCallBack((RespWaitSigIn) obj);
                                }
                            }

                            ICallBackResultListener realTimeICallBackResultListener = new ICallBackResultListener() {
                                @Override
                                public void onCallBack(Object obj) {
                                    // Only a Boolean true from the sign-state dialog stores the
                                    // pass, keyed by the code as the caller gave it. Every other
                                    // result reports false and stores nothing.
                                    if (null != obj && obj instanceof Boolean && (boolean) obj) {
                                        commonCheckResult = new CheckResult(billCode, "");
                                        if (listener != null) {
                                            listener.onCallBack(true);
                                        }

                                    } else {
                                        if (listener != null) {
                                            listener.onCallBack(false);
                                        }
                                    }
                                }
                            };

                            showConfigOmgEmpBinded(new ICallBackListener() {
                                @Override
                                public void onCallBack() {
                                    showRealTimeSignStateDialog(realTimeICallBackResultListener, data);
                                }
                            },data);

                        }
                    }, data);
                    // Sent as soon as the chain has been started, not after it finishes; callers
                    // must handle true or false arriving on either side of this call.
                    if (data != null) {
                        if (listener != null) {
                            listener.onCallBack(data);
                        }
                    }
                } else {
                    // A server error also gets a confirm dialog with its message. The dialog's
                    // button does nothing further, and the listener still receives false below.
                    if (obj instanceof UceError) {
                        coreActivity.showConfirmDialog(((UceError) obj).getMessageOrError(), new ICallBackListener() {
                            @Override
                            public void onCallBack() {

                            }
                        });
                    }
                    if (listener != null) {
                        listener.onCallBack(false);
                    }
                }
            }
        },checkFlag);
    }

    /**
     * When isOmgEmpBinded() is false, a non-cancelable confirm dialog must be acknowledged before
     * iCallBackListener runs; otherwise it runs at once. data is read without a null check, so
     * callers must pass a non-null bean.
     */
    public void showConfigOmgEmpBinded(final ICallBackListener iCallBackListener,RespValidateSignData data) {
        if (!data.isOmgEmpBinded()) {
            coreActivity.showConfirmDialogNoCancel(R.string.omg_not_found_pl_input_omg, new ICallBackListener() {
                @Override
                public void onCallBack() {
                    if (null != iCallBackListener) {
                        iCallBackListener.onCallBack();
                    }
                }
            });
        } else if (null != iCallBackListener) {
            iCallBackListener.onCallBack();
        }
    }

    /**
     * Sends the sign validation through Discover. It reports "time_test" for time-test parts, null
     * for an empty response, the Integer 1 for center-scan bills, the data for everything else,
     * and the exception on failure. A cancel reports nothing, and a call while one is pending
     * returns without any callback.
     */
    private void volidateBillCommon(final String billCode, final ICallBackResultListener listener, boolean showDialog) {
        if (null != discoverApi) {
            return;
        }
        discoverApi = new Discover();
        // showDialog is passed to doValidateSign, while the callback itself is always built with
        // true.
        discoverApi.doValidateSign(billCode.toUpperCase(), showDialog, new HttpCallback<RespValidateSign>(coreActivity, true) {
            @Override
            public void onSucess(RespValidateSign result) {
                super.onSucess(result);
                discoverApi = null;
                // This test runs before the empty-response check below, so it checks result and
                // getData() itself; the flag must equal "1" exactly.
                if (null != result && null != result.getData() && !TextUtils.isEmpty(result.getData().getRntTimeSensitivePartsFlag())
                        && result.getData().getRntTimeSensitivePartsFlag().equals("1")) {
                    //时效测试件无法签收
                    coreActivity.showConfirmDialog("服务保障系统无法对时效测试件进行签收", new ICallBackListener() {
                        @Override
                        public void onCallBack() {

                        }
                    });
                    if (null != listener) {
                        listener.onCallBack("time_test");
                    }
                    return;
                }
                // An empty response reaches volidateCommonSign as null, which falls to its else
                // branch and reports false.
                if (null == result || null == result.getData()) {
                    if (null != listener) {
                        listener.onCallBack(null);
                    }
                    return;
                }
                int isCenterScan = result.getData().getCenterScan();
                // A center-scan value of 1 shows the center_scan message and returns before
                // caching, so such bills never enter cacheCommonSignValidateData.
                if (isCenterScan == 1) {
                    String message = coreActivity.getString(R.string.center_scan);
                    coreActivity.showConfirmDialog(message);
                    listener.onCallBack(isCenterScan);
                    return;
                }
                cacheCommonSignValidateData.put(billCode, result.getData());

                if (null != listener) {
                    listener.onCallBack(result.getData());
                }
            }

            @Override
            public void onCancel() {
                discoverApi = null;
                super.onCancel();
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                discoverApi = null;
                if (null != listener) {
                    listener.onCallBack(e);
                }
            }
        });
    }

    /**
     * Returns the live map, not a copy; release clears it through this getter.
     */
    public HashMap<String, RespValidateSignData> getCacheCommonSignValidateData() {
        return cacheCommonSignValidateData;
    }

    /**
     * Quick-sign check through BillApi. It reports true when the bill is neither signed nor
     * missing a delivery scan, and false otherwise or on failure. It reports nothing on cancel or
     * when a request is already pending.
     */
    private void volidateBillQuick(final String billCode, final ICallBackResultListener listener) {
        if (null != quickBillApi) {
            return;
        }
        if (null != quickCheckResult && !TextUtils.isEmpty(quickCheckResult.check)
                && quickCheckResult.check.equalsIgnoreCase(billCode)) {
            if (null != listener) {
                listener.onCallBack(true);
            }
            return;
        }
        quickBillApi = new BillApi();
        // Cleared before sending, so a failed check leaves no pass behind.
        quickCheckResult = null;
        quickBillApi.validateSignDeliveryScan(billCode, new RestfulHttpCallback<RespHead<RespSignValidateData>>(coreActivity, true) {
            @Override
            public void onSucess(RespHead<RespSignValidateData> result) {
                super.onSucess(result);
                quickBillApi = null;
                cacheQuickSignValidateData.put(billCode, result.getData());
                // Signed wins over a missing delivery scan: a bill with both flags shows only the
                // order_had_sign dialog. Null data skips both tests and counts as a pass.
                if (null != result.getData() && result.getData().isSignedFlag()) {
                    coreActivity.showConfirmDialog(R.string.order_had_sign);
                    if (null != listener) {
                        listener.onCallBack(false);
                    }
                } else if (null != result.getData() && result.getData().isNotDeliveryScanFlag()) {
                    showSignDeliveryNote(null);
                    if (null != listener) {
                        listener.onCallBack(false);
                    }
                } else {
                    quickCheckResult = new CheckResult(billCode, "");
                    if (null != listener) {
                        listener.onCallBack(true);
                    }
                }

            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                quickBillApi = null;
                // Only UceError failures get a toast; every failure still reports false.
                if (e instanceof UceError) {
                    UIUtil.showToast(((UceError) e).getMessageOrError());
                }
                if (null != listener) {
                    listener.onCallBack(false);
                }
            }

            @Override
            public void onCancel() {
                super.onCancel();
                quickBillApi = null;
            }
        });
    }

    /**
     * Returns the live map; release clears it through this getter.
     */
    public HashMap<String, RespSignValidateData> getCacheQuickSignValidateData() {
        return cacheQuickSignValidateData;
    }


    /**
     * Validates a bill for the return/open-bill case through Idcard.billInfoValid. The listener
     * receives true or false, except on cancel or while a request is pending, when it is not
     * called.
     */
    public void volidateBillReturnAndOpenBill(final String billCode, final boolean showDialog, final ICallBackResultListener listener) {
        // A stored result for the same code (ignoring case) answers without a request. An empty
        // checkError means a pass. Any other text is a failure, shown as a toast unless it is the
        // "-1" marker, and reported as false.
        if (null != returnOpenBillCheckResult && returnOpenBillCheckResult.check.equalsIgnoreCase(billCode)) {
            if (!TextUtils.isEmpty(returnOpenBillCheckResult.checkError)) {
                if (!returnOpenBillCheckResult.checkError.equalsIgnoreCase("-1")) {
                    UIUtil.showToast(returnOpenBillCheckResult.checkError);
                }
                if (null != listener) {
                    listener.onCallBack(false);
                }
            } else {
                if (null != listener) {
                    listener.onCallBack(true);
                }
            }
            return;
        }
        if (null != idcard) {
            return;
        }
        idcard = new Idcard();
        idcard.billInfoValid(billCode, showDialog, new HttpCallback<RespBase>(coreActivity, true) {
            @Override
            public void onSucess(RespBase result) {
                idcard = null;
                super.onSucess(result);
                // Success goes through processError with an empty code and message. That stores a
                // pass for billCode and returns before any toast.
                processError(billCode, "", "");
                if (null != listener) {
                    listener.onCallBack(true);
                }
            }

            @Override
            public void onFaile(Exception e) {
                idcard = null;
                super.onFaile(e);
                // Set before the error codes are tested. For B0034, B0035 and B0039, processError
                // replaces this entry and then clears it, so those bills are checked again on the
                // next scan. Any other failure keeps this entry.
                returnOpenBillCheckResult = new CheckResult("", "-1");
                if (e instanceof UceError) {
                    UceError uceError = (UceError) e;
                    if (!TextUtils.isEmpty(uceError.getErrorCode()) && uceError.getErrorCode().equalsIgnoreCase("B0034")) {
                        processError(billCode, "B0034", coreActivity.getString(R.string.B0034));
                    } else if (!TextUtils.isEmpty(uceError.getErrorCode()) && uceError.getErrorCode().equalsIgnoreCase("B0035")) {
                        processError(billCode, "B0035", coreActivity.getString(R.string.B0035));
                    } else if (!TextUtils.isEmpty(uceError.getErrorCode()) && uceError.getErrorCode().equalsIgnoreCase("B0039")) {
                        processError(billCode, "B0039", coreActivity.getString(R.string.B0039));
                    }
                }
                if (null != listener) {
                    listener.onCallBack(false);
                }
            }

            @Override
            public void onCancel() {
                idcard = null;
                super.onCancel();
            }

            // Example: errorCode "B0035" stores billCode with the B0035 message, shows the message
            // as a toast, then sets the field back to null. An empty errorCode stores the pass and
            // keeps it.
            private void processError(String billCode, String errorCode, String errorMsg) {
                returnOpenBillCheckResult = new CheckResult("", "");
                returnOpenBillCheckResult.check = billCode;
                returnOpenBillCheckResult.checkError = errorMsg;
                if (TextUtils.isEmpty(errorCode)) {
                    return;
                }

                // B0039 is the only code that speaks and shows the intercept note instead of a
                // toast.
                if (errorCode.equalsIgnoreCase("B0039")) {
                    showSignDeliveryNote(null);
                } else {
                    UIUtil.showToast(errorMsg);
                }

                returnOpenBillCheckResult = null;

            }
        });
    }

    public CheckResult getReturnOpenBillCheckResult() {
        return returnOpenBillCheckResult;
    }

    /**
     * Checks a return bill through Waybill. Only UceError code B0037 counts as a failure: it shows
     * that code's error string and reports false. Success and every other failure report true. An
     * empty code or a pending request returns without a callback.
     */
    public void volidateReturnBill(final String checkCode, final ICallBackResultListener listener) {
        if (TextUtils.isEmpty(checkCode)) {
            return;
        }
        if (returnWaybill != null) {
            return;
        }
        returnWaybill = new Waybill();
        returnWaybill.volidateBill(checkCode, new HttpCallback<RespBase>(coreActivity, true) {
            @Override
            public void onSucess(RespBase result) {
                returnWaybill = null;
                super.onSucess(result);
                if (null != listener) {
                    listener.onCallBack(true);
                }
            }

            @Override
            public void onFaile(Exception e) {
                returnWaybill = null;
                super.onFaile(e);
                if (e instanceof UceError) {
                    UceError uceError = (UceError) e;
                    if ("B0037".equalsIgnoreCase(uceError.getErrorCode())) {
                        UIUtil.showToast(UceError.errorString2(uceError.getErrorCode()));
                        if (null != listener) {
                            listener.onCallBack(false);
                        }
                        return;
                    }
                }

                if (null != listener) {
                    listener.onCallBack(true);
                }
            }

            @Override
            public void onCancel() {
                // Unlike the other checks here, a cancel reports false to the listener before the
                // guard is cleared.
                if (null != listener) {
                    listener.onCallBack(false);
                }
                returnWaybill = null;
                super.onCancel();

            }
        });
    }

    public void resetData() {
        // Drops all three remembered passes, so the next check of any code asks the server again.
        // The caches and in-flight guards are kept.
        returnOpenBillCheckResult = null;
        quickCheckResult = null;
        commonCheckResult = null;
    }

    /**
     * Compares the waybill's position with the uploaded one. When all four coordinates are
     * positive and MathUtil.getDistance gives more than 500, it shows the sign_distance_note
     * dialog. The listener gets true in every case; when the dialog is shown, that happens only
     * once it is dismissed.
     */
    public void showRealtimeSignPlaceDialog(final ICallBackResultListener iCallBackResultListener,
                                            RespWaitSigIn respUploadSuccess, RespWaitSigIn wayBill) {
        try {
            // A coordinate of zero or below counts as missing and skips the distance test; for
            // example, a latitude of 0 on either side shows no dialog.
            if (null != wayBill && null != respUploadSuccess
                    && wayBill.getLatitude() > 0 && wayBill.getLongitude() > 0
                    && respUploadSuccess.getLatitude() > 0 && respUploadSuccess.getLongitude() > 0
                    && MathUtil.getDistance(wayBill.getLongitude(), wayBill.getLatitude(),
                    respUploadSuccess.getLongitude(), respUploadSuccess.getLatitude()) > 500) {
                // 点位超过 500 米
                MaterialDialog materialDialog = new CustomDialog(new CustomBuilder(coreActivity).content(R.string.sign_distance_note)
                        .positiveText("")
                        .negativeText("")
                        .neutralText(R.string.confirm)
                        .onNeutral(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction which) {

                            }
                        }));

                materialDialog.show();

                // The dismiss listener, attached after show(), is what reports true; the neutral
                // button's own callback does nothing.
                materialDialog.setOnDismissListener((DialogInterface dialog) -> {
                    if (null != iCallBackResultListener) {
                        iCallBackResultListener.onCallBack(true);
                    }
                });

                // Back press and outside taps cannot close the dialog, so the confirm button is
                // the only way to continue.
                materialDialog.setCancelable(false);
                materialDialog.setCanceledOnTouchOutside(false);
                return;
            }
        } catch (Exception e) {

        }
        // Reached when no dialog was shown, including when the distance test throws and the empty
        // catch absorbs it.
        if (null != iCallBackResultListener) {
            iCallBackResultListener.onCallBack(true);
        }
    }

    /**
     * Only bills whose city name contains the realtime_city1 resource string are geocoded. The
     * listener then gets the RespWaitSigIn from onUploadAdress. Any other bill, or an exception
     * while starting the lookup, reports null at once.
     */
    public void showRealtimeZhongShanCityDialog(ICallBackResultListener iCallBackResultListener, RespValidateSignData data) {

        try {
            if (null != data && !TextUtils.isEmpty(data.getBillCityName())
                    && data.getBillCityName().contains(coreActivity.getString(R.string.realtime_city1))) {
                //中山市
                RespDataQStayDelivery respStayDelivery = new RespDataQStayDelivery();
                // Province, city, county and address are each passed through
                // StringUtil.getValueEmpty before being copied into the RespDataQStayDelivery used
                // for the lookup.
                respStayDelivery.setReceiverProvince(StringUtil.getValueEmpty(data.getBillProvinceName()));
                respStayDelivery.setReceiverCity(StringUtil.getValueEmpty(data.getBillCityName()));
                respStayDelivery.setReceiverCounty(StringUtil.getValueEmpty(data.getBillCountyName()));
                respStayDelivery.setReceiverAddress(StringUtil.getValueEmpty(data.getBillAddress()));

                // The callback forwards the uploaded position, then calls
                // AMOnGetCoderResult.onDestroy() and ignores any exception it throws.
                AMOnGetCoderResult.install(new BMOnGetGeoCoderResultListener() {
                    @Override
                    public void onUploadAdress(RespWaitSigIn respUploadSuccess) {
                        if (null != iCallBackResultListener) {
                            iCallBackResultListener.onCallBack(respUploadSuccess);
                        }

                        try {
                            AMOnGetCoderResult.onDestroy();
                        } catch (Exception e) {

                        }
                    }
                }).setAreaAddress(respStayDelivery);
                // Returns so the null report below is not also sent; for these bills the listener
                // is called only from onUploadAdress.
                return;
            }
        } catch (Exception e) {

        }

        if (null != iCallBackResultListener) {
            iCallBackResultListener.onCallBack(null);
        }
    }

    /**
    * 提示运单重要信息
    * @param billType    回单类型，如 电子回单
    * @param highFlag
    * @param isArrivePay
    * @param isCollect
    * @param inventoryInfo
    */
    public void showUnSignDialog(String billType, boolean highFlag, boolean isArrivePay, boolean isCollect,
                                 String inventoryInfo, boolean high2Flag, String returnRequest) {

        // num numbers the notes. The collect or arrive-pay note is counted but gets no number
        // prefix, while each later note is written as num plus ",". Example: isCollect, a 电子回单
        // billType and highFlag give sign_daishou, then "2," with the receipt text, then "3," with
        // sign_high.
        int num = 0;
        String unSignResultNote = "";

        // Collect takes priority: when isCollect and isArrivePay are both true, only sign_daishou
        // is added.
        if (isCollect) {
            unSignResultNote += coreActivity.getResources().getString(R.string.sign_daishou);
            num++;
        } else if (isArrivePay) {
            unSignResultNote += "" + coreActivity.getResources().getString(R.string.sign_daofu);
            num++;
        }

        String str = "";
        if (!TextUtils.isEmpty(billType)) {
            // The two receipt branches differ only in their closing instruction. returnRequest is
            // added in orange font when present, and each branch ends with a <br/>.
            if ("电子回单".equals(billType)) {
                str += "此单为<font color='#ec7f0d'>" + billType + "</font>";
                if (!StringUtil.isNullEmpty(returnRequest)) {
                    str += ",回单要求:<font color='#ec7f0d'>" + returnRequest + "</font>";
                }
                str += "，请按回单要求指导客户填写回单，无需再原单返回<br/>";
                num++;
                unSignResultNote += num + "," + str;
            } else {
                str += "此单为<font color='#ec7f0d'>" + billType + "</font>";
                if (!StringUtil.isNullEmpty(returnRequest)) {
                    str += ",回单要求:<font color='#ec7f0d'>" + returnRequest + "</font>";
                }
                str += "，请按回单要求指导客户填写回单，及时返回至始发网点<br/>";
                num++;
                unSignResultNote += num + "," + str;
            }
        }

        // high2Flag takes priority over highFlag, so at most one high note is added.
        if (high2Flag) {
            num++;
            unSignResultNote += num + "," + coreActivity.getResources().getString(R.string.sign_high_2);
        } else if (highFlag) {
            num++;
            unSignResultNote += num + "," + coreActivity.getResources().getString(R.string.sign_high);
        }

        // inventoryInfo itself is not shown; its presence only adds the sign_inventory note.
        if (!StringUtil.isNullEmpty(inventoryInfo)) {
            num++;
            unSignResultNote += num + "," + coreActivity.getResources().getString(R.string.sign_inventory);
        }
        CustomDialog customDialog = null;
        // With no flags set and billType and inventoryInfo empty, the text stays empty and no
        // dialog is shown.
        if (!TextUtils.isEmpty(unSignResultNote)) {
            // Html.fromHtml turns the font tags and <br/> breaks into styled text for the dialog
            // body.
            customDialog = new CustomDialog(new CustomBuilder(coreActivity, "运单重要信息").content(Html.fromHtml(unSignResultNote))
                    .positiveText("")
                    .negativeText("")
                    .neutralText("我知道了")
                    .onNeutral(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {

                        }
                    }));
            customDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {

                }
            });
            // The dialog can be closed only with its neutral button; its click and dismiss
            // handlers do nothing.
            customDialog.setCanceledOnTouchOutside(false);
            customDialog.setCancelable(false);
        }

        if (null != customDialog) {
            customDialog.show();
        }
    }

    /**
     * Null data reports false at once. The branches are tested in order: a "T" sign flag wins over
     * check code "2", which wins over the delivery-scan flag, which wins over the problem-hint
     * flag. With none set, the listener gets true immediately.
     */
    public void showRealTimeSignStateDialog(final ICallBackResultListener iCallBackResultListener, RespValidateSignData data) {
        if (null == data) {
            if (null != iCallBackResultListener) {
                iCallBackResultListener.onCallBack(false);
            }
            return;
        }
        // A signed bill ("T") and a missing delivery scan report false once their dialog closes. A
        // possible duplicate shipment and a problem hint report true.
        if (!TextUtils.isEmpty(data.getSignFlag()) && data.getSignFlag().equals("T")) {
            MaterialDialog materialDialog1 = new CustomDialog(new CustomBuilder(coreActivity)
                    .content(Html.fromHtml(""
                            + "此单已签收，签收部门:<font color='#ec7f0d'>" +
                            StringUtil.getValueEmpty(data.getSignDeliveryOrgName()) +
                            "</font>")
                    )
                    .positiveText("")
                    .negativeText("")
                    .neutralText(R.string.confirm)
                    .onNeutral(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {

                        }
                    }));
            materialDialog1.show();
            // The dismiss listener reports the result. Unlike the dialog below, this one is not
            // made non-cancelable here.
            materialDialog1.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (null != iCallBackResultListener) {
                        iCallBackResultListener.onCallBack(false);
                    }
                }
            });
        } else if (!TextUtils.isEmpty(data.getCheckSignCode()) && data.getCheckSignCode().equals("2")) {
            MaterialDialog materialDialog1 = new CustomDialog(new CustomBuilder(coreActivity)
                    .content("此单已签收，可能为重复出货的单号，将会产生罚款，请核实后出货")
                    .positiveText("")
                    .negativeText("")
                    .neutralText(R.string.confirm)
                    .onNeutral(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {

                        }
                    }));
            materialDialog1.show();
            materialDialog1.setOnDismissListener((DialogInterface dialog) -> {
                if (null != iCallBackResultListener) {
                    iCallBackResultListener.onCallBack(true);
                }
            });
            // Back press and outside taps are blocked, so only the confirm button closes this
            // dialog and reports true.
            materialDialog1.setCanceledOnTouchOutside(false);
            materialDialog1.setCancelable(false);
        } else if (data.isNotDeliveryScanFlag()) {
            showSignDeliveryNote(new ICallBackListener() {
                @Override
                public void onCallBack() {
                    if (null != iCallBackResultListener) {
                        iCallBackResultListener.onCallBack(false);
                    }
                }
            });
        } else if (data.isProblemHintFlag()) {
            showDeliverySignModifyAddressNote(new ICallBackListener() {
                @Override
                public void onCallBack() {
                    if (null != iCallBackResultListener) {
                        iCallBackResultListener.onCallBack(true);
                    }
                }
            });
        } else if (null != iCallBackResultListener) {
            iCallBackResultListener.onCallBack(true);
        }
    }


    /**
     * Encodes the text as a black QR bitmap of size 120 on an AsyncTask worker thread, then sets
     * it on the ImageView on the main thread. Empty text, or a null view or activity, does
     * nothing.
     */
    public static void createQRCodeWithLogo(final CoreActivity coreActivity, final String string, final ImageView qrImgImageView) {
        if (TextUtils.isEmpty(string) || null == qrImgImageView || null == coreActivity) {
            return;
        }
        new AsyncTask<Void, Void, Bitmap>() {
            @Override
            protected Bitmap doInBackground(Void... params) {
                Bitmap qrCode = QRCodeEncoder.syncEncodeQRCode(string, 120, Color.BLACK);
                return qrCode;
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                // The activity may finish while encoding runs; in that case the result is dropped
                // without touching the view.
                if (null == coreActivity || coreActivity.isFinishing()) {
                    return;
                }
                if (null != bitmap) {
                    qrImgImageView.setImageBitmap(bitmap);
                } else {
                    UIUtil.showToast(R.string.qr_code_faile);
                }
            }
        }.execute();
    }


}
