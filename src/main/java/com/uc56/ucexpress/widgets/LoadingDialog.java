/*
 * Shows a full-screen loading overlay over an Activity's decor view as a PopupWindow with an
 * animated GIF and an optional back button. dismiss and isShowing act on whichever popup was
 * stored last. canCancel is read only while the popup is built, so setCanCancel must be called
 * before showLoading to take effect.
 */
package com.uc56.ucexpress.widgets;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.base.CoreActivity;

import pl.droidsonroids.gif.GifDrawable;

public class LoadingDialog {
    private Activity activity;
    private PopupWindow popupWindow;
    private View rootView;
    private ImageView backImg;
    private boolean canCancel = false;

    public LoadingDialog(Activity activity) {
        this.activity = activity;
    }

    /**
     * Each call dismisses any popup still showing, then builds a new one and stores it in
     * popupWindow.
     */
    public PopupWindow showLoading() {
        try {
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            rootView = inflater.inflate(R.layout.dialog_loading, null);

            backImg = (ImageView) rootView.findViewById(R.id.img_left);
            // The back image closes the overlay and finishes the activity only when the activity
            // is a CoreActivity whose title bar shows a visible left image; otherwise tapping it
            // does nothing.
            if (activity instanceof CoreActivity) {
                TitleBar titleBar = ((CoreActivity) activity).getTitleBar();
                if (titleBar != null && titleBar.getLeftImageView() != null && titleBar.getLeftImageView().getVisibility() == View.VISIBLE) {
                    backImg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dismiss();
                            activity.finish();
                        }
                    });
                }
            }

            rootView.setFocusableInTouchMode(true);
            rootView.setFocusable(true);
            dismiss();
            popupWindow = new PopupWindow(rootView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            //设置是否允许点击外部取消
            popupWindow.setFocusable(canCancel);
            popupWindow.setOutsideTouchable(canCancel);
            popupWindow.update();

            int sdk = android.os.Build.VERSION.SDK_INT;
            // The gradient background resource is set only on API level 23 and above.
            if (sdk >= 23) {
                rootView.setBackgroundResource(R.drawable.shape_gradient_center_black);
            }
            ImageView loadingImg = (ImageView)rootView.findViewById(R.id.img_loading);
            GifDrawable gifFromResource = new GifDrawable(rootView.getResources(), R.mipmap.loading);
            gifFromResource.reset();
            // The GIF is reset and played at half speed each time the overlay is shown.
            gifFromResource.setSpeed(0.5f);
            loadingImg.setImageDrawable(gifFromResource);
            gifFromResource.start();
            popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        } catch (Exception e) {
        }
        // If any step throws, the exception is ignored and the stored field is returned as is,
        // which is null on a failed first call.
        return popupWindow;
    }

    public PopupWindow getDialog() {
        return popupWindow;
    }

    public View getRootView() {
        return rootView;
    }

    public boolean isShowing() {
        return popupWindow != null && popupWindow.isShowing();
    }
    public void dismiss() {
        if (isShowing()) {
            try {
                popupWindow.dismiss();
            } catch (Exception e) {
            }
        }
    }

    public boolean isCanCancel() {
        return canCancel;
    }

    public void setCanCancel(boolean canCancel) {
        this.canCancel = canCancel;
    }
}
