/*
 * Shows messages through one shared Toast that is created on first use and then reused, so a new
 * message replaces the text already on screen instead of stacking another toast. Every show path
 * goes through prepare, which creates the toast from the first context passed and reapplies the
 * stored gravity. The overloads without a context use the application context.
 */
package com.welravia.ipcall.helper;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

import com.welravia.ipcall.IpApp;

/**
 * Description：Toast帮助类
 */
public class ToastHelper {
    /**
     * 当前对象
     */
    private static Toast toast = null;
    /**
     * Stored gravity that prepare applies on every show; it is 0 until setGravity is called.
     */
    private static int mGravity;
    /**
     * Background color that setBGColor applies to the current toast's view.
     */
    private static int mBGColor = 0xcc515151;

    /**
     * 预处理显示文字
     * @param context 上下文
     */
    private static void prepare(Context context) {
        if (toast == null) {
            // Created once, with the first context given; later calls reuse it even when a
            // different context is passed.
            toast = Toast.makeText(context, "", Toast.LENGTH_SHORT);
        }
        // Gravity is reset on every show, which also undoes the centered gravity set by the x/y
        // toastLong overload.
        toast.setGravity(mGravity, 0, 0);
    }

    public static void setGravity(int gravity){
        mGravity = gravity;
    }

    public static void setBGColor(int color){
        mBGColor = color;
        if(toast != null){
            // Takes effect on the existing toast right away.
            toast.getView().setBackgroundColor(mBGColor);
        }
    }

    /**
     * Hides the shared toast but keeps it, so the next show reuses it.
     */
    public static void clear() {
        if (toast != null) {
            toast.cancel();
        }
    }

    /**
     * @param context 自定义上下文
     * @param message 要显示的文字
     */
    public static void toast(Context context, String message) {
        prepare(context);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setText(message);
        toast.show();
    }

    /**
     * @param message 要显示的文字
     */
    public static void toast(String message) {
        toast(IpApp.getApplication(), message);
    }

    /**
     * @param context 自定义上下文
     * @param resId   资源文件Id
     */
    public static void toast(Context context, int resId) {
        toast(context, context.getResources().getString(resId));
    }

    /**
     * @param resId 资源文件Id
     */
    public static void toast(int resId) {
        toast(IpApp.getApplication(), resId);
    }

    /**
     * @param context 上下文
     * @param message 要显示的文字
     */
    public static void toastLong(Context context, String message) {
        prepare(context);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setText(message);
        toast.show();
    }

    /**
     * @param context 自定义上下文
     * @param resId   资源文件Id
     */
    public static void toastLong(Context context, int resId) {
        toastLong(context, context.getResources().getString(resId));
    }

    /**
     * @param context 自定义上下文
     * @param message 要显示的文字
     * @param x       x轴偏移量
     * @param y       y轴偏移量
     */
    public static void toastLong(Context context, String message, int x, int y) {
        // prepare runs first, so the centered gravity with offsets overrides the stored gravity
        // for this show only; the next prepare restores it.
        prepare(context);
        toast.setDuration(Toast.LENGTH_LONG);
        // 显示居中
        toast.setGravity(Gravity.CENTER, x, y);
        toast.setText(message);
        toast.show();
    }

    public static void cancel() {
        if (toast != null) {
            toast.cancel();
        }
    }
}
