/*
 * Shows a floating overlay with a note text at the top of the screen while the soft keyboard is
 * open and the tracked EditText has focus, and hides it otherwise. The constructor registers an
 * activity state listener and a soft-input listener. Keyboard reports and focus changes both lead
 * to showView or hideView. The overlay counts as shown only while windowManager and floatView are
 * both set, and hideView always resets both. Empty content, or missing overlay permission, keeps
 * the overlay hidden.
 */
package com.uc56.ucexpress.presenter;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.thinkcore.utils.TAppUtils;
import com.uc56.lib.activity.LibAppActivity;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.util.EditViewUtils;
import com.uc56.ucexpress.util.ToastUtil.AlterWindowUtil;

public class IntelligentNotePresenter {
    /**
     * The same key is used to add and remove the state listener, so release removes exactly the
     * listener added here.
     */
    private static final String TAG = IntelligentNotePresenter.class.getCanonicalName();
    private EditText noteEditText;
    private String contentString;
    private View floatView;
    /**
     * Last height from the soft-input listener; a value above zero is treated as the keyboard
     * being open.
     */
    private int keyboardHeight;
    WindowManager windowManager = null;

    private CoreActivity coreActivity;

    public IntelligentNotePresenter(CoreActivity coreActivity) {
        contentString = "";
        this.coreActivity = coreActivity;
        coreActivity.addStateListener(TAG, new LibAppActivity.IStateListener() {
            @Override
            public void onState(int state) {
                // States 3, 4 and 5 hide the overlay; only state 5 also unregisters the state
                // listener through release.
                if (state == 4 || state == 3 || state == 5) {
                    hideView();
                    if (state == 5) {
                        release();
                    }
                }
            }
        });
        EditViewUtils.listenSoftInput2(this.coreActivity, new EditViewUtils.ISoftInput2() {
            @Override
            public void softInputStatus(int keyboardHeight) {
                IntelligentNotePresenter.this.keyboardHeight = keyboardHeight;
                // For example, a height of 600 with the field focused shows the overlay, while a
                // height of 0 hides it.
                if (keyboardHeight > 0 && isFocused()) {
                    showView(contentString);
                } else {
                    hideView();
                }
            }
        });
    }

    /**
     * This only stores the field; no listener is attached, so its focus changes reach this class
     * only through onFocusChange.
     */
    public void addListener(EditText noteEditText) {
        this.noteEditText = noteEditText;
    }

    /**
     * New text takes effect at the next showView; an overlay already on screen keeps its old text.
     */
    public void setContentString(String contentString) {
        this.contentString = contentString;
    }

    public void onFocusChange(View v, boolean hasFocus) {
        if (keyboardHeight > 0 && hasFocus) {
            // Skips a new overlay when one is already shown.
            if (windowManager == null || floatView == null) {
                showView(contentString);
            }
        } else {
            hideView();
        }
    }

    public boolean isFocused() {
        return noteEditText != null ? noteEditText.isFocused() : false;
    }

    public void release(){
        coreActivity.removeStateListener(TAG);
    }

    public boolean isViewShow() {
        return windowManager != null && floatView != null;
    }

    private void showView(String content) {
        // Empty content or an overlay already present returns early, so two overlays are never
        // added.
        if (TextUtils.isEmpty(content) || isViewShow()) {
            return;
        }
        // Without overlay permission nothing is shown, and the fields stay null.
        if (!AlterWindowUtil.isFloatWindowOpAllowed(coreActivity)) {
            return;
        }
        try {
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            windowManager = (WindowManager)coreActivity.getSystemService(Context.WINDOW_SERVICE);
            // Android above API 25 requires TYPE_APPLICATION_OVERLAY for app overlays; older
            // versions use TYPE_SYSTEM_ALERT.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
                layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            } else {
                layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
            }
            // 设置图片格式，效果为背景透明
            layoutParams.format = PixelFormat.RGBA_8888;
            // 设置浮动窗口不可聚焦（实现操作除浮动窗口外的其他可见窗口的操作）
            layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;

            // 调整悬浮窗口至顶部
            layoutParams.gravity = Gravity.TOP;
            // 以屏幕左上角为原点，设置x、y初始值
            layoutParams.x = 0;
            layoutParams.y = 0;

            // 设置悬浮窗口长宽数据
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            // Full screen width, with the height set by the inflated content.
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

            LayoutInflater inflater = LayoutInflater.from(coreActivity);
            floatView = inflater.inflate(R.layout.layout_float_intelligent_note_view, null);
            TextView textView = floatView.findViewById(R.id.content_tv);
            textView.setText(content);
            floatView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // A tap on the overlay asks TAppUtils to hide the soft keyboard; any error
                        // from that is ignored.
                        TAppUtils.hideInput(coreActivity);
                    } catch (Exception ignored) {

                    }
                }
            });
            // 显示浮动窗口
            windowManager.addView(floatView, layoutParams);
        } catch (Exception e) {
            e.printStackTrace();
            // On any failure hideView resets both fields, so isViewShow turns false and a later
            // call can try again.
            hideView();
        }
    }

    /**
     * Each step is guarded and its exceptions are only logged, so repeated calls are harmless, and
     * both fields end up null whatever happens.
     */
    public void hideView() {
        try {
            if (windowManager != null)
                windowManager.removeView(floatView);
        } catch (Exception e) {
            e.printStackTrace();
        }
        windowManager = null;
        try {
            if (floatView != null)
                floatView.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        floatView = null;
    }
}
