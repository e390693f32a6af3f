/*
 * Shows a full-screen speech popup over an activity and runs SpeechAliBaBa recognition, sending
 * recognized text to the popup and to a YmValueListener. startSpeech hides the keyboard and
 * requests recording-related permissions. Once they are granted, it inflates and shows the popup
 * and calls start. start reads a cached token expiry from preferences and either starts
 * recognition at once or first fetches a new token through OperatePresenter. The popup, its text
 * views and the current ISpeech are shared fields. Dismissing the popup stops the recognizer, so
 * every failure path ends by dismissing it.
 */
package com.uc56.ucexpress.speech;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.garrevio.common.utils.LogHelper;

import com.bumptech.glide.Glide;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.thinkcore.network.TNetWorkUtil;
import com.thinkcore.utils.TAppUtils;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.listener.ICallBackResultListener;
import com.uc56.ucexpress.listener.YmValueListener;
import com.uc56.ucexpress.presenter.OperatePresenter;
import com.uc56.ucexpress.util.StringUtil;
import com.uc56.ucexpress.util.UIUtil;

import java.util.Date;

import rx.functions.Action1;

public class SpeechPresenterYszy {
    PopupWindow popupWindow;
    ImageView image_speech;
    TextView tv_speech;
    TextView tv_status;
    /**
     * Has no effect until startSpeech has inflated the popup, because tv_status is only assigned
     * there.
     */
    public void setStatusText(String text){
        if (tv_status != null) {
            tv_status.setText(text);
        }
    }

    /**
     * Holds the recognizer for the current session. It is null before the first startAliBaBa and
     * replaced on each later call.
     */
    ISpeech iSpeecher = null;

    /**
     * Either field may still be null if no session has started, so each is checked. Dismissing the
     * popup also runs its dismiss listener, which stops the recognizer again.
     */
    public void stopSpeech(){
        if (iSpeecher != null) {
            iSpeecher.stop();
        }
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    YmValueListener ymValueListener;
    public void startSpeech(final EditText valueEditText, YmValueListener ymValueListener){
        // RxPermissions and the popup anchor both need an Activity, so a non-Activity context ends
        // the call with nothing shown.
        if (valueEditText.getContext() instanceof Activity) {
            TAppUtils.hideInput((Activity) valueEditText.getContext());
        }
        if (!(valueEditText.getContext() instanceof Activity))
            return;
        // Kept as a field so the recognizer callbacks can reach it; each call replaces the
        // previous listener.
        this.ymValueListener = ymValueListener;
        // The permission request emits a single Boolean, which is true only when all five
        // permissions are granted.
        new RxPermissions((Activity) valueEditText.getContext()).
                request(Manifest.permission.RECORD_AUDIO,Manifest.permission.ACCESS_NETWORK_STATE
                        ,Manifest.permission.INTERNET,Manifest.permission.READ_PHONE_STATE
                        ,Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean b) {
                        if (b) {
                            try {
                                LayoutInflater layoutInflater = (LayoutInflater) valueEditText.getContext()
                                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                View view = layoutInflater.inflate(R.layout.layout_yszy_speech, null);
                                popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                                        ViewGroup.LayoutParams.MATCH_PARENT);
                                // The popup takes no focus and ignores outside touches, so it
                                // closes only through the dismiss() calls in this class.
                                popupWindow.setFocusable(false);
                                popupWindow.setOutsideTouchable(false);
                                popupWindow.update();
                                popupWindow.showAtLocation(((Activity) valueEditText.getContext()).getWindow().getDecorView(),
                                        Gravity.BOTTOM, 0, 0);
                                // Ties the recognizer's lifetime to the popup: any dismiss,
                                // whether from status 4, an error, a failed token fetch or
                                // stopSpeech, stops iSpeecher.
                                popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                                    @Override
                                    public void onDismiss() {
                                        if(iSpeecher != null)
                                            iSpeecher.stop();
                                    }
                                });
                                // These views are looked up after the popup is shown; the status
                                // callbacks write into tv_speech later.
                                tv_speech = view.findViewById(R.id.tv_speech);
                                tv_status = view.findViewById(R.id.tv_status);
                                image_speech = view.findViewById(R.id.image_speech);
                                Glide.with(valueEditText.getContext()).asGif().load(R.mipmap.ic_yszy_speach).into(image_speech);
                                // Runs only after popupWindow exists, because the token-failure
                                // paths in start call popupWindow.dismiss().
                                start(valueEditText);
                            } catch (Exception e) {
                            }

                        } else {
                            // Shown when any requested permission is denied; no popup is created.
                            UIUtil.showToast("读取语音设备失败,请开启权限！");
                        }
                    }
                });
    }

    private void startAliBaBa(EditText valueEditText){

        // A new SpeechAliBaBa is created for each session and stored in the shared field, so
        // stopSpeech and the dismiss listener stop this instance.
        iSpeecher = new SpeechAliBaBa();
        iSpeecher.start(valueEditText, new ISpeechListener() {

            @Override
            public void status(int statues, Object data) {
                try {
                    // Every branch needs non-null data: a null makes this log line throw, and the
                    // catch below only prints the exception, so the switch is skipped.
                    LogHelper.e("startAliBaBa " + statues + " " + data.toString());
                    // Status 1 is ignored. Status 2 shows the text and forwards it to
                    // ymValueListener. Status 3 only shows the text. Status 4 closes the popup,
                    // which also stops the recognizer.
                    switch (statues){
                        case 1:
                            break;
                        case 2:
                            String result = data.toString();
                            tv_speech.setText(result);
                            if (ymValueListener != null)
                                ymValueListener.onValue(result);
                            break;
                        case 3:
                            String tv = data.toString();
                            tv_speech.setText(tv);
                            break;
                        case 4:
                            popupWindow.dismiss();
                            break;

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void error(String errorString, int error) {
                // When the network is up, the toast shows a generic recognition-failure message;
                // otherwise it shows the app's network-failure string. Either way the popup is
                // closed.
                UIUtil.showToast(TNetWorkUtil.isNetworkAvailable(BMSApplication.sBMSApplication)
                        ? "语音识别失败" : BMSApplication.sBMSApplication.getString(R.string.net_faile));
                popupWindow.dismiss();
            }
        });
    }

    public void start(final EditText valueEditText){
        // Reads the stored token expiry as a millisecond string. An empty value means no token is
        // cached, so a fetch is made first.
        String tim = BMSApplication.sBMSApplication.getAppPreferencesUtil().getValue("voice_ali_token_time", "");
        if(StringUtil.isNullEmpty(tim)){
            OperatePresenter.getIntance().getAliBaBaToken(new ICallBackResultListener() {
                @Override
                public void onCallBack(Object object) {
                    // A null token result counts as failure: the popup is dismissed and
                    // recognition never starts.
                    if(object == null) {
                        popupWindow.dismiss();
                        return;
                    }
                    startAliBaBa(valueEditText);
                }
            });
        }else{
            // A non-numeric stored value throws here. When start is reached from startSpeech, the
            // surrounding catch swallows it.
            Long time = Long.valueOf(tim);
            Long current = new Date().getTime();
            // Reuses the cached token only if it has not expired and at least 3,600,000 ms remain.
            // For example, expiry 90 minutes ahead starts directly. Expiry 30 minutes ahead, or
            // already past, triggers a fresh fetch.
            if(current <= time && time - current >= 60*60*1000){//大于1小时
                startAliBaBa(valueEditText);
            }else{
                OperatePresenter.getIntance().getAliBaBaToken(new ICallBackResultListener() {
                    @Override
                    public void onCallBack(Object object) {
                        if(object == null) {
                            popupWindow.dismiss();
                            return;
                        }
                        startAliBaBa(valueEditText);
                    }
                });
            }
        }

    }


}
