/*
 * Prompts for a multiplier in an AlertDialog with a single EditText. The confirm button parses the
 * text and passes the number to the listener, mapping 0 to 1.
 */
package com.uc56.ucexpress.dialog;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import com.thinkcore.utils.TStringUtils;
import com.uc56.lib.activity.LibAppActivity;
import com.uc56.ucexpress.listener.ICallBackResultListener;

public class TestDialog {

    private LibAppActivity activity;

    public TestDialog(LibAppActivity activity) {
        this.activity = activity;
    }

    public void showConfirmation(final ICallBackResultListener listener) {
        // Skips building the dialog when the activity is finishing.
        if (activity.isFinishing()) {
            return;
        }

        final EditText editText = new EditText(activity);
        editText.setInputType(80);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("确定倍数（基数*）,目前基数50kb！").setView(editText);

        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                int result = TStringUtils.toInt(editText.getText().toString());

                if (listener != null) {
                    // A parsed 0 becomes 1, so entering 0 delivers 1. Any other parsed value is
                    // passed through unchanged.
                    listener.onCallBack(result == 0 ? 1 : result);
                }
            }
        }).show();
    }
}
