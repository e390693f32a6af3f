/*
 * Shows a single overlay view above other apps and keeps its text in step with the print status.
 * All state lives in static fields shared by every method. createFloatWindow must run first,
 * because it fills in the window manager, the layout params and the view that hide() and show()
 * reuse. Before that, hide() and show() fail on null and the exception is swallowed. mHasShown
 * records whether the view is currently added, so adds and removes stay paired. showPrint() posts
 * the text update to the top activity's UI thread.
 */
package com.uc56.ucexpress.backgroundprinting.service;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.PixelFormat;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.WindowManager;

import com.thinkcore.activity.TActivityManager;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.backgroundprinting.service.permission.FloatPermissionManager;
import com.uc56.ucexpress.backgroundprinting.service.view.FloatLayout;
import com.uc56.ucexpress.config.BMSApplication;

public class FloatWindowManager {

    /**
     * Set only by createFloatWindow, and kept after hide() so show() can re-add the same view with
     * the same params.
     */
    private static WindowManager mWindowManager;
    private static WindowManager.LayoutParams wmParams;
    private static FloatLayout mFloatLayout;
    /**
     * Guards against adding the view twice or removing a view that was never added; set only after
     * addView returns without throwing.
     */
    private static boolean mHasShown = false;

    /**
     * 创建悬浮窗口
     */
    public static void createFloatWindow(Context context) {
        try {
            // Without overlay permission, nothing is created and the current activity is asked to
            // show the permission prompt instead.
            if (FloatPermissionManager.getInstance().checkPermission(context)) {
                // Drops any overlay left by an earlier call, so calling this repeatedly never
                // stacks two views on screen.
                removeFloatWindowManager();
                wmParams = new WindowManager.LayoutParams();
                mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

                mFloatLayout = new FloatLayout(context);
                //设置LayoutParam的type变量
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    wmParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    wmParams.type = WindowManager.LayoutParams.TYPE_PHONE;
                } else {
                    // Before Android N, an app without SYSTEM_ALERT_WINDOW falls back to the toast
                    // window type instead of the phone type.
                    String packageName = context.getPackageName();
                    boolean hasPermission = context.getPackageManager().checkPermission(Manifest.permission.SYSTEM_ALERT_WINDOW, packageName) == PackageManager.PERMISSION_GRANTED;
                    if (hasPermission) {
                        wmParams.type = WindowManager.LayoutParams.TYPE_PHONE;
                    } else {
                        wmParams.type = WindowManager.LayoutParams.TYPE_TOAST;
                    }
                }
                //设置图片格式，效果为背景透明
                wmParams.format = PixelFormat.RGBA_8888;
                //设置浮动窗口不可聚焦（实现操作除浮动窗口外的其他可见窗口的操作）
                wmParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
                //调整悬浮窗显示的停靠位置为左侧置顶
                wmParams.gravity = Gravity.START | Gravity.TOP;
                // 以屏幕左上角为原点，设置x、y初始值，相对于gravity
                DisplayMetrics metrics = new DisplayMetrics();
                mWindowManager.getDefaultDisplay().getMetrics(metrics);
                // Offsets are in pixels from the top-left corner, because gravity is START|TOP:
                // 150 to the right, 40 down.
                wmParams.x = 150;
                wmParams.y = 40;

                // 设置悬浮窗口长宽数据
                wmParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
                wmParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                // The layout receives the same params instance that is passed to addView here and
                // again in show().
                mFloatLayout.setParams(wmParams);
                // 显示悬浮窗
                mWindowManager.addView(mFloatLayout, wmParams);
                // Marked shown only after addView succeeds; if addView throws, the catch leaves
                // the flag false.
                mHasShown = true;
                // Sets the initial text right away rather than waiting for the next status change.
                showPrint();
            } else {
                BMSApplication.showFloatWindowPermission(TActivityManager.getInstance().currentActivity(), R.string.open_float_window);
            }
        } catch (Exception e) {
            // ignore
        }
    }

    /**
     * 移除悬浮窗口
     */
    public static void removeFloatWindowManager() {
        Log.e("TAG", "data=remove");
        try {
            if (null != mFloatLayout) {
                // isAttachedToWindow exists only from KitKat on; on older versions the view is
                // assumed attached, so mHasShown alone decides.
                boolean isAttachedToWindow = true;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    isAttachedToWindow = mFloatLayout.isAttachedToWindow();
                }
                Log.e("TAG", "data=remove" + mHasShown + isAttachedToWindow);
                if (mHasShown && isAttachedToWindow) {
                    if (null != mWindowManager) {
                        Log.e("TAG", "data=inremove" + mHasShown + isAttachedToWindow);
                        // Removes the view synchronously. The flag is cleared only when a window
                        // manager exists, so a null manager leaves mHasShown unchanged.
                        mWindowManager.removeViewImmediate(mFloatLayout);
                        mHasShown = false;
                    }
                }
            }
        } catch (Exception e) {
            // ignore
        }
    }

    /**
     * Detaches the view but keeps mFloatLayout and wmParams, so a later show() restores the same
     * overlay at the same position.
     */
    public static void hide() {
        try {
            if (mHasShown) {
                mWindowManager.removeViewImmediate(mFloatLayout);
                mHasShown = false;
                Log.e("TAG", "data=hide");
            }
        } catch (Exception e) {
            // ignore
        }
    }

    /**
     * The text is refreshed even when the view is already showing, so this also serves as a plain
     * status update.
     */
    public static void show() {
        try {
            if (!mHasShown) {
                mWindowManager.addView(mFloatLayout, wmParams);
                mHasShown = true;
                Log.e("TAG", "data=show");
            }
            showPrint();
        } catch (Exception e) {
            // ignore
        }
    }

    public static boolean isHasShown() {
        return mHasShown;
    }

    public static void showPrint() {
        try {
            // With no current activity there is no UI thread to post to, so the text silently
            // keeps its old value.
            Activity topActivity = TActivityManager.getInstance().currentActivity();
            if (null != topActivity) {
                topActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // 根据打印状态更新悬浮窗文字
                        switch (PrintActivity.printStatus) {
                            case 5:
                                // Each branch checks the inner text view for null, so a layout
                                // without one is left untouched.
                                if (mFloatLayout.getmFloatView() != null) {
                                    mFloatLayout.getmFloatView().setText(R.string.print_interrupter);
                                }
                                // 中断
                                break;
                            case 3:
                                if (mFloatLayout.getmFloatView() != null) {
                                    mFloatLayout.getmFloatView().setText(R.string.print_link);
                                }
                                break;
                            case 1:
                                if (mFloatLayout.getmFloatView() != null) {
                                    mFloatLayout.getmFloatView().setText(R.string.print_continue);
                                }
                                // 打印状态
                                break;
                            case 2:
                                if (mFloatLayout.getmFloatView() != null) {
                                    mFloatLayout.getmFloatView().setText(R.string.print_pause);
                                }
                                // 暂停状态
                                break;
                            case 6:
                                if (mFloatLayout.getmFloatView() != null) {
                                    mFloatLayout.getmFloatView().setText(R.string.print_finish);
                                }
                                // 完成
                                break;
                            // Any status not listed, including the initial one, shows the same
                            // text as status 3.
                            default:
                                if (mFloatLayout.getmFloatView() != null) {
                                    mFloatLayout.getmFloatView().setText(R.string.print_link);
                                }
                                break;
                        }
                    }
                });
            }
        } catch (Exception e) {
            //ignore
        }
    }
}
