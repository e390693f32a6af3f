/*
 * Reads the display size from the window manager and changes an activity window's alpha.
 * getScreenWidth keeps the first width it measures in a static field, while getScreen measures
 * again on each call and returns width, height or both by mode. backgroundAlpha works on its own
 * and shares no state with the other two.
 */
package com.uc56.ucexpress.util;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class ScreenUtil {
    /**
     * 获取屏幕宽度
     */
    public static final int SCREEN_WIDHT = 1;
    /**
     * 获取屏幕高度
     */
    public static final int SCREEN_HEIGHT = 1 + 1;
    /**
     * 获取屏幕宽度和高度
     */
    public static final int SCREEN_ALL = 1 + 2;

    /**
     * Zero means not measured yet; once set, every later getScreenWidth call in the process
     * returns this stored value without asking the window manager.
     */
    public static int mScreenWidth = 0;

    /**
     * desc: getScreenWidth 获取屏幕宽度
     *
     * @param context the context
     * @return Int
     */
    public static int getScreenWidth(Context context) {
        if (mScreenWidth != 0) {
            return mScreenWidth;
        }
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        // getMetrics fills outMetrics in place, and widthPixels is the default display's width in
        // pixels.
        wm.getDefaultDisplay().getMetrics(outMetrics);
        mScreenWidth = outMetrics.widthPixels;
        return mScreenWidth;
    }

    /**
     * desc: getScreen 获取屏幕
     *
     * @param context the context
     * @param mode    宽 参考{@link #SCREEN_WIDHT} 高 参考{@link #SCREEN_HEIGHT}
     *                宽 + 高 参考{@link #SCREEN_ALL}
     * @return int[]
     */
    public static int[] getScreen(Activity context, int mode) {
        DisplayMetrics metrics = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int screenWidth = metrics.widthPixels;
        int screenHeight = metrics.heightPixels;
        // Modes are 1 for width, 2 for height and 3 for both; mode 2 returns the one-element array
        // {heightPixels}, and any other value, such as 0, takes the default branch and returns
        // {width, height}.
        switch (mode) {
            case ScreenUtil.SCREEN_ALL:
                return new int[]{screenWidth, screenHeight};
            case ScreenUtil.SCREEN_HEIGHT:
                return new int[]{screenHeight};
            case ScreenUtil.SCREEN_WIDHT:
                return new int[]{screenWidth};
            default:
                return new int[]{screenWidth, screenHeight};
        }
    }


    /**
     * desc: backgroundAlpha 背景透明度设置
     *
     * @param bgAlpha the bg alpha
     * @param context the context
     */
    public static void backgroundAlpha(float bgAlpha, Activity context) {
        // Does nothing when the activity is null, is finishing, or has no window, so a call during
        // teardown is a no-op.
        if (context != null && !context.isFinishing() && context.getWindow() != null){
            WindowManager.LayoutParams lp = context.getWindow().getAttributes();
            lp.alpha = bgAlpha; // 0.0-1.0
            context.getWindow().setAttributes(lp);
            // FLAG_DIM_BEHIND is added on every call and is never cleared here.
            context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
    }

}
