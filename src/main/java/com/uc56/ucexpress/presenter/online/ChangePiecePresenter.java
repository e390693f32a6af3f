/*
 * Wraps four MobileService requests for a bill code or an apply form and reports each outcome to a
 * caller-supplied listener. Each public method builds the request, then passes it to MobileService
 * with an anonymous RestfulHttpCallback bound to the stored activity. Every override calls the
 * superclass handler first and then the listener, which may be null. In most methods a response
 * bean is passed on success, and null is passed on failure or cancel. getCheckPeerTrun differs: it
 * reports UceError separately and drops responses whose isSuccess() is false.
 */
package com.uc56.ucexpress.presenter.online;

import android.text.TextUtils;

import com.uc56.lib.https.UceError;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.beans.req.ReqPeerInfo;
import com.uc56.ucexpress.beans.resp.online.ApplyTrunBean;
import com.uc56.ucexpress.beans.resp.online.BaseNetInfoBean;
import com.uc56.ucexpress.beans.resp.online.CheckPeerTrunBean;
import com.uc56.ucexpress.beans.resp.online.PeerTrunRecordBean;
import com.uc56.ucexpress.https.api4_0.RestfulHttpCallback;
import com.uc56.ucexpress.https.ywt.MobileService;
import com.uc56.ucexpress.listener.ICallBackResultListener;
import com.uc56.ucexpress.listener.ICallBackResultListenerV2;
import com.uc56.ucexpress.util.UIUtil;

import java.util.HashMap;

public class ChangePiecePresenter {
    /**
     * Activity handed to every callback; only the second constructor sets it, so it stays null
     * after the no-argument constructor.
     */
    private CoreActivity baseActivity;
    /**
     * One service instance serves all four requests of this presenter.
     */
    private MobileService mobileApi = new MobileService();

    public ChangePiecePresenter() {
    }

    public ChangePiecePresenter(CoreActivity baseActivity) {
        this.baseActivity = baseActivity;
    }

    /**
     * 按运单号校验，成功时回调结果，UceError 时回调错误
     */
    public void getCheckPeerTrun(String billCode, ICallBackResultListenerV2 listener) {
        // A null or empty bill code returns before any request, so the listener is never called in
        // that case.
        if (TextUtils.isEmpty(billCode)) return;
        HashMap<String, String> map = new HashMap<>();
        map.put("billCode", billCode);
        mobileApi.checkPeerTrun2(map, new RestfulHttpCallback<CheckPeerTrunBean>(baseActivity, true) {
            @Override
            public void onSucess(CheckPeerTrunBean response) {
                super.onSucess(response);
                // When isSuccess() is false the listener is not called at all, so a caller waiting
                // for a callback gets none.
                if (response.isSuccess()) {
                    if (listener != null)
                        listener.onCallBack(response);
                }
            }

            @Override
            public void onFaile(Exception error) {
                super.onFaile(error);
                // UceError goes to onErrorCallBack; any other exception becomes onCallBack(null),
                // the same signal as a cancel.
                if (error instanceof UceError) {
                    if (listener != null)
                        listener.onErrorCallBack((UceError) error);
                } else {
                    if (listener != null)
                        listener.onCallBack(null);
                }
            }

            @Override
            public void onCancel() {
                super.onCancel();
                if (listener != null)
                    listener.onCallBack(null);
            }
        });
    }

    /**
     * 基本信息查询 查询基本信息
     */
    public void queryBaseInfo(String billCode, ICallBackResultListener listener) {
        HashMap<String, String> map = new HashMap<>();
        map.put("billCode", billCode);
        // Unlike the check and record queries, billCode is sent without an emptiness test.
        mobileApi.qBaseInfo(map, new RestfulHttpCallback<BaseNetInfoBean>(baseActivity, true) {
            @Override
            public void onSucess(BaseNetInfoBean response) {
                super.onSucess(response);
                // The bean is passed on without checking isSuccess(), so the listener must inspect
                // it.
                if (listener != null)
                    listener.onCallBack(response);
            }

            @Override
            public void onFaile(Exception error) {
                super.onFaile(error);
                // A UceError shows its resource-id toast, but the listener still gets null for
                // every failure type.
                if (error instanceof UceError) {
                    UIUtil.showToast(((UceError) error).getErrorRecourceId());
                }
                if (listener != null)
                    listener.onCallBack(null);
            }

            @Override
            public void onCancel() {
                super.onCancel();
                if (listener != null)
                    listener.onCallBack(null);
            }
        });
    }

    /**
     * 提交申请信息
     */
    public void applyPeer(ReqPeerInfo reqPeerInfo, ICallBackResultListener listener) {
        // A null request returns before any network call and without notifying the listener.
        if (reqPeerInfo == null) return;
        mobileApi.crtPeerInfo(reqPeerInfo, new RestfulHttpCallback<ApplyTrunBean>(baseActivity, true) {
            @Override
            public void onSucess(ApplyTrunBean response) {
                super.onSucess(response);
                // As in queryBaseInfo, the response reaches the listener whatever its success
                // state.
                if (listener != null)
                    listener.onCallBack(response);
            }

            @Override
            public void onFaile(Exception error) {
                super.onFaile(error);
                if (error instanceof UceError) {
                    UIUtil.showToast(((UceError) error).getErrorRecourceId());
                }
                if (listener != null)
                    listener.onCallBack(null);
            }

            @Override
            public void onCancel() {
                super.onCancel();
                if (listener != null)
                    listener.onCallBack(null);
            }
        });
    }

    /**
     * 按运单号查询记录
     */
    public void queryPeerTrunRecord(String billCode, ICallBackResultListener listener) {
        if (TextUtils.isEmpty(billCode)) return;
        // Only billCode varies; the other five arguments are the same fixed strings on every call.
        mobileApi.qPeerTrunRecord(billCode, "", "10", "1", "",
                "", new RestfulHttpCallback<PeerTrunRecordBean>(baseActivity,true) {
                    @Override
                    public void onSucess(PeerTrunRecordBean response) {
                        super.onSucess(response);
                        if (listener != null)
                            listener.onCallBack(response);
                    }

                    @Override
                    public void onFaile(Exception error) {
                        super.onFaile(error);
                        if (error instanceof UceError) {
                            // This toast uses the error's message text, while the other methods
                            // toast its resource id.
                            UIUtil.showToast(((UceError) error).getMessage());
                        }

                        // Any failure, UceError or not, ends with onCallBack(null).
                        if (listener != null)
                            listener.onCallBack(null);
                    }

                    @Override
                    public void onCancel() {
                        super.onCancel();
                        // A cancelled request also yields null, so callers cannot tell cancel from
                        // failure here.
                        if (listener != null)
                            listener.onCallBack(null);
                    }
                });
    }
}
