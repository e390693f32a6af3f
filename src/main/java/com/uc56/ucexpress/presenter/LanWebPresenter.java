/*
 * Fetches three tokens through one shared ICSApi: a YM token, a YH token and a single sign-on
 * token. Each method passes the whole response object to the listener on success. On failure it
 * shows the UceError message and passes null. No method guards against a request already in
 * flight, so every call sends a new one. onCancel is not overridden, so a cancelled request never
 * reaches the listener.
 */
package com.uc56.ucexpress.presenter;

import android.app.Activity;

import com.uc56.lib.https.UceError;
import com.uc56.ucexpress.beans.resp.RespSSOToken;
import com.uc56.ucexpress.beans.resp.RespShiftToken;
import com.uc56.ucexpress.beans.resp.RespYmToken;
import com.uc56.ucexpress.https.api4_0.ICSApi;
import com.uc56.ucexpress.https.api4_0.RestfulHttpCallback;
import com.uc56.ucexpress.listener.ICallBackResultListener;
import com.uc56.ucexpress.util.UIUtil;

public class LanWebPresenter {
    private ICSApi icsApi = new ICSApi();

    /**
     *
     * @param coreActivity  当前的activity
     * @param listener  回调获取token
     */
    public void getYmToken(final Activity coreActivity, final ICallBackResultListener listener){
        icsApi.getYmToken(new RestfulHttpCallback<RespYmToken>(coreActivity,true) {
            @Override
            public void onSucess(RespYmToken respYmToken) {
                super.onSucess(respYmToken);

                // The whole response is passed on, so the caller must check its success flag and
                // data itself.
                if (listener != null)
                    listener.onCallBack(respYmToken);
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);

                if(e instanceof UceError){
                    // The toast uses getMessage rather than a resource id.
                    UIUtil.showToast(((UceError)e).getMessage());
                }

                if (listener != null)
                    listener.onCallBack(null);
            }
        });
    }


    /**
     * Same flow as getYmToken: the RespShiftToken on success, null on failure.
     */
    public void getYhToken(final Activity coreActivity, final ICallBackResultListener listener){
        icsApi.getYhToken(new RestfulHttpCallback<RespShiftToken>(coreActivity,true) {
            @Override
            public void onSucess(RespShiftToken respShiftToken) {
                super.onSucess(respShiftToken);

                if (listener != null)
                    listener.onCallBack(respShiftToken);
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);

                if(e instanceof UceError){
                    UIUtil.showToast(((UceError)e).getMessage());
                }

                if (listener != null)
                    listener.onCallBack(null);
            }
        });
    }

    /**
     *
     * 功能描述：获取单点登录的token
     */
    public void getSSOToken(final Activity coreActivity, final ICallBackResultListener listener){
        // Unlike ICSPresenter.getSSOToken, this opens no page; the listener decides what to do
        // with the token.
        icsApi.getSSOToken(new RestfulHttpCallback<RespSSOToken>(coreActivity,true) {
            @Override
            public void onSucess(RespSSOToken data) {
                super.onSucess(data);

                if (listener != null)
                    listener.onCallBack(data);
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);

                if(e instanceof UceError){
                    UIUtil.showToast(((UceError)e).getMessage());
                }

                // A null here is the only failure signal the listener gets.
                if (listener != null)
                    listener.onCallBack(null);
            }
        });
    }

}
