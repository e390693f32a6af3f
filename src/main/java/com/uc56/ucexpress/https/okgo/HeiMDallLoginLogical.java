/*
 * Sends the sign-in requests under YH_URL through one shared instance. The captcha comes from a
 * plain OkHttp call that runs and decodes on an IO thread, and its result is delivered on the main
 * thread. The other requests go through the BaseLogical helpers with an observer that parses the
 * string answer. LoginObserver turns the body into the bean class it was given.
 * DeviceLoginObserver saves the token from a successful device login. The failure paths end in a
 * null result or in requestFail.
 */
package com.uc56.ucexpress.https.okgo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.lzy.okgo.model.Response;
import com.uc56.ucexpress.beans.base.BaseReqBean;
import com.uc56.ucexpress.beans.base.okgo.BaseResp;
import com.uc56.ucexpress.beans.base.okgo.BitmapBean;
import com.uc56.ucexpress.beans.base.okgo.UpdatePassWordBean;
import com.uc56.ucexpress.beans.login.LoginInfoBean;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.https.okgo.base.BaseLogical;
import com.uc56.ucexpress.https.okgo.base.LoadingBaseObserver;
import com.uc56.ucexpress.listener.ICallBackResultListener;
import com.uc56.ucexpress.util.JsonSerializer;
import com.uc56.ucexpress.util.SharedPreferencesUtil;
import com.uc56.ucexpress.util.UIUtil;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.Request;
import org.json.JSONObject;

import java.util.concurrent.Callable;

/**
 * Sign-in gateway requests: the picture captcha, the phone code and the new password of the
 * forgotten-password screen, and the device login whose token later requests carry.
 * The captcha's cookie stays in the OkGo cookie store, so the phone code request that follows
 * is checked against it.
 */
public class HeiMDallLoginLogical extends BaseLogical {
    /**
     * Host prefix for every request here; each method appends its own gateway path.
     */
    private static final String YH_URL = "https://yh.example/";

    private static HeiMDallLoginLogical instance = null;

    /**
     * The instance is created lazily, and synchronized so that concurrent first calls share one
     * instance.
     */
    public synchronized static HeiMDallLoginLogical getInstance() {
        if (instance == null) {
            instance = new HeiMDallLoginLogical();
        }
        return instance;
    }

    /**
     * 获取图验: the listener gets a BitmapBean with the captcha picture, or null on failure.
     */
    public void getCreateCSCaptcha(Context context, final ICallBackResultListener resultListener) {
        // Built before subscribing, so the request is fixed when getCreateCSCaptcha is called.
        final Request request = new Request.Builder().url(withQuery(YH_URL + "galaxy-sso-business/captcha", null)).get().build();
        Observable.fromCallable(new Callable<BitmapBean>() {
            @Override
            public BitmapBean call() throws Exception {
                // A blocking call, which is acceptable here because fromCallable runs on the IO
                // scheduler.
                okhttp3.Response response = client(true).newCall(request).execute();
                try {
                    // A failed status, a missing body or a body that is not an image all give a
                    // null bitmap, which the next check turns into an error.
                    Bitmap bitmap = response.isSuccessful() && response.body() != null
                            ? BitmapFactory.decodeStream(response.body().byteStream()) : null;
                    if (bitmap == null) {
                        throw new Exception("captcha");
                    }
                    return new BitmapBean(bitmap);
                } finally {
                    // Closes the response even when decoding fails, which releases its connection.
                    response.close();
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BitmapBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BitmapBean bitmapBean) {
                        if (resultListener != null) {
                            resultListener.onCallBack(bitmapBean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any error, including network exceptions from execute, shows this toast
                        // and then passes null.
                        UIUtil.showToast("图形验证码获取失败");
                        if (resultListener != null) {
                            resultListener.onCallBack(null);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Asks for the phone code after the picture captcha; the listener gets the BaseResp (status
     * "200" when sent), or null on failure.
     */
    public void getPhoneCaptchaPass(Context context, String phone, String captcha, ICallBackResultListener resultListener) {
        BaseReqBean mBaseReqBean = new BaseReqBean();
        mBaseReqBean.getMap().put("phone", phone);
        mBaseReqBean.getMap().put("captcha", captcha);
        // Sent as a GET with the request map built above.
        requestStringForGet((YH_URL + "galaxy-user-business/sys/user/sendMessage"), mBaseReqBean.getReqMap(), new LoginObserver(context, BaseResp.class, resultListener));
    }

    /**
     * Sets a new password with the phone code; the listener gets an UpdatePassWordBean, or null on
     * failure.
     */
    public void getUpdateNewPwd(Context context, String phone, String verifyCode, String password, ICallBackResultListener resultListener) {
        BaseReqBean mBaseReqBean = new BaseReqBean();
        mBaseReqBean.getMap().put("phone", phone);
        mBaseReqBean.getMap().put("verifyCode", verifyCode);
        mBaseReqBean.getMap().put("password", password);
        // Sent as a JSON POST body, unlike the GET above.
        requestJsonForPost((YH_URL + "galaxy-user-business/sys/user/updaPassWordByPhone"), mBaseReqBean.getReqMap(), new LoginObserver(context, UpdatePassWordBean.class, resultListener));
    }

    /**
     * Logs this device in for the signed-in user; the token in the answer's data is kept as the
     * dld token. The listener (may be null) gets the answer text, or null on failure.
     */
    public void devicesLogin(Context context, String deviceNo, ICallBackResultListener resultListener) {
        LoginInfoBean loginInfo = BMSApplication.sBMSApplication.getDaoInfoYh();
        BaseReqBean mBaseReqBean = new BaseReqBean();
        mBaseReqBean.getMap().put("deviceNo", deviceNo);
        // Without a signed-in user, only deviceNo is sent.
        if (loginInfo != null) {
            mBaseReqBean.getMap().put("userCode", loginInfo.getUserCode());
            mBaseReqBean.getMap().put("deptCode", loginInfo.getDeptCode());
        }
        // Unlike LoginObserver, DeviceLoginObserver calls no setShowLoading.
        requestJsonForPost((YH_URL + "galaxy-sso-business/devicesLogin"), mBaseReqBean.getReqMap(), new DeviceLoginObserver(resultListener));
    }

    /**
     * Observer shared by the phone code and password requests. It sets loading on the given
     * context and maps the body to beanClass.
     */
    private class LoginObserver extends LoadingBaseObserver {
        private Class<?> beanClass;
        private ICallBackResultListener resultListener;

        public LoginObserver(Context context, Class<?> beanClass, ICallBackResultListener resultListener) {
            this.beanClass = beanClass;
            this.resultListener = resultListener;
            setShowLoading(context);
        }

        @Override
        public void onNext(Response<String> responses) {
            try {
                // A non-200 code or an empty body counts as a failure and is not parsed.
                if (responses.code() != 200 || TextUtils.isEmpty(responses.body())) {
                    requestFail("", resultListener);
                    return;
                }
                // A body that does not fit beanClass either throws or gives null, and both end in
                // requestFail.
                Object resp = JsonSerializer.deSerialize(responses.body(), beanClass);
                if (resp == null) {
                    requestFail("", resultListener);
                } else if (resultListener != null) {
                    resultListener.onCallBack(resp);
                }
            } catch (Exception e) {
                requestFail("", resultListener);
            }
        }
    }

    private class DeviceLoginObserver extends LoadingBaseObserver {
        private ICallBackResultListener resultListener;

        public DeviceLoginObserver(ICallBackResultListener resultListener) {
            this.resultListener = resultListener;
        }

        @Override
        public void onNext(Response<String> responses) {
            try {
                if (responses.code() != 200 || TextUtils.isEmpty(responses.body())) {
                    requestFail("", resultListener);
                    return;
                }
                // Text that is not JSON throws JSONException, which is caught below.
                JSONObject json = new JSONObject(responses.body());
                String token = json.optString("data", "");
                // The token is saved only when success is true and data is not empty; otherwise
                // the earlier token stays. For {"success":true,"data":"t1"} it stores t1.
                if (json.optBoolean("success") && !TextUtils.isEmpty(token)) {
                    BMSApplication.sBMSApplication.getAppPreferencesUtil().setValue(SharedPreferencesUtil.DLDTOKEN, token);
                }
                // The listener gets the raw body even when success is false, so it has to check
                // success itself.
                if (resultListener != null) {
                    resultListener.onCallBack(responses.body());
                }
            } catch (Exception e) {
                requestFail("", resultListener);
            }
        }
    }
}
