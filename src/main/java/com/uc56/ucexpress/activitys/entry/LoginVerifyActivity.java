/*
 * Runs the second step of a phone login. It takes a phone number and password from the launching
 * intent and collects a four-digit SMS code through four one-character fields. It then verifies
 * that code with the server. Typing moves focus forward through the fields and delete moves it
 * back; filling the fourth field or pressing confirm starts verification. A once-per-second timer
 * drives the 60-second resend cooldown from a static send timestamp. After verification succeeds,
 * it saves the login data, starts the per-user database and opens the next screen, while
 * separately fetching IP-call extension credentials and registering the device.
 */
package com.uc56.ucexpress.activitys.entry;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welravia.ipcall.helper.IpCallHelper;
import com.welravia.ipcall.helper.ToastHelper;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import com.jph.takephoto.uitl.TUtils;
import com.kl.voip.biz.api.request.LoginRequest;
import com.kl.voip.biz.api.request.ResponseListener;
import com.kl.voip.biz.api.response.LoginResponse;
import com.thinkcore.activity.TActivityUtils;
import com.uc56.lib.event.TEvent;
import com.uc56.lib.util.GsonHelper;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.MainActivity;
import com.uc56.ucexpress.activitys.NewLoginActivity;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.activitys.piece.DeliveryPiece;
import com.uc56.ucexpress.beans.base.RespBase;
import com.uc56.ucexpress.beans.login.AddDeviceBean;
import com.uc56.ucexpress.beans.login.PhoneCodeBean;
import com.uc56.ucexpress.beans.resp.ResWorkNo;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.config.Config;
import com.uc56.ucexpress.https.YmpApi;
import com.uc56.ucexpress.https.api4_0.EnterBeforeApi;
import com.uc56.ucexpress.https.api4_0.RestfulHttpCallback;
import com.uc56.ucexpress.https.base.ApiService;
import com.uc56.ucexpress.listener.ICallBackResultListener;
import com.uc56.ucexpress.presenter.PushPresenter;
import com.uc56.ucexpress.presenter.db.GreenDaoPresenter;
import com.uc56.ucexpress.util.ProgressHelper;
import com.uc56.ucexpress.util.SharedPreferencesUtil;
import com.uc56.ucexpress.util.StringUtil;
import com.uc56.ucexpress.util.UIUtil;
import com.uc56.ucexpress.widgets.ClearEditText;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class LoginVerifyActivity extends CoreActivity {


    /**
     * Both intent extras are required; if either is missing or empty, onCreate finishes the
     * activity before any layout is set.
     */
    public static final String KEY_PARAMS_PHONE = "KEY_PARAMS_PHONE";
    public static final String KEY_PARAMS_PASSWORD = "KEY_PARAMS_PASSWORD";
    private String phone = "";
    private String password = "";
    /**
     * These view fields are public because LoginVerifyActivity_ViewBinding assigns them; they stay
     * null until ButterKnife.bind runs in onCreate and are nulled again on unbind.
     */
    public TextView phoneTextView;
    public TextView sendMsgTextView;
    public View sureView;
    public ClearEditText oneEditText;
    public ClearEditText twoEditText;
    public ClearEditText threeEditText;
    public ClearEditText fourEditText;


    /**
     * Static, so the cooldown survives recreating the activity within the process. It stays zero
     * until a send succeeds, which makes the elapsed time huge and leaves resend enabled from the
     * first tick.
     */
    private static long lastGetVerifyTime;
    /**
     * Created in onCreate, cancelled and cleared in onDestroy.
     */
    private CountDownTimer countDownTimer;
    private SharedPreferencesUtil mSharedPreferencesUtil;
    protected EnterBeforeApi entry = new EnterBeforeApi();
    private YmpApi ympApi = new YmpApi();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        phone = getIntent().getStringExtra(KEY_PARAMS_PHONE);
        password = getIntent().getStringExtra(KEY_PARAMS_PASSWORD);
        // Returning here skips setContentView and binding, so no later code touches unbound views.
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(password)) {
            finish();
            return;
        }

        // These preferences hold the login_41 flag and the phone_emp, phone_user and
        // phone_password entries used by the IP-call login.
        mSharedPreferencesUtil = BMSApplication.sBMSApplication.getAppPreferencesUtil();

        setContentView(R.layout.activity_login_verify);
        // Must precede initView, which dereferences the bound fields.
        ButterKnife.bind(this);
        initView();
        startTimerCount();
    }

    @Override
    public void initView() {
        initTitle(R.string.login);
        phoneTextView.setText(phone);
        initEditText(oneEditText);
        initEditText(twoEditText);
        initEditText(threeEditText);
        initEditText(fourEditText);
    }


    /**
     * Each code field gets a watcher that keeps one character and advances focus, plus a
     * delete-key handler that steps focus backwards.
     */
    private void initEditText(EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            // Snapshot of the text before a pure insertion, used to strip the old character when a
            // second one is typed into a filled field.
            private String fistString = "";
            // Counts afterTextChanged calls since the last reset to 1; the call that brings it to
            // 2 is skipped. This lets the setText("") issued by the delete handler pass through
            // without advancing focus.
            private int count = 0;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int before, int count) {
                // before == 0 means no characters were replaced, so s is the text prior to an
                // insertion.
                if (before == 0) {
                    fistString = s.toString();
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Log.d("fourEditText", s.toString());
                String textNew = s.toString();//输入完成一个字符后的字符
                count++;
                if (count == 2) {
                    return;
                }
                Log.e("fourEditTextCount", count + "");
                if (TextUtils.isEmpty(textNew)) {
                    return;
                }

                // Two characters mean a digit was typed into a filled field. For example, with
                // fistString "5" the text "57" becomes "7"; that setText re-enters this watcher,
                // which then advances focus as for a single character.
                if (textNew.length() == 2) {
                    String updatestr = textNew.replaceFirst(fistString, "");
                    editText.setText(updatestr);
                    return;
                }

                // A single character moves focus to the next field and resets count to 1, so the
                // next change in this field is the skipped one.
                if (editText == oneEditText) {
                    count = 1;
                    twoEditText.requestFocus();
                } else if (editText == twoEditText) {
                    threeEditText.requestFocus();
                    count = 1;
                } else if (editText == threeEditText) {
                    fourEditText.requestFocus();
                    count = 1;
                } else if (editText == fourEditText) {
                    // Focus moves off the last field to the resend text. Login only starts when
                    // all four fields hold text, since an empty field shortens the joined code
                    // below four characters.
                    sendMsgTextView.requestFocus();
                    String verifyCode = getVerifyString().trim();
                    if (TextUtils.isEmpty(verifyCode) || verifyCode.length() < 4) {
                        return;
                    }
                    login(phone, verifyCode);
                    count = 1;
                } else {
                    count = 1;
                }
            }
        });
        editText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Handles only the down action of the delete key; returning true consumes it, so
                // the field's own deletion does not also run.
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                    // An already-empty field sends focus back to its predecessor; the first field
                    // has none.
                    if (TextUtils.isEmpty(editText.getText().toString())) {
                        if (editText == fourEditText) {
                            threeEditText.requestFocus();
                        } else if (editText == threeEditText) {
                            twoEditText.requestFocus();
                        } else if (editText == twoEditText) {
                            oneEditText.requestFocus();
                        }
                    }

                    // Whichever branch matches, it clears the field this listener belongs to, not
                    // the field that just received focus.
                    if (editText == fourEditText) {
                        fourEditText.setText("");
                    } else if (editText == threeEditText) {
                        threeEditText.setText("");
                    } else if (editText == twoEditText) {
                        twoEditText.setText("");
                    } else if (editText == oneEditText) {
                        oneEditText.setText("");
                    }
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Joins the fields in order. For example, "1", "2", "" and "4" give "124", whose length of 3
     * the callers reject.
     */
    private String getVerifyString() {
        return oneEditText.getText().toString() + twoEditText.getText().toString()
                + threeEditText.getText().toString() + fourEditText.getText().toString();
    }

    /**
     * Shared by both buttons for a 600 ms guard on top of the binding's debouncing listener.
     */
    private long lastClick = 0;

    public void onViewClicked(View view) {
        // For example, a click at t=1000 sets lastClick to 1000; a click at 1500 is dropped
        // because 1600 > 1500, while one at 1700 proceeds.
        if (lastClick + 600 > System.currentTimeMillis()) {
            return;
        } else {
            lastClick = System.currentTimeMillis();
        }
        switch (view.getId()) {
            // No cooldown check is done here; the timer keeps this view disabled during the
            // countdown.
            case R.id.again_send_msg_tv: {
                //再次获取验证码
                getVerifyCode(phone);
                break;
            }
            // Applies the same four-character check as auto-submission on the last field, but also
            // shows a hint toast.
            case R.id.sure_btn: {
                //登录
                String verifyCode = getVerifyString().trim();
                if (TextUtils.isEmpty(verifyCode) || verifyCode.length() < 4) {
                    UIUtil.showToast(R.string.input_msg_verify_note);
                    return;
                }
                login(phone, verifyCode);
                break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopTimerCount();
    }


    private void startTimerCount() {
        // Integer.MAX_VALUE milliseconds is about 24.8 days, so the timer effectively runs until
        // stopTimerCount cancels it; onFinish does nothing.
        countDownTimer = new CountDownTimer(Integer.MAX_VALUE, 1000) {
            long time = 0;

            @Override
            public void onTick(long millisUntilFinished) {
                // Elapsed seconds are recomputed from the static timestamp on every tick. For
                // example, a code sent 15 s ago gives time 15, so the view shows "45 秒" and stays
                // disabled; only once more than 60 s have passed does it re-enable with the
                // get-code text.
                time = ((System.currentTimeMillis() - lastGetVerifyTime) / 1000);
                if (time > 60) {
                    sendMsgTextView.setText(R.string.get_verify_code);
                    sendMsgTextView.setEnabled(true);
                } else {
                    sendMsgTextView.setText((60 - time) + " 秒");
                    sendMsgTextView.setEnabled(false);
                }
            }

            @Override
            public void onFinish() {

            }
        };
        countDownTimer.start();
    }


    /**
     * The null check and clearing let this run safely even if onCreate finished early and no timer
     * was ever made.
     */
    private void stopTimerCount() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = null;
    }

    /**
     * 获取验证码
     *
     * @param phone
     */
    private void getVerifyCode(final String phone) {
        PhoneCodeBean phoneCodeBean = new PhoneCodeBean();
        phoneCodeBean.phone = phone;
        ympApi.sendAction(phoneCodeBean, new RestfulHttpCallback<RespBase>(this, true) {
            @Override
            public void onSucess(RespBase data) {
                super.onSucess(data);
                // Only status 2000 counts as sent. Setting the timestamp lets the next tick show
                // the countdown, and disabling the view at once blocks repeat sends before that
                // tick.
                if (data.getStatus() == 2000) {
                    UIUtil.showToast(R.string.get_verify_code_success);
                    lastGetVerifyTime = System.currentTimeMillis();
                    sendMsgTextView.setEnabled(false);
                } else {
                    // On any other status the timestamp is unchanged, so resend stays available.
                    UIUtil.showToast(data.getMessage());
                }
            }

            @Override
            public void onFaile(Exception exception) {
                super.onFaile(exception);
                UIUtil.showToast(exception.getMessage());
            }
        });
    }


    /**
     * Sends the phone and code for verification. On a non-2000 status or a request failure it
     * clears all four fields and refocuses the first, so the user can retype.
     */
    private void login(String phone, String verifyCode) {
        PhoneCodeBean phoneCodeBean = new PhoneCodeBean();
        phoneCodeBean.phone = phone;
        phoneCodeBean.code = verifyCode;
        ympApi.verifyAction(phoneCodeBean, new RestfulHttpCallback<RespBase>(this, true) {
            @Override
            public void onSucess(RespBase data) {
                super.onSucess(data);
                if (data.getStatus() == 2000) {
                    UIUtil.showToast("验证成功");

                    initLoginSuccess();
                } else {
                    UIUtil.showToast("验证失败");
                    oneEditText.setText("");
                    twoEditText.setText("");
                    threeEditText.setText("");
                    fourEditText.setText("");
                    oneEditText.requestFocus();
                }
            }

            @Override
            public void onFaile(Exception exception) {
                super.onFaile(exception);
                UIUtil.showToast(exception.getMessage());
                oneEditText.setText("");
                twoEditText.setText("");
                threeEditText.setText("");
                fourEditText.setText("");
                oneEditText.requestFocus();
            }
        });
    }

    /**
     * Reads and writes the static NewLoginActivity.loginData, which must already be populated,
     * because its user code, user map, department and name are dereferenced here and in
     * ympAddDevice.
     */
    private void initLoginSuccess() {
        NewLoginActivity.loginData.setWorkNum(phone);
        NewLoginActivity.loginData.setPassword(password);
        BMSApplication.sBMSApplication.setDaoInfoYh(NewLoginActivity.loginData);
        // Database setup reports back through a callback, and navigation happens only when it
        // returns Boolean true; any other result leaves the user on this screen. The extension
        // lookup and device registration below start immediately without waiting for it.
        GreenDaoPresenter.getInstance().init(NewLoginActivity.loginData.getUserCode(), this, new ICallBackResultListener() {
            @Override
            public void onCallBack(Object result) {
                if (result != null && result instanceof Boolean) {
                    boolean flag = (boolean) result;
                    if (flag) {
                        mSharedPreferencesUtil.setValue("login_41", true);

                        // A pending push click routes to DeliveryPiece instead of MainActivity.
                        if (PushPresenter.jpushClick) {
                            TActivityUtils.jumpToActivity(LoginVerifyActivity.this, DeliveryPiece.class);
                        } else {
                            TActivityUtils.jumpToActivity(LoginVerifyActivity.this, MainActivity.class);
                        }

                        EventBus.getDefault().post(new TEvent(Config.EVEBUS_PDA_SCAN_REFRESH));
                        LoginVerifyActivity.this.finish();
                    }
                }

            }
        });
        getByWorkNo(NewLoginActivity.loginData.getUserMap().getYmWorkNum());

        // 注册设备
        ympAddDevice();
    }

    /**
     * An empty work number logs out of IP-call, wipes the stored phone credentials and stops. A
     * number different from the stored phone_emp wipes them first but still refetches, so a
     * previous user's extension is not reused.
     */
    private void getByWorkNo(String workNo) {
        if (StringUtil.isNullEmpty(workNo)) {
            cleanPhoneLogin();
            return;
        }

        if (!mSharedPreferencesUtil.getValue("phone_emp", "").equals(workNo)) {
            cleanPhoneLogin();
        }

        // Builds its own Retrofit client with 30-second connect and read timeouts for this one
        // request, instead of going through ympApi.
        Retrofit.Builder builder = new Retrofit.Builder()
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create()).baseUrl("https://api.example/yzj-api/user/");
        OkHttpClient.Builder builderClient = ProgressHelper.addProgress(null);
        builderClient.connectTimeout(30, TimeUnit.SECONDS);
        builderClient.readTimeout(30, TimeUnit.SECONDS);
        OkHttpClient client = builderClient.build();
        Retrofit retrofit = builder.client(client).build();
        ApiService apiService = retrofit.create(ApiService.class);
        Call<ResponseBody> userCall = apiService.getByWorkNo("getByWorkNo", workNo);
        userCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Log.e("extLogin", " - onResponse");
                // Any missing or unsuccessful response ends silently, with only the log line
                // above.
                if (null == response ) return;
                if (null == response.body() ) return;
                if (!response.isSuccessful() ) return;
                if (null == response.body() ) return;
                String result = null;
                try {
                    // If reading the body throws, result stays null and is still handed to the
                    // parser.
                    result = response.body().string();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                ResWorkNo res = GsonHelper.jsonToClazz(result, ResWorkNo.class);
                if (null == res) return;
                ResWorkNo.DataBean data = res.getData();
                if (null == data) return;
                String extNo = data.getExtNo();
                String pwd = data.getPassword();

                // Logs in to the extension returned by the server only when IP-call is not already
                // logged in.
                boolean callIsLogin = IpCallHelper.isLogined();
                if (!IpCallHelper.isLogined()) {   //ipcall登录检测
                    extLogin(workNo, extNo, pwd);
                }
                Log.e("extLogin", "" + callIsLogin);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.e("extLogin", " onFailure ");
            }
        });
    }

    /**
     * Sends a login request for the extension number and password on the domain from resources.
     * Only on success does it log IpCallHelper in and persist the credentials; a failure just
     * shows the returned description.
     */
    private void extLogin(String workNo, final String account, final String pwd) {
        LoginRequest request = new LoginRequest(getApplication(), new ResponseListener<LoginResponse>() {
            @Override
            public void onRequestSuccess(LoginResponse loginResponse, int requestCode) {
                System.out.println("extLogin - onRequestSuccess= ");
                IpCallHelper.login(account, pwd);

                // Storing the work number as phone_emp means the next getByWorkNo for the same
                // number keeps these credentials instead of wiping them.
                setPhoneLogin(workNo, account, pwd);
            }

            @Override
            public void onRequestFailure(String code, String desc, int requstCode) {
                System.out.println("extLogin - onRequestFailure, code= " + code + ",desc= " + desc);
                ToastHelper.toast(desc);
            }
        });
        String domain = getString(R.string.call_domain);
        request.setExtNo(account).setPwd(pwd).setDomain(domain).sendRequest();
    }

    private void setPhoneLogin(String workNo, String account, String pwd) {
        mSharedPreferencesUtil.setValue("phone_emp", workNo);
        mSharedPreferencesUtil.setValue("phone_user", account);
        mSharedPreferencesUtil.setValue("phone_password", pwd);
    }

    /**
     * Empty strings mark the cleared state, matching the "" default that getByWorkNo compares
     * against.
     */
    private void cleanPhoneLogin() {
        if (IpCallHelper.isLogined()) {
            IpCallHelper.logout();
        }
        setPhoneLogin("", "", "");
    }

    /**
     * 注册设备
     */
    private void ympAddDevice() {
        // Registers this handset against the employee from loginData, using the device number held
        // in NewLoginActivity.mImsi. A success does nothing beyond the base callback; a failure
        // shows the exception message.
        AddDeviceBean addDeviceBean = new AddDeviceBean();
        addDeviceBean.sendSmsFlag = true;
        addDeviceBean.deviceModel = TUtils.getSystemModel();
        addDeviceBean.deviceNumber = NewLoginActivity.mImsi;
        // Joins the platform name with the system version reported by TUtils.
        addDeviceBean.deviceType = "Android" + TUtils.getSystemVersion();
        addDeviceBean.empCode = NewLoginActivity.loginData.getUserMap().getYmWorkNum();
        addDeviceBean.empDep = NewLoginActivity.loginData.getDeptName();
        addDeviceBean.empName = NewLoginActivity.loginData.getUserName();
        ympApi.addDevice(addDeviceBean, new RestfulHttpCallback<RespBase>(this, true) {
            @Override
            public void onSucess(RespBase data) {
                super.onSucess(data);
            }

            @Override
            public void onFaile(Exception exception) {
                super.onFaile(exception);
                UIUtil.showToast(exception.getMessage());
            }
        });
    }
}
