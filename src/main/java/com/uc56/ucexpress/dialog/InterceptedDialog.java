/*
 * Builds blocking full-screen confirmation popups over a LibAppActivity in three forms. The first
 * has a title, a description and a confirm button. The second has a description with confirm and
 * cancel, reporting true or false. The third has a description and confirm only. Each form
 * inflates the same layout, shows it 100 ms later, and while open registers a key-down listener
 * that intercepts back, removed when the popup is dismissed. All three forms use one shared
 * listener key, and popupWindow always refers to the most recently built popup.
 */
package com.uc56.ucexpress.dialog;

import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.uc56.lib.activity.LibAppActivity;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.listener.ICallBackListener;
import com.uc56.ucexpress.listener.ICallBackResultListener;

public class InterceptedDialog {

    /**
     * Replaced on each show call; isShowing and the button handlers refer to whichever popup was
     * built last.
     */
    private PopupWindow popupWindow;
    private LibAppActivity activity;

    public InterceptedDialog(LibAppActivity activity){
        this.activity=activity;
    }

    /****
     * 通用询问窗口
     * @param title
     * @param description
     * @param iCallBackListener
     */
    public void showConfirmation(String title, String description, ICallBackListener iCallBackListener) {

        // Nothing is built while the activity is finishing.
        if (!activity.isFinishing()) {
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View rootView = inflater.inflate(R.layout.dialog_intercepted_sure, null);

            // Not focusable and not outside-touchable, so only the buttons inside close the popup.
            popupWindow = new PopupWindow(rootView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            popupWindow.setFocusable(false);
            popupWindow.setOutsideTouchable(false);
            popupWindow.update();

            // Showing is posted 100 ms later, so the popup is not yet visible when this method
            // returns and isShowing() reports false until then.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                }
            }, 100);

            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Removes the back-key entry whenever the popup closes, however it was
                    // dismissed.
                    activity.removeKeyDownListener("Intercepted_showConfirmation");
                }
            });


            // Registered under the same key the dismiss listener removes. The listener returns
            // true only for KEYCODE_BACK and false for every other key.
            activity.addKeyDownListener("Intercepted_showConfirmation", new LibAppActivity.IKeyDownListener() {
                @Override
                public boolean onKeyDown(int keyCode, KeyEvent event) {
                    return keyCode == KeyEvent.KEYCODE_BACK;
                }
            });
            final TextView titleTv = rootView.findViewById(R.id.title_tv);
            final TextView descriptionTv = rootView.findViewById(R.id.description_tv);
            final TextView submitTv = rootView.findViewById(R.id.submit_tv);

            titleTv.setText(title);
            descriptionTv.setText(description);
            submitTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The callback is optional; the popup is dismissed either way.
                    if (null != iCallBackListener) {
                        iCallBackListener.onCallBack();
                    }
                    popupWindow.dismiss();
                }
            });
        }
    }

    /**
     * Null-safe before any popup exists. Also false during the 100 ms before the delayed show
     * runs, and after dismissal.
     */
    public boolean isShowing(){
        return popupWindow != null && popupWindow.isShowing();
    }


    /**
     * Variant with two buttons: the title view is hidden, the cancel button is made visible, and
     * the description is shown in black.
     */
    public void showConfirCanclemation(String title, String description, ICallBackResultListener iCallBackListener) {

        if (!activity.isFinishing()) {
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View rootView = inflater.inflate(R.layout.dialog_intercepted_sure, null);

            popupWindow = new PopupWindow(rootView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            popupWindow.setFocusable(false);
            popupWindow.setOutsideTouchable(false);
            popupWindow.update();

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                }
            }, 100);

            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Uses the same key as the other forms, so at most one back-key entry exists
                    // under this name at a time.
                    activity.removeKeyDownListener("Intercepted_showConfirmation");
                }
            });


            activity.addKeyDownListener("Intercepted_showConfirmation", new LibAppActivity.IKeyDownListener() {
                @Override
                public boolean onKeyDown(int keyCode, KeyEvent event) {
                    return keyCode == KeyEvent.KEYCODE_BACK;
                }
            });
            final TextView titleTv = rootView.findViewById(R.id.title_tv);
            final TextView descriptionTv = rootView.findViewById(R.id.description_tv);
            final TextView submitTv = rootView.findViewById(R.id.submit_tv);
            final TextView cancelTv = rootView.findViewById(R.id.cancle_tv);
            titleTv.setVisibility(View.GONE);
            cancelTv.setVisibility(View.VISIBLE);
            descriptionTv.setTextColor(rootView.getResources().getColor(R.color.black));
            descriptionTv.setText(description);
            submitTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != iCallBackListener) {
                        // Confirm reports true and cancel reports false; both then dismiss the
                        // popup.
                        iCallBackListener.onCallBack(true);
                    }
                    popupWindow.dismiss();
                }
            });

            cancelTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != iCallBackListener) {
                        iCallBackListener.onCallBack(false);
                    }
                    popupWindow.dismiss();
                }
            });
        }
    }

    /**
     * Same flow as showConfirmation, but the title view is hidden and the description is shown in
     * black, with a single confirm button.
     */
    public void showConfirBlackmation(String title, String description, ICallBackListener iCallBackListener) {

        if (!activity.isFinishing()) {
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View rootView = inflater.inflate(R.layout.dialog_intercepted_sure, null);

            popupWindow = new PopupWindow(rootView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            popupWindow.setFocusable(false);
            popupWindow.setOutsideTouchable(false);
            popupWindow.update();

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                }
            }, 100);

            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    activity.removeKeyDownListener("Intercepted_showConfirmation");
                }
            });


            activity.addKeyDownListener("Intercepted_showConfirmation", new LibAppActivity.IKeyDownListener() {
                @Override
                public boolean onKeyDown(int keyCode, KeyEvent event) {
                    return keyCode == KeyEvent.KEYCODE_BACK;
                }
            });
            final TextView titleTv = rootView.findViewById(R.id.title_tv);
            final TextView descriptionTv = rootView.findViewById(R.id.description_tv);
            final TextView submitTv = rootView.findViewById(R.id.submit_tv);
            titleTv.setVisibility(View.GONE);
            descriptionTv.setText(description);
            descriptionTv.setTextColor(rootView.getResources().getColor(R.color.black));
            submitTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != iCallBackListener) {
                        iCallBackListener.onCallBack();
                    }
                    popupWindow.dismiss();
                }
            });
        }
    }


}
