/*
 * Validates scanned bill codes against the server and turns each verdict into prompts and a
 * pass-or-block callback. The request methods send the code through an Idcard request and parse
 * the reply body with getCheckByResult into a RespCheckSend. They then check its data flags in a
 * fixed priority order and hand the first match to a handle* method, which logs an analytics
 * event, may speak a voice prompt or show a dialog, and tells the ICallBackResultListener whether
 * the scan may go on. The idCard field also serves as an in-flight guard shared by all request
 * methods, interceptDialog keeps one intercept dialog on screen at a time, and areaMap remembers
 * bills whose area prompt was accepted until release clears it.
 */
package com.uc56.ucexpress.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.uc56.lib.https.UceError;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.beans.resp.RespCheckSend;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.dialog.CaiNiaoPromptDialog;
import com.uc56.ucexpress.dialog.InterceptedDialog;
import com.uc56.ucexpress.https.Idcard;
import com.uc56.ucexpress.https.base.HttpCallback;
import com.uc56.ucexpress.listener.ICallBackListener;
import com.uc56.ucexpress.listener.ICallBackResultListener;
import com.uc56.ucexpress.presenter.base.BasePresenter;
import com.uc56.ucexpress.util.UIUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import retrofit2.Response;

/**
 * The request guard, dialog slot and area map are instance fields, so each presenter keeps its own
 * state for the activity it was built with.
 */
public class BillVolidatePresenter extends BasePresenter {
    /**
     * Supplies the title used in analytics event names, string resources, and the confirm dialogs;
     * every dialog in this class is attached to it.
     */
    private CoreActivity baseActivity;
    /**
     * Non-null while a validation request is pending: each request method returns at once when it
     * is set, so a scan that arrives during a pending request is dropped with no callback. The
     * success, cancel and failure paths and the handle* methods set it back to null so the next
     * scan can go through.
     */
    Idcard idCard = null;
    /**
     * Single intercept dialog shared by the handle* methods; a new one is built only when none
     * exists or the old one is no longer showing, so rapid repeated scans do not stack dialogs,
     * and dialog callbacks set it back to null.
     */
    private InterceptedDialog interceptDialog;
    /**
     * Toast and voice text for a bill without real-name info whose scan may still go on.
     */
    private final String VOICE_REALNAME = "该单未录入实名信息，请及时录入实名信息";
    /**
     * Toast and voice text for a bill without real-name info whose upload is blocked.
     */
    private final String VOICE_REALNAME2 = "该单未录入实名信息，无法上传数据，请先录入实名信息";
    /**
     * Bill codes whose over-area or blind-area prompt the user accepted, each mapped to "1"; read
     * by isAreaFlag and emptied by release.
     */
    private Map<String, String> areaMap = new HashMap<>();

    public BillVolidatePresenter(CoreActivity baseActivity) {
        // Only stores the activity; no request is started until a validate method is called.
        this.baseActivity = baseActivity;
    }

    /**
     * 处理收件扫描
     */
    public void doVolidateBillRec(String billCode, String scanSourch, ICallBackResultListener iCallBackResultListener) {
        localVolidateBillSend(billCode, scanSourch, true, false, true, iCallBackResultListener);
    }

    /**
     * 处理发件扫描
     */
    public void doVolidateBillSend(String billCode, String scanSourch, ICallBackResultListener iCallBackResultListener) {
        localVolidateBillSend(billCode, scanSourch, false, true, true, iCallBackResultListener);
    }

    /**
     * 处理扫袋子处理发件扫描
     */
    public void doVolidateBillAndBagSend(String billCode, String scanSourch, ICallBackResultListener iCallBackResultListener) {
        localVolidateBillSend(billCode, scanSourch, false, true, true, iCallBackResultListener);
    }


    private void localVolidateBillSend(String billCode, String scanSourch, boolean isRec, boolean isInterceptJLFlag, boolean isShowError, ICallBackResultListener iCallBackResultListener) {
        handleSendScan(billCode, null, iCallBackResultListener);
    }

    /**
     * 获取校验结果信息
     */
    private RespCheckSend getCheckByResult(String result) {
        // Default result used for an empty body, a parse error or an explicit failure: success
        // false and no data, so every data-flag check made by callers comes out false.
        RespCheckSend respCheckSend = new RespCheckSend();
        respCheckSend.setData(null);
        respCheckSend.setSuccess(false);
        // Any JSON or Gson exception is swallowed and the default unsuccessful result is returned
        // instead.
        try {
            if (!TextUtils.isEmpty(result)) {
                // Only the nested "response" object is read; a body without it throws and falls
                // back to the default.
                JSONObject response = new JSONObject(result).getJSONObject("response");
                // errorCode is copied before success is checked so a failed reply still carries
                // it, e.g. {"response":{"success":false,"errorCode":"E1"}} returns the default
                // object with errorCode "E1", success false and null data.
                if (response.has("errorCode"))
                    respCheckSend.setErrorCode(response.getString("errorCode"));

                boolean success = false;
                if (response.has("success")) {
                    success = response.getBoolean("success");
                    respCheckSend.setSuccess(success);
                    if (!success) {
                        return respCheckSend;
                    }
                }
                // Reached when success is true or absent: the whole response object is mapped by
                // Gson into a fresh RespCheckSend, which is returned in place of the default.
                RespCheckSend check = new Gson().fromJson(response.toString(), RespCheckSend.class);
                if (check != null) {
                    return check;
                }
            }
        } catch (Exception e) {
        }

        return respCheckSend;
    }

    /**
     * 处理PDA收件扫描
     */
    private void handlePdaRecScan(String billCode, RespCheckSend respCheckSend, ICallBackResultListener iCallBackResultListener) {
        if (respCheckSend != null && respCheckSend.getData() != null && respCheckSend.getData().isNotBillPartnerFlag()) {
            baseActivity.showConfirmDialog(R.string.not_ucp_taobao_order, new ICallBackListener() {
                @Override
                public void onCallBack() {
                    idCard = null;
                    if (iCallBackResultListener != null) {
                        iCallBackResultListener.onCallBack(false);
                    }
                }
            });
            return;
        } else if (respCheckSend != null && respCheckSend.getData() != null && respCheckSend.getData().isRntInterceptBillFlag()) {//拦截单
            handleIntercept(iCallBackResultListener);
        } else if (respCheckSend != null && respCheckSend.getData() != null && respCheckSend.getData().isInterceptJLFlag()) { //部分拦截
            handleInterceptedParts(respCheckSend.getData().getRntInterceptJLType(), iCallBackResultListener);
        } else if (respCheckSend != null && respCheckSend.getData() != null && respCheckSend.getData().isRntTagInterceptFlag()) {//不可达
            handleInterceptBKD(iCallBackResultListener);
        } else if (respCheckSend != null && respCheckSend.getData() != null && respCheckSend.getData().isRntTagArea()) {//超区|盲区
            handleInterceptArea(billCode, respCheckSend.getData().getRntTagAreaFlag(), iCallBackResultListener);

        } else if (respCheckSend != null && respCheckSend.getData() != null && respCheckSend.getData().isCainiaoPrompt()) {
            handleCainiaoPrompt(billCode, respCheckSend.getData().getTitle(), respCheckSend.getData().getRecOrgName(), iCallBackResultListener);
        } else if (respCheckSend != null && respCheckSend.getData() != null && respCheckSend.getData().isJJRBackType()) {
            handleInterceptedParts(respCheckSend.getData().getRntInterceptJLType(), iCallBackResultListener);
        } else if (respCheckSend != null && respCheckSend.getData() != null && respCheckSend.getData().isForbidType()) {
            handleInterceptedParts(respCheckSend.getData().getRntInterceptJLType(), iCallBackResultListener);
        } else {
            idCard = null;
            if (iCallBackResultListener != null) {
                iCallBackResultListener.onCallBack(true);
            }
        }
    }


    /**
     * 处理发件扫描
     */
    private void handleSendScan(String billCode, RespCheckSend respCheckSend, ICallBackResultListener iCallBackResultListener) {
        // Flags are checked in a fixed priority order and only the first true one is handled; for
        // example data with both the intercept-bill flag and an area flag only gets the intercept
        // dialog. A null result or null data falls through to the final branch and reports true.
        if (respCheckSend != null && respCheckSend.getData() != null && respCheckSend.getData().isCrtBillFlag()) {//无录入
            // A bill with no entry record gets a prompt but is still reported as passable (true),
            // unlike the intercept branches, which report false.
            handleInterceptWLD(iCallBackResultListener);
        } else if (respCheckSend != null && respCheckSend.getData() != null && respCheckSend.getData().isRntInterceptBillFlag()) {//拦截单
            handleIntercept(iCallBackResultListener);
        } else if (respCheckSend != null && respCheckSend.getData() != null && respCheckSend.getData().isInterceptJLFlag()) { //部分拦截
            handleInterceptedParts(respCheckSend.getData().getRntInterceptJLType(), iCallBackResultListener);
        } else if (respCheckSend != null && respCheckSend.getData() != null && respCheckSend.getData().isRntTagInterceptFlag()) {//不可达
            handleInterceptBKD(iCallBackResultListener);
        } else if (respCheckSend != null && respCheckSend.getData() != null && respCheckSend.getData().isNoRealNameFlag()) {//未实名
            // Whether the missing real-name info blocks the scan is decided inside
            // handleNotRealName by the prompt flag.
            handleNotRealName(respCheckSend.getData().isRealNamePromptFlag(), iCallBackResultListener);
            return;
        } else if (respCheckSend != null && respCheckSend.getData() != null && respCheckSend.getData().isRntTagArea()) {//超区|盲区
            // Here the area outcome goes to the same listener as every other outcome;
            // handleSendScanV1 routes it to a separate one.
            handleInterceptArea(billCode, respCheckSend.getData().getRntTagAreaFlag(), iCallBackResultListener);

        } else if (respCheckSend != null && respCheckSend.getData() != null && respCheckSend.getData().isCainiaoPrompt()) {
            handleCainiaoPrompt(billCode, respCheckSend.getData().getTitle(), respCheckSend.getData().getRecOrgName(), iCallBackResultListener);
        } else if (respCheckSend != null && respCheckSend.getData() != null && respCheckSend.getData().isJJRBackType()) {
            handleInterceptedParts(respCheckSend.getData().getRntInterceptJLType(), iCallBackResultListener);
        } else if (respCheckSend != null && respCheckSend.getData() != null && respCheckSend.getData().isForbidType()) {
            handleInterceptedParts(respCheckSend.getData().getRntInterceptJLType(), iCallBackResultListener);
        } else {
            // No blocking flag matched, so the guard is cleared and the scan passes.
            idCard = null;
            if (iCallBackResultListener != null) {
                iCallBackResultListener.onCallBack(true);
            }
        }
    }

    /**
     * 处理发件扫描，超区|盲区结果交给单独的监听
     */
    public void handleSendScanV1(String billCode, RespCheckSend respCheckSend, ICallBackResultListener iCallBackResultListener, ICallBackResultListener areaCallBackResultListener) {
        // Same priority order as handleSendScan, except that the over-area or blind-area branch
        // answers areaCallBackResultListener, so the caller can treat area confirmations apart
        // from other results, and the Cainiao branch tests isCainiaoPromptTrue instead of
        // isCainiaoPrompt.
        if (respCheckSend != null && respCheckSend.getData() != null && respCheckSend.getData().isCrtBillFlag()) {//无录入
            handleInterceptWLD(iCallBackResultListener);
        } else if (respCheckSend != null && respCheckSend.getData() != null && respCheckSend.getData().isRntInterceptBillFlag()) {//拦截单
            handleIntercept(iCallBackResultListener);
        } else if (respCheckSend != null && respCheckSend.getData() != null && respCheckSend.getData().isInterceptJLFlag()) { //部分拦截
            handleInterceptedParts(respCheckSend.getData().getRntInterceptJLType(), iCallBackResultListener);
        } else if (respCheckSend != null && respCheckSend.getData() != null && respCheckSend.getData().isRntTagInterceptFlag()) {//不可达
            handleInterceptBKD(iCallBackResultListener);
        } else if (respCheckSend != null && respCheckSend.getData() != null && respCheckSend.getData().isNoRealNameFlag()) {//未实名
            handleNotRealName(respCheckSend.getData().isRealNamePromptFlag(), iCallBackResultListener);
            return;
        } else if (respCheckSend != null && respCheckSend.getData() != null && respCheckSend.getData().isRntTagArea()) {//超区|盲区
            // Only the area listener hears this outcome; iCallBackResultListener is not called for
            // it.
            handleInterceptArea(billCode, respCheckSend.getData().getRntTagAreaFlag(), areaCallBackResultListener);

        } else if (respCheckSend != null && respCheckSend.getData() != null && respCheckSend.getData().isCainiaoPromptTrue()) {
            handleCainiaoPrompt(billCode, respCheckSend.getData().getTitle(), respCheckSend.getData().getRecOrgName(), iCallBackResultListener);
        } else if (respCheckSend != null && respCheckSend.getData() != null && respCheckSend.getData().isJJRBackType()) {
            handleInterceptedParts(respCheckSend.getData().getRntInterceptJLType(), iCallBackResultListener);
        } else if (respCheckSend != null && respCheckSend.getData() != null && respCheckSend.getData().isForbidType()) {
            handleInterceptedParts(respCheckSend.getData().getRntInterceptJLType(), iCallBackResultListener);
        } else {
            idCard = null;
            if (iCallBackResultListener != null) {
                iCallBackResultListener.onCallBack(true);
            }
        }
    }

    /**
     * 处理拦截单
     */
    private void handleIntercept(ICallBackResultListener iCallBackResultListener) {
        // The event name is the activity title joined to the localized label with "_", e.g. a
        // screen titled "Send" logs "Send_" followed by the intercept label.
        BMSApplication.sBMSApplication.onMobclickAgentUIEvent(baseActivity.getTitleTxt() + "_" + BMSApplication.sBMSApplication.getString(R.string.intercept));
        // The voice prompt plays on every intercepted scan, even when a dialog is already up and
        // no new one is shown.
        BMSApplication.sBMSApplication.getTextToSpeechPresenter().play(baseActivity.getString(R.string.send_intercept_note1));
        // One dialog at a time: if one is already showing, this scan adds no dialog but is still
        // blocked below.
        if (interceptDialog == null || !interceptDialog.isShowing()) {
            interceptDialog = new InterceptedDialog(baseActivity);
            interceptDialog.showConfirmation(baseActivity.getString(R.string.intercept), baseActivity.getString(R.string.interceptor_pieces_note), new ICallBackListener() {
                @Override
                public void onCallBack() {
                    // Clearing the slot on close lets the next intercepted scan open a fresh
                    // dialog.
                    interceptDialog = null;
                }
            });
        }
        idCard = null;
        // The scan is blocked (false) at once, without waiting for the dialog to close.
        if (iCallBackResultListener != null) {
            iCallBackResultListener.onCallBack(false);
        }
    }

    /**
     * 处理不可达区域
     */
    private void handleInterceptBKD(ICallBackResultListener iCallBackResultListener) {
        // Same dialog rules as handleIntercept, but with a fixed unreachable-area message and no
        // voice prompt; the result is false.
        BMSApplication.sBMSApplication.onMobclickAgentUIEvent(baseActivity.getTitleTxt() + "_" + BMSApplication.sBMSApplication.getString(R.string.bkd_prompt));
        if (interceptDialog == null || !interceptDialog.isShowing()) {
            interceptDialog = new InterceptedDialog(baseActivity);
            interceptDialog.showConfirBlackmation(baseActivity.getString(R.string.intercept), "此地址为不可达区域，请做转/退件处理!", new ICallBackListener() {
                @Override
                public void onCallBack() {
                    interceptDialog = null;
                }
            });
        }
        idCard = null;
        if (iCallBackResultListener != null) {
            iCallBackResultListener.onCallBack(false);
        }
    }


    /**
     * 处理无录单
     */
    private void handleInterceptWLD(ICallBackResultListener iCallBackResultListener) {
        // Bills with no entry record get a dialog asking for the record to be entered, yet the
        // listener gets true, so the scan itself is accepted.
        BMSApplication.sBMSApplication.onMobclickAgentUIEvent(baseActivity.getTitleTxt() + "_" + BMSApplication.sBMSApplication.getString(R.string.wld_prompt));
        if (interceptDialog == null || !interceptDialog.isShowing()) {
            interceptDialog = new InterceptedDialog(baseActivity);
            interceptDialog.showConfirBlackmation(baseActivity.getString(R.string.intercept), "此件无录单信息，请及时补录", new ICallBackListener() {
                @Override
                public void onCallBack() {
                    interceptDialog = null;
                }
            });
        }
        idCard = null;
        if (iCallBackResultListener != null) {
            // true here means the caller goes on with the scan despite the prompt.
            iCallBackResultListener.onCallBack(true);
        }
    }


    /**
     * 处理超区单|盲区
     */
    private void handleInterceptArea(final String billCode, String areaType, final ICallBackResultListener iCallBackResultListener) {
        // areaType "2" gives the over-area title and "3" the blind-area title; any other value
        // leaves the title empty, so the event name ends in "_" and the message carries no area
        // word.
        String title = "";

        if (TextUtils.equals(areaType, "2")) {
            title = "超区";
        } else if (TextUtils.equals(areaType, "3")) {
            title = "盲区";
        }
        BMSApplication.sBMSApplication.onMobclickAgentUIEvent(baseActivity.getTitleTxt() + "_" + title);
        String area = "此地址为" + title + "，不在派送范围内";
        // Unlike the other handlers, the listener is called only from the dialog's result, so a
        // scan that arrives while a dialog is already showing gets no callback from here.
        if (interceptDialog == null || !interceptDialog.isShowing()) {
            interceptDialog = new InterceptedDialog(baseActivity);
            interceptDialog.showConfirCanclemation(baseActivity.getString(R.string.intercept),
                    area, new ICallBackResultListener() {
                        @Override
                        public void onCallBack(Object object) {
                            // Only a Boolean true from the dialog records the bill in areaMap and
                            // passes the scan; null, false or any non-Boolean value blocks it.
                            if (object != null && object instanceof Boolean && (boolean) object) {
                                interceptDialog = null;
                                // Recording the bill lets isAreaFlag later report that its area
                                // warning was accepted.
                                areaMap.put(billCode, "1");
                                iCallBackResultListener.onCallBack(true);

                            } else {
                                iCallBackResultListener.onCallBack(false);
                            }
                        }
                    });
        }
        // The guard is cleared before the user answers, so a new request can start while this
        // dialog is still open.
        idCard = null;
    }

    /**
     * 处理未实名
     */
    private void handleNotRealName(boolean isRealNamePromptFlag, final ICallBackResultListener iCallBackResultListener) {
        // When isRealNamePromptFlag is true the upload is blocked: the no_realname_prompt event is
        // logged, the blocking text is used and the result is false. Otherwise the no_realname
        // event is logged, the warning text is used and the result is true.
        boolean isReturn;
        String voice;
        idCard = null;

        if (isRealNamePromptFlag) {
            BMSApplication.sBMSApplication.onMobclickAgentNetEvent(baseActivity.getTitleTxt() + "_" + BMSApplication.sBMSApplication.getString(R.string.no_realname_prompt));
            isReturn = false;
            voice = VOICE_REALNAME2;
        } else {
            BMSApplication.sBMSApplication.onMobclickAgentNetEvent(baseActivity.getTitleTxt() + "_" + BMSApplication.sBMSApplication.getString(R.string.no_realname));
            isReturn = true;
            voice = VOICE_REALNAME;

        }

        // The same text is shown as a toast and spoken; no dialog is used, so the callback fires
        // at once.
        UIUtil.showToast(voice);
        BMSApplication.sBMSApplication.getTextToSpeechPresenter().play(voice);
        if (iCallBackResultListener != null) {
            iCallBackResultListener.onCallBack(isReturn);
        }
    }


    /**
     * 处理菜鸟网络
     */
    private void handleCainiaoPrompt(String taskTaskId, String title, String recOrgName, final ICallBackResultListener iCallBackResultListener) {
        // Unlike the intercept handlers, this builds a new CaiNiaoPromptDialog each time and waits
        // for it to be confirmed before it clears the guard and reports true; the bill code
        // reaches the dialog as taskTaskId.
        BMSApplication.sBMSApplication.onMobclickAgentUIEvent(baseActivity.getTitleTxt() + "_" + BMSApplication.sBMSApplication.getString(R.string.cainiao_prompt));
        CaiNiaoPromptDialog prompt = new CaiNiaoPromptDialog(baseActivity);
        prompt.showConfirmation(taskTaskId, title, recOrgName, new ICallBackListener() {
            @Override
            public void onCallBack() {
                idCard = null;
                if (iCallBackResultListener != null) {
                    iCallBackResultListener.onCallBack(true);
                }
            }
        });
    }

    /**
     * 处理部分拦截单
     */
    private void handleInterceptedParts(String interceptType, ICallBackResultListener iCallBackResultListener) {
        // An empty type returns at once without calling the listener.
        if (TextUtils.isEmpty(interceptType)) {
            return;
        }
        // Close handler shared by the four dialog branches: it frees the dialog slot and the
        // guard, then reports false, so the block is reported only after the user dismisses the
        // dialog.
        ICallBackListener iCallBackListener = new ICallBackListener() {
            @Override
            public void onCallBack() {
                interceptDialog = null;
                idCard = null;
                if (iCallBackResultListener != null) {
                    iCallBackResultListener.onCallBack(false);
                }
            }
        };
        // Type "1" is a return and "2" a transfer; "6" and "7" show their own titles with an empty
        // body text. Each branch logs an event and speaks its label before it tries to show the
        // dialog.
        if (interceptType.equalsIgnoreCase("1")) {//1:退件,2:转件
            BMSApplication.sBMSApplication.onMobclickAgentUIEvent(baseActivity.getTitleTxt() + "_" + BMSApplication.sBMSApplication.getString(R.string.intercepted_parts_back));
            BMSApplication.sBMSApplication.getTextToSpeechPresenter().play(baseActivity.getString(R.string.intercepted_parts_back));
            if (interceptDialog == null || !interceptDialog.isShowing()) {
                interceptDialog = new InterceptedDialog(baseActivity);
                interceptDialog.showConfirmation(baseActivity.getString(R.string.intercepted_parts__back), baseActivity.getString(R.string.interceptor_pieces_note), iCallBackListener);
            } else {
                // Another intercept dialog is already up, so no new one is shown and the scan is
                // blocked at once instead of on dismissal.
                idCard = null;
                if (iCallBackResultListener != null) {
                    iCallBackResultListener.onCallBack(false);
                }
            }
        } else if (interceptType.equalsIgnoreCase("2")) {//1:退件,2:转件
            BMSApplication.sBMSApplication.onMobclickAgentUIEvent(baseActivity.getTitleTxt() + "_" + BMSApplication.sBMSApplication.getString(R.string.intercepted_parts_turn));
            BMSApplication.sBMSApplication.getTextToSpeechPresenter().play(baseActivity.getString(R.string.intercepted_parts_turn));
            if (interceptDialog == null || !interceptDialog.isShowing()) {
                interceptDialog = new InterceptedDialog(baseActivity);
                interceptDialog.showConfirmation(baseActivity.getString(R.string.intercepted_parts__turn), baseActivity.getString(R.string.interceptor_pieces_note), iCallBackListener);
            } else {
                // Same immediate block as the return branch when a dialog is already showing.
                idCard = null;
                if (iCallBackResultListener != null) {
                    iCallBackResultListener.onCallBack(false);
                }
            }
        } else if (interceptType.equalsIgnoreCase("6")) {
            BMSApplication.sBMSApplication.onMobclickAgentUIEvent(baseActivity.getTitleTxt() + "_" + BMSApplication.sBMSApplication.getString(R.string.intercepted_parts_back_send));
            BMSApplication.sBMSApplication.getTextToSpeechPresenter().play(baseActivity.getString(R.string.intercepted_parts_back_send));
            if (interceptDialog == null || !interceptDialog.isShowing()) {
                interceptDialog = new InterceptedDialog(baseActivity);
                interceptDialog.showConfirmation(baseActivity.getString(R.string.intercepted_parts_back_send), "", iCallBackListener);
            } else {
                // Same immediate block when a dialog is already showing.
                idCard = null;
                if (iCallBackResultListener != null) {
                    iCallBackResultListener.onCallBack(false);
                }
            }
        } else if (interceptType.equalsIgnoreCase("7")) {
            BMSApplication.sBMSApplication.onMobclickAgentUIEvent(baseActivity.getTitleTxt() + "_" + BMSApplication.sBMSApplication.getString(R.string.intercepted_parts_forbid));
            BMSApplication.sBMSApplication.getTextToSpeechPresenter().play(baseActivity.getString(R.string.intercepted_parts_forbid));
            if (interceptDialog == null || !interceptDialog.isShowing()) {
                interceptDialog = new InterceptedDialog(baseActivity);
                interceptDialog.showConfirmation(baseActivity.getString(R.string.intercepted_parts_forbid), "", iCallBackListener);
            } else {
                // Same immediate block when a dialog is already showing.
                idCard = null;
                if (iCallBackResultListener != null) {
                    iCallBackResultListener.onCallBack(false);
                }
            }
        } else {
            // Any other non-empty type is not treated as an interception, and the scan passes.
            idCard = null;
            if (iCallBackResultListener != null) {
                iCallBackResultListener.onCallBack(true);
            }
        }
    }

    /**
     * 提示派件签收修改地址
     */
    public void showDeliverySignModifyAddressNote(final ICallBackResultListener iCallBackResultListener) {
        // The notice is spoken and then shown; only after the confirm dialog is closed is the
        // guard cleared and true reported, so this warns without blocking.
        BMSApplication.sBMSApplication.getTextToSpeechPresenter().play(baseActivity.getString(R.string.delivery_sign_modify_address_note_2));
        baseActivity.showConfirmDialog(R.string.delivery_sign_modify_address_note_2, new ICallBackListener() {
            @Override
            public void onCallBack() {
                idCard = null;
                if (iCallBackResultListener != null) {
                    iCallBackResultListener.onCallBack(true);
                }
            }
        });
    }


    /**
     * 投递签收扫描
     */
    public void doVolidateBillByDelivery(final String billCode, final ICallBackResultListener iCallBackResultListener) {
        // A scan that arrives while a previous request is pending is ignored, with no callback.
        if (idCard != null)
            return;
        // Set before sending so the guard holds until one of the callbacks below clears it.
        idCard = new Idcard();

        idCard.baseDoVolidateBillByDelivery(billCode, new HttpCallback<RespCheckSend>(baseActivity, true) {
            @Override
            protected RespCheckSend getBean(Response response) {
                // The raw body text goes through getCheckByResult, so a malformed or failed reply
                // arrives here as an unsuccessful result with null data.
                String result = response.body().toString();
                return getCheckByResult(result);
            }

            @Override
            public void onSucess(RespCheckSend result) {
                super.onSucess(result);
                // The guard is cleared first, so the handlers below and the next scan are not held
                // back by this request.
                idCard = null;
                // Time-test parcels answer the string "time_test" instead of a Boolean, so
                // listeners must check the result type; the flag must be exactly "1".
                if (result != null && result.getData() != null && !TextUtils.isEmpty(result.getData().getRntTimeSensitivePartsFlag()) && result.getData().getRntTimeSensitivePartsFlag().equals("1")) {
                    baseActivity.showConfirmDialog("服务保障系统无法对时效测试件进行派件扫描");
                    if (iCallBackResultListener != null) {
                        iCallBackResultListener.onCallBack("time_test");
                    }
                    return;
                }
                // Delivery uses its own priority: intercept, partial intercept, problem hint,
                // unreachable, area, then the two type checks. Its area branch tests for a
                // non-empty area flag string rather than isRntTagArea.
                if (result != null && result.getData() != null && result.getData().isRntInterceptBillFlag()) {//拦截单
                    handleIntercept(iCallBackResultListener);
                    return;
                } else if (result != null && result.getData() != null && result.getData().isInterceptJLFlag()) { //部分拦截
                    handleInterceptedParts(result.getData().getRntInterceptJLType(), iCallBackResultListener);
                    return;
                } else if (result != null && result.getData() != null && result.getData().isProblemHintFlag()) {//问题提示
                    showDeliverySignModifyAddressNote(iCallBackResultListener);
                    return;
                } else if (result != null && result.getData() != null && result.getData().isRntTagInterceptFlag()) {//不可达
                    handleInterceptBKD(iCallBackResultListener);
                    return;
                } else if (result != null && result.getData() != null && !TextUtils.isEmpty(result.getData().getRntTagAreaFlag())) {//超区|盲区
                    handleInterceptArea(billCode, result.getData().getRntTagAreaFlag(), iCallBackResultListener);
                    return;
                } else if (result != null && result.getData() != null && result.getData().isJJRBackType()) {
                    handleInterceptedParts(result.getData().getRntInterceptJLType(), iCallBackResultListener);
                    return;
                } else if (result != null && result.getData() != null && result.getData().isForbidType()) {
                    handleInterceptedParts(result.getData().getRntInterceptJLType(), iCallBackResultListener);
                    return;
                }
                // Nothing matched, so the delivery scan passes.
                if (iCallBackResultListener != null) {
                    iCallBackResultListener.onCallBack(true);
                }
            }

            @Override
            public void onCancel() {
                super.onCancel();
                // A cancelled request blocks the scan with false.
                idCard = null;
                if (iCallBackResultListener != null) {
                    iCallBackResultListener.onCallBack(false);
                }
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                idCard = null;
                if (iCallBackResultListener != null) {
                    // The exception object itself is passed on, so a listener here can receive a
                    // Boolean, the "time_test" string or an Exception.
                    iCallBackResultListener.onCallBack(e);
                }
            }
        });
    }

    /**
     * 验证单号
     */
    public void doVolidateBillTypeAll(String billCode, final ICallBackResultListener iCallBackResultListener) {
        // Type 0 through the generic path, which sends isRec and isInterceptJLFlag as false, so a
        // successful reply passes the scan without its flags being examined; only request failures
        // block it.
        doVolidateBillTypeOperateCenter(billCode, 0, iCallBackResultListener);
    }

    /**
     * 验证到件扫描
     */
    public void doVolidateBillTypeToPiece(String billCode, final ICallBackResultListener iCallBackResultListener) {
        // Arrival scan: type "0" through the receive-scan path with isRec and the interception
        // checks on, which also adds the time-test check.
        localVolidateBillTypeOperateCenterRecieveScan(billCode, "" + 0, true, true, true, iCallBackResultListener);
    }

    /**
     * 验证领件扫描
     */
    public void doVolidateBillTypeCollarPiece(String billCode, final ICallBackResultListener iCallBackResultListener) {
        // Collection scan: isRec is true but the interception checks are off, so blocking flags in
        // the reply are not examined.
        localVolidateBillTypeOperateCenter(billCode, "" + 0, true, false, true, iCallBackResultListener);

    }

    /**
     * 验证暂存入库扫描
     */
    public void doVolidateBillTypeStayWarehousing(String billCode, final ICallBackResultListener iCallBackResultListener) {
        // Both isRec and the interception checks are on, so blocking flags in the reply are
        // handled.
        localVolidateBillTypeOperateCenter(billCode, "" + 0, true, true, true, iCallBackResultListener);
    }

    /**
     * 验证装袋扫描
     */
    public void doVolidateBillTypeBagging(String billCode, final ICallBackResultListener iCallBackResultListener) {
        // The interception checks are on but isRec is off.
        localVolidateBillTypeOperateCenter(billCode, "" + 0, false, true, true, iCallBackResultListener);
    }


    /**
     * 验证退件扫描
     */
    public void doVolidateBillTypeBack(String billCode, final ICallBackResultListener iCallBackResultListener) {
        // Type 3 through the generic path: no interception checks, and errors are shown.
        doVolidateBillTypeOperateCenter(billCode, 3, iCallBackResultListener);
    }

    /**
     * 验证单号集包扫描子单是否合法
     */
    public void doVolidateBillTypeMainChild(String billCode, final ICallBackResultListener iCallBackResultListener) {
        // Type 2 through the generic path, with errors shown.
        doVolidateBillTypeOperateCenter(billCode, 2, iCallBackResultListener);
    }


    public void doVolidateBillTypeMainChildNoError(String billCode, final ICallBackResultListener iCallBackResultListener) {
        // Same type "2" request, but with isShowError false, so a UceError gets no dialog and the
        // listener just receives false.
        localVolidateBillTypeOperateCenter(billCode, "" + 2, false, false, false, iCallBackResultListener);
    }

    /**
     * 验证单号集包封包是否合法
     */
    public void doVolidateBillTypeMain(String billCode, final ICallBackResultListener iCallBackResultListener) {
        // Type 1 through the generic path.
        doVolidateBillTypeOperateCenter(billCode, 1, iCallBackResultListener);
    }


    public void doVolidateBillTypeOperateCenter(String billCode, int operateCenterType, final ICallBackResultListener iCallBackResultListener) {
        // Converts the int to its decimal string, e.g. 3 becomes "3", and delegates to the String
        // overload.
        doVolidateBillTypeOperateCenter(billCode, "" + operateCenterType, iCallBackResultListener);
    }

    public void doVolidateBillTypeTo(String billCode, String operateCenterType, final ICallBackResultListener iCallBackResultListener) {
        // isRec is true only for type "0"; the interception checks and error dialogs are always on
        // for this path.
        localVolidateBillTypeOperateCenterRecieveScan(billCode, operateCenterType, TextUtils.equals(operateCenterType, "" + 0), true, true, iCallBackResultListener);
    }

    public void doVolidateBillTypeOperateCenter(final String billCode, String operateCenterType, final ICallBackResultListener iCallBackResultListener) {
        // Public entry with fixed flags: isRec false, interception checks off, errors shown.
        localVolidateBillTypeOperateCenter(billCode, operateCenterType, false, false, true, iCallBackResultListener);
    }

    private void localVolidateBillTypeOperateCenter(final String billCode, String operateCenterType, boolean isRec, boolean isInterceptJLFlag, boolean isShowError, final ICallBackResultListener iCallBackResultListener) {
        // Same in-flight guard as doVolidateBillByDelivery: an overlapping call is dropped with no
        // callback.
        if (idCard != null)
            return;
        idCard = new Idcard();

        // isRec and isInterceptJLFlag are sent with the request and also steer the result handling
        // below.
        idCard.doVolidateBillTypeOperateCenter(billCode, operateCenterType, isRec, isInterceptJLFlag, new HttpCallback<RespCheckSend>(baseActivity, true) {
            @Override
            protected RespCheckSend getBean(Response response) {
                return getCheckByResult(response.body().toString());
            }

            @Override
            public void onSucess(RespCheckSend result) {
                super.onSucess(result);
                // With the interception checks off, all flags are skipped and the parsed result
                // reports true.
                if (isInterceptJLFlag) {
                    // Order: intercept bill, partial intercept, unreachable, area (non-empty area
                    // flag), then the two type checks. Each branch returns so the pass result
                    // below is not also sent.
                    if (result != null && result.getData() != null && result.getData().isRntInterceptBillFlag()) {//拦截单
                        handleIntercept(iCallBackResultListener);
                        return;
                    } else if (result != null && result.getData() != null && result.getData().isInterceptJLFlag()) {//部分拦截
                        handleInterceptedParts(result.getData().getRntInterceptJLType(), iCallBackResultListener);
                        return;
                    } else if (result != null && result.getData() != null && result.getData().isRntTagInterceptFlag()) {
                        handleInterceptBKD(iCallBackResultListener);
                        return;
                    } else if (result != null && result.getData() != null && !TextUtils.isEmpty(result.getData().getRntTagAreaFlag())) {//超区|盲区
                        handleInterceptArea(billCode, result.getData().getRntTagAreaFlag(), iCallBackResultListener);
                        return;
                    } else if (result != null && result.getData() != null && result.getData().isJJRBackType()) {
                        handleInterceptedParts(result.getData().getRntInterceptJLType(), iCallBackResultListener);
                        return;
                    } else if (result != null && result.getData() != null && result.getData().isForbidType()) {
                        handleInterceptedParts(result.getData().getRntInterceptJLType(), iCallBackResultListener);
                        return;
                    }
                }

                // Reached only when no blocking flag applied, or when the checks are off.
                idCard = null;
                if (iCallBackResultListener != null) {
                    iCallBackResultListener.onCallBack(true);
                }
            }

            @Override
            public void onCancel() {
                super.onCancel();
                // A cancelled request clears the guard and blocks the scan.
                idCard = null;
                if (iCallBackResultListener != null) {
                    iCallBackResultListener.onCallBack(false);
                }
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                idCard = null;
                // A UceError with isShowError shows its error resource in a confirm dialog and
                // reports false only after the user closes it. Other exceptions, or any error when
                // isShowError is false, report false at once.
                if (e instanceof UceError && isShowError) {
                    baseActivity.showConfirmDialog(((UceError) e).getErrorRecourceId(), new ICallBackListener() {
                        @Override
                        public void onCallBack() {
                            if (iCallBackResultListener != null)
                                iCallBackResultListener.onCallBack(false);
                        }
                    });
                } else {
                    if (iCallBackResultListener != null)
                        iCallBackResultListener.onCallBack(false);
                }
            }
        });
    }

    private void localVolidateBillTypeOperateCenterRecieveScan(final String billCode, String operateCenterType, boolean isRec, boolean isInterceptJLFlag, boolean isShowError, final ICallBackResultListener iCallBackResultListener) {
        // Same in-flight guard: an overlapping call is dropped with no callback.
        if (idCard != null)
            return;
        idCard = new Idcard();
        idCard.doVolidateBillTypeOperateCenterRecieveScan(billCode, operateCenterType, isRec, isInterceptJLFlag, new HttpCallback<RespCheckSend>(baseActivity, true) {
            @Override
            protected RespCheckSend getBean(Response response) {
                return getCheckByResult(response.body().toString());
            }

            @Override
            public void onSucess(RespCheckSend result) {
                super.onSucess(result);
                // The time-test check runs before, and regardless of, isInterceptJLFlag. It
                // answers "time_test" and clears the guard itself because it returns before the
                // shared reset below.
                if (result != null && result.getData() != null && !TextUtils.isEmpty(result.getData().getRntTimeSensitivePartsFlag()) && result.getData().getRntTimeSensitivePartsFlag().equals("1")) {
                    baseActivity.showConfirmDialog("服务保障系统无法对时效测试件进行到件扫描");
                    if (iCallBackResultListener != null) {
                        iCallBackResultListener.onCallBack("time_test");
                    }
                    idCard = null;
                    return;
                }

                // From here the handling matches localVolidateBillTypeOperateCenter: the blocking
                // flags are checked in the same order only when the interception checks are on.
                if (isInterceptJLFlag) {
                    if (result != null && result.getData() != null && result.getData().isRntInterceptBillFlag()) {//拦截单
                        handleIntercept(iCallBackResultListener);
                        return;
                    } else if (result != null && result.getData() != null && result.getData().isInterceptJLFlag()) {//部分拦截
                        handleInterceptedParts(result.getData().getRntInterceptJLType(), iCallBackResultListener);
                        return;
                    } else if (result != null && result.getData() != null && result.getData().isRntTagInterceptFlag()) {
                        handleInterceptBKD(iCallBackResultListener);
                        return;
                    } else if (result != null && result.getData() != null && !TextUtils.isEmpty(result.getData().getRntTagAreaFlag())) {//超区|盲区
                        handleInterceptArea(billCode, result.getData().getRntTagAreaFlag(), iCallBackResultListener);
                        return;
                    } else if (result != null && result.getData() != null && result.getData().isJJRBackType()) {
                        handleInterceptedParts(result.getData().getRntInterceptJLType(), iCallBackResultListener);
                        return;
                    } else if (result != null && result.getData() != null && result.getData().isForbidType()) {
                        handleInterceptedParts(result.getData().getRntInterceptJLType(), iCallBackResultListener);
                        return;
                    }
                }

                // No blocking flag applied, so the guard is cleared and the scan passes.
                idCard = null;
                if (iCallBackResultListener != null) {
                    iCallBackResultListener.onCallBack(true);
                }
            }

            @Override
            public void onCancel() {
                super.onCancel();
                idCard = null;
                if (iCallBackResultListener != null) {
                    iCallBackResultListener.onCallBack(false);
                }
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                // Error handling matches the generic path: a dialog only for a UceError with
                // isShowError, and false in every case.
                idCard = null;
                if (e instanceof UceError && isShowError) {
                    baseActivity.showConfirmDialog(((UceError) e).getErrorRecourceId(), new ICallBackListener() {
                        @Override
                        public void onCallBack() {
                            if (iCallBackResultListener != null)
                                iCallBackResultListener.onCallBack(false);
                        }
                    });
                } else {
                    if (iCallBackResultListener != null)
                        iCallBackResultListener.onCallBack(false);
                }
            }
        });
    }


    public void release() {
        // Any pending request is stopped with destory before the guard is dropped, and the
        // accepted area bills are forgotten.
        if (idCard != null) {
            idCard.destory();
        }
        idCard = null;
        areaMap.clear();
    }

    public boolean isAreaFlag(String billCode) {
        // Returns true only for bills recorded when their area prompt was accepted; the empty
        // check gives the same answer as containsKey would.
        if (areaMap.isEmpty()) {
            return false;
        }
        return areaMap.containsKey(billCode);
    }
}
