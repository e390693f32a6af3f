/*
 * Uses a MyAudioManager instead of a speech recognizer inside the same full-screen popup, and
 * reports the manager's getmCurrentFilePath() value to a YmValueListener. startSpeech keeps the
 * listener, requests permissions on the given Activity, then builds the popup and binds its views
 * to fields. The first button tap loads an animated GIF through Glide and calls prepareAudio. The
 * second tap releases the manager, passes the path to the listener and dismisses the popup; any
 * dismissal also releases the manager.
 */
package com.uc56.ucexpress.speech;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.uc56.ucexpress.MyAudioManager;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.listener.YmValueListener;
import com.uc56.ucexpress.util.UIUtil;

import rx.functions.Action1;

public class SpeechPresenterAudio {


    /**
     * Takes the Activity directly, so there is no context check. The listener field is set before
     * permissions are requested, so even a refused request replaces the earlier listener.
     */
    public void startSpeech(final Activity activity, final YmValueListener ymValueListener) {
        this.ymValueListener = ymValueListener;

        RxPermissions rxPermissions = new RxPermissions(activity); // where this is an Activity instance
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
                                LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                View view = inflater.inflate(R.layout.dialog_speech, null);
                                popupWindow = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                                popupWindow.setFocusable(true);
                                popupWindow.setOutsideTouchable(false);
                                popupWindow.update();
                                popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);

                                popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                                    @Override
                                    public void onDismiss() {
                                        // Covers root taps and every other dismissal; on
                                        // toggle-off, release has already run before dismiss, and
                                        // it runs again here.
                                        if (mAudioManager != null) {
                                            mAudioManager.release();
                                        }
                                    }
                                });

                                bgImageView = (ImageView) view.findViewById(R.id.img_bg);
                                voiceImageView = (ImageView) view.findViewById(R.id.img_voice);
                                statusTextView = (TextView) view.findViewById(R.id.tv_status);
                                // No GifDrawable is kept here; the animation is loaded through
                                // Glide each time recording starts.
                                defaultDrawable = view.getResources().getDrawable(R.mipmap.voice_bg);
                                defaultDrawableAnim = view.getResources().getDrawable(R.mipmap.voice_speech);
                                View.OnClickListener listener = new View.OnClickListener() {

                                    @Override
                                    public void onClick(View clicked) {
                                        if (clicked == view) {
                                            popupWindow.dismiss();
                                        } else if (clicked == voiceImageView) {
                                            voiceImageView.setSelected(!voiceImageView.isSelected());
                                            if (voiceImageView.isSelected()) {
                                                statusTextView.setText(R.string.btn_over);

                                                Glide.with(activity).asGif().load(R.mipmap.voice_speech_anim).into(bgImageView);

                                                try {
                                                    // A failure to start recording is printed, and the
                                                    // button returns to its idle state.
                                                    mAudioManager.prepareAudio();

                                                } catch (Exception ex) {
                                                    // Glide.clear cancels the GIF load before the idle
                                                    // drawable is set, so the load cannot replace the
                                                    // idle image afterwards.
                                                    ex.printStackTrace();
                                                    voiceImageView.setSelected(false);
                                                    statusTextView.setText(R.string.btn_start);
                                                    Glide.with(activity).clear(bgImageView);
                                                    bgImageView.setImageDrawable(defaultDrawable);
                                                }


                                            } else {
                                                statusTextView.setText(R.string.btn_start);
                                                bgImageView.setImageDrawable(defaultDrawable);
                                                if (mAudioManager != null) {
                                                    // release is called before getmCurrentFilePath() is
                                                    // read and passed on, and the listener is only
                                                    // called when the manager is non-null.
                                                    mAudioManager.release();
                                                    if (ymValueListener != null) {
                                                        ymValueListener.onValue(mAudioManager.getmCurrentFilePath());
                                                    }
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

    /**
     * Obtained once, when the presenter is constructed, for a directory under external storage, so
     * creating the presenter reads the storage path before any permission is requested.
     */
    private MyAudioManager mAudioManager = MyAudioManager.getmInstance(Environment.getExternalStorageDirectory() + "/ywt_audio");

    Drawable defaultDrawable;
    Drawable defaultDrawableAnim;
    YmValueListener ymValueListener;
}
