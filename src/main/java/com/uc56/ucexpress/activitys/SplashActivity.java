/*
 * Launch screen that gates entry to the login page on runtime permissions. Unless it was reopened
 * by bringing an existing task to the front, onCreate calls resumeJpushPermission on the
 * application. Every onResume requests camera, storage and fine-location permissions. When all are
 * granted and the overlay permission check passes, it records FIRST_LOGIN as false, opens
 * NewLoginActivity and finishes. A missing overlay permission shows a prompt and leaves this
 * screen open, and any denied runtime permission shows a dialog that closes it.
 */
package com.uc56.ucexpress.activitys;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.tbruyelle.rxpermissions.RxPermissions;
import com.thinkcore.activity.TActivityManager;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.backgroundprinting.service.permission.FloatPermissionManager;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.https.api4_0.EnterBeforeApi;
import com.uc56.ucexpress.listener.ICallBackListener;
import com.uc56.ucexpress.util.SharedPreferencesUtil;

import rx.functions.Action1;

public class SplashActivity extends CoreActivity {

    public static final String FIRST_LOGIN = "first_login";
    public static   String            orgCodeYWT         = "";

    protected EnterBeforeApi entry = new EnterBeforeApi();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // The app and action extras are only logged and have no effect on the flow.
        String app = intent.getStringExtra("app");
        String action = intent.getStringExtra("action");
        setContentView(R.layout.activity_splash);
        Log.d("intentywt", "app="+app+"----action="+action);

		/*已被带到前台的启动页直接关闭，避免二次启动*/
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            // Finishing inside onCreate sends the activity straight to onDestroy, so onResume and
            // the permission request never run for this instance.
            finish();
        } else {
            BMSApplication.sBMSApplication.resumeJpushPermission(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from a settings screen or from the overlay prompt
        // repeats the whole check.
        requestPermission();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /**
     * 请求相机、存储和定位权限
     */
    private void requestPermission() {
        // RxPermissions emits a single Boolean, which is true only if all four permissions are
        // granted.
        new RxPermissions(this).request(Manifest.permission.CAMERA, Manifest.permission
                .WRITE_EXTERNAL_STORAGE, Manifest.permission
                .READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean granted) {
                        if (granted) {
                            // The overlay check uses TActivityManager's current activity rather
                            // than this one. If that activity is null, the check is skipped and
                            // initData runs directly.
                            if (TActivityManager.getInstance()
                                    .currentActivity() !=
                                    null && !FloatPermissionManager.getInstance().checkPermission( TActivityManager.getInstance().currentActivity())) {
                                // The splash stays open here, and the next onResume repeats the
                                // check.
                                BMSApplication.showFloatWindowPermission( TActivityManager.getInstance().currentActivity(), R.string.open_float_window);
                            }else
                                initData();
                        } else {
                            BMSApplication.showPermission(SplashActivity.this, R.string.please_camera_map_permissions, new ICallBackListener() {
                                @Override
                                public void onCallBack() {
                                    // Closing is tied to the dialog callback, so the splash
                                    // remains visible while the dialog is shown.
                                    finish();
                                }
                            });
                        }
                    }
                });
    }

    private void initData() {

        // 不是第一次登录
        getSharedPreferencesUtil().setValue(FIRST_LOGIN, false);
        startActivity(new Intent(this, NewLoginActivity.class));//跳到登陆页面

        finish();
        // Called after startActivity and finish, so the slide animations apply to this transition.
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);

    }

    /**
     * Preferences come from the application singleton, so the FIRST_LOGIN value is shared with any
     * other reader of that store.
     */
    private SharedPreferencesUtil getSharedPreferencesUtil() {

        return BMSApplication.sBMSApplication.getAppPreferencesUtil();
    }
}
