package com.uc56.ucexpress.https.okgo.base;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.lzy.okgo.model.Response;
import com.uc56.ucexpress.listener.ICallBackResultListener;
import com.uc56.ucexpress.util.UIUtil;
import com.uc56.ucexpress.widgets.LoadingDialog;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Receives the answer of one BaseLogical request on the main thread. A request that got no answer
 * arrives as a response with code -1 and no body. With setShowLoading the loading dialog is shown
 * while the request runs.
 */
public abstract class LoadingBaseObserver implements Observer<Response<String>> {
    private LoadingDialog loadingDialog;

    public void setShowLoading(Context context) {
        if (context instanceof Activity && loadingDialog == null) {
            loadingDialog = new LoadingDialog((Activity) context);
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
        if (loadingDialog != null) {
            try {
                loadingDialog.showLoading();
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        dismiss();
    }

    @Override
    public void onComplete() {
        dismiss();
    }

    /**
     * Ends a failed request: shows the message when there is one and calls the listener with null.
     */
    protected void requestFail(String message, ICallBackResultListener resultListener) {
        dismiss();
        if (!TextUtils.isEmpty(message)) {
            UIUtil.showToast(message);
        }
        if (resultListener != null) {
            resultListener.onCallBack(null);
        }
    }

    protected void dismiss() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            try {
                loadingDialog.dismiss();
            } catch (Exception e) {
            }
        }
    }
}
