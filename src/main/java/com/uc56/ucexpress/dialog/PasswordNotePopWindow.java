/*
 * Shows a password hint popup above a chosen view. The constructor inflates pop_password_note and
 * builds the window once, and showDialog reuses that window each time, skipping the call while it
 * is visible.
 */
package com.uc56.ucexpress.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.base.CoreActivity;

public class PasswordNotePopWindow {
    private PopupWindow popupWindowPwdHint;

    public PasswordNotePopWindow(CoreActivity coreActivity) {
        initDialog(coreActivity);
    }


    public void showDialog(View atView) {
        if (popupWindowPwdHint != null && popupWindowPwdHint.isShowing())
            return;
        int[] coords = new int[2];
        atView.getLocationOnScreen(coords);
        // With NO_GRAVITY the coordinates are absolute on screen: the popup's left edge matches
        // the anchor's and its top sits 235 px above the anchor's top.
        popupWindowPwdHint.showAtLocation(atView, Gravity.NO_GRAVITY, coords[0], coords[1] - 235);
    }

    /**
     * 初始化Dilog布局
     * @param mActivity
     */
    private void initDialog(Activity mActivity) {

        LayoutInflater inflater = (LayoutInflater)mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.pop_password_note, null);

        // The window wraps the hint layout in both directions.
        popupWindowPwdHint = new PopupWindow(layout,
                ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        // Background can be set to anything you like
        popupWindowPwdHint.setBackgroundDrawable(new BitmapDrawable());
        // touch outside dismisses the window
        popupWindowPwdHint.setFocusable(true);
        popupWindowPwdHint.setOutsideTouchable(true);
    }
}
