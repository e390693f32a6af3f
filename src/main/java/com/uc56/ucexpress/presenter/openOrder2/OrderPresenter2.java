/*
 * Drives the waybill-opening screen's server checks and child waybill numbers on behalf of the
 * OpenOrderActivity passed in. It fetches or validates the main waybill number, validates a
 * back-bill code, and requests child waybill codes, with one code for every piece after the first.
 * Results are written back into the activity's views and into public fields that the activity
 * reads: the child code list, a count-mismatch flag and the check results. Request handles held in
 * fields stop a second identical request from starting while one is pending, and each callback
 * clears its handle on success, failure or cancel. A subscription id returned by the no-order
 * apply is kept and sent with later no-order applies.
 */
package com.uc56.ucexpress.presenter.openOrder2;

import android.text.TextUtils;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.uc56.lib.https.UceError;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.openOrder.OpenOrderActivity;
import com.uc56.ucexpress.beans.StringDataResponse;
import com.uc56.ucexpress.beans.base.RespBase;
import com.uc56.ucexpress.beans.base.RespWaitSigIn;
import com.uc56.ucexpress.beans.other.CheckResult;
import com.uc56.ucexpress.beans.resp.RespBillApply;
import com.uc56.ucexpress.beans.resp.RespCheckBackBill;
import com.uc56.ucexpress.beans.resp.RespDataBillApply;
import com.uc56.ucexpress.beans.resp.RespDataQStayGet;
import com.uc56.ucexpress.beans.resp.RespHead;
import com.uc56.ucexpress.beans.resp.RespOpenOrderChildData;
import com.uc56.ucexpress.https.Idcard;
import com.uc56.ucexpress.https.api4_0.BillApi;
import com.uc56.ucexpress.https.api4_0.RestfulHttpCallback;
import com.uc56.ucexpress.https.base.HttpCallback;
import com.uc56.ucexpress.listener.ICallBackListener;
import com.uc56.ucexpress.listener.ICallBackResultListener;
import com.uc56.ucexpress.util.DeviceUtil;
import com.uc56.ucexpress.util.TextViewCopyTools;
import com.uc56.ucexpress.util.UIUtil;
import com.uc56.ucexpress.widgets.CustomBuilder;
import com.uc56.ucexpress.widgets.CustomDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Response;

/**
 * Not thread-confined by any lock; all shared fields are read and written from the HTTP callbacks
 * and the caller without synchronization, so callers rely on the callback delivery model of the
 * HTTP layer.
 */
public class OrderPresenter2 {
    /**
     * Passed as the first argument to every child waybill apply request made here (with-order,
     * data-order and no-order).
     */
    public static final String CHILDORDER = "1100";
    private BillApi billApi;
    /**
     * Non-null while a with-order child apply is pending; getChildBillForOrder returns at once
     * while it is set.
     */
    private Idcard childOrderIdcard;
    private OpenOrderActivity coreActivity;
    public String subscriptionId;
    /**
     * Non-null while a back-bill validation is pending; volidateBackBillCode does nothing while it
     * is set.
     */
    private Idcard volidateBackBillIdcard;
    /**
     * Non-null while a back-bill rule check is pending; a second call made during that time is
     * dropped without calling its listener.
     */
    private Idcard volidateBackBillIdcardRule;
    /**
     * Child waybill codes collected so far, kept free of case-insensitive duplicates by
     * addChildOrder; the target size is allDonghuaCount - 1.
     */
    public ArrayList<String> childOrderList = new ArrayList<>();
    /**
     * Set to true when an apply returns a different number of codes than requested or the list is
     * still short afterwards; it is only ever set to true in this class.
     */
    public boolean childCountError = false;
    /**
     * Compared by getMainCheckResult against a bill code; getMainBillYH resets it to null after
     * filling a new number so an old result cannot match.
     */
    public CheckResult mainBillCheckResult = null;
    /**
     * Starts with an empty code and "-1" as the error text, the same error text a failed back-bill
     * request stores.
     */
    public CheckResult backBillCheckResult = new CheckResult("", "-1");

    public OrderPresenter2(OpenOrderActivity coreActivity) {
        this.coreActivity = coreActivity;
    }

    /**
     * Asks the server for a new main waybill number with an empty parameter map; isShowDialog is
     * not used by the request. On failure only a toast with the exception message is shown.
     */
    public void getMainBillYH(boolean isShowDialog) {
        HashMap<String, String> param = new HashMap<>();
        this.coreActivity.waybillApi.querywaybilldtoAction(param, new RestfulHttpCallback<StringDataResponse>(this.coreActivity, true) {
            @Override
            public void onSucess(StringDataResponse respHead) {
                super.onSucess(respHead);
                // The returned data string is the new waybill number and goes straight into the
                // waybill field.
                coreActivity.waybillCodeEditText.setText(respHead.getData());
                TextViewCopyTools.copyEditText(coreActivity.waybillCodeEditText, true);
                // Both the get and scan entry views are hidden once a number has been filled in.
                coreActivity.getBillView.setVisibility(View.GONE);
                coreActivity.scanBillView.setVisibility(View.GONE);
                mainBillCheckResult = null;
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                UIUtil.showToast(e.getMessage());
            }
        });
    }

    /**
     * Checks a typed or scanned main waybill number against the user's department and work number.
     * An empty code returns at once without calling the listener. The listener gets the code back
     * on status 2000 and null on any other status or on failure.
     */
    public void volidateMainBill(String billCode, ICallBackResultListener listener) {
        if (TextUtils.isEmpty(billCode)) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("billCodeType", "0");
        params.put("useOrgCode", this.coreActivity.loginBean.getDeptCode());
        params.put("waybillNo", billCode);
        params.put("empCode", this.coreActivity.loginBean.getUserMap().getYmWorkNum());
        this.coreActivity.serialApi.validatewaybillno(params, new RestfulHttpCallback<StringDataResponse>(this.coreActivity, true) {
            @Override
            public void onSucess(StringDataResponse respHead) {
                super.onSucess(respHead);
                if (respHead.getStatus() == 2000) {
                    // A passing number marks the waybill as entered by hand and stores the
                    // accepted code as the field's tag.
                    coreActivity.waybillManualFlag = 1;
                    coreActivity.waybillCodeEditText.setTag(billCode);
                    if (listener != null) {
                        listener.onCallBack(billCode);
                        return;
                    }
                    return;
                }
                // Any status other than 2000 treats the response data as the error message to
                // show.
                showValidBillCode(respHead.getData());
                if (listener != null) {
                    listener.onCallBack(null);
                }
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                UIUtil.showToast(e.getMessage());
                if (listener != null) {
                    listener.onCallBack(null);
                }
            }
        });
    }

    /**
     * Shows the server's message with only a neutral confirm button, since the positive and
     * negative texts are empty; confirming clears the waybill field so the rejected number is not
     * reused.
     */
    protected void showValidBillCode(String errorMsg) {
        CustomDialog dialog = new CustomDialog(new CustomBuilder(this.coreActivity).content(errorMsg).positiveText("").negativeText("").neutralText(R.string.confirm).onNeutral(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog2, DialogAction which) {
                coreActivity.waybillCodeEditText.setText("");
            }
        }));
        dialog.show();
    }

    /**
     * Returns the stored error text only when the stored check is for the same code, ignoring
     * case; for example a stored check "ab12" matches billCode "AB12". A different or empty code,
     * or no stored result, gives "".
     */
    public String getMainCheckResult(String billCode) {
        if (!TextUtils.isEmpty(billCode) && this.mainBillCheckResult != null && this.mainBillCheckResult.check.equalsIgnoreCase(billCode)) {
            return this.mainBillCheckResult.checkError;
        }
        return "";
    }

    /**
     * Validates a back-bill code against the order and records the outcome in backBillCheckResult.
     * The listener is called only when the server's validateCode is 0; every other outcome shows a
     * toast and stores an error text instead.
     */
    public void volidateBackBillCode(String OrderCode, final String backBillCode, final ICallBackListener listener) {
        if (this.volidateBackBillIdcard != null) {
            return;
        }
        this.volidateBackBillIdcard = new Idcard();
        this.volidateBackBillIdcard.doValidateBackBill(OrderCode, backBillCode, new HttpCallback<RespCheckBackBill>(this.coreActivity, true) {
            @Override
            public void onSucess(RespCheckBackBill respBase) {
                super.onSucess(respBase);
                volidateBackBillIdcard = null;
                // A missing body or data is stored as an input error rather than as a pass.
                if (respBase == null || respBase.getData() == null) {
                    backBillCheckResult = new CheckResult(backBillCode, coreActivity.getString(R.string.backbill_input_error));
                    UIUtil.showToast(R.string.backbill_input_error);
                } else if (respBase.getData().getValidateCode() == 0) {
                    backBillCheckResult = new CheckResult(backBillCode, "");
                    if (listener != null) {
                        listener.onCallBack();
                    }
                } else {
                    backBillCheckResult = new CheckResult(backBillCode, coreActivity.getString(R.string.backbill_existence_error));
                    UIUtil.showToast(R.string.backbill_existence_error);
                }
            }

            @Override
            public void onCancel() {
                super.onCancel();
                volidateBackBillIdcard = null;
            }

            @Override
            public void onFaile(Exception e) {
                volidateBackBillIdcard = null;
                super.onFaile(e);
                // A failed request stores "-1" as the error text, matching the field's initial
                // value, and the toast prefers the error's own resource id.
                backBillCheckResult = new CheckResult(backBillCode, "-1");
                if (e instanceof UceError) {
                    UIUtil.showToast(((UceError) e).getErrorRecourceId());
                } else {
                    UIUtil.showToast(R.string.backbill_input_error);
                }
            }
        });
    }

    /**
     * Checks a back-bill code's type rule with the type argument "3" and reports a boolean to the
     * listener: true when the HTTP layer delivers success, false on cancel or on a failure that is
     * not a UceError.
     */
    public void volidateBackBillCodeRule(String backBillCode, final ICallBackResultListener listener) {
        if (this.volidateBackBillIdcardRule != null) {
            return;
        }
        this.volidateBackBillIdcardRule = new Idcard();
        this.volidateBackBillIdcardRule.doVolidateBillTypeOperateCenter(backBillCode, "3", new HttpCallback() {
            @Override
            public void onSucess(RespBase respBase) {
                super.onSucess(respBase);
                volidateBackBillIdcardRule = null;
                if (listener != null) {
                    listener.onCallBack(true);
                }
            }

            @Override
            public void onCancel() {
                super.onCancel();
                volidateBackBillIdcardRule = null;
                if (listener != null) {
                    listener.onCallBack(false);
                }
            }

            // Builds the response bean by hand from response.errorCode and response.success; if
            // the body is not valid JSON the bean keeps its defaults and the error is only
            // printed.
            @Override
            protected RespBase getBean(Response response) {
                String ret = response.body().toString();
                RespBase respBase = new RespBase();
                try {
                    JSONObject obj = new JSONObject(ret);
                    JSONObject respObj = obj.getJSONObject("response");
                    if (respObj.has("errorCode")) {
                        respBase.setErrorCode(respObj.getString("errorCode"));
                    }
                    if (respObj.has("success")) {
                        respBase.setSuccess(respObj.getBoolean("success"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return respBase;
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                volidateBackBillIdcardRule = null;
                // A UceError hands the listener to the activity's confirm dialog, so the final
                // answer then comes from the user's choice there.
                if (e instanceof UceError) {
                    coreActivity.showConfirmDialog(((UceError) e).getErrorRecourceId(), listener);
                } else {
                    listener.onCallBack(false);
                }
            }
        });
    }

    /**
     * Case-insensitive linear search of childOrderList; an empty list returns false without
     * iterating.
     */
    protected boolean hasChildOrder(String childCode) {
        if (this.childOrderList.isEmpty()) {
            return false;
        }
        boolean has = false;
        Iterator<String> it = this.childOrderList.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            String code = it.next();
            if (code.equalsIgnoreCase(childCode)) {
                has = true;
                break;
            }
        }
        return has;
    }

    /**
     * Adds a child code only if no code equal to it ignoring case is already present, so
     * duplicates from the server do not raise the count.
     */
    protected void addChildOrder(String childCode) {
        if (hasChildOrder(childCode)) {
            return;
        }
        this.childOrderList.add(childCode);
    }

    /**
     * Tops up childOrderList to allDonghuaCount - 1 codes for a waybill opened against an existing
     * order. It returns without effect if a request is already pending or the listener is null.
     * The listener is called only after codes were added; the toast and dialog branches end
     * without calling it.
     */
    public void getChildBillForOrder(RespWaitSigIn respWaitSigIn, int allDonghuaCount, String count, String customerCode, ICallBackListener listener) {
        if (this.childOrderIdcard != null || listener == null) {
            return;
        }
        // A pending-pickup record that asks for the full child list, and whose list is not exactly
        // the target size, is handed to the V2 request, which replaces the list; count becomes
        // bigBill, allDonghuaCount becomes goodsNum and customerCode becomes customerBillNo.
        if ((respWaitSigIn instanceof RespDataQStayGet) && ((RespDataQStayGet) respWaitSigIn).isGetFullChildBill() && this.childOrderList.size() != allDonghuaCount - 1) {
            getChildBillForOrderV2(respWaitSigIn.getOrderCode(), respWaitSigIn.getPartId(), respWaitSigIn.getCustomerId(), count, "" + allDonghuaCount, customerCode, listener);
            return;
        }
        // Nothing to request: for example allDonghuaCount 3 with two codes already held calls the
        // listener at once with no network call.
        if (this.childOrderList.size() >= allDonghuaCount - 1) {
            listener.onCallBack();
            return;
        }
        // Only the missing codes are requested: allDonghuaCount 5 with one code held gives 5 - 1 -
        // 1 = 3.
        int uploadGoodsCount = (allDonghuaCount - this.childOrderList.size()) - 1;
        HttpCallback callback = new HttpCallback<RespBillApply>(this.coreActivity, true) {
            @Override
            public void onSucess(RespBillApply respBase) {
                super.onSucess(respBase);
                childOrderIdcard = null;
                // The handle is already cleared above, so every success branch leaves the
                // presenter free for a new request.
                if (respBase == null || respBase.getData() == null) {
                    UIUtil.showToast(R.string.childbill_apply_failed);
                } else if (respBase != null && respBase.getData() != null && !TextUtils.isEmpty(respBase.getData().getAccountErrorMsg())) {
                    coreActivity.showConfirmDialog(respBase.getData().getAccountErrorMsg());
                } else {
                    RespDataBillApply data = respBase.getData();
                    if (data == null || data.getString() == null || data.getString().size() == 0) {
                        UIUtil.showToast(R.string.childbill_apply_failed);
                        return;
                    }
                    Iterator<String> it = respBase.getData().getString().iterator();
                    while (it.hasNext()) {
                        String childCode = it.next();
                        addChildOrder(childCode);
                    }
                    // For example with an empty list, allDonghuaCount 4 and a reply of A, B, A: 3
                    // codes were requested and 3 returned, but dedup leaves 2 in the list, so 2 <
                    // 3 sets the flag.
                    if (respBase.getData().getString().size() != uploadGoodsCount || childOrderList.size() < allDonghuaCount - 1) {
                        childCountError = true;
                    }
                    childOrderIdcard = null;
                    if (listener != null) {
                        listener.onCallBack();
                    }
                }
            }

            // Only a UceError shows a toast; other failures just clear the handle, and the
            // listener is not called.
            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                if (e instanceof UceError) {
                    UIUtil.showToast(((UceError) e).getErrorRecourceId());
                }
                childOrderIdcard = null;
            }

            @Override
            public void onCancel() {
                super.onCancel();
                childOrderIdcard = null;
            }

            // "string" in the data object may be either an array of codes or a single code
            @Override
            protected RespBillApply getBean(Response response) {
                JSONArray arr;
                String singleCode;
                // A body without a data object makes both "string" reads throw and be caught,
                // giving an empty code list.
                String ret = response.body().toString();
                RespBillApply respBase = new RespBillApply();
                ArrayList<String> stringList = new ArrayList<>();
                JSONObject dataObj = null;
                String errorMsg = "";
                try {
                    JSONObject rootObj = new JSONObject(ret);
                    JSONObject respObj = rootObj.getJSONObject("response");
                    if (respObj.has("errorCode")) {
                        respBase.setErrorCode(respObj.getString("errorCode"));
                    }
                    if (respObj.has("success")) {
                        boolean success = respObj.getBoolean("success");
                        respBase.setSuccess(success);
                        // An explicit success of false returns the bean without data, so nothing
                        // after this point is parsed.
                        if (!success) {
                            return respBase;
                        }
                    }
                    if (respObj.has("data")) {
                        dataObj = respObj.getJSONObject("data");
                    }
                    // A missing accountErrorMsg leaves the error text empty, so the caller's
                    // error-dialog branch is skipped.
                    if (dataObj != null) {
                        try {
                            errorMsg = dataObj.getString("accountErrorMsg");
                        } catch (Exception e) {
                            e.printStackTrace();
                            errorMsg = "";
                        }
                    }
                    JSONArray arr2 = null;
                    // The array read is tried first; if "string" is not an array, it is read as
                    // one code instead, and if both reads fail no code is taken.
                    try {
                        arr2 = dataObj.getJSONArray("string");
                        arr = arr2;
                        singleCode = null;
                    } catch (Exception e2) {
                        try {
                            singleCode = dataObj.getString("string");
                            arr = arr2;
                        } catch (Exception e3) {
                            e3.printStackTrace();
                            arr = arr2;
                            singleCode = null;
                        }
                    }
                    // A single code is kept only when non-empty; an array is copied element by
                    // element, for example ["C1","C2"] gives a list of two codes.
                    if (arr == null) {
                        if (!TextUtils.isEmpty(singleCode)) {
                            stringList.add(singleCode);
                        }
                    } else {
                        for (int i = 0; i < arr.length(); i++) {
                            stringList.add(arr.getString(i));
                        }
                    }
                } catch (Exception e4) {
                    e4.printStackTrace();
                }
                // Any parsed code marks the bean successful even if the success key was absent.
                if (stringList.size() > 0) {
                    respBase.setSuccess(true);
                }
                RespDataBillApply data = new RespDataBillApply();
                data.setString(stringList);
                data.setAccountErrorMsg(errorMsg);
                respBase.setData(data);
                return respBase;
            }
        };
        // The handle is set only after the early-return checks, so those returns never leave it
        // stuck.
        this.childOrderIdcard = new Idcard();
        // Order codes beginning with "UCB", ignoring case, use the data-order apply; all others
        // use the has-order apply with the part id. Both send the trimmed, upper-cased waybill
        // field.
        if (!TextUtils.isEmpty(respWaitSigIn.getOrderCode()) && respWaitSigIn.getOrderCode().toUpperCase().startsWith("UCB")) {
            this.childOrderIdcard.qBillApplyDataOrder(CHILDORDER, respWaitSigIn.getCustomerId(), "" + uploadGoodsCount, respWaitSigIn.getOrderCode(), DeviceUtil.getAppInfo(this.coreActivity), this.coreActivity.waybillCodeEditText.getText().toString().trim().toUpperCase(), callback);
            return;
        }
        this.childOrderIdcard.qBillApplyHasOrder(CHILDORDER, respWaitSigIn.getCustomerId(), "" + uploadGoodsCount, respWaitSigIn.getPartId(), respWaitSigIn.getOrderCode(), DeviceUtil.getAppInfo(this.coreActivity), this.coreActivity.waybillCodeEditText.getText().toString().trim().toUpperCase(), callback);
    }

    /**
     * Asks the server to rebuild the full child code list for an order part. It returns without
     * effect if a V2 request is pending, the listener is null, or the order code or part id is
     * empty.
     */
    private void getChildBillForOrderV2(String orderCode, String partId, String customerId, String bigBill, String goodsNum, String customerBillNo, final ICallBackListener listener) {
        if (this.billApi != null || listener == null || TextUtils.isEmpty(orderCode) || TextUtils.isEmpty(partId)) {
            return;
        }
        this.billApi = new BillApi();
        this.billApi.doEditChildCode(orderCode, partId, customerId, bigBill, goodsNum, customerBillNo, new RestfulHttpCallback<RespHead<RespOpenOrderChildData>>(this.coreActivity, true) {
            @Override
            public void onSucess(RespHead<RespOpenOrderChildData> respHead) {
                super.onSucess(respHead);
                billApi = null;
                RespOpenOrderChildData data = respHead.getData();
                if (data == null) {
                    UIUtil.showToast(R.string.childbill_apply_failed);
                } else if (!TextUtils.isEmpty(data.getAccountErrorMsg())) {
                    coreActivity.showConfirmDialog(data.getAccountErrorMsg());
                } else {
                    // The list is cleared before the returned codes are added, so this path
                    // replaces earlier codes instead of adding to them; an empty or null code list
                    // leaves it empty and still calls the listener.
                    childOrderList.clear();
                    if (data.getBillCodes() != null && !data.getBillCodes().isEmpty()) {
                        Iterator<String> it = data.getBillCodes().iterator();
                        while (it.hasNext()) {
                            String childCode = it.next();
                            addChildOrder(childCode);
                        }
                    }
                    childOrderIdcard = null;
                    if (listener != null) {
                        listener.onCallBack();
                    }
                }
            }

            // A failure shows the UceError's message or error text and does not call the listener.
            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                billApi = null;
                if (e instanceof UceError) {
                    UIUtil.showToast(((UceError) e).getMessageOrError());
                }
            }

            @Override
            public void onCancel() {
                super.onCancel();
                billApi = null;
            }
        });
    }

    /**
     * Tops up childOrderList for a waybill with no order, sending the stored subscriptionId with
     * each request. A null listener returns at once, and no field tracks a pending request on this
     * path.
     */
    public void getChildBillForNoOrder(RespWaitSigIn respWaitSigIn, int allDonghuaCount, final ICallBackListener listener) {
        if (listener == null) {
            return;
        }
        // The same target rule as the with-order path: once the list holds allDonghuaCount - 1
        // codes, the listener is called without a request.
        if (this.childOrderList.size() >= allDonghuaCount - 1) {
            listener.onCallBack();
            return;
        }
        // Final so the callback can compare the returned count with it; for example
        // allDonghuaCount 4 with no codes held requests 3.
        final int uploadGoodsCount = (allDonghuaCount - this.childOrderList.size()) - 1;
        Idcard no_order_idcard = new Idcard();
        no_order_idcard.qBillApplyNoOrder(CHILDORDER, respWaitSigIn.getCustomerId(), "" + uploadGoodsCount, DeviceUtil.getAppInfo(this.coreActivity), this.coreActivity.waybillCodeEditText.getText().toString().trim().toUpperCase(), this.subscriptionId, new HttpCallback<RespBillApply>(this.coreActivity, true) {
            @Override
            public void onSucess(RespBillApply respBase) {
                super.onSucess(respBase);
                if (respBase == null || respBase.getData() == null) {
                    UIUtil.showToast(R.string.childbill_apply_failed);
                } else if (respBase != null && respBase.getData() != null && !TextUtils.isEmpty(respBase.getData().getAccountErrorMsg())) {
                    coreActivity.showConfirmDialog(respBase.getData().getAccountErrorMsg());
                } else {
                    RespDataBillApply data = respBase.getData();
                    // An empty code list counts as a failed apply, even when the bean was marked
                    // successful.
                    if (data.getString() == null || data.getString().size() == 0) {
                        UIUtil.showToast(R.string.childbill_apply_failed);
                        return;
                    }
                    Iterator<String> it = respBase.getData().getString().iterator();
                    while (it.hasNext()) {
                        String childCode = it.next();
                        addChildOrder(childCode);
                    }
                    // Uses the same mismatch rule as the with-order path, checking both the reply
                    // size and the list size after dedup.
                    if (respBase.getData().getString().size() != uploadGoodsCount || childOrderList.size() < allDonghuaCount - 1) {
                        childCountError = true;
                    }
                    // The first non-empty subscription id returned is kept, and later replies do
                    // not overwrite it.
                    if (TextUtils.isEmpty(subscriptionId) && !TextUtils.isEmpty(data.getSubscriptionId())) {
                        subscriptionId = data.getSubscriptionId();
                    }
                    listener.onCallBack();
                }
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                if (e instanceof UceError) {
                    UIUtil.showToast(((UceError) e).getErrorRecourceId());
                }
            }

            @Override
            protected RespBillApply getBean(Response response) {
                JSONArray arr;
                String errorMsg;
                String singleCode;
                String subSId;
                // Parses the reply like the with-order parser and also reads data.subscriptionId;
                // a failure reading that key only leaves the id empty.
                String ret = response.body().toString();
                RespBillApply respBase = new RespBillApply();
                ArrayList<String> stringList = new ArrayList<>();
                JSONObject dataObj = null;
                String errorMsg2 = "";
                String subSId2 = "";
                try {
                    JSONObject rootObj = new JSONObject(ret);
                    JSONObject respObj = rootObj.getJSONObject("response");
                    if (respObj.has("errorCode")) {
                        respBase.setErrorCode(respObj.getString("errorCode"));
                    }
                    if (respObj.has("success")) {
                        boolean success = respObj.getBoolean("success");
                        respBase.setSuccess(success);
                        // An explicit success of false returns before data is attached, so no
                        // codes, error text or subscription id are passed on.
                        if (!success) {
                            return respBase;
                        }
                    }
                    if (respObj.has("data")) {
                        dataObj = respObj.getJSONObject("data");
                    }
                    if (dataObj != null) {
                        try {
                            errorMsg2 = dataObj.getString("accountErrorMsg");
                        } catch (Exception e) {
                            e.printStackTrace();
                            errorMsg2 = "";
                        }
                    }
                    // Reads "string" as an array first, then as a single code; the error text read
                    // above is carried through each branch unchanged.
                    JSONArray arr2 = null;
                    try {
                        arr2 = dataObj.getJSONArray("string");
                        arr = arr2;
                        errorMsg = errorMsg2;
                        singleCode = null;
                    } catch (Exception e2) {
                        try {
                            singleCode = dataObj.getString("string");
                            arr = arr2;
                            errorMsg = errorMsg2;
                        } catch (Exception e3) {
                            e3.printStackTrace();
                            arr = arr2;
                            errorMsg = errorMsg2;
                            singleCode = null;
                        }
                    }
                    if (arr == null) {
                        if (!TextUtils.isEmpty(singleCode)) {
                            stringList.add(singleCode);
                        }
                    } else {
                        for (int i = 0; i < arr.length(); i++) {
                            stringList.add(arr.getString(i));
                        }
                    }
                    // A data object without a subscriptionId key leaves the id empty, and
                    // setSubscriptionId is then skipped below.
                    try {
                        if (dataObj.has("subscriptionId")) {
                            subSId2 = dataObj.getString("subscriptionId");
                        }
                        subSId = subSId2;
                    } catch (Exception e4) {
                        e4.printStackTrace();
                        subSId = subSId2;
                    }
                    // The error text read from data survives to the bean, because the branches
                    // above copy it unchanged.
                    errorMsg2 = errorMsg;
                } catch (Exception e5) {
                    e5.printStackTrace();
                    // A parse error anywhere in the try clears the subscription id, but codes
                    // already added to stringList are still returned.
                    subSId = "";
                }
                // As in the with-order parser, at least one parsed code forces success to true.
                if (stringList.size() > 0) {
                    respBase.setSuccess(true);
                }
                RespDataBillApply data = new RespDataBillApply();
                data.setString(stringList);
                data.setAccountErrorMsg(errorMsg2);
                // The id is set only when non-empty, so an empty value never reaches the bean.
                if (!TextUtils.isEmpty(subSId)) {
                    data.setSubscriptionId(subSId);
                }
                respBase.setData(data);
                return respBase;
            }
        });
    }
}
