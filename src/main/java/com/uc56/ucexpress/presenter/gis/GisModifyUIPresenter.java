/*
 * Runs the receiving-address zone check for the order-modify screen, reading its inputs from
 * ModifyOrderActivity's sub-presenters. queryGisUI validates the address and bill code, then
 * reuses a per-instance map of earlier results keyed by the request's toString, or calls the
 * inherited queryGis and stores the answer. A result either enables submit and continues, possibly
 * after a goods-pay dialog, or goes through a note dialog whose Boolean answer decides whether
 * submit is disabled. queryGisUIByRecPay adds a check of the freight amount against the zone's fee
 * limit before the caller's listener runs.
 */
package com.uc56.ucexpress.presenter.gis;

import android.text.TextUtils;

import cn.quavotia.bridge_h5.LogHelper;

import com.thinkcore.utils.TStringUtils;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.openOrder.ModifyOrderActivity;
import com.uc56.ucexpress.beans.req.ReqGis;
import com.uc56.ucexpress.beans.resp.RespZoneBulkGis;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.dialog.OpenOrderDialog;
import com.uc56.ucexpress.https.api4_0.BillProductTypeApi;
import com.uc56.ucexpress.listener.ICallBackListener;
import com.uc56.ucexpress.listener.ICallBackResultListener;
import com.uc56.ucexpress.util.WaybillUtils;

import java.util.HashMap;

public class GisModifyUIPresenter extends GisPresenter {
    private BillProductTypeApi billProductTypeApi;
    /**
     * Stores null results too, but get() cannot tell a stored null from a missing key, so a
     * request whose last answer was null is queried again.
     */
    private HashMap<String, RespZoneBulkGis> respZoneBulkGisHashMap = new HashMap<>();

    public GisModifyUIPresenter(ModifyOrderActivity activity) {
        super(activity);
    }

    protected ModifyOrderActivity getActivity() {
        // The cast holds because the constructor accepts only a ModifyOrderActivity.
        return (ModifyOrderActivity) baseActivity;
    }

    public HashMap<String, RespZoneBulkGis> getRespZoneBulkGisHashMap() {
        return respZoneBulkGisHashMap;
    }

    public String getPayMethod() {
        return getActivity().modifyGoodsInfoPresenter.payMethodTextView.getText().toString();
    }

    public float getGoodFreight() {
        return TStringUtils.toFloat(getActivity().modifyGoodsInfoPresenter.goodFreightEditText.getText().toString().trim());
    }

    /**
     * Adds the weight and package count from the goods presenter and the sender org from the
     * logged-in app info. A null base request is returned unchanged.
     */
    public ReqGis getReqGisFor330() {
        ReqGis reqGis = getReqGisForRecAddress();

        if (reqGis != null) {
            reqGis.setGoodsWeight(getActivity().modifyGoodsInfoPresenter.goodWeightEditText.getText().toString());
            reqGis.setPackageNumber(getActivity().modifyGoodsInfoPresenter.goodCountEditText.getText().toString());
            reqGis.setSendOrg(BMSApplication.sBMSApplication.getDaoInfo().getOrgCode());
        }
        return reqGis;
    }

    public void queryGisUIByRecPay(final ICallBackListener listener, boolean disableCacheRead, boolean showMsgDialog) {
        // The caller's listener runs only after the fee check, and only if queryGisUI reaches a
        // path that continues; early returns never call it.
        queryGisUI(new ICallBackListener() {
            @Override
            public void onCallBack() {
                showFeeMoneyTips(listener);
            }
        }, disableCacheRead, showMsgDialog);
    }

    public void queryGisUI(final ICallBackListener listener, boolean disableCacheRead, boolean showMsgDialog) {
        // With no receiving address the method stops, showing a prompt only if showMsgDialog is
        // set, and the listener is not called.
        if (TextUtils.isEmpty(getActivity().modifyRecInfoPresenter.recAddressEditText.getText().toString())) {
            if (showMsgDialog) {
                getActivity().showConfirmDialog(R.string.pl_input_rec_place);
            }
            return;
        }
        final ReqGis reqGis = getReqGisForRecAddress();

        if (reqGis == null || reqGis.isInvalidPlace()) {
            if (showMsgDialog) {
                getActivity().showConfirmDialog(R.string.pl_input_rec_area);
            }
            return;
        } else if (TextUtils.isEmpty(reqGis.getBillCode())) {
            return;
        } else if (!TextUtils.isEmpty(reqGis.getBillCode()) && !WaybillUtils.checkBill(reqGis.getBillCode())) {
            return;
        }

        RespZoneBulkGis respZoneBulkGis = getRespZoneBulkGisHashMap().get(reqGis.toString());
        // A remembered result goes through the same decision as a fresh one, without another
        // request.
        if (respZoneBulkGis != null) {
            // Continues when the area-type check passes and the org is not flagged for a warning;
            // because isAreaType is true for missing data, a null result also passes here.
            if (isAreaType(respZoneBulkGis) && !isWarnOrg(respZoneBulkGis)) {
                if (isGoodsPayAndCanBackBill(respZoneBulkGis)) {
                    LogHelper.i("00000000000000000000000000");
                    showGoodsPayAndCanBackBill(respZoneBulkGis, listener);
                } else {
                    getActivity().findViewById(R.id.submit).setEnabled(true);
                    if (listener != null) {
                        listener.onCallBack();
                    }
                }
            } else {
                showNote(respZoneBulkGis, listener);
            }
            return;
        }

        queryGis(reqGis, new ICallBackResultListener() {
            @Override
            public void onCallBack(Object obj) {
                RespZoneBulkGis respZoneBulkGis = null;
                if (obj != null && obj instanceof RespZoneBulkGis) {
                    respZoneBulkGis = (RespZoneBulkGis) obj;
                }
                // The result is stored before it is evaluated, so the next call with the same
                // request string reuses it, unless it is null.
                getRespZoneBulkGisHashMap().put(reqGis.toString(), respZoneBulkGis);
                if (isAreaType(respZoneBulkGis) && !isWarnOrg(respZoneBulkGis)) {
                    if (isGoodsPayAndCanBackBill(respZoneBulkGis)) {
                        LogHelper.i("00000000000000000000000000");
                        showGoodsPayAndCanBackBill(respZoneBulkGis, listener);
                    } else {
                        getActivity().findViewById(R.id.submit).setEnabled(true);
                        if (listener != null) {
                            listener.onCallBack();
                        }
                    }
                } else {
                    showNote(respZoneBulkGis, listener);
                }
            }
        }, disableCacheRead, true);
    }

    public void queryProduectInfo(final ICallBackResultListener listener, final boolean disableCacheRead) {
    }

    public void showNote(RespZoneBulkGis respZoneBulkGis, final ICallBackListener listener) {
        new OpenOrderDialog(baseActivity).showNote(new ICallBackResultListener() {
            @Override
            public void onCallBack(Object result) {
                // A true Boolean from the dialog disables submit and drops the listener. Any other
                // answer enables submit and continues.
                if (result instanceof Boolean && (Boolean) result) {
                    getActivity().findViewById(R.id.submit).setEnabled(false);
                } else {
                    getActivity().findViewById(R.id.submit).setEnabled(true);
                    if (listener != null) {
                        listener.onCallBack();
                    }
                }
            }
        }, respZoneBulkGis);
    }

    public void showGoodsPayAndCanBackBill(RespZoneBulkGis respZoneBulkGis, final ICallBackListener listener) {
        new OpenOrderDialog(baseActivity).showGoodsPayAndCanBackBill(new ICallBackResultListener() {
            @Override
            public void onCallBack(Object result) {
                // The same Boolean rule applies as in showNote: true blocks submit, and anything
                // else enables it and continues.
                if (result instanceof Boolean && (Boolean) result) {
                    getActivity().findViewById(R.id.submit).setEnabled(false);
                } else {
                    getActivity().findViewById(R.id.submit).setEnabled(true);
                    if (listener != null) {
                        listener.onCallBack();
                    }
                }
            }
        }, respZoneBulkGis);
    }

    public void showFeeMoneyTips(final ICallBackListener listener) {
        float fee = TStringUtils.toFloat(getActivity().modifyGoodsInfoPresenter.goodFreightEditText.getText().toString().trim());
        String strPayMethod = getActivity().modifyGoodsInfoPresenter.payMethodTextView.getText().toString();
        // The limit is checked only when the pay method label is exactly "到付" and the parsed
        // freight is above zero. For example, a fee of 0 goes straight to the listener.
        if (TextUtils.isEmpty(strPayMethod) || !TextUtils.equals(strPayMethod, "到付") || !(fee > 0.0)) {
            if (listener != null) {
                listener.onCallBack();
            }
            return;
        }

        // Uses the map entry stored by the last zone query for the same request string.
        RespZoneBulkGis respZoneBulkGis = getRespZoneBulkGisHashMap().get(getReqGisForRecAddress().toString());
        // For example, a fee of 600 against a feemoney of 500 shows a confirm dialog quoting 500.0
        // and hands the listener to that dialog; a fee of 400 continues at once.
        if (respZoneBulkGis != null
                && respZoneBulkGis.getZoneAdr() != null
                && respZoneBulkGis.getZoneAdr().getFeemoney() != null
                && fee > respZoneBulkGis.getZoneAdr().getFeemoney().floatValue()) {
            getActivity().showConfirmDialog("到付款超过到货网点限额" + respZoneBulkGis.getZoneAdr().getFeemoney().floatValue() + "，请核实到付金额。", listener);
        } else {
            if (listener != null) {
                listener.onCallBack();
            }
        }
    }

    public ReqGis getReqGisForRecAddress() {
        return null;
    }
}
