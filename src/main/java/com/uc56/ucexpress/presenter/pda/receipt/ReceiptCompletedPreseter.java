/*
 * Loads one page of a finished task's detail records through PdaScanApi and passes the RespPdaPage
 * to the caller's listener. If the request fails, a UceError's message is shown as a toast. The
 * listener is still called once, with null, so a null result marks a failure.
 */
package com.uc56.ucexpress.presenter.pda.receipt;

import com.uc56.lib.https.UceError;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.beans.resp.pda.RespPdaPage;
import com.uc56.ucexpress.beans.resp.pda.RespPdaTaskData;
import com.uc56.ucexpress.https.api4_0.PdaScanApi;
import com.uc56.ucexpress.https.api4_0.RestfulHttpCallback;
import com.uc56.ucexpress.listener.ICallBackResultListener;
import com.uc56.ucexpress.util.UIUtil;

/**
 * 已经完成任务业务逻辑
 */
public class ReceiptCompletedPreseter {
    private PdaScanApi pdaScanApi = new PdaScanApi();
    private CoreActivity mBaseActivity;

    public ReceiptCompletedPreseter(CoreActivity mBaseActivity) {
        this.mBaseActivity = mBaseActivity;
    }


    /**
     * page and count pass to the API unchanged, and so does taskNo. A null listener means the
     * result is handled only by the base callback.
     */
    public void getDetailsData(final int page, final int count, String taskNo, final ICallBackResultListener listener) {
        pdaScanApi.pdabackSendFindTaskDetail(page, count, taskNo, new RestfulHttpCallback<RespPdaPage<RespPdaTaskData>>(mBaseActivity, true) {
            @Override
            public void onSucess(RespPdaPage<RespPdaTaskData> data) {
                super.onSucess(data);
                if (listener != null)
                    listener.onCallBack(data);
            }

            @Override
            public void onFaile(Exception ex) {
                super.onFaile(ex);
                if (ex instanceof UceError) {
                    UIUtil.showToast(((UceError) ex).getMessageOrError());
                }
                if (listener != null)
                    listener.onCallBack(null);
            }
        });
    }
}
