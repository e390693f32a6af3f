/*
 * Shows a draggable floating microphone window while the soft keyboard is up and one of the
 * registered EditTexts has focus, and hides it otherwise. The constructor listens for activity
 * state and soft-input height, and onFocusChange repeats the same check when focus changes.
 * Pressing the button requests permissions and starts LongSpeechIflytek on the focused field.
 * Error 11201 switches to LongSpeechBaidu, and while the button stays pressed each finished
 * segment restarts recognition after 100 ms. Volume reports are mapped to a level that
 * FloatVoiceView draws, and the dragged window position is saved in app preferences. Non-null
 * windowManager and floatView together mean the window is shown, and isPressed gates every
 * restart.
 */
package com.uc56.ucexpress.speech.floatView;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import com.tbruyelle.rxpermissions.RxPermissions;
import com.thinkcore.network.TNetWorkUtil;
import com.thinkcore.utils.TScreenUtils;
import com.thinkcore.utils.TStringUtils;
import com.uc56.lib.activity.LibAppActivity;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.SwitchPermissionActivity;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.speech.ISpeech;
import com.uc56.ucexpress.speech.ISpeechListener;
import com.uc56.ucexpress.speech.LongSpeechBaidu;
import com.uc56.ucexpress.speech.LongSpeechIflytek;
import com.uc56.ucexpress.util.EditViewUtils;
import com.uc56.ucexpress.util.ToastUtil.AlterWindowUtil;
import com.uc56.ucexpress.util.UIUtil;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class FloatVoicePresenter {

    private static final String KEY_RECORD_POINT_X = "key_record_point_x";
    private static final String KEY_RECORD_POINT_Y = "key_record_point_y";

    private static final String TAG = FloatVoicePresenter.class.getCanonicalName();
    /**
     * Fields that may bring up the window. Duplicates are kept, and release empties the list.
     */
    private List<EditText> voicesEditText =new ArrayList<>();
    /**
     * Last soft-input height from the listener, where 0 means the keyboard is hidden;
     * onFocusChange relies on it because it gets no height of its own.
     */
    private int keyboardHeight = 0;

    private CoreActivity coreActivity;
    private FloatVoiceView floatVoiceView;
    public FloatVoicePresenter(CoreActivity coreActivity) {
        this.coreActivity = coreActivity;
        // Registered under TAG so that release can remove the same listener by key.
        this.coreActivity.addStateListener(TAG, new LibAppActivity.IStateListener() {
            @Override
            public void onState(int state) {
                // 状态 3、4、5 时隐藏悬浮窗，状态 5 时同时释放
                if(state == 4 || state == 3 || state == 5){
                    hideView();
                    if(state == 5){
                        FloatVoicePresenter.this.release();
                    }
                }
            }
        });
        // A positive height with a registered field focused shows the window; any other report
        // hides it. showView returns at once if the window is already up, so repeated reports do
        // not add a second window.
        EditViewUtils.listenSoftInput2(coreActivity, new EditViewUtils.ISoftInput2() {
            @Override
            public void softInputStatus(int i) {
                keyboardHeight = i;
                if(i > 0 && isFocused()){
                    showView(i);
                }else {
                    hideView();
                }
            }
        });
    }

    public void addListener(EditText editText) {
        voicesEditText.add(editText);
    }

    public void onFocusChange(View view, boolean isFocus) {
        // The window is shown only when the keyboard is up and the view is a registered field
        // gaining focus; every other case, including a focus loss, hides it.
        if(keyboardHeight > 0 && hasEditText(view) && isFocus){
            if(windowManager == null || floatView == null){
                showView(keyboardHeight);
            }
        } else {
            hideView();
        }
    }

    public boolean hasEditText(View v) {
        for(EditText e:voicesEditText){
            // Compares by reference, so only the exact registered instance matches.
            if(e == v){
                return true;
            }
        }
        return false;
    }

    public boolean isFocused(){
        for(EditText e:voicesEditText){
            if(e.isFocused()){
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the first focused registered field, or null when none has focus, in which case
     * startSpeech does nothing.
     */
    public EditText getFocusedEditText(){
        for(EditText e:voicesEditText){
            if(e.isFocused()){
                return e;
            }
        }
        return null;
    }

    /**
     * Neither hides the window nor stops recognition; the state-5 path calls hideView before this.
     */
    public void release(){
        voicesEditText.clear();
        coreActivity.removeStateListener(TAG);
    }

    ISpeech iSpeecher = null;
    WindowManager windowManager = null;
    private View floatView = null;
    private float mTouchStartX;
    private float mTouchStartY;
    /** 悬浮窗口的布局参数 */
    private WindowManager.LayoutParams wmParams;
    /**
     * hideView nulls both fields, so this turns false even if removing the view failed.
     */
    public boolean isViewShow() {
        return windowManager !=null && floatView != null ;
    }

    /**
     * Set on touch down and cleared on up or cancel; the speech callbacks read it to decide
     * between restarting and resetting the level to 0.
     */
    private boolean isPressed = false;
    private void showView(int height) {
        // Three guards come first: the feature switch, an already shown window, and overlay
        // permission. Any of them returns without touching state.
        if(!SwitchPermissionActivity.isFloatVoiceSwitch()){
            return;
        }
        if(isViewShow()){
            return;
        }
        if(!AlterWindowUtil.isFloatWindowOpAllowed(coreActivity)){
            return;
        }
        try {
            //设置LayoutParams(全局变量）相关参数
            wmParams = new WindowManager.LayoutParams();

            windowManager = (WindowManager) coreActivity.getSystemService(Context.WINDOW_SERVICE);

            //设置可以显示在状态栏上
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
                wmParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            } else {
                wmParams.type = WindowManager.LayoutParams.TYPE_PHONE;
            }
            // 设置图片格式，效果为背景透明
            wmParams.format = PixelFormat.RGBA_8888;
            // 设置浮动窗口不可聚焦（实现操作除浮动窗口外的其他可见窗口的操作）
            wmParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            // Screen size and keyboard height are turned into dp through a string-to-float round
            // trip; the x, y, width and height below are computed in these units.
            int screenWidth = (int) TScreenUtils.px2dip(coreActivity,TStringUtils.toFloat(""+TScreenUtils.getScreenWidth(coreActivity)));
            int screenHeight = (int) TScreenUtils.px2dip(coreActivity,TStringUtils.toFloat(""+TScreenUtils.getScreenHeight(coreActivity)));
            int right_height = (int) TScreenUtils.px2dip(coreActivity,TStringUtils.toFloat(""+height));

            // Reserves at least 45% of the screen height for the keyboard. For example, a 640-dp
            // screen with a 200-dp keyboard reserves 288, so maxY = 640 - 288 - 350 = 2.
            if(screenHeight*0.45 > right_height){
                right_height = (int) (screenHeight *0.45);
            }
            // A saved value of 0 counts as no saved position. On a 360-dp-wide screen the default
            // x is 360 / 2 - 150 = 30.
            wmParams.x = getRecordX() == 0 ? screenWidth / 2 - 150 : getRecordX();
            // The same maxY also caps dragging in ACTION_MOVE.
            int maxY = screenHeight - right_height - 350;
            wmParams.y = getRecordY() == 0 ? maxY : getRecordY();
            wmParams.width = 300;
            wmParams.height = 300;

            LayoutInflater inflater = LayoutInflater.from(coreActivity);
            //获取浮动窗口视图所在布局
            floatView = inflater.inflate(R.layout.layout_float_voice_view, null);
            floatVoiceView = (FloatVoiceView) floatView.findViewById(R.id.view_float_voice);

            final View viewVoice= floatView.findViewById(R.id.img_logo);
            //浮动窗口按钮
            viewVoice.setOnTouchListener(new View.OnTouchListener() {
                // Pointer and window positions captured on ACTION_DOWN; each move is applied as an
                // offset from them.
                int lastX, lastY;
                int paramX, paramY;

                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    switch (event.getAction()) {
                        // A press both starts recognition and becomes the drag origin, so the user
                        // can drag while recording.
                        case MotionEvent.ACTION_DOWN:
                            lastX = (int) event.getRawX();
                            lastY = (int) event.getRawY();
                            paramX = wmParams.x;
                            paramY = wmParams.y;
                            isPressed = true;
                            viewVoice.setSelected(true);
                            startSpeech(getFocusedEditText());
                            break;
                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_CANCEL:
                            isPressed = false;
                            viewVoice.setSelected(false);
                            stopSpeech();
                            break;
                        case MotionEvent.ACTION_MOVE:
                            int dx = (int) event.getRawX() - lastX;
                            int dy = (int) event.getRawY() - lastY;
                            // A move that would put y at or past maxY is dropped, not clamped; for
                            // paramY 100, dy 60 and maxY 150 the window stays where it was.
                            if (paramY + dy >= maxY) {
                                break;
                            }
                            wmParams.x = (paramX + dx);
                            wmParams.y = (paramY + dy);
                            try {
                                windowManager.updateViewLayout(floatView, wmParams);
                                // Each successful move saves the position for the next showView. A
                                // window dragged to exactly 0 is later read back as unset.
                                setRecordX(wmParams.x);
                                setRecordY(wmParams.y);
                            } catch (Exception e) {

                            }
                            break;
                    }
                    // Consumes every event so the button handles no clicks or long presses of its
                    // own.
                    return true;
                }
            });

            // Added last, after the listener is set up. If anything throws, hideView clears
            // windowManager, which is already assigned by then.
            windowManager.addView(floatView, wmParams);
        } catch (Exception ex) {
            ex.printStackTrace();
            hideView();
        }
    }

    public void hideView() {
        // Each step has its own try, and both fields are nulled whatever happens, so the next
        // showView always starts from scratch.
        try {
            if (windowManager != null)
                windowManager.removeView(floatView);
        } catch (Exception exDelView) {
            exDelView.printStackTrace();
        }
        windowManager = null;
        try {
            if (floatView != null)
                floatView.setVisibility(View.GONE);
        } catch (Exception exDelView) {
            exDelView.printStackTrace();
        }
        floatView = null;
    }

    private void stopSpeech(){
        if(iSpeecher != null){
            iSpeecher.stop();
        }
        // floatVoiceView is not cleared by hideView, so it may still point to the last inflated
        // view here.
        if(floatVoiceView != null){
            floatVoiceView.setLevelVoice(0);
        }
    }

    private void startSpeech(EditText editText) {
        if(editText == null){
            return;
        }

        //申请录音相关权限
        RxPermissions rxPermissions = new RxPermissions((Activity) editText.getContext());
        rxPermissions.request(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.INTERNET,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean granted) {
                        if (granted) {
                            try {

                                // Iflytek always runs first; Baidu starts only from its error
                                // callback.
                                startIflytek(editText);
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }
                        } else {
                            UIUtil.showToast("读取语音设备失败,请开启权限！");
                        }
                    }
                });

    }

    private void startIflytek(final EditText editText){
        // Each start replaces iSpeecher, so stopSpeech stops only the most recent recognizer.
        iSpeecher = new LongSpeechIflytek();
        iSpeecher.start(editText, new ISpeechListener() {
            @Override
            public void status(int key, Object value) {
                // 3：音量变化；4：本段识别结束，仍按住时继续识别
                if(key != 1 && key != 2){
                    try {
                        if (key == 3) {
                            if(!isPressed){
                                floatVoiceView.setLevelVoice(0);
                                return;
                            }
                            if (value instanceof Integer) {
                                Log.e(TAG, "startIflytek Status_Volume: "+key);
                                // With (3, 30, 5) the step is 27 / 5 = 5, giving thresholds 3, 8,
                                // 13, 18, 23 and 28. A volume of 10 gives level 2, and anything
                                // above 28 falls back to 0.
                                floatVoiceView.setLevelVoice(getLevelVoice(3, 30, 5, (int) value));
                            }
                        } else if(key == 4){
                            if(!isPressed){
                                floatVoiceView.setLevelVoice(0);
                                return;
                            }
                            // The 100 ms delay is followed by a second isPressed check, so
                            // releasing the button during the delay ends the restart chain.
                            editText.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if(!isPressed){
                                        floatVoiceView.setLevelVoice(0);
                                        return;
                                    }
                                    startIflytek(editText);
                                }
                            },100);
                        }
                    } catch (Exception ex) {
                    }
                }
            }

            @Override
            public void error(String s, int errorCode) {
                // Error 11201 hands the same field over to Baidu with no toast. Other errors show
                // a toast and stop recognition.
                if(errorCode == 11201){
                    startBaidu(editText);
                    return;
                }
                // Shows the network-failure string resource when no network is available, and a
                // generic recognition-failure message otherwise.
                UIUtil.showToast( !TNetWorkUtil.isNetworkAvailable(BMSApplication.sBMSApplication)?BMSApplication.sBMSApplication.getString(R.string.net_faile)+"":"语音识别失败");
                stopSpeech();
            }
        });
    }

    private void startBaidu(final EditText editText){
        iSpeecher = new LongSpeechBaidu();
        iSpeecher.start(editText, new ISpeechListener() {
            @Override
            public void status(int key, Object value) {
                // 3：音量变化；4：本段识别结束，仍按住时继续识别
                if(key != 1 && key != 2){
                    try {
                        if (key == 3) {
                            if(!isPressed){
                                floatVoiceView.setLevelVoice(0);
                                return;
                            }
                            if (value instanceof Integer) {
                                if (floatVoiceView != null) {
                                    // With (5, 80, 5) the step is 15, giving thresholds 5, 20, 35,
                                    // 50, 65 and 80, so a volume of 40 gives level 3.
                                    floatVoiceView.setLevelVoice(getLevelVoice(5, 80, 5, (int) value));
                                }
                            }
                        } else if(key == 4){
                            if(!isPressed){
                                floatVoiceView.setLevelVoice(0);
                                return;
                            }
                            editText.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if(!isPressed){
                                        floatVoiceView.setLevelVoice(0);
                                        return;
                                    }
                                    startBaidu(editText);
                                }
                            },100);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }

            @Override
            public void error(String s, int errorCode) {
                // Unlike the Iflytek path, this neither calls stopSpeech nor falls back any
                // further.
                UIUtil.showToast( !TNetWorkUtil.isNetworkAvailable(BMSApplication.sBMSApplication)?BMSApplication.sBMSApplication.getString(R.string.net_faile)+"":"语音识别失败");
            }
        });
    }

    /**
     * Returns the smallest i in 0..count with value ≤ start + step × i, where step uses integer
     * division. A non-positive end or count gives 0, and so do values above the last threshold,
     * the same result as silence.
     */
    public int getLevelVoice(int start, int end, int count, int currVoiceValue) {
        if (end <= 0 || count <= 0) {
            return 0;
        }
        int step = (end - start) / count;
        for (int i = 0; i <= count; i++) {
            if (currVoiceValue <= (step * i) + start) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Position lives in app preferences, so it outlives this presenter. A default of 0 means
     * nothing has been saved.
     */
    private int getRecordX() {
        return BMSApplication.sBMSApplication.getAppPreferencesUtil().getValue(KEY_RECORD_POINT_X, 0);
    }

    private void setRecordX(int x) {
        BMSApplication.sBMSApplication.getAppPreferencesUtil().setValue(KEY_RECORD_POINT_X, x);
    }

    private int getRecordY() {
        return BMSApplication.sBMSApplication.getAppPreferencesUtil().getValue(KEY_RECORD_POINT_Y, 0);
    }

    private void setRecordY(int y) {
        BMSApplication.sBMSApplication.getAppPreferencesUtil().setValue(KEY_RECORD_POINT_Y, y);
    }
}
