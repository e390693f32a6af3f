/*
 * Reads a weight from a Bluetooth scale and lets the user confirm it in a full-screen popup,
 * handing the text to an ICallBackResultListener. The public showScalerValue asks for Bluetooth
 * and coarse location permissions. It then takes the default scale from
 * ScalerDeviceManagerPresenter, or first sends the user to DeviceManagerActivity to pick one, and
 * passes it to the private overload. That overload creates a ScaleEngine, builds the popup and
 * streams readings into it until the popup is dismissed or detached. A new popup is refused while
 * the one in the static field is showing, whichever ScalerDialog instance opened it.
 */
package com.uc56.ucexpress.dialog.blue;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tbruyelle.rxpermissions.RxPermissions;
import com.thinkcore.activity.TActivityUtils;
import com.thinkcore.utils.TAppUtils;
import com.uc56.Interface.IScalerResultListener;
import com.uc56.lib.activity.LibAppActivity;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.blue.DeviceManagerActivity;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.listener.ICallBackResultListener;
import com.uc56.ucexpress.presenter.blue.ScalerDeviceManagerPresenter;
import com.uc56.ucexpress.util.InputFilterMinMax;
import com.uc56.ucexpress.util.NumRangeInputFilter;
import com.uc56.ucexpress.util.UIUtil;
import com.uc56.weight.core.ScaleDevice;
import com.uc56.weight.core.ScaleEngine;

import rx.functions.Action1;

/**
 * 描述：通过电子称设置重量的对话框
 */
public class ScalerDialog {
    /**
     * Hosts the popup and its key-down listeners, and is used for permissions, system services and
     * activity launches.
     */
    private LibAppActivity activity;
    /**
     * Static, so the showing-check spans all ScalerDialog instances; each new popup replaces it,
     * and it is cleared only in the detach path below.
     */
    static PopupWindow scalerPopupWindow;

    public ScalerDialog(LibAppActivity activity) {
        this.activity = activity;
    }

    /**
     * Does nothing for a null listener. RxPermissions emits true only when all three permissions
     * are granted; otherwise a permission prompt is shown through BMSApplication.
     */
    public void showScalerValue(ICallBackResultListener listener) {
        if (listener == null) {
            return;
        }
        TAppUtils.hideInput(activity);
        RxPermissions rxPermission = new RxPermissions(activity);
        rxPermission.request(Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN, Manifest.permission.ACCESS_COARSE_LOCATION).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                if (aBoolean) {
                    // An empty default means no scale has been chosen yet.
                    String scalerBle = ScalerDeviceManagerPresenter.getDefaultScalerBle();
                    if (!TextUtils.isEmpty(scalerBle)) {
                        showScalerValue(listener, scalerBle);
                        return;
                    }
                    UIUtil.showToast(R.string.no_check_default_scaler_blue_please_setting);
                    Bundle bundle = new Bundle();
                    bundle.putInt("intent_type_string", 1);
                    // Opens device management with intent_type_string set to 1. Whatever result
                    // code comes back, the default is read again and the popup retried; the
                    // private overload returns quietly if it is still empty.
                    TActivityUtils.jumpToActivityForResult(activity, DeviceManagerActivity.class, bundle, new TActivityUtils.IActivityResult() {
                        @Override
                        public void onActivityResult(int resultCode, Intent data) {
                            showScalerValue(listener, ScalerDeviceManagerPresenter.getDefaultScalerBle());
                        }
                    });
                } else {
                    BMSApplication.showPermission(activity, R.string.please_blue_permissions);
                }
            }
        });
    }

    /**
     * Needs a non-empty scale id and an activity that is not finishing, and returns without
     * showing anything while a scale popup is already showing.
     */
    private void showScalerValue(final ICallBackResultListener listener, String scalerBle) {
        if (scalerPopupWindow != null && scalerPopupWindow.isShowing()) {
            return;
        }
        if (activity.isFinishing() || TextUtils.isEmpty(scalerBle)) {
            return;
        }
        // A fresh engine per popup; its scan is stopped in the dismiss listener, or when the
        // popup's view is detached while still showing because the activity went away.
        final ScaleEngine scaleEngine = new ScaleEngine();
        scaleEngine.enableBlue();
        LayoutInflater mLayoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = mLayoutInflater.inflate(R.layout.dialog_open_scaler, null);
        scalerPopupWindow = new PopupWindow(popupView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // Captured locally so the detach handler acts on this popup even after the static field
        // points to a newer one.
        final PopupWindow popupWindow = scalerPopupWindow;
        popupView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // Still marked as showing means the window was removed without dismiss.
                if (popupWindow.isShowing()) {
                    scaleEngine.stopScanForValue();
                    activity.removeKeyDownListener("openOrderDialog_showScalerValue");
                    // Clears the shared field only if no newer popup has replaced it.
                    if (scalerPopupWindow == popupWindow) {
                        scalerPopupWindow = null;
                    }
                }
            }
        });

        // 解决popupWindow自动弹出软键盘问题
        scalerPopupWindow.setFocusable(false);
        scalerPopupWindow.setOutsideTouchable(false);
        scalerPopupWindow.update();
        // The popup appears 100 ms later through this thread's Handler, so the dismiss, key and
        // click listeners set below are in place before it shows; the runnable reads the static
        // field when it runs.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                scalerPopupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
            }
        }, 100);
        // Every dismissal, including the one each button click makes, stops this popup's scan and
        // drops its back-key listener.
        scalerPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                scaleEngine.stopScanForValue();
                activity.removeKeyDownListener("openOrderDialog_showScalerValue");
            }
        });
        // Returns true for the back key and false for all others; it is registered under the same
        // key string that the dismiss and detach handlers remove.
        activity.addKeyDownListener("openOrderDialog_showScalerValue", new LibAppActivity.IKeyDownListener() {
            @Override
            public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        });
        final TextView tvBlueName = popupView.findViewById(R.id.tv_scaler_blue_name);
        final TextView weightValueTextView = popupView.findViewById(R.id.tv_weight_value);
        final View cancelView = popupView.findViewById(R.id.tv_cancel);
        final View submitView = popupView.findViewById(R.id.linear_submit);
        final View blueManagerView = popupView.findViewById(R.id.tv_blue_manager);
        tvBlueName.setText(ScaleDevice.getName(scalerBle));
        // Limits the value to the range 0 to 9999.99 and to 7 characters, which is exactly the
        // length of 9999.99.
        weightValueTextView.setFilters(new InputFilter[]{new InputFilterMinMax(0.00f, 9999.99f), new InputFilter.LengthFilter(7), new NumRangeInputFilter(2)});
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses first for all three buttons, so the scan is stopped before the
                // listener is called or device management is opened; cancel needs nothing more.
                scalerPopupWindow.dismiss();
                if (v == cancelView) {

                } else if (v == submitView) {
                    // Hands back the displayed text as it is, e.g. "12.5" after a reading of 12.5.
                    if (listener != null) {
                        listener.onCallBack(weightValueTextView.getText().toString());
                    }
                } else if (v == blueManagerView) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("intent_type_string", 1);
                    TActivityUtils.jumpToActivityForResult(activity, DeviceManagerActivity.class, bundle, new TActivityUtils.IActivityResult() {
                        @Override
                        public void onActivityResult(int resultCode, Intent data) {
                            // Any result other than RESULT_OK leaves the popup closed.
                            if (resultCode != Activity.RESULT_OK) {
                                return;
                            }
                            //重新连接设备后，重新获取到最新设备
                            showScalerValue(listener, ScalerDeviceManagerPresenter.getDefaultScalerBle());
                        }
                    });
                }
            }
        };
        cancelView.setOnClickListener(onClickListener);
        submitView.setOnClickListener(onClickListener);
        blueManagerView.setOnClickListener(onClickListener);
        // Readings arrive through IScalerResultListener and are posted to the UI thread; they are
        // dropped once the activity is finishing.
        scaleEngine.startScanForValue(scalerBle, new IScalerResultListener() {
            @Override
            public void onScalerResult(final float value) {
                if (activity.isFinishing()) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Zero and negative readings show as "0.0"; a positive reading is shown
                        // through float-to-string, e.g. 3.25 gives "3.25".
                        if (value <= 0) {
                            weightValueTextView.setText("0.0");
                        } else {
                            weightValueTextView.setText(value + "");
                        }
                        // Submit is made visible only here, by readings above 0.001; nothing in
                        // this popup hides it again after smaller readings.
                        if (value > 0.001) {
                            submitView.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }
        });
    }
}
