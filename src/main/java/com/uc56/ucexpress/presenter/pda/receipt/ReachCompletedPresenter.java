/*
 * Fetches the details of one task for a station code through PdaScanApi and passes the ReceiptResp
 * to a listener the caller supplies. If the request fails, a UceError's message is shown as a
 * toast and the listener is still called once, with null. A null result therefore marks a failure
 * for the caller.
 */
package com.uc56.ucexpress.presenter.pda.receipt;

import com.uc56.lib.https.UceError;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.beans.resp.ReceiptResp;
import com.uc56.ucexpress.https.api4_0.PdaScanApi;
import com.uc56.ucexpress.https.api4_0.RestfulHttpCallback;
import com.uc56.ucexpress.listener.ICallBackResultListener;
import com.uc56.ucexpress.util.UIUtil;

public class ReachCompletedPresenter {
    private PdaScanApi pdaScanApi = new PdaScanApi();

    private CoreActivity coreActivity;

    public ReachCompletedPresenter(CoreActivity coreActivity) {
        this.coreActivity = coreActivity;
    }

    /**
     * The listener may be null. The request is still sent, but only the base callback then handles
     * the result.
     */
    public void getData(String taskNo, String stationCode, final ICallBackResultListener listener) {
        pdaScanApi.pdaBackRecFindTaskDetail(taskNo, stationCode, new RestfulHttpCallback<ReceiptResp>(coreActivity, true) {
            @Override
            public void onSucess(ReceiptResp data) {
                super.onSucess(data);
                if (listener != null)
                    listener.onCallBack(data);
            }

            @Override
            public void onFaile(Exception ex) {
                super.onFaile(ex);
                // Only UceError carries a message fit to show. Other exceptions get no toast here
                // beyond what the base callback does.
                if (ex instanceof UceError) {
                    UIUtil.showToast(((UceError) ex).getMessageOrError());
                }
                if (listener != null)
                    listener.onCallBack(null);
            }
        });

    }
}
