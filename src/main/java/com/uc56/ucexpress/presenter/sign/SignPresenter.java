/*
 * Adds waybill operations on top of SignOnePresenter: cancelling a dispatch after checking its
 * payment state, uploading multi-piece signs, fetching pieces waiting to be signed, opening a
 * problem-piece detail page and reporting a call. Each network call answers through its
 * RestfulHttpCallback, and most show failures as toasts and pass results to an
 * ICallBackResultListener. moreSignApi and moreSignCollectApi are set while their request runs and
 * cleared in each of their callbacks, so a second call is ignored until the first ends. release
 * destroys a pending collect request.
 */
package com.uc56.ucexpress.presenter.sign;

import android.os.Bundle;

import com.uc56.lib.https.UceError;
import com.uc56.lib.util.GsonHelper;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.beans.base.RespBase;
import com.uc56.ucexpress.beans.base.RespTBase;
import com.uc56.ucexpress.beans.dao.MorePieceCrtSign;
import com.uc56.ucexpress.beans.dms.SignCancel;
import com.uc56.ucexpress.beans.dms.SignItem;
import com.uc56.ucexpress.beans.qc.AbnormalBean;
import com.uc56.ucexpress.beans.qc.ProblemPageRes;
import com.uc56.ucexpress.beans.resp.RespNewPiece;
import com.uc56.ucexpress.https.api4_0.CollectApi;
import com.uc56.ucexpress.https.api4_0.RestfulHttpCallback;
import com.uc56.ucexpress.https.api4_0.SignApi;
import com.uc56.ucexpress.https.ywt.DmsService;
import com.uc56.ucexpress.https.ywt.QcService;
import com.uc56.ucexpress.listener.ICallBackResultListener;
import com.uc56.ucexpress.util.UIUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SignPresenter extends SignOnePresenter {

    /**
     * Non-null only while uploadMorePiece's request is in flight; it guards against parallel
     * uploads.
     */
    private SignApi moreSignApi = null;
    private DmsService dmsApi = new DmsService();
    private QcService qcService = new QcService();
    /**
     * Non-null only while deliveryFetchWaitSignDetail's request is in flight; release() destroys
     * it.
     */
    private CollectApi moreSignCollectApi = null;
    private CoreActivity baseActivity;

    public SignPresenter(CoreActivity coreActivity) {
        super(coreActivity);
        this.baseActivity = coreActivity;
    }

    public SignPresenter(CoreActivity coreActivity, boolean background) {
        super(coreActivity, background);
    }

    @Override
    public void release() {
        super.release();
        if (moreSignCollectApi != null) {
            // A request still pending at release has destory called on it, and the guard is then
            // cleared so the field no longer holds it.
            moreSignCollectApi.destory();
        }
        moreSignCollectApi = null;
    }

    public void queryDispatchByWaybillNo(String waybillNo, String destZoneCode, ICallBackResultListener listener) {
        HashMap<String, String> map = dmsApi.initMap();
        map.put("waybillNo", waybillNo);
        map.put("destZoneCode", destZoneCode);
        dmsApi.queryDispatchByWaybillNo(map, new RestfulHttpCallback<RespTBase<SignItem>>(coreActivity, true) {
            @Override
            public void onSucess(RespTBase<SignItem> s) {
                super.onSucess(s);
                SignItem signItem = s.getData();
                // Example: a record with gatherState 1 stops with a dialog saying the dispatch
                // cannot be cancelled. Any other state, or no data at all, goes on to cancel the
                // dispatch.
                if (signItem != null && signItem.gatherState == 1) {
                    coreActivity.showConfirmDialog(waybillNo + " 已交款/交款中不能取消分派");
                } else {
                    //取消分派
                    cancelOrderDispatch(waybillNo, destZoneCode, listener);
                }
            }

            @Override
            public void onFaile(Exception error) {
                super.onFaile(error);
                // Failures here only toast the exception message; the listener is not called.
                UIUtil.showToast(error.getMessage());
            }
        });
    }

    /**
     * 取消分派
     *
     * @param waybillNo
     * @param destZoneCode
     * @param listener
     */
    public void cancelOrderDispatch(String waybillNo, String destZoneCode, ICallBackResultListener listener) {
        SignCancel.SignCancelItem signCancelItem = new SignCancel.SignCancelItem();
        signCancelItem.waybillNo = "" + waybillNo;
        signCancelItem.destZoneCode = destZoneCode;

        SignCancel signCancel = new SignCancel();
        List<SignCancel.SignCancelItem> paymentList = new ArrayList();
        paymentList.add(signCancelItem);
        signCancel.paymentList = paymentList;

        // The request object is turned into a map, then into JSON, and back into a plain HashMap,
        // which is the form updateDispatchByCancelAllot is given.
        String json = GsonHelper.objectToString(GsonHelper.ConvertObjToMap(signCancel));
        HashMap map = GsonHelper.jsonToClazz(json, HashMap.class);

        dmsApi.updateDispatchByCancelAllot(map, new RestfulHttpCallback<RespBase>(baseActivity, true) {
            @Override
            public void onSucess(RespBase s) {
                super.onSucess(s);
                if (listener != null) {
                    // Success passes null to the listener, so callers get no result value here.
                    // Failures never reach the listener.
                    listener.onCallBack(null);
                }
            }

            @Override
            public void onFaile(Exception error) {
                super.onFaile(error);
                UIUtil.showToast(error.getMessage());
            }
        });

    }


    /**
     * 件件签-上传
     *
     * @param morePieceCrtSigns
     * @param listener
     */
    public void uploadMorePiece(List<MorePieceCrtSign> morePieceCrtSigns, ICallBackResultListener listener) {
        if (morePieceCrtSigns == null || morePieceCrtSigns.isEmpty()) return;
        // A second upload while one is running is ignored without calling the listener, as is a
        // null or empty list above.
        if (moreSignApi != null) return;
        moreSignApi = new SignApi();
        moreSignApi.uploadPiece(morePieceCrtSigns, new RestfulHttpCallback(baseActivity, true) {
            @Override
            public void onSucess(RespBase respBase) {
                super.onSucess(respBase);
                moreSignApi = null;
                if (listener != null) {
                    listener.onCallBack(true);
                }
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                if (e instanceof UceError) {
                    UceError error = (UceError) e;
                    // COD001 opens a confirm dialog and returns without calling the listener.
                    // Other UceErrors toast their message and report false, as does any other
                    // exception.
                    if (error.getErrorCode().equals("COD001")) {
                        coreActivity.showConfirmDialog(R.string.COD001);
                        moreSignApi = null;
                        return;
                    } else {
                        UIUtil.showToast(error.getMessageOrError());
                    }
                }
                if (listener != null) {
                    listener.onCallBack(false);
                }
                moreSignApi = null;
            }

            @Override
            public void onCancel() {
                super.onCancel();
                // A cancel clears the guard but does not call the listener.
                moreSignApi = null;
            }
        });
    }


    public void deliveryFetchWaitSignDetail(String type, List<String> dates, final ICallBackResultListener iCallBackResultListener) {
        if (moreSignCollectApi != null)
            return;

        moreSignCollectApi = new CollectApi();
        moreSignCollectApi.deliveryFetchWaitSignDetail(type, dates, new RestfulHttpCallback<RespNewPiece>(coreActivity, true) {
            @Override
            public void onSucess(RespNewPiece respMorePiece) {
                super.onSucess(respMorePiece);
                moreSignCollectApi = null;
                // Empty or missing data counts as a service error: a toast is shown and the
                // listener is not called.
                if (respMorePiece.getData() != null && !respMorePiece.getData().isEmpty()) {
                    if (iCallBackResultListener != null)
                        iCallBackResultListener.onCallBack(respMorePiece.getData());
                } else {
                    UIUtil.showToast(R.string.service_error);
                }
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                moreSignCollectApi = null;
                // Only UceError failures show a toast; other exceptions get no handling here
                // beyond the parent callback and clearing the guard.
                if (e instanceof UceError) {
                    UceError uceError = (UceError) e;
                    UIUtil.showToast(uceError.getMessageOrError());
                }

            }

            @Override
            public void onCancel() {
                super.onCancel();
                moreSignCollectApi = null;
            }
        });
    }

    /**
     * 查看问题件
     *
     * @param waybillNo
     */
    public void lookProblem(String waybillNo) {
        HashMap<String, String> map = qcService.initMap();
        map.put("waybillNo", waybillNo);
        // Only the first page of up to 10 records is requested, and only the first record is
        // opened.
        map.put("currentPage", "1");
        map.put("pageSize", "10");
        qcService.queryAbnormalAppPageNew(map, new RestfulHttpCallback<ProblemPageRes>(baseActivity, true) {
            @Override
            public void onSucess(ProblemPageRes s) {
                super.onSucess(s);
                if (s.data.page.records == null || s.data.page.records.isEmpty()) {
                    UIUtil.showToast("暂无问题件");
                    return;
                }
                AbnormalBean abnormalBean = s.data.page.records.get(0);
                // The page address carries the record's abnormalCode and waybillNo as query
                // parameters. It is handed to the web activity under the "load_url" key.
                String url = "https://qc.example" + "/galaxy-qc-2.0-www/html/mobile/index#/waybillDetail?abnormalCode=" + abnormalBean.abnormalCode +
                        "&waybillNo=" + abnormalBean.waybillNo + "&active=0&system=ucb";
                //跳转到uc问题件详情
                Bundle bundle = new Bundle();
                bundle.putString("load_url", url);
                coreActivity.goToActivityWebQc(bundle, null);
            }

            @Override
            public void onFaile(Exception error) {
                super.onFaile(error);
                UIUtil.showToast(error.getMessage());
            }
        });
    }

    public void callPhone(String waybillNo) {
        HashMap<String, String> map = dmsApi.initMap();
        map.put("waybillNo", waybillNo);
        map.put("isConcat", "1");
        // The no-argument callback is used, and the success handler does nothing beyond the
        // parent, so the caller gets no result. isConcat is sent as "1".
        dmsApi.updateDispatchSoonStandby(map, new RestfulHttpCallback<RespBase>() {
            @Override
            public void onSucess(RespBase s) {
                super.onSucess(s);

            }
        });
    }

}
