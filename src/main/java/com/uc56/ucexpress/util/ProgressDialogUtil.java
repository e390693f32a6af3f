/*
 * Owns one non-cancellable ProgressDialog per instance, created on the first show and reused after
 * that. showProgressDialog and dismiss can each be called again without stacking dialogs or
 * failing on a dialog that is already hidden.
 */
package com.uc56.ucexpress.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

/**
 * A plain "please wait" spinner shown over a screen while it works.
 */
public class ProgressDialogUtil {
    private final Context context;
    private ProgressDialog progressDialog;

    public ProgressDialogUtil(Context context) {
        this.context = context;
    }

    public void showProgressDialog() {
        // Showing a dialog over a finishing activity fails for lack of a valid window, so the call
        // is skipped.
        if (context instanceof Activity && ((Activity) context).isFinishing()) return;
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("请稍候...");
            // Back cannot cancel it, so only dismiss() removes it. Every show needs a matching
            // dismiss on every path, error paths included.
            progressDialog.setCancelable(false);
        }
        if (!progressDialog.isShowing()) progressDialog.show();
    }

    public void dismiss() {
        if (progressDialog != null && progressDialog.isShowing()) {
            try {
                progressDialog.dismiss();
            } catch (IllegalArgumentException ignored) {
                // the window went away with its activity
            }
        }
    }
}
