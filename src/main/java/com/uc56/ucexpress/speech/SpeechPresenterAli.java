/*
 * Shows the same full-screen voice popup, runs SpeechAliBaBa recognition, and passes event 2 data
 * to a YmValueListener. startSpeech stores the EditText and the listener, requests permissions,
 * then builds the popup and binds its views to fields. A tap on the voice button calls start,
 * which checks a cached token expiry in app preferences and may fetch a new token before
 * startAliBaBa runs. The recognizer listener drives the background GIF and closes the popup on
 * event 4 or on error, and any dismissal stops whichever recognizer iSpeecher holds.
 */
package com.uc56.ucexpress.speech;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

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

import pl.droidsonroids.gif.GifDrawable;

import rx.functions.Action1;

public class SpeechPresenterAli {

    /**
     * Set by startAliBaBa; stays null until a token is available and recognition begins.
     */
    ISpeech iSpeecher = null;

    EditText valueEditText;

    /**
     * Set by startSpeech only after the Activity check passes; it receives the event 2 payload as
     * a string.
     */
    YmValueListener ymValueListener;

    /**
     * Returns without effect when the field's context is not an Activity. Inside the permission
     * callback the name listener refers to the local click listener, so the value listener is
     * reached through the ymValueListener field.
     */
    public void startSpeech(final EditText valueEditText, final YmValueListener listener) {

        if (valueEditText.getContext() instanceof Activity) {
            TAppUtils.hideInput(((Activity) valueEditText.getContext()));
        }

        if (!(valueEditText.getContext() instanceof Activity)) {
            return;
        }

        this.valueEditText = valueEditText;
        this.ymValueListener = listener;

        RxPermissions rxPermissions = new RxPermissions((Activity) valueEditText.getContext()); // where this is an Activity instance
        rxPermissions
                .request(Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.ACCESS_NETWORK_STATE,
                        android.Manifest.permission.INTERNET,
                        Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean granted) {
                        if (granted) {

                            try {
                                LayoutInflater inflater = (LayoutInflater) valueEditText.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                View view = inflater.inflate(R.layout.dialog_speech, null);
                                popupWindow = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                                popupWindow.setFocusable(true);
                                popupWindow.setOutsideTouchable(false);
                                popupWindow.update();
                                popupWindow.showAtLocation(((Activity) valueEditText.getContext()).getWindow().getDecorView(), Gravity.CENTER, 0, 0);

                                popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                                    @Override
                                    public void onDismiss() {
                                        // Dismissal only stops the recognizer; unlike
                                        // SpeechPresenter, it does not change the field's focus.
                                        if (iSpeecher != null) {
                                            iSpeecher.stop();
                                        }
                                    }
                                });

                                // Overwritten for each popup; startAliBaBa's listener reads these
                                // fields later.
                                bgImageView = (ImageView) view.findViewById(R.id.img_bg);
                                voiceImageView = (ImageView) view.findViewById(R.id.img_voice);
                                statusTextView = (TextView) view.findViewById(R.id.tv_status);
                                drawableAnim = new GifDrawable(view.getResources(), R.mipmap.voice_speech_anim);
                                drawableAnim.reset();
                                drawableAnim.setSpeed(0.5f);
                                defaultDrawable = view.getResources().getDrawable(R.mipmap.voice_bg);
                                defaultDrawableAnim = view.getResources().getDrawable(R.mipmap.voice_speech);
                                // The first tap on the button selects it and calls start; the
                                // second tap stops the recognizer and dismisses; a tap on the root
                                // dismisses.
                                View.OnClickListener listener = new View.OnClickListener() {

                                    @Override
                                    public void onClick(View clicked) {
                                        if (clicked == view) {
                                            popupWindow.dismiss();
                                        } else if (clicked == voiceImageView) {
                                            voiceImageView.setSelected(!voiceImageView.isSelected());
                                            if (voiceImageView.isSelected()) {
                                                statusTextView.setText(R.string.btn_over);
                                                bgImageView.setImageDrawable(defaultDrawableAnim);
                                                try {
                                                    // start may wait for a token request before
                                                    // recognition begins, so the stop label shows at
                                                    // once while the recognizer starts later.
                                                    start(valueEditText);

                                                } catch (Exception ex) {
                                                    ex.printStackTrace();
                                                }


                                            } else {
                                                statusTextView.setText(R.string.btn_start);
                                                bgImageView.setImageDrawable(defaultDrawable);
                                                if (iSpeecher != null) {
                                                    iSpeecher.stop();
                                                }
                                                popupWindow.dismiss();
                                            }
                                        }
                                    }
                                };
                                voiceImageView.setOnClickListener(listener);
                                view.setOnClickListener(listener);

                            } catch (Exception ex) {
                            }
                        } else {
                            //相应授权失败的代码
                            UIUtil.showToast("读取语音设备失败,请开启权限！");
                        }
                    }
                });
    }

    PopupWindow popupWindow;

    ImageView bgImageView;
    ImageView voiceImageView;
    TextView statusTextView;

    GifDrawable drawableAnim;
    Drawable defaultDrawable;
    Drawable defaultDrawableAnim;


    /**
     * Event 1 plays the GIF. Event 2 stops it and hands data.toString() to ymValueListener; a null
     * payload throws there, and the catch prints it. Event 3 plays the GIF for an Integer payload
     * above 8. Event 4 dismisses.
     */
    private void startAliBaBa(final EditText valueEditText) {
        iSpeecher = new SpeechAliBaBa();
        iSpeecher.start(valueEditText, new ISpeechListener() {
            @Override
            public void status(int event, Object data) {
                try {
                    if (event == 1) {
                        bgImageView.setImageDrawable(drawableAnim);
                        drawableAnim.start();
                    } else if (event == 2) {
                        bgImageView.setImageDrawable(defaultDrawableAnim);
                        drawableAnim.stop();

                        if (ymValueListener != null) {
                            ymValueListener.onValue(data.toString());
                        }
                    } else if (event == 3) {
                        if (data instanceof Integer) {
                            if ((int) data > 8) {
                                bgImageView.setImageDrawable(drawableAnim);
                                drawableAnim.start();
                            } else {
                                bgImageView.setImageDrawable(defaultDrawableAnim);
                                drawableAnim.stop();
                            }
                        }

                    } else if (event == 4) {
                        popupWindow.dismiss();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void error(String readableMessage, int errorCode) {

                // No fallback recognizer: errors show a toast chosen by network state and then
                // close the popup.
                UIUtil.showToast(TNetWorkUtil.isNetworkAvailable(BMSApplication.sBMSApplication) ? "语音识别失败" : BMSApplication.sBMSApplication.getString(R.string.net_faile));
                popupWindow.dismiss();
            }
        });
    }


    /**
     * The value under voice_ali_token_time is parsed as epoch milliseconds and compared with the
     * current time. The method relies on the view fields that startSpeech set.
     */
    public void start(final EditText valueEditText) {

        final String tokenTime = BMSApplication.sBMSApplication.getAppPreferencesUtil().getValue("voice_ali_token_time", "");

        // With no stored time a token is fetched; only a non-null callback result starts
        // recognition, and a null result leaves the popup open with nothing running.
        if (StringUtil.isNullEmpty(tokenTime)) {
            OperatePresenter.getIntance().getAliBaBaToken(new ICallBackResultListener() {
                @Override
                public void onCallBack(Object object) {
                    if (object == null) return;
                    startAliBaBa(valueEditText);
                }
            });

        } else if (new Date().getTime() > Long.valueOf(tokenTime) || Long.valueOf(tokenTime) - new Date().getTime() < (3600 * 1000)) {

            // Reached when the stored time has passed or less than one hour (3600 * 1000 =
            // 3,600,000 ms) remains. Example: now 1,000,000 and stored 2,800,000 leave a gap of
            // 1,800,000, so a token is fetched; stored 5,000,000 leaves 4,000,000 and falls to the
            // direct start.
            OperatePresenter.getIntance().getAliBaBaToken(new ICallBackResultListener() {
                @Override
                public void onCallBack(Object object) {
                    if (object == null) return;
                    startAliBaBa(valueEditText);
                }
            });

        } else {
            // The stored time is at least an hour ahead, so recognition starts without a network
            // request.
            startAliBaBa(valueEditText);
        }
    }

}
