/*
 * Wraps two electronic-account requests for one screen: loading the recharge account info and
 * submitting a recharge. Each request has its own ElectronicRechargeApi field, which is non-null
 * only while that request is pending. A second call to the same method during that time returns at
 * once and never calls its listener. Every success, failure and cancel path clears the matching
 * field, which opens the method for the next call. A UceError failure is shown as a toast.
 */
package com.uc56.ucexpress.presenter;

import com.uc56.lib.https.UceError;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.beans.base.RespBase;
import com.uc56.ucexpress.beans.req.ElectronicRechargeReq;
import com.uc56.ucexpress.beans.resp.recharge.ElectronicRechargeData;
import com.uc56.ucexpress.https.api4_0.ElectronicRechargeApi;
import com.uc56.ucexpress.https.api4_0.RestfulHttpCallback;
import com.uc56.ucexpress.listener.ICallBackResultListener;
import com.uc56.ucexpress.util.UIUtil;

public class ElectronicRechargePresent {

    private CoreActivity coreActivity;
    private ElectronicRechargeApi getRechargeApi;
    private ElectronicRechargeApi rechargeApi;

    public ElectronicRechargePresent(CoreActivity coreActivity) {
        this.coreActivity = coreActivity;
    }

    /**
     * This guards only the list request; the recharge request uses its own rechargeApi check.
     */
    private boolean isLoading() {
        return getRechargeApi != null;
    }

    /**
     * The listener gets the ElectronicRechargeData only on success; failure and cancel never call
     * it, so a caller that waits for it gets no signal then.
     */
    public void getRechargeList(String loginSys,String keyword, String operator,final ICallBackResultListener listener){
        if (isLoading())
            return;
        getRechargeApi = new ElectronicRechargeApi();
        getRechargeApi.getElectronicAccountInfo(loginSys,keyword, operator, new RestfulHttpCallback<ElectronicRechargeData>(coreActivity, true) {
            @Override
            public void onSucess(ElectronicRechargeData data) {
                super.onSucess(data);
                // Clearing the field here lets the next getRechargeList call send a new request.
                getRechargeApi = null;


                if (listener != null)
                    listener.onCallBack(data);
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                getRechargeApi = null;

                if (e instanceof UceError) {
                    UIUtil.showToast(((UceError) e).getMessageOrError());
                }
            }

            @Override
            public void onCancel() {
                super.onCancel();
                getRechargeApi = null;

            }
        });

    }


    /**
     * 充值
     */
    public void getRechargeAccount(ElectronicRechargeReq rechargeReq, ElectronicRechargeData.RechargeBean rechargeBean, final ICallBackResultListener listener){
        // This guard is independent of getRechargeList, so a list load and a recharge can be
        // pending at the same time.
        if (rechargeApi != null)
            return;
        rechargeApi = new ElectronicRechargeApi();
        rechargeApi.getRechargeAccount(rechargeReq, rechargeBean, new RestfulHttpCallback<RespBase>() {
            @Override
            public void onSucess(RespBase rechargeData) {
                super.onSucess(rechargeData);
                rechargeApi = null;

                // The toast depends on isSuccess(), but the listener below gets true whenever
                // onSucess runs, whatever isSuccess() returns.
                if (rechargeData.isSuccess()){
                    UIUtil.showToast("充值成功");
                }


                if (listener != null)
                    listener.onCallBack(true);
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                rechargeApi = null;

                if (e instanceof UceError) {
                    UIUtil.showToast(((UceError) e).getMessageOrError());
                }
                // Failure and cancel both report false, so the listener always hears back once per
                // recharge request that was actually sent.
                if (listener != null)
                    listener.onCallBack(false);
            }

            @Override
            public void onCancel() {
                super.onCancel();
                rechargeApi = null;
                if (listener != null)
                    listener.onCallBack(false);
            }
        });
    }
}
