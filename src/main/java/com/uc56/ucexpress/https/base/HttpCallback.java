/*
 * Receives Retrofit results for gateway calls and turns them into success, failure or cancel
 * events, while managing the loading popup tied to a request. onResponse handles four cases: a
 * canceled call goes to onCancel, a missing response or HTTP 403 posts a logout event, an error or
 * empty body becomes a failure built from the error JSON, and a parsed body goes to onSucess or
 * onFaile depending on its success flag. onFailure does the same job for transport errors. Each
 * default handler only dismisses the popup, so an overriding handler that skips super leaves the
 * popup open. Static state tracks every open loading popup and the auth dialog across all
 * callbacks.
 */
package com.uc56.ucexpress.https.base;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.widget.PopupWindow;

import com.welravia.ipcall.helper.IpCallHelper;
import com.google.gson.Gson;
import com.thinkcore.activity.TActivityManager;
import com.thinkcore.log.TLog;
import com.uc56.lib.activity.LibAppActivity;
import com.uc56.lib.https.LibHttpCallback;
import com.uc56.lib.https.UceError;
import com.uc56.ucexpress.activitys.SwitchPermissionActivity;
import com.uc56.ucexpress.beans.base.RespBase;
import com.uc56.ucexpress.beans.resp.Resp;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.eventbus.MessageLogout;
import com.uc56.ucexpress.util.DateUtil;
import com.uc56.ucexpress.util.JsonUtils;
import com.uc56.ucexpress.util.SharedPreferencesUtil;
import com.uc56.ucexpress.util.StringUtil;
import com.uc56.ucexpress.widgets.CustomDialog;
import com.uc56.ucexpress.widgets.LoadingDialog;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.LinkedList;
import java.util.concurrent.TimeoutException;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public abstract class HttpCallback<T extends RespBase> extends LibHttpCallback {

    /**
     * Shared by all callbacks: showProgressDialog adds each popup and its dismiss listener removes
     * it, so isShowing reports any open loading popup app-wide.
     */
    private static LinkedList<PopupWindow> sProgressDialogs = new LinkedList<>();
    private LoadingDialog loadingDialog;
    private Context context;
    /**
     * Starts true and is cleared by dissAuthDialog; isAuthDialogShowing requires it to be set.
     */
    private static volatile boolean bAuthDialogShowing = true;
    private static CustomDialog authUnvalidDialog;

    public static boolean isShowing() {
        if (sProgressDialogs != null && !sProgressDialogs.isEmpty()) {
            for (PopupWindow dialog : sProgressDialogs) {
                if (null != dialog && dialog.isShowing()) {
                    return true;
                }
            }
        }
        return false;
    }

    public static void dissAuthDialog() {
        bAuthDialogShowing = false;
        if (null != authUnvalidDialog) {
            authUnvalidDialog.dismiss();
        }
        authUnvalidDialog = null;
    }

    /**
     * True only when the auth dialog exists, the flag is set, the dialog is showing and its owner
     * activity is the current activity. Any exception, such as a missing owner or current
     * activity, yields false.
     */
    public static boolean isAuthDialogShowing() {
        boolean flag = false;
        try {
            if (null == authUnvalidDialog) {
                return flag;
            }
            if (!bAuthDialogShowing) {
                return flag;
            }
            if (!authUnvalidDialog.isShowing()) {
                return flag;
            }
            ComponentName dislogComponentName = authUnvalidDialog.getOwnerActivity().getComponentName();
            ComponentName curentActivityComponentName = TActivityManager.getInstance().currentActivity().getComponentName();
            if (!dislogComponentName.equals(curentActivityComponentName)) {
                return flag;
            }
            flag = true;
        } catch (Exception e) {
        }
        return flag;
    }

    public HttpCallback() {

    }

    public HttpCallback(String serviceName) {
        super(serviceName);
    }

    /**
     * The loading dialog is created only when showDialog is true and context is an Activity;
     * otherwise canShowProgress stays false.
     */
    public HttpCallback(Context context, boolean showDialog) {
        this.context = context;
        if (showDialog) {
            setShowProgress(context);
        }
    }

    public HttpCallback(Context context, boolean showDialog, String serviceName) {
        super(serviceName);
        this.context = context;
        if (showDialog) {
            setShowProgress(context);
        }
    }

    @Override
    public void onResponse(Call call, retrofit2.Response response) {

        // A canceled call, including one canceled by dismissing the loading popup, ends in
        // onCancel rather than onFaile.
        if (call.isCanceled()) {
            onCancel();
            return;
        }

        try {
            // A null response or HTTP 403 posts MessageLogout and returns without calling any
            // handler, so dismiss is not reached on this path.
            if (response ==null || response.code() == 403){
                    EventBus.getDefault().post(new MessageLogout());
                return;
            }

            // For a non-2xx status or an empty body the message comes from getErrorBean. A JSON
            // parse failure inside getErrorBean lands in the catch below and is passed to onFaile
            // instead.
            if (null == response.body() || !response.isSuccessful()) {
                String error = getErrorBean(response);
                onFaile(new UceError(BMSApplication.sBMSApplication, "", error));
                //记录错误日志
                errorToLogFile(call.request(),"内容返回空");
                return;
            }
            // getBean returns null for any type other than 1 and 2, and that null becomes a
            // net_inner_method failure.
            T data = getBean(response);
            if (null == data) {
                onFaile(new UceError(BMSApplication.sBMSApplication, "", "net_inner_method"));
                return;
            }
            data.setServiceName(getServiceName());
            if (data.isSuccess()) {
                onSucess(data);
            } else {
                // For error code S0002, compared ignoring case, a visible auth dialog on the
                // current screen turns the failure into a message-less Exception instead of a
                // UceError.
                if (data.getErrorCode() != null && data.getErrorCode().equalsIgnoreCase("S0002")) {
                    if (isAuthDialogShowing()) {
                        onFaile(new Exception());
                        return;
                    }
                }
                // When the message is empty, the first errorMessages entry is used instead. If
                // that list is null or empty, the resulting exception is caught below and sent to
                // onFaile.
                String msg = StringUtil.isNullEmpty(data.getMessage()) ? data.getErrorMessages().get(0) : data.getMessage();
                onFaile(new UceError(BMSApplication.sBMSApplication, getServiceName(), msg));
            }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                // onFaile is guarded separately, so an exception thrown from a subclass's handler
                // is swallowed.
                onFaile(e);
            } catch (Exception e2) {
            }
            return;
        }
    }

    @Override
    public void onFailure(Call call, Throwable t) {

        if (call.isCanceled()) {
            onCancel();
            return;
        }
        try {
            // Unknown host, refused connection and timeouts become a UceError carrying the
            // network-check message, and a null t takes that branch too. Any other Throwable keeps
            // its own message inside a plain Exception.
            if (t != null &&
                    !(t instanceof UnknownHostException || t instanceof ConnectException
                            || t instanceof TimeoutException || t instanceof SocketTimeoutException)) {
                onFaile(new Exception(t.getMessage()));
            } else
                onFaile(new UceError(BMSApplication.sBMSApplication, "", "网络请求异常,请检查网络"));
            //记录错误日志
            errorToLogFile(call.request(),t.getMessage());
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    public void onSucess(T data) {
        dismiss();
    }

    public void onFaile(Exception e) {
        dismiss();
    }

    public void onCancel() {
        dismiss();
    }

    /**
     * Type 1 bodies are Resp wrappers unwrapped through getResponse, and type 2 bodies are the
     * bean itself; type 3 and any other type return null.
     */
    protected T getBean(retrofit2.Response response) throws org.json.JSONException {
        if (getType() == 1) {
            return (T) ((Resp) response.body()).getResponse();
        } else if (getType() == 2) {
            return (T) response.body();
        } else if (getType() == 3) {
            return null;
        } else {
            return null;
        }
    }

    /**
     * Tries errorMessages, then returnMessage, then error, and returns the first non-empty value;
     * the last one may still be empty or null. An IOException while reading the body returns null,
     * while a JSONException propagates to the caller.
     */
    protected String getErrorBean(retrofit2.Response response) throws org.json.JSONException {
        try {
            String errorInfo = response.errorBody().string();
            JSONObject objectError = new JSONObject(errorInfo);
            String errorMsg = JsonUtils.getString(objectError, "errorMessages");
            if (!StringUtil.isNullEmpty(errorMsg)) {
                return errorMsg;
            }
            errorMsg = JsonUtils.getString(objectError, "returnMessage");
            if (!StringUtil.isNullEmpty(errorMsg)) {
                return errorMsg;
            }
            errorMsg = JsonUtils.getString(objectError, "error");
            return errorMsg;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns this so setter calls can be chained onto a new callback.
     */
    public HttpCallback<T> setServiceName(String serviceName) {
        super.setServiceNameString(serviceName);
        return this;
    }

    public HttpCallback<T> setAsyn(boolean bAsyn) {
        super.setAsynBoolean(bAsyn);
        return this;
    }

    public HttpCallback<T> setLoadingCancel(boolean bCanCancel) {
        super.setLoadingDialogCancel(bCanCancel);
        return this;
    }

    public Context getContext() {
        return context;
    }

    public boolean canShowProgress() {
        return (null != loadingDialog) && (null != context);
    }

    /**
     * Creates the dialog at most once, and only for an Activity.
     */
    public void setShowProgress(Context context) {
        if (context instanceof Activity && null == loadingDialog) {
            loadingDialog = new LoadingDialog((Activity) context);
        }
    }

    /**
     * Each showing registers the popup in the shared list, ties the popup's dismissal to
     * cancelling the call, and installs back-key handling that follows isLoadingDialogCancel.
     */
    public void showProgressDialog() {
        if (loadingDialog == null) {
            return;
        }
        if (context instanceof Activity) {
            try {
                loadingDialog.setCanCancel(isLoadingDialogCancel());
                final PopupWindow popupWindow = loadingDialog.showLoading();
                sProgressDialogs.add(popupWindow);
                // However the popup closes, this listener removes the back-key listener, drops the
                // popup from the shared list and cancels any current call.
                popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        if (context instanceof LibAppActivity)
                            ((LibAppActivity) context).removeKeyDownListener("httpCallback_loading");
                        sProgressDialogs.remove(popupWindow);
                        try {
                            if (getCall() != null)
                                getCall().cancel();
                        } catch (Exception e) {

                        }
                    }
                });

                if (context instanceof LibAppActivity) {
                    ((LibAppActivity) context).addKeyDownListener("httpCallback_loading",
                            new LibAppActivity.IKeyDownListener() {
                                @Override
                                public boolean onKeyDown(int keyCode, KeyEvent event) {
                                    // When the popup may not be cancelled, BACK is consumed so the
                                    // activity does not act on it; other keys pass through.
                                    if (!isLoadingDialogCancel())
                                        if (keyCode == KeyEvent.KEYCODE_BACK)
                                            return true;

                                    return false;
                                }
                            });
                }

                loadingDialog.getRootView().setOnKeyListener(new View.OnKeyListener() {
                    @Override
                    public boolean onKey(View v, int keyCode, KeyEvent event) {
                        // When the popup is cancellable, a single BACK release with no repeats
                        // dismisses it, and dismiss also cancels the call.
                        if (isLoadingDialogCancel()) {
                            if (KeyEvent.KEYCODE_BACK == keyCode
                                    && event.getAction() == KeyEvent.ACTION_UP
                                    && event.getRepeatCount() == 0){
                                dismiss();
                            }
                        }
                        return false;
                    }
                });
            } catch (Exception e) {

            }
        }
    }

    /**
     * Acts only while the dialog is showing. The call is cancelled before the popup closes, and an
     * exception from either step is ignored.
     */
    public void dismiss() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            try {
                if (getCall() != null)
                    getCall().cancel();
                loadingDialog.dismiss();
            } catch (Exception e) {

            }

        }

    }

    private void cleanPhoneLogin() {
        final SharedPreferencesUtil spu = BMSApplication.sBMSApplication
                .getAppPreferencesUtil();

        if (IpCallHelper.isLogined()) {
            IpCallHelper.logout();
        }
        spu.setValue("phone_emp", "");
        spu.setValue("phone_user", "");
        spu.setValue("phone_password", "");
    }

    /*看返回的参数如果不对，记录日志到时可以对比*/
    public static void errorToLogFile(Object... objects) {
        // Does nothing unless the crash-collection switch is on. Otherwise each argument is
        // serialized with Gson onto its own line and logged as one error entry prefixed with the
        // current date.
        if (!SwitchPermissionActivity.isCollectCrashSwitch())
            return;

        BMSApplication.sBMSApplication.initCrash();
        Gson gson = new Gson();
        StringBuilder builder = new StringBuilder("");
        try {
            for (Object object : objects) {
                builder.append("\n" + gson.toJson(object) + "\n");
            }
            TLog.e(DateUtil.getCurrentDate() + " request error:", builder + "\n");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
