/*
 * Wraps waybill-related server calls: number validation, trace check, delivery scan upload,
 * department lookup, destination update and retention-piece query. Most methods build a parameter
 * map, call an inherited GET or POST helper and pass a BillValidObserver. The observer's numeric
 * request ID decides how the reply is parsed and tested. validWaybillNew instead goes through
 * WaybillService and converts its reply into the BillValidBean shape. Waybill numbers are cut to
 * 12 characters by getWaybillNo before sending.
 */
package com.uc56.ucexpress.https.okgo;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.lzy.okgo.model.Response;
import com.uc56.ucexpress.beans.base.BaseReqBean;
import com.uc56.ucexpress.beans.base.okgo.ApplyWaybillInfo;
import com.uc56.ucexpress.beans.base.okgo.BaseResp;
import com.uc56.ucexpress.beans.base.okgo.BillValidBean;
import com.uc56.ucexpress.beans.base.okgo.DeliveryScanResp;
import com.uc56.ucexpress.beans.base.okgo.DeptSourceBean;
import com.uc56.ucexpress.beans.base.okgo.ExistTraceBean;
import com.uc56.ucexpress.beans.base.okgo.ReturnPieceBean;
import com.uc56.ucexpress.beans.base.okgo.UpdateWayBillBean;
import com.uc56.ucexpress.beans.other.BillValidNewBeans;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.https.api4_0.RestfulHttpCallback;
import com.uc56.ucexpress.https.okgo.base.BaseLogical;
import com.uc56.ucexpress.https.okgo.base.LoadingBaseObserver;
import com.uc56.ucexpress.https.ywt.WaybillService;
import com.uc56.ucexpress.listener.ICallBackResultListener;
import com.uc56.ucexpress.util.JsonSerializer;

import java.util.HashMap;
import java.util.List;

/**
 * 单号校验
 */

public class BillValidLogical extends BaseLogical {


    /**
     * Used only by validWaybillNew; each instance creates its own in the constructor.
     */
    private WaybillService waybillService;

    private static BillValidLogical instance = null;

    public BillValidLogical() {
        this.waybillService = new WaybillService();
    }


    /**
     * Lazily creates one shared instance under the class lock; the public constructor still allows
     * separate instances.
     */
    public synchronized static BillValidLogical getInstance() {
        if (instance == null) {
            instance = new BillValidLogical();
        }
        return instance;
    }


    /**
     * 单号验证
     *
     * @param context
     */
    public void validWaybill(Context context, final String billNumber, final ICallBackResultListener resultListener) {
        BaseReqBean mBaseReqBean = new BaseReqBean();
        // Only the number truncated to 12 characters is sent; the reply is handled as request
        // 3000.
        mBaseReqBean.getMap().put("waybillNo", getWaybillNo(billNumber));
        requestStringForPostParamNothingCookie(("https://serial.example/serial/dispensesection/getWaybillNoBizSource"), mBaseReqBean.getReqMap(), new BillValidObserver(context, 3000, resultListener));

    }

    public void validWaybillNew(final Context context, final String billNumber, final ICallBackResultListener resultListener) {
        HashMap<String, String> param = new HashMap<>();
        param.put("waybillNo", getWaybillNo(billNumber));
        // Reads the department code from stored login data without a null check, so a logged-in
        // user is a precondition.
        param.put("useOrgCode", BMSApplication.sBMSApplication.getDaoInfoYh().getDeptCode());
        waybillService.validateWaybillnoMobile(param, new RestfulHttpCallback<BillValidNewBeans>() {
            @Override
            public void onSucess(BillValidNewBeans response) {
                //把当前数据转换成老的数据结构，暂时保证新老代码兼容
                BillValidBean validBean = new BillValidBean();
                // Both the outer response and its inner data must report success to set status
                // "2000"; every other case sets "1000". Status is the only field set on the
                // converted bean.
                if (response.isSuccess() &&
                        response.getData() != null &&
                        response.getData().isSuccess()) {
                    validBean.setStatus("2000");
                } else {
                    validBean.setStatus("1000");
                }
                // resultListener is called without a null check here, so callers must pass one.
                resultListener.onCallBack(validBean);
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                // A failed call reaches the listener as null, so callers must handle a null result
                // as well as the two status values.
                resultListener.onCallBack(null);
            }
        });
    }

    /**
     * 验证运单是否存在轨迹
     *
     * @param context
     */
    public void queryBeExistTrace(Context context, final String waybillNo, final ICallBackResultListener resultListener) {
        BaseReqBean mBaseReqBean = new BaseReqBean();
        mBaseReqBean.getMap().put("waybillNo", getWaybillNo(waybillNo));
        // The operation type code and the user's department are sent with the truncated number;
        // the reply is handled as 3002.
        mBaseReqBean.getMap().put("operTypeCodes", "7");
        mBaseReqBean.getMap().put("operDeptCode", BMSApplication.sBMSApplication.getDaoInfoYh().getDeptCode());
        requestStringForGet(("https://yh.example/galaxy-trace-business/interal/waybillTrack/queryBeExistTrace"), mBaseReqBean.getReqMap(), new BillValidObserver(context, 3002, resultListener));

    }


    /**
     * Uploads with the loading indicator always shown; the overload below lets the caller suppress
     * it, and both parse the reply as 3004.
     */
    public void upDeliveryScanRecord(Context context, List<DeliveryScanResp> listData, final ICallBackResultListener resultListener) {
        BaseReqBean mBaseReqBean = new BaseReqBean();
        mBaseReqBean.getMap().put("listData", listData);
        requestJsonForPost(("https://yh.example/galaxy-pda-business/scan/upRecord?appKey=YOUR_APP_KEY"), mBaseReqBean.getReqMap(), new BillValidObserver(context, 3004, resultListener));
    }

    public void upDeliveryScanRecord(Context context, List<DeliveryScanResp> listData, boolean isShowLoading, final ICallBackResultListener resultListener) {
        BaseReqBean mBaseReqBean = new BaseReqBean();
        mBaseReqBean.getMap().put("listData", listData);
        requestJsonForPost(("https://yh.example/galaxy-pda-business/scan/upRecord?appKey=YOUR_APP_KEY"), mBaseReqBean.getReqMap(), new BillValidObserver(context, 3004, isShowLoading, resultListener));
    }

    public void queryDeptSource(Context context, String deptCode, ICallBackResultListener resultListener) {
        BaseReqBean mBaseReqBean = new BaseReqBean();
        mBaseReqBean.getMap().put("deptCode", deptCode);
        // Passes getMap() rather than getReqMap(), unlike the GET in queryBeExistTrace.
        requestStringForGet(("https://yh.example/galaxy-base-business/api/deptBaseInfo/queryCacheDeptBaseInfoByDeptCode"), mBaseReqBean.getMap(), new BillValidObserver(context, 3006, resultListener));
    }

    /**
     * 批量修改运单目的地
     *
     * @param context
     */
    public void updateWaybillDestZoneCode(Context context, List<ApplyWaybillInfo> listData, final ICallBackResultListener resultListener) {

        // The list itself is the JSON body, with no BaseReqBean wrapper; the reply is handled as
        // 3008.
        requestJsonForPost(("https://yh.example/galaxy-waybill-business/api/waybill/updateWaybillDestZoneCode"), listData, new BillValidObserver(context, 3008, resultListener));
    }

    /**
     * 查询滞留件信息
     *
     * @param context
     */
    public void queryRetentionPiece(Context context, String billCode, final ICallBackResultListener resultListener) {
        BaseReqBean mBaseReqBean = new BaseReqBean();
        mBaseReqBean.getMap().put("billCode", billCode);
        // Like queryDeptSource, passes the plain map; the reply is handled as 3100.
        requestStringForGet(("https://yh.example/galaxy-tms-business/retentionPiece/queryRetentionPieceForUcb"), mBaseReqBean.getMap(), new BillValidObserver(context, 3100, resultListener));
    }

    /**
     * Per-request observer; requestID chooses the response bean and the success test in each
     * branch.
     */
    private class BillValidObserver extends LoadingBaseObserver {
        private ICallBackResultListener resultListener;
        private int requestID;

        public BillValidObserver(Context context, int requestid, ICallBackResultListener resultListener) {
            this.resultListener = resultListener;
            this.requestID = requestid;
            setShowLoading(context);
        }

        /**
         * Used by the upload overload; when isShowLoading is false, no loading indicator is set up
         * for the context.
         */
        public BillValidObserver(Context context, int requestid, boolean isShowLoading, ICallBackResultListener resultListener) {
            this.resultListener = resultListener;
            this.requestID = requestid;
            if (isShowLoading) {
                setShowLoading(context);
            }
        }

        @Override
        public void onNext(Response<String> responses) {
            try {

                switch (requestID) {
                    // 单号验证
                    case 3000:
                        // For 3000 the parsed bean counts as a result only when its data is
                        // non-null; otherwise its message goes to requestFail.
                        if (responses.code() == 200) {
                            if (!TextUtils.isEmpty(responses.body())) {
                                BillValidBean validBean = JsonSerializer.deSerialize(responses.body(), BillValidBean.class);
                                if (validBean != null && validBean.getData() != null) {
                                    if (resultListener != null) {
                                        resultListener.onCallBack(validBean);
                                    }
                                } else {
                                    requestFail(validBean.getMessage(), resultListener);
                                }
                            } else {
                                requestFail("", resultListener);
                            }
                        } else {
                            requestFail("", resultListener);
                        }
                        break;
                    case 30001: {
                        Log.e("XJ", responses.body());
                    }
                    break;
                    // 轨迹查询
                    case 3002:
                        // 3002 forwards any non-null parsed bean, as 3004 and 3006 do below,
                        // leaving any success check to the listener.
                        if (responses.code() == 200) {
                            if (!TextUtils.isEmpty(responses.body())) {
                                ExistTraceBean traceBean = JsonSerializer.deSerialize(responses.body(), ExistTraceBean.class);
                                if (traceBean != null) {
                                    if (resultListener != null) {
                                        resultListener.onCallBack(traceBean);
                                    }
                                } else {
                                    requestFail("", resultListener);
                                }
                            } else {
                                requestFail("", resultListener);
                            }
                        } else {
                            requestFail("", resultListener);
                        }
                        break;
                    // 滞留件查询
                    case 3100:
                        // 3100 forwards only successful beans; an unsuccessful one sends its own
                        // message to requestFail, and a null parse sends an empty message.
                        if (responses.code() == 200) {
                            if (!TextUtils.isEmpty(responses.body())) {
                                ReturnPieceBean pieceBean = JsonSerializer.deSerialize(responses.body(), ReturnPieceBean.class);
                                if (pieceBean != null && pieceBean.isSuccess()) {
                                    if (resultListener != null) {
                                        resultListener.onCallBack(pieceBean);
                                    }
                                } else {
                                    requestFail(pieceBean != null ? pieceBean.getMessage() : "", resultListener);
                                }
                            } else {
                                requestFail("", resultListener);
                            }
                        } else {
                            requestFail("", resultListener);
                        }
                        break;
                    // 派件扫描上传
                    case 3004: {
                        if (responses.code() == 200) {
                            if (!TextUtils.isEmpty(responses.body())) {
                                BaseResp validBean = JsonSerializer.deSerialize(responses.body(), BaseResp.class);
                                if (validBean != null) {
                                    if (resultListener != null) {
                                        resultListener.onCallBack(validBean);
                                    }
                                } else {
                                    requestFail("", resultListener);
                                }
                            } else {
                                requestFail("", resultListener);
                            }
                        } else {
                            requestFail("", resultListener);
                        }
                    }
                    break;
                    // 网点信息查询
                    case 3006: {
                        if (responses.code() == 200) {
                            if (!TextUtils.isEmpty(responses.body())) {
                                DeptSourceBean sourceBean = JsonSerializer.deSerialize(responses.body(), DeptSourceBean.class);
                                if (sourceBean != null) {
                                    if (resultListener != null) {
                                        resultListener.onCallBack(sourceBean);
                                    }
                                } else {
                                    requestFail("", resultListener);
                                }
                            } else {
                                requestFail("", resultListener);
                            }
                        } else {
                            requestFail("", resultListener);
                        }
                    }
                    break;
                    // 批量修改运单目的地
                    case 3008: {
                        if (responses.code() == 200) {
                            if (!TextUtils.isEmpty(responses.body())) {
                                UpdateWayBillBean updateWayBillBean = JsonSerializer.deSerialize(responses.body(), UpdateWayBillBean.class);
                                // 3008 also requires isSuccess; on failure the first entry of the
                                // bean's error list becomes the message.
                                if (updateWayBillBean != null && updateWayBillBean.isSuccess()) {
                                    if (resultListener != null) {
                                        resultListener.onCallBack(updateWayBillBean);
                                    }
                                } else {
                                    requestFail(updateWayBillBean != null ? updateWayBillBean.getErrorMessages().get(0) : "", resultListener);
                                }
                            } else {
                                requestFail("", resultListener);
                            }
                        } else {
                            requestFail("", resultListener);
                        }
                    }
                    break;
                    default:
                        break;
                }
            } catch (Exception e) {
                // Only request 3000 turns an exception into a failure report, with a fixed
                // message. For any other ID the exception is printed and the listener is not
                // called.
                if (requestID == 3000) {
                    requestFail("单号规则不匹配", resultListener);
                }
                e.printStackTrace();
            }
        }

    }

    /**
     * 单号超过12位时截取前12位
     */
    public String getWaybillNo(String waybillNo) {
        // Example: "1234567890123456" (16 characters) becomes "123456789012", while 12 or fewer
        // characters pass through unchanged. A null argument throws, since length() is called on
        // it directly.
        String waybillNoend = waybillNo;
        if (waybillNo.length() > 12) {
            waybillNoend = waybillNo.substring(0, 12);
        }
        return waybillNoend;
    }
}
