/*
 * Attaches keyboard-related listeners to EditText fields and window views, and reports through
 * small callback interfaces. The editor-action and key listeners fire a callback when the
 * keyboard's action button or Enter is pressed. The soft-input listeners infer whether the
 * keyboard is shown from changes in the window's visible height on each global layout, keeping the
 * last height seen in a SoftInputRecord per registration. Every listen call adds a new listener
 * and none are removed here, so a caller that registers twice gets two callbacks for each change.
 */
package com.uc56.ucexpress.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.uc56.ucexpress.listener.ICallBackListener;

public class EditViewUtils {

    /**
     * Callback for an editor action or Enter press.
     */
    public interface ISoftAction {
        void actionDo();
    }

    /**
     * Callback told whether the keyboard has just been shown or hidden.
     */
    public interface ISoftInput {
        void softInputStatus(boolean isShow);
    }

    /**
     * Callback told how many pixels the keyboard takes up, or 0 once it is hidden.
     */
    public interface ISoftInput2 {
        void softInputStatus(int hight);
    }

    /**
     * Does nothing when either argument is null. This replaces any editor-action listener already
     * set on edit.
     */
    public static void listenSoftAction(final EditText edit, final ISoftAction softAction) {
        if (softAction != null && edit != null) {
            edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // Search, Go and Done, plus a hardware Enter key-down, run the action and
                    // consume the event; any other action is left to the default handling.
                    if (actionId == EditorInfo.IME_ACTION_SEARCH
                            || actionId == EditorInfo.IME_ACTION_GO
                            || actionId == EditorInfo.IME_ACTION_DONE
                            || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && KeyEvent.ACTION_DOWN == event.getAction())) {
                        softAction.actionDo();
                        return true;
                    }
                    return false;
                }
            });
        }
    }

    /**
     * Consumes the Enter key of edit, so no line break goes into it, and runs softAction on its
     * key-down when one is given.
     */
    public static void listenEnterAction(final EditText edit, final ISoftAction softAction) {
        // This replaces any key listener already set on edit.
        edit.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode != KeyEvent.KEYCODE_ENTER) {
                    return false;
                }
                if (softAction != null && KeyEvent.ACTION_DOWN == event.getAction()) {
                    softAction.actionDo();
                }
                return true;
            }
        });
    }

    /**
     * Watches the parent of edit rather than edit itself; without a parent nothing is registered.
     */
    public static void listenSoftInput(final EditText edit, final ISoftInput softInput) {
        if (softInput != null && edit != null && edit.getParent() != null) {
            listenSoftInput((ViewGroup) edit.getParent(), softInput);
        }
    }

    /**
     * Watches the activity's decor view, so the height covers the whole window.
     */
    public static void listenSoftInput(final Activity a, final ISoftInput softInput) {
        if (softInput != null && a != null) {
            listenSoftInput(a.getWindow().getDecorView(), softInput);
        }
    }

    public static void hideSoft(final Activity a) {
        InputMethodManager imm = (InputMethodManager) a.getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = a.getWindow().getDecorView();
        // Flag 0 hides the keyboard whatever way it was opened.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static boolean isShowKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // hideSoftInputFromWindow returns true only if a keyboard was actually shown and hidden,
        // so a shown keyboard is hidden and at once shown again to leave it as it was.
        boolean isOpen = imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        if (isOpen) {
            imm.showSoftInput(view, 0);
            return true;
        }
        return false;
    }

    /**
     * Height changes of 200 pixels or less are ignored and the stored height is left alone. For
     * example, from a stored 1800, a layout at 1000 reports shown and stores 1000, and a later
     * layout back at 1800 reports hidden.
     */
    public static void listenSoftInput(View view, final ISoftInput softInput) {
        if (softInput != null && view != null) {
            final SoftInputRecord softInputRecord = new SoftInputRecord(softInput);
            view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    Rect r = new Rect();
                    view.getWindowVisibleDisplayFrame(r);
                    int currentRootViewVisibleHeight = r.height();
                    // The first layout only records the starting height and reports nothing.
                    if (softInputRecord.rootViewVisibleHeight == 0) {
                        softInputRecord.rootViewVisibleHeight = currentRootViewVisibleHeight;
                        return;
                    }
                    if (softInputRecord.rootViewVisibleHeight == currentRootViewVisibleHeight) {
                        return;
                    }
                    //键盘弹出后的可见高度；高度变小了
                    if (softInputRecord.rootViewVisibleHeight - currentRootViewVisibleHeight > 200) {
                        softInput.softInputStatus(true);
                        softInputRecord.rootViewVisibleHeight = currentRootViewVisibleHeight;
                        return;
                    }
                    //键盘隐藏后的可见高度；高度变大了
                    if (currentRootViewVisibleHeight - softInputRecord.rootViewVisibleHeight > 200) {
                        softInput.softInputStatus(false);
                        softInputRecord.rootViewVisibleHeight = currentRootViewVisibleHeight;
                        return;
                    }
                }
            });
        }
    }

    public static void listenSoftInput2(final Activity a, final ISoftInput2 softInput) {
        if (softInput != null && a != null) {
            listenSoftInput2(a.getWindow().getDecorView(), softInput);
        }
    }

    /**
     * Works like listenSoftInput, but reports the size of the height drop: from 1800 to 1000 it
     * passes 800.
     */
    public static void listenSoftInput2(View view, final ISoftInput2 softInput) {
        if (softInput != null && view != null) {
            final SoftInputRecord softInputRecord = new SoftInputRecord(softInput);
            view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    Rect r = new Rect();
                    view.getWindowVisibleDisplayFrame(r);
                    int currentRootViewVisibleHeight = r.height();
                    if (softInputRecord.rootViewVisibleHeight == 0) {
                        softInputRecord.rootViewVisibleHeight = currentRootViewVisibleHeight;
                        return;
                    }
                    if (softInputRecord.rootViewVisibleHeight == currentRootViewVisibleHeight) {
                        return;
                    }
                    //键盘弹出后的可见高度；高度变小了
                    if (softInputRecord.rootViewVisibleHeight - currentRootViewVisibleHeight > 200) {
                        softInput.softInputStatus(softInputRecord.rootViewVisibleHeight - currentRootViewVisibleHeight);
                        softInputRecord.rootViewVisibleHeight = currentRootViewVisibleHeight;
                        return;
                    }
                    //键盘隐藏后的可见高度；高度变大了
                    if (currentRootViewVisibleHeight - softInputRecord.rootViewVisibleHeight > 200) {
                        softInput.softInputStatus(0);
                        softInputRecord.rootViewVisibleHeight = currentRootViewVisibleHeight;
                        return;
                    }
                }
            });
        }
    }

    /**
     * 软件监听
     * @param editText
     */
    public static void listenAction(EditText editText,final ICallBackListener iCallBackListener){
        // Send, Next, Done, Go and a hardware Enter key-down call iCallBackListener and consume
        // the event; this replaces any editor-action listener already on editText.
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEND
                        || actionId == EditorInfo.IME_ACTION_NEXT
                        || actionId == EditorInfo.IME_ACTION_DONE
                        || actionId == EditorInfo.IME_ACTION_GO
                        || (event!= null&&KeyEvent.KEYCODE_ENTER ==  event.getKeyCode()&&KeyEvent.ACTION_DOWN == event.getAction())){
                    //回车执行的事件
                    iCallBackListener.onCallBack();
                    return true;
                }
                return false;
            }
        });
    }
}
