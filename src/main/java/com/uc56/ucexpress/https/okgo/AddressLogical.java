/*
 * Sends address-book query and delete requests as JSON posts and parses each reply in a private
 * observer. The observer picks its parsing by a request ID fixed at call time, 4400 for the query
 * and 4402 for the delete. Each call builds a fresh observer, which shows a loading indicator for
 * the given context. The observer hands the caller's listener either the parsed bean or a failure
 * message. The singleton instance is created lazily.
 */
package com.uc56.ucexpress.https.okgo;

import android.content.Context;
import android.text.TextUtils;

import com.lzy.okgo.model.Response;
import com.uc56.ucexpress.beans.base.BaseReqBean;
import com.uc56.ucexpress.beans.base.okgo.AddressBookDataBean;
import com.uc56.ucexpress.beans.base.okgo.BaseResp;
import com.uc56.ucexpress.beans.login.LoginInfoBean;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.https.okgo.base.BaseLogical;
import com.uc56.ucexpress.https.okgo.base.LoadingBaseObserver;
import com.uc56.ucexpress.listener.ICallBackResultListener;
import com.uc56.ucexpress.util.JsonSerializer;
import com.uc56.ucexpress.util.UIUtil;

/**
 * 通讯录
 */

public class AddressLogical extends BaseLogical {
    private static AddressLogical instance = null;

    /**
     * Lazily creates one shared instance; the method is synchronized on the class, so concurrent
     * first calls cannot create two.
     */
    public synchronized static AddressLogical getInstance() {
        if (instance == null) {
            instance = new AddressLogical();
        }
        return instance;
    }


    /**
     * 联系人查询
     *
     * @param context
     */
    public void queryAddress(Context context,int userType,int type,String phone, ICallBackResultListener resultListener) {
        LoginInfoBean loginInfo = BMSApplication.sBMSApplication.getDaoInfoYh();
        // Without login data nothing is sent and the listener is never called; only a toast is
        // shown.
        if (loginInfo == null) {
            UIUtil.showToast("登陆信息异常，请重新登陆");
            return;
        }

        BaseReqBean mBaseReqBean = new BaseReqBean();
        mBaseReqBean.getMap().put("userType", userType);
        mBaseReqBean.getMap().put("type", type);
        mBaseReqBean.getMap().put("phone", phone);
        // Always asks for the first page with a page size of 1000; this method never requests a
        // later page.
        mBaseReqBean.getMap().put("pageIndex", "1");
        mBaseReqBean.getMap().put("pageSize", "1000");
        // Department and employee codes are read from the stored login data checked above.
        mBaseReqBean.getMap().put("baseOrgCode", loginInfo.getDeptCode());
        mBaseReqBean.getMap().put("ymEmpCode", loginInfo.getYmEmpCode());
        requestJsonForPost(("https://yh.example/galaxy-mobile-business/ucb/address/query"), mBaseReqBean.getReqMap(), new AddressObserver(context,4400, resultListener));

    }

    /**
     * @param context
     * @param addressId
     * @param resultListener
     */
    public void deleteAddress(Context context,String type, int addressId, ICallBackResultListener resultListener) {
        // Unlike queryAddress, this method does not check login data; only the address ID and type
        // are sent.
        BaseReqBean mBaseReqBean = new BaseReqBean();
        mBaseReqBean.getMap().put("addressId", addressId);
        mBaseReqBean.getMap().put("type", type);
        requestJsonForPost(("https://yh.example/galaxy-mobile-business/ucb/address/delete"), mBaseReqBean.getReqMap(), new AddressObserver(context,4402, resultListener));
    }
    /**
     * Holds the listener for one request; requestID selects which bean type the reply is parsed
     * into.
     */
    private class AddressObserver extends LoadingBaseObserver {
        private ICallBackResultListener resultListener;
        private int requestID;

        public AddressObserver(Context context,int requestid, ICallBackResultListener resultListener) {
            this.resultListener = resultListener;
            this.requestID = requestid;
            // The loading indicator is requested for every request made through this observer.
            setShowLoading(context);
        }
        @Override
        public void onNext(Response<String> responses) {
            try {
                BaseResp baseResp;
                switch (requestID) {
                    // 联系人查询
                    case 4400:
                        // A reply reaches the listener only when the HTTP status is 200, the body
                        // is non-empty and the parsed bean reports success. A bean that says not
                        // successful sends its first error message to requestFail; every other
                        // path sends an empty message.
                        if (responses.code() == 200) {
                            if (!TextUtils.isEmpty(responses.body())) {
                                AddressBookDataBean resp = JsonSerializer.deSerialize(responses.body(), AddressBookDataBean.class);
                                if (resp != null && resp.isSuccess()) {
                                    // A null listener drops a successful result, while failures
                                    // still go to requestFail with that listener.
                                    if (resultListener != null) {
                                        resultListener.onCallBack(resp);
                                    }
                                } else {
                                    requestFail(resp.getErrorMessages().get(0), resultListener);
                                }
                            } else {
                                requestFail("", resultListener);
                            }
                        } else {
                            requestFail("", resultListener);

                        }
                        break;
                    // 删除联系人
                    case 4402:
                        if (responses.code() == 200) {
                            if (!TextUtils.isEmpty(responses.body())) {
                                baseResp = JsonSerializer.deSerialize(responses.body(), BaseResp.class);
                                if (baseResp != null && baseResp.isSuccess()) {
                                    if (resultListener != null) {
                                        resultListener.onCallBack(baseResp);
                                    }
                                } else {
                                    requestFail(baseResp.getErrorMessages().get(0), resultListener);
                                }
                            } else {
                                requestFail("", resultListener);
                            }
                        } else {
                            requestFail("", resultListener);

                        }
                        break;

                    default:
                        // Any other request ID is ignored without calling the listener.
                        break;
                }
            } catch (Exception e) {
                // Any exception thrown while parsing or reading the error list is reported through
                // requestFail with an empty message.
                requestFail("", resultListener);
                e.printStackTrace();
            }
        }
    }

}
