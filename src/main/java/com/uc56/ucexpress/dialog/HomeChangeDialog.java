/*
 * Shows a drop-down under an anchor button that lets the user pick a home layout. The mode
 * currently held by MainActivity preselects a radio button, and a new choice is reported to the
 * listener as a type number before the popup closes. A single shared instance keeps the open popup
 * in theWindow; calling again while it is open just closes it. The field is cleared on dismiss, so
 * the next call inflates a fresh popup.
 */
package com.uc56.ucexpress.dialog;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RadioGroup;

import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.MainActivity;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.listener.ICallBackResultListener;
import com.uc56.ucexpress.util.ScreenUtil;

public class HomeChangeDialog {
    /**
     * Values passed to the listener and matched against MainActivity's home model: boss reports 0,
     * worker reports 1, and the third radio option reports the literal 2.
     */
    public static final int HOME_CHANGE_TYPE_BOSS = 0;
    public static final int HOME_CHANGE_TYPE_OLD_VERSION = 1;
    public static final int HOME_CHANGE_TYPE_WORKER = 1;

    private static HomeChangeDialog homeChangeDialog = new HomeChangeDialog();

    private PopupWindow theWindow;

    /**
     * Returns the shared instance, recreating it only if the static field has become null.
     */
    public static HomeChangeDialog getInstance() {
        if (homeChangeDialog == null) {
            homeChangeDialog = new HomeChangeDialog();
        }
        return homeChangeDialog;
    }

    public void showPopupWindow(final CoreActivity activity, int modeType, View button, final ICallBackResultListener listener) {
        // Any null argument makes the call a silent no-op.
        if (button == null || activity == null || listener == null) {
            return;
        }

        // A second call while the popup is showing dismisses it and returns, so the anchor button
        // toggles the menu.
        if (theWindow != null && theWindow.isShowing()) {
            theWindow.dismiss();
            return;
        }
        try {
            LayoutInflater inflater =
                    (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            View popupWindowWithPinpai = inflater
                    .inflate(R.layout.dialog_home_change, null, false);

            DisplayMetrics d = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(d);

            int[] loc_int = new int[2];
            button.getLocationOnScreen(loc_int);

            // 获取屏幕高宽
            int height = ScreenUtil.getScreen(activity, ScreenUtil.SCREEN_HEIGHT)[0]
                    - loc_int[1] - button.getHeight();

            theWindow = new PopupWindow(popupWindowWithPinpai, ViewGroup.LayoutParams.MATCH_PARENT,
                    height);

            if (theWindow != null) {
                RadioGroup rg = ((RadioGroup) popupWindowWithPinpai
                        .findViewById(R.id.home_change_rg));
                // A tap on the popup's root view, outside the radio buttons, closes it.
                popupWindowWithPinpai.setOnClickListener(v -> theWindow.dismiss());

                // Only the third option stays visible. The first two are hidden but can still be
                // checked by the switch below.
                popupWindowWithPinpai.findViewById(R.id.rb_1_boss).setVisibility(View.GONE);
                popupWindowWithPinpai.findViewById(R.id.rb_2_worker).setVisibility(View.GONE);
                popupWindowWithPinpai.findViewById(R.id.rb_3_old_version).setVisibility(View.VISIBLE);

                BMSApplication.sBMSApplication.getDaoInfo();
                // The cast requires the activity to be a MainActivity; any other CoreActivity
                // throws, the catch below swallows it, and nothing is shown.
                switch (((MainActivity) activity).getHomeModel()) {
                    case HOME_CHANGE_TYPE_BOSS:
                        rg.check(R.id.rb_1_boss);
                        break;
                    case HOME_CHANGE_TYPE_WORKER:
                        rg.check(R.id.rb_2_worker);
                        break;
                    case 2:
                        rg.check(R.id.rb_3_old_version);
                        break;
                }


                // The listener is installed after the preselection, so checking the current mode
                // does not fire a callback. Any later change reports the type and then closes the
                // popup.
                rg.setOnCheckedChangeListener((group, checkedId) -> {
                    switch (checkedId) {
                        case R.id.rb_1_boss:
                            listener.onCallBack(HOME_CHANGE_TYPE_BOSS);
                            break;
                        case R.id.rb_2_worker:
                            listener.onCallBack(HOME_CHANGE_TYPE_WORKER);
                            break;
                        case R.id.rb_3_old_version:
                            listener.onCallBack(2);
                            break;
                    }
                    theWindow.dismiss();
                });

                // Below Android N the popup is shown with showAsDropDown. From N on it is placed
                // at an explicit y equal to the button's bottom edge on screen, with gravity 0 and
                // x 0.
                if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.N) {
                    theWindow.showAsDropDown(button, 0, 0);
                } else {
                    int[] location = new int[2];
                    button.getLocationOnScreen(location);
                    theWindow.showAtLocation(button,
                            0, 0, location[1] + button.getHeight());
                }
                // The dismiss listener clears theWindow, so the toggle check sees no open popup
                // and the next call builds a new one.
                theWindow.setOnDismissListener(() -> {
                    if (theWindow != null) {
                        theWindow.dismiss();
                    }
                    theWindow = null;
                });
            }
        } catch (Exception e) {
            // Any failure while building or showing, including the cast above, is dropped and the
            // popup is simply not shown.
            return;
        }

    }


}
