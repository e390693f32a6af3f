/*
 * Fetches the receipt dispatch task list from the server and passes the result to a
 * caller-supplied listener.
 */
package com.uc56.ucexpress.presenter.pda.receipt;

import com.uc56.lib.https.UceError;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.beans.resp.ReceiptFindTaskResp;
import com.uc56.ucexpress.https.api4_0.PdaScanApi;
import com.uc56.ucexpress.https.api4_0.RestfulHttpCallback;
import com.uc56.ucexpress.listener.ICallBackResultListener;
import com.uc56.ucexpress.util.UIUtil;

public class ReceiptSendTaskListPresenter {
    protected CoreActivity mBaseActivity; //上下文
    private PdaScanApi pdaScanApi = new PdaScanApi();

    public ReceiptSendTaskListPresenter(CoreActivity mBaseActivity) {
        this.mBaseActivity = mBaseActivity;
    }

    /**
     * 获取任务列表
     */
    public void getTaskList(final ICallBackResultListener listener) {
        // The listener receives the response on success, whatever its success flag, and null on
        // any failure; a UceError failure also shows its message as a toast. A null listener is
        // allowed.
        pdaScanApi.pdaReceiptFindTaskList(new RestfulHttpCallback<ReceiptFindTaskResp>(mBaseActivity, true) {
            @Override
            public void onSucess(ReceiptFindTaskResp respObject) {
                super.onSucess(respObject);
                if (listener != null) {
                    listener.onCallBack(respObject);
                }
            }


            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                if (e instanceof UceError) {
                    UIUtil.showToast(((UceError) e).getMessageOrError());
                }
                if (listener != null) {
                    listener.onCallBack(null);
                }
            }
        });
    }
}
