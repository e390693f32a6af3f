/*
 * Shows a full-screen guide overlay through one shared instance and steps through three images,
 * one per tap. When modeType equals the boss type from HomeChangeDialog it uses the boss image
 * set, otherwise the general set. guideIndex counts taps: at 0 a tap shows image two, at 1 it
 * shows image three, and at 2 or more it dismisses. The dismiss listener resets the counter and
 * clears theWindow, so the next call starts again from image one.
 */
package com.uc56.ucexpress.dialog;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.util.ScreenUtil;

public class HomeH5GuideDialog {

    private static HomeH5GuideDialog homeH5GuideDialog=new HomeH5GuideDialog();

    private PopupWindow theWindow;
    /**
     * Tap counter read and advanced by the click lambda; only the dismiss listener resets it to 0.
     */
    private int guideIndex = 0;

    public static HomeH5GuideDialog getInstance() {
        if (homeH5GuideDialog == null) {
            homeH5GuideDialog = new HomeH5GuideDialog();
        }
        return homeH5GuideDialog;
    }

    public void showPopupWindow(final CoreActivity activity, int modeType, View button) {
        if (button == null || activity == null ) {
            return;
        }

        // Unlike the home-change menu, a call while the guide is showing is ignored instead of
        // closing it.
        if (theWindow != null && theWindow.isShowing()) {
            return;
        }
        try {
            LayoutInflater inflater =
                    (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            View popupWindowWithPinpai = inflater
                    .inflate(R.layout.dialog_home_h5_guide, null, false);

            DisplayMetrics d = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(d);

            int[] loc_int = new int[2];
            button.getLocationOnScreen(loc_int);

            // 获取屏幕高宽
            int height = ScreenUtil.getScreen(activity, ScreenUtil.SCREEN_HEIGHT)[0]
                    - loc_int[1] - button.getHeight();

            // The overlay covers the full screen in both dimensions.
            theWindow = new PopupWindow(popupWindowWithPinpai, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            final ImageView guideImg=(ImageView)popupWindowWithPinpai.findViewById(R.id.guide_img);

            if (theWindow != null) {
                // Trace for the boss set: show guide01, then tap 1 shows guide02 (index 0 to 1),
                // tap 2 shows guide03 (1 to 2), and tap 3 dismisses (2 to 3).
                if(modeType== HomeChangeDialog.HOME_CHANGE_TYPE_BOSS){
                    guideImg.setImageResource(R.mipmap.bg_boss_guide01);
                    popupWindowWithPinpai.setOnClickListener((view) -> {
                        if(guideIndex==0){
                            guideImg.setImageResource(R.mipmap.bg_boss_guide02);
                        }else if(guideIndex==1){
                            guideImg.setImageResource(R.mipmap.bg_boss_guide03);
                        }else{
                            theWindow.dismiss();
                        }
                        guideIndex++;
                    });
                }else{
                    guideImg.setImageResource(R.mipmap.bg_guide01);
                    popupWindowWithPinpai.setOnClickListener((view) -> {
                        if(guideIndex==0){
                            guideImg.setImageResource(R.mipmap.bg_guide02);
                        }else if(guideIndex==1){
                            guideImg.setImageResource(R.mipmap.bg_guide03);
                        }else{
                            theWindow.dismiss();
                        }
                        guideIndex++;
                    });
                }

                int[] location = new int[2];
                button.getLocationOnScreen(location);
                // Gravity 0 with zero offsets places the overlay at the top-left of the window
                // that owns the button.
                theWindow.showAtLocation(button,
                        0, 0, 0);
                // The counter is reset on dismiss so the next show begins at the first image.
                theWindow.setOnDismissListener(() -> {
                    if (theWindow != null) {
                        theWindow.dismiss();
                    }
                    guideIndex = 0;
                    theWindow = null;
                });
            }
        } catch (Exception e) {
            // Failures are logged and the guide is not shown.
            e.printStackTrace();
            return;
        }

    }
}
