/*
 * Base dialog that adapts its window when a layout is set: optional full width or height, drawing
 * under the status bar when height is full, and top or bottom gravity. The layout flags are read
 * inside setContentView, so they must be fixed by a constructor before that call. The constructor
 * makes the back key dismiss, and dismissal and touches outside the window are passed to the
 * onDismiss and onTouchOutside hooks, which subclasses override.
 */
package com.welravia.ipcall.widget.dlg;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.welravia.ipcall.helper.PhoneDisplay;
import com.welravia.ipcall.widget.status.StatusBarView;

public abstract class BaseDialog extends Dialog {

    private Position mPosition = Position.DEFAULT;
    private boolean mIsHeightFullScreen;
    private boolean mIsWidthFullScreen;

    protected Context mContext;


    public enum Position {
        DEFAULT, BOTTOM, TOP
    }

    public BaseDialog(Context context) {
        // Theme 0 lets Dialog pick the default dialog theme from the context; no full-screen
        // sizing and no gravity change.
        this(context, 0, false, false, Position.DEFAULT);
    }

    public BaseDialog(Context context, int theme) {
        this(context, theme, false, false, Position.DEFAULT);
    }

    public BaseDialog(Context context, int theme, boolean isHeightFullScreen,
                      Position position) {
        // The single flag sets both width and height full-screen; the delegated defaults are
        // overwritten here before setContentView can read them.
        this(context, theme, false, false, Position.DEFAULT);
        mIsHeightFullScreen = isHeightFullScreen;
        mIsWidthFullScreen = mIsHeightFullScreen;
        mPosition = position;
    }

    public BaseDialog(Context context, int theme, boolean isWidthFullScreen,
                      boolean isHeightFullScreen, Position position) {
        super(context, theme);
        mIsHeightFullScreen = isHeightFullScreen;
        mIsWidthFullScreen = isWidthFullScreen;
        mPosition = position;
        mContext = context;


        setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Consumes the back key and dismisses directly; other keys return false so normal
                // handling continues.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dismiss();
                    return true;
                }

                return false;
            }
        });

        // Routing through this listener keeps the onDismiss hook working; a later
        // setOnDismissListener call would replace it and the hook would stop firing.
        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                BaseDialog.this.onDismiss();
            }
        });
    }

    @Override
    public void setContentView(int layoutResID) {
        // Only this layout-id overload applies the sizing below, and only after super has
        // installed the content, because the status-bar branch looks up the content frame's
        // children.
        super.setContentView(layoutResID);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        if (Build.BRAND.equals("samsung")) {
            // On that brand the width becomes screen width less 60 design dp; the full-width check
            // below runs afterwards on the same params, so full width wins.
            params.width = PhoneDisplay.SCREEN_WIDTH_PIXELS - PhoneDisplay.designedDP2px(60);
            window.setAttributes(params);
        }
        if (mIsWidthFullScreen) {
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
        }

        if (mIsHeightFullScreen) {
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
            // From Lollipop the window draws its own transparent status bar background; on KitKat
            // the status bar is made translucent and a black StatusBarView of status-bar height is
            // added instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_OVERSCAN);
                    window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    window.setStatusBarColor(Color.TRANSPARENT);
                } else {
                    window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    StatusBarView statusBarView = new StatusBarView(mContext);
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                            PhoneDisplay.getStatusBarHeight());
                    statusBarView.setLayoutParams(lp);
                    statusBarView.setBackgroundColor(Color.BLACK);
                    ViewGroup decor = (ViewGroup) findViewById(android.R.id.content);
                    // If the content frame already has a second child, that child is painted black
                    // instead of adding another bar.
                    if (decor.getChildCount() > 1) {
                        decor.getChildAt(1).setBackgroundColor(Color.BLACK);
                    } else {
                        decor.addView(statusBarView);
                    }
                    // Fitting system windows pads the layout root below the status bar; the root
                    // must be a ViewGroup for the cast that follows.
                    decor.getChildAt(0).setFitsSystemWindows(true);
                    ((ViewGroup) decor.getChildAt(0)).setClipToPadding(true);
                }
            }
        }

        // DEFAULT keeps whatever gravity the theme gives.
        if (mPosition == Position.BOTTOM) {
            window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        } else if (mPosition == Position.TOP) {
            window.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isOutOfBounds(getContext(), event)) {
            // The hook runs before super, which may still cancel the dialog if it is cancelable on
            // outside touch.
            onTouchOutside();
        }
        return super.onTouchEvent(event);
    }

    protected boolean isOutOfBounds(Context context, MotionEvent event) {
        final int x = (int) event.getX();
        final int y = (int) event.getY();
        final int slop = ViewConfiguration.get(context).getScaledWindowTouchSlop();
        final View decorView = getWindow().getDecorView();
        // Coordinates are relative to the decor view and the bounds grow by the window touch slop:
        // with slop 16 and width 600, an x of 610 still counts as inside but 617 is outside.
        return (x < -slop) || (y < -slop) || (x > (decorView.getWidth() + slop))
                || (y > (decorView.getHeight() + slop));
    }

    public void onDismiss() {
    }

    /**
     * call back when the user has touched outside of the window's bounds
     */
    public void onTouchOutside() {
    }
}
