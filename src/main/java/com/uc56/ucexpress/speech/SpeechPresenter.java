/*
 * Shows a full-screen voice-input popup over an EditText's Activity once the runtime permissions
 * are granted, and runs speech recognition for that field. startSpeech hides the keyboard,
 * requests permissions, inflates the popup, stores its views and drawables in fields and wires one
 * click listener that toggles recording. A tap on the voice button runs startIflytek, which
 * switches to startBaidu on one specific error code. Both recognizer listeners drive the same
 * background image and GIF and close the shared popup, whose dismiss handler stops whichever
 * recognizer iSpeecher holds.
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
import com.uc56.ucexpress.util.UIUtil;

import pl.droidsonroids.gif.GifDrawable;

import rx.functions.Action1;

public class SpeechPresenter {

    /**
     * Replaced by each startIflytek or startBaidu call and stopped on dismiss or toggle-off; null
     * until the voice button is first tapped.
     */
    ISpeech  iSpeecher = null;

    /**
     * The keyboard is hidden first, then any context that is not an Activity returns early,
     * because both the permission request and the popup anchor need the Activity. The popup is
     * only built once the permission result arrives.
     */
    public void startSpeech(final EditText valueEditText) {

        if (valueEditText.getContext() instanceof Activity) {
            TAppUtils.hideInput(((Activity) valueEditText.getContext()));
        }

        if (valueEditText == null || !(valueEditText.getContext() instanceof Activity)) {
            return;
        }

        // request emits one combined Boolean that is true only when every listed permission is
        // granted, so refusing any one of them shows the toast instead of the popup.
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
                                // MATCH_PARENT in both directions makes the inflated root cover
                                // the window, so a tap outside the button lands on the root view
                                // and reaches the click listener below; outside-touch dismissal is
                                // turned off.
                                popupWindow = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                                popupWindow.setFocusable(true);
                                popupWindow.setOutsideTouchable(false);
                                popupWindow.update();
                                popupWindow.showAtLocation(((Activity) valueEditText.getContext()).getWindow().getDecorView(), Gravity.CENTER, 0, 0);

                                popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                                    @Override
                                    public void onDismiss() {
                                        // Runs on every dismissal path: root tap, toggle-off,
                                        // event 4 and error. The field is made focusable and
                                        // focused, the active recognizer is stopped, and then
                                        // focus is cleared.
                                        valueEditText.setFocusable(true);
                                        valueEditText.setFocusableInTouchMode(true);
                                        valueEditText.requestFocus();

                                        if (iSpeecher != null) {
                                            iSpeecher.stop();
                                        }
                                        valueEditText.clearFocus();
                                    }
                                });

                                // Stored in fields, overwriting those of any earlier popup,
                                // because the recognizer listeners read them later.
                                bgImageView = (ImageView) view.findViewById(R.id.img_bg);
                                voiceImageView = (ImageView) view.findViewById(R.id.img_voice);
                                statusTextView = (TextView) view.findViewById(R.id.tv_status);
                                // The GIF is reset to its first frame and played at half speed; it
                                // only animates while a listener calls start() on it.
                                drawableAnim = new GifDrawable(view.getResources(), R.mipmap.voice_speech_anim);
                                drawableAnim.reset();
                                drawableAnim.setSpeed(0.5f);
                                defaultDrawable = view.getResources().getDrawable(R.mipmap.voice_bg);
                                defaultDrawableAnim = view.getResources().getDrawable(R.mipmap.voice_speech);
                                View.OnClickListener listener = new View.OnClickListener() {

                                    @Override
                                    public void onClick(View clicked) {
                                        // A tap on the root dismisses. A tap on the button flips
                                        // its selected state, so the first tap starts recognition
                                        // and the second stops it and closes the popup.
                                        if (clicked == view) {
                                            popupWindow.dismiss();
                                        } else if (clicked == voiceImageView) {
                                            voiceImageView.setSelected(!voiceImageView.isSelected());
                                            if (voiceImageView.isSelected()) {
                                                statusTextView.setText(R.string.btn_over);
                                                bgImageView.setImageDrawable(defaultDrawableAnim);
                                                try {
                                                    startIflytek(valueEditText);

                                                } catch (Exception ex) {
                                                    ex.printStackTrace();
                                                }


                                            } else {
                                                statusTextView.setText(R.string.btn_start);
                                                bgImageView.setImageDrawable(defaultDrawable);
                                                // iSpeecher can still be null here if starting threw
                                                // before it was assigned.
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
     * A new SpeechIflytek is stored in iSpeecher before start, so the dismiss handler stops this
     * instance. Event 3 with an Integer payload picks the background: 5 plays the GIF, 3 or less
     * shows the still image and stops it. Event 4 closes the popup; other events are ignored.
     */
    private void startIflytek(final EditText valueEditText) {
        iSpeecher = new SpeechIflytek();
        iSpeecher.start(valueEditText, new ISpeechListener() {
            @Override
            public void status(int event, Object data) {
                try {
                    if (event == 3) {
                        if (data instanceof Integer) {
                            if ((int) data > 3) {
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

                }
            }

            @Override
            public void error(String readableMessage, int errorCode) {
                // fall back to Baidu recognition for this error code
                if (errorCode == 11201) {
                    // startBaidu replaces iSpeecher, and returning here leaves the popup open for
                    // the second recognizer.
                    startBaidu(valueEditText);
                    return;
                }
                // Any other error shows a toast that depends on network state and then dismisses,
                // which also stops the recognizer through the dismiss handler.
                UIUtil.showToast(TNetWorkUtil.isNetworkAvailable(BMSApplication.sBMSApplication) ? "语音识别失败" : BMSApplication.sBMSApplication.getString(R.string.net_faile));
                popupWindow.dismiss();
            }
        });
    }

    /**
     * Same shape as startIflytek, but event 1 starts the GIF, event 2 stops it, and event 3 uses a
     * threshold of 8, so a payload of 5 shows the still image here. Errors do not fall back again.
     */
    private void startBaidu(final EditText valueEditText) {
        iSpeecher = new SpeechBaidu();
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
                UIUtil.showToast(TNetWorkUtil.isNetworkAvailable(BMSApplication.sBMSApplication) ? "语音识别失败" : BMSApplication.sBMSApplication.getString(R.string.net_faile));
                popupWindow.dismiss();
            }
        });
    }


}
