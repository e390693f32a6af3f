/*
 * Sends a request to create a receipt-dispatch task and routes the user by the returned data
 * string. A missing or unsuccessful response shows a system error toast. Data starting with "900"
 * opens ReceiptBuildTask with the task type, that task number and the next station code. The value
 * "2" shows an already-created message, and any other value is shown as the task that already
 * holds this work.
 */
package com.uc56.ucexpress.presenter.pda.receipt;

import android.content.Intent;
import android.text.TextUtils;

import com.thinkcore.activity.TActivityUtils;
import com.thinkcore.utils.TToastUtils;
import com.uc56.lib.https.UceError;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.activitys.pda.receipt.ReceiptBuildTask;
import com.uc56.ucexpress.beans.req.pda.RepPdaReceiptBuildTask;
import com.uc56.ucexpress.beans.resp.ReceiptResp;
import com.uc56.ucexpress.https.api4_0.PdaScanApi;
import com.uc56.ucexpress.https.api4_0.RestfulHttpCallback;
import com.uc56.ucexpress.util.UIUtil;

/**
 * <p>描述：pda建立回单发件任务<p>
 *
 */
public class ReceiptSendBuildTaskPresnter {
    protected CoreActivity mBaseActivity; //上下文
    private PdaScanApi pdaScanApi = new PdaScanApi();
    public ReceiptSendBuildTaskPresnter(CoreActivity mBaseActivity) {
        this.mBaseActivity = mBaseActivity;
    }

    public void getTaskId(final RepPdaReceiptBuildTask task) {
        // task supplies the request body and, on success, the task type and next station code
        // passed on to the next screen.
        pdaScanApi.pdaReceiptBuildTask(task, new RestfulHttpCallback<ReceiptResp>(mBaseActivity, true) {
            @Override
            public void onSucess(ReceiptResp respObject) {
                super.onSucess(respObject);
                if (respObject == null || !respObject.isSuccess()) {
                    TToastUtils.makeText(mBaseActivity, "系统错误");
                } else {
                    if (respObject.getData().startsWith("900")) {
                        Intent intent = new Intent(mBaseActivity, ReceiptBuildTask.class);
                        intent.putExtra("scanType", task.getTaskType());
                        intent.putExtra("taskNo", respObject.getData());
                        intent.putExtra("nextStationcode", task.getNextStationcode());
                        TActivityUtils.jumpToActivity(mBaseActivity, intent);
                    } else if (TextUtils.equals(respObject.getData(), "2")) {
                        TToastUtils.makeText(mBaseActivity, "当前你已建立任务，请至任务查询中查看并操作");
                    } else {
                        TToastUtils.makeText(mBaseActivity, "当前已由" + respObject.getData() + "创建回单发件任务，不可重复操作");
                    }
                }
            }


            @Override
            public void onFaile(Exception e) {
                // Only a UceError shows its message as a toast; other exceptions are left to the
                // base callback.
                super.onFaile(e);
                if (e instanceof UceError) {
                    UIUtil.showToast(((UceError) e).getMessageOrError());
                }
            }
        });
    }
}
