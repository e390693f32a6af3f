/*
 * Collects a message and a back-key flag through chained calls starting at with(). build() then
 * creates a ProgressDlg whose layout is made in code: a spinner, plus a white message line when
 * the message is non-empty, on a transparent window. Each build() call returns a new dialog, which
 * it does not show.
 */
package com.welravia.ipcall.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Builds the waiting dialog: a spinner with an optional message; backCancel tells whether the
 * back key closes it (it does by default).
 */
public class ProgressDlgBuilder {
    private final Context mContext;
    private String mMsg;
    private boolean mBackCancel = true;

    private ProgressDlgBuilder(Context context) {
        mContext = context;
    }

    public static ProgressDlgBuilder with(Context context) {
        return new ProgressDlgBuilder(context);
    }

    public ProgressDlgBuilder msg(String msg) {
        mMsg = msg;
        return this;
    }

    public ProgressDlgBuilder backCancel(boolean backCancel) {
        mBackCancel = backCancel;
        return this;
    }

    public ProgressDlg build() {
        ProgressDlg dlg = new ProgressDlg(mContext, mMsg);
        // setCancelable controls the back key. Touches outside never close the dialog, whatever
        // backCancel is set to.
        dlg.setCancelable(mBackCancel);
        dlg.setCanceledOnTouchOutside(false);
        return dlg;
    }

    public static class ProgressDlg extends Dialog {

        ProgressDlg(Context context, String msg) {
            super(context);
            // Must come before setContentView, because window features cannot be requested once
            // content has been set.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            LinearLayout content = new LinearLayout(context);
            content.setOrientation(LinearLayout.VERTICAL);
            content.setGravity(Gravity.CENTER);
            // 16 dp converted to pixels; for example, a density of 3.0 gives 48 px on every side.
            int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
            content.setPadding(padding, padding, padding, padding);
            content.addView(new ProgressBar(context));
            // A null or empty message adds no text view, so only the spinner shows.
            if (!TextUtils.isEmpty(msg)) {
                TextView tv = new TextView(context);
                tv.setText(msg);
                tv.setTextColor(Color.WHITE);
                content.addView(tv);
            }
            setContentView(content);
            // The transparent background removes the default dialog panel, leaving only the
            // spinner and text visible.
            if (getWindow() != null) {
                getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }
    }
}
