/*
 * Queries the logged-in site's electronic waybill account balances and submits recharge requests
 * through one inherited post helper. Each call passes a private observer keyed by request ID, 5000
 * for the balance page and 5002 for a recharge. The observer shows a loading indicator, parses the
 * reply and forwards the bean or a failure message to the listener. A lazily created shared
 * instance is exposed.
 */
package com.uc56.ucexpress.https.okgo;

import android.content.Context;
import android.text.TextUtils;

import com.lzy.okgo.model.Response;
import com.uc56.ucexpress.beans.base.BaseReqBean;
import com.uc56.ucexpress.beans.base.okgo.ElectronicsBalanceBean;
import com.uc56.ucexpress.beans.base.okgo.ElectronicsRechargeBean;
import com.uc56.ucexpress.beans.resp.ElectronBalance;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.https.okgo.base.BaseLogical;
import com.uc56.ucexpress.https.okgo.base.LoadingBaseObserver;
import com.uc56.ucexpress.listener.ICallBackResultListener;
import com.uc56.ucexpress.util.JsonSerializer;
import com.uc56.ucexpress.util.UIUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 获取电子面单余额
 */

public class ElectronicsBalanceLogical extends BaseLogical {

    private static ElectronicsBalanceLogical instance = null;

    /**
     * Lazily creates the shared instance under the class lock.
     */
    public synchronized static ElectronicsBalanceLogical getInstance() {
        if (instance == null) {
            instance = new ElectronicsBalanceLogical();
        }
        return instance;
    }

    /**
     * 获取电子面单 站点余额余额
     *
     * @param context
     * @param accountProperty
     * @param platformType
     * @param billCodeType
     * @param resultListener
     */
    public void getElectornSiteBalance(Context context, String accountProperty, String platformType, String billCodeType, String accountStatus, ICallBackResultListener resultListener) {
        BaseReqBean mBaseReqBean = new BaseReqBean();
        Map<String, Object> mapData = new HashMap<>();
        // Any non-null accountStatus adds enabled "1", whatever its value; null leaves this filter
        // out.
        if (accountStatus != null) {
            mapData.put("enabled", "1");
        }
        mapData.put("accountProperty", accountProperty);
        mapData.put("orgType", "70");
        // Platform and bill-code type filters are added only when non-empty, so null or an empty
        // string sends no filter for that field.
        if (!TextUtils.isEmpty(platformType)) {
            mapData.put("platformType", platformType);
        }
        if (!TextUtils.isEmpty(billCodeType)) {
            mapData.put("billCodeType", billCodeType);
        }
        // The site ID is the org code from stored login data, read without a null check.
        mapData.put("siteId", BMSApplication.sBMSApplication.getDaoInfoYh().getOrgCode());
        mBaseReqBean.getMap().put("pageIndex", "1");
        mBaseReqBean.getMap().put("pageSize", "30");
        // The filters go nested under "data", with paging beside them: the first page, with a page
        // size of 30.
        mBaseReqBean.getMap().put("data", mapData);
        requestStringForPostParamNothingCookie(("https://serial.example/serial/account/getAccountPage"), mBaseReqBean.getReqMap(), new BillValidObserver(context, 5000, resultListener));

    }

    /**
     * 获取电子面单充值
     *
     * @param context
     * @param orderCount
     * @param resultListener
     */
    public void getBalanceRecharge(Context context, int orderCount, ElectronBalance.BalanceInfos balanceinfos, ICallBackResultListener resultListener) {
        BaseReqBean mBaseReqBean = new BaseReqBean();
        // Account fields are copied from the chosen balance entry, so balanceinfos must be
        // non-null; orderCount is sent as given.
        mBaseReqBean.getMap().put("id", balanceinfos.getId());
        mBaseReqBean.getMap().put("billCodeType", balanceinfos.getBillCodeType());
        mBaseReqBean.getMap().put("orderCount", orderCount);
        mBaseReqBean.getMap().put("partnerId", balanceinfos.getPartnerId());
        mBaseReqBean.getMap().put("useOrgCode", balanceinfos.getOrgCode());
        mBaseReqBean.getMap().put("sellerId", balanceinfos.getSellerId());
        mBaseReqBean.getMap().put("platformType", balanceinfos.getPlatformType());
        // The creating employee is the logged-in user's name, again read without a null check on
        // login data.
        mBaseReqBean.getMap().put("createEmp", BMSApplication.sBMSApplication.getDaoInfoYh().getUserName());
        requestStringForPostParamNothingCookie(("https://serial.example/serial/account/customerRecharge"), mBaseReqBean.getReqMap(), new BillValidObserver(context, 5002, resultListener));

    }


    /**
     * Distinct from BillValidLogical's observer of the same name; handles IDs 5000 and 5002 and
     * always requests a loading indicator.
     */
    private class BillValidObserver extends LoadingBaseObserver {
        private ICallBackResultListener resultListener;
        private int requestID;

        public BillValidObserver(Context context, int requestid, ICallBackResultListener resultListener) {
            this.resultListener = resultListener;
            this.requestID = requestid;
            setShowLoading(context);
        }

        @Override
        public void onNext(Response<String> responses) {
            try {

                switch (requestID) {
                    // 站点余额查询
                    case 5000:
                        // 5000 forwards any non-null parsed bean; a non-200 status, an empty body
                        // or a null parse reports an empty failure message.
                        if (responses.code() == 200) {
                            if (!TextUtils.isEmpty(responses.body())) {
                                ElectronicsBalanceBean balanceBean = JsonSerializer.deSerialize(responses.body(), ElectronicsBalanceBean.class);
                                if (balanceBean != null) {
                                    if (resultListener != null) {
                                        resultListener.onCallBack(balanceBean);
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
                    // 充值
                    case 5002: {
                        if (responses.code() == 200) {
                            if (!TextUtils.isEmpty(responses.body())) {
                                ElectronicsRechargeBean rechargeBean = JsonSerializer.deSerialize(responses.body(), ElectronicsRechargeBean.class);
                                // A recharge succeeds only when the status equals "2000". The
                                // bean's data string is then shown as a toast after the listener
                                // runs, and on failure it becomes the failure message.
                                if (rechargeBean != null && "2000".equals(rechargeBean.getStatus())) {
                                    if (resultListener != null) {
                                        resultListener.onCallBack(rechargeBean);
                                    }
                                    UIUtil.showToast(rechargeBean.getData());
                                } else {
                                    requestFail(rechargeBean != null ? rechargeBean.getData() : "", resultListener);
                                }
                            } else {
                                requestFail("", resultListener);
                            }
                        } else {
                            requestFail("", resultListener);
                        }
                    }
                    break;

                    // Other IDs are ignored without calling the listener.
                    default:
                        break;
                }
            } catch (Exception e) {
                // Request IDs 3000, 5000 and 5002 report a failure from an exception, and the
                // exception is printed.
                if (requestID == 3000 || requestID == 5000 || requestID == 5002) {
                    requestFail("查询失败", resultListener);
                }
                e.printStackTrace();
            }
        }

    }
}
